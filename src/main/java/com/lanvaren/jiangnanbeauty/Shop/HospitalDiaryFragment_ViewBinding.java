/*
 * Connects HospitalDiaryFragment's four annotated fields to views in the inflated layout and
 * clears them again. The fragment's onDestroyView calls unbind(), which sets the fields to null,
 * and the fragment's network callbacks check for that null.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HospitalDiaryFragment_ViewBinding implements Unbinder {
  private HospitalDiaryFragment target;

  @UiThread
  public HospitalDiaryFragment_ViewBinding(HospitalDiaryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted field name appears in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalDiaryFragment target = this.target;
    // A second unbind() call throws instead of running again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references and lets late callbacks detect
    // that the view is gone.
    target.tabLayout = null;
    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
  }
}
