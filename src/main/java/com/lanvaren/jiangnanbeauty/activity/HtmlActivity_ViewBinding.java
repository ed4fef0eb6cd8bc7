/*
 * Binds HtmlActivity.web_view to the view with ID web_view under the given root, the decor view by
 * default, and nulls it on unbind; calling unbind a second time throws.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  public HtmlActivity_ViewBinding(HtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
    this.target = target;

    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    HtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
  }
}
