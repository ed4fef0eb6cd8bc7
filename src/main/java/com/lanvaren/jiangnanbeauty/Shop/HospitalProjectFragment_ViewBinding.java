/*
 * Looks up HospitalProjectFragment's tab layout, list, empty-text view and refresh layout in the
 * given view and assigns them to the fragment's fields. unbind sets those fields back to null and
 * may be called only once.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HospitalProjectFragment_ViewBinding implements Unbinder {
  private HospitalProjectFragment target;

  @UiThread
  public HospitalProjectFragment_ViewBinding(HospitalProjectFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HospitalProjectFragment target = this.target;
    // target is cleared on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's view fields are null, which finishRefreshAnimation checks for.
    target.tabLayout = null;
    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
  }
}
