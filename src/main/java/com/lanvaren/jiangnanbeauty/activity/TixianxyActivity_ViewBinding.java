/*
 * Connects TixianxyActivity's tvText field to the view with id tv_text and clears it again on
 * unbind. The constructor fills the field, and unbind nulls both the field and the stored target.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class TixianxyActivity_ViewBinding implements Unbinder {
  private TixianxyActivity target;

  public TixianxyActivity_ViewBinding(TixianxyActivity target) {
    // With no source view given, views are searched under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TixianxyActivity_ViewBinding(TixianxyActivity target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    TixianxyActivity target = this.target;
    // A second unbind call throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
