/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout by id in the inflated view and assigns
 * them to its fields. Each view must exist and have the expected type. unbind nulls those fields
 * and drops the target.
 */
package com.lanvaren.jiangnanbeauty.Mes.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageNoticeFragment_ViewBinding implements Unbinder {
  private MessageNoticeFragment target;

  public MessageNoticeFragment_ViewBinding(MessageNoticeFragment target, View source) {
    this.target = target;

    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
    target.srlNotice = Utils.findRequiredViewAsType(source, R.id.srl_notice, "field 'srlNotice'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageNoticeFragment target = this.target;
    // A second unbind fails here because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotice = null;
    target.srlNotice = null;
  }
}
