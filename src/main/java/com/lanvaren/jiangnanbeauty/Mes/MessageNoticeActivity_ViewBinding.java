/*
 * Connects MessageNoticeActivity's view fields to the views with matching ids and disconnects them
 * again. The one-argument constructor searches the window's decor view, so it finds the views only
 * after setContentView has run, as onCreate does before binding. Each lookup fails with the named
 * field in its message if the view is absent or of another type. unbind nulls every field, which
 * is what the activity's details callback tests for. A second unbind call throws because the
 * target has already been cleared.
 */
package com.lanvaren.jiangnanbeauty.Mes;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class MessageNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private MessageNoticeActivity target;

  public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleCollection = Utils.findRequiredViewAsType(source, R.id.title_collection, "field 'titleCollection'", ImageView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.ll_ll = Utils.findRequiredViewAsType(source, R.id.ll_ll, "field 'll_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any later unbind call hits the check above.
    this.target = null;

    target.webView = null;
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleCollection = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.llTitleSecond = null;
    target.title = null;
    target.rvGoods = null;
    target.ll_ll = null;
  }
}
