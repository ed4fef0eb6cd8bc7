/*
 * Connects HospitalFragment's recyclerView and swipeRefresh fields to views in the inflated layout
 * and clears them again. The constructor finds each by id as a required view of the given type;
 * unbind() drops the target and nulls both fields, and calling it twice throws
 * IllegalStateException because target is already null.
 */
package com.lanvaren.jiangnanbeauty.Mine.follow.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HospitalFragment_ViewBinding implements Unbinder {
  private HospitalFragment target;

  public HospitalFragment_ViewBinding(HospitalFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HospitalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
