/*
 * Binds the three annotated views of DoctorProjectFragment by id when ButterKnife.bind runs, and
 * sets them back to null in unbind, which the fragment calls from onDestroyView. Each lookup
 * throws IllegalStateException if the layout lacks the id or the view has another type. A second
 * unbind throws because target has already been cleared.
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

public class DoctorProjectFragment_ViewBinding implements Unbinder {
  private DoctorProjectFragment target;

  @UiThread
  public DoctorProjectFragment_ViewBinding(DoctorProjectFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
  }
}
