/*
 * Assigns DoctorDynamicFragment's recyclerView, noDataTv and swipeRefresh from its inflated layout
 * and nulls them again later. ButterKnife.bind builds it, and the fragment calls unbind from
 * onDestroyView.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorDynamicFragment_ViewBinding implements Unbinder {
  private DoctorDynamicFragment target;

  @UiThread
  public DoctorDynamicFragment_ViewBinding(DoctorDynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or has the wrong view type; the quoted
    // field name goes into that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorDynamicFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
  }
}
