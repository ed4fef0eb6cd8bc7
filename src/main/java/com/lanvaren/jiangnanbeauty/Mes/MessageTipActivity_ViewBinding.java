/*
 * Connects MessageTipActivity's list and refresh views to the views with matching ids, searching
 * the window's decor view unless a root is passed. unbind nulls both fields. A missing or mistyped
 * view fails at lookup, and a second unbind throws because target is already cleared.
 */
package com.lanvaren.jiangnanbeauty.Mes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageTipActivity_ViewBinding implements Unbinder {
  private MessageTipActivity target;

  public MessageTipActivity_ViewBinding(MessageTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageTipActivity_ViewBinding(MessageTipActivity target, View source) {
    this.target = target;

    target.rvTip = Utils.findRequiredViewAsType(source, R.id.rv_tip, "field 'rvTip'", RecyclerView.class);
    target.srlTip = Utils.findRequiredViewAsType(source, R.id.srl_tip, "field 'srlTip'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any repeated unbind reaches the exception above.
    this.target = null;

    target.rvTip = null;
    target.srlTip = null;
  }
}
