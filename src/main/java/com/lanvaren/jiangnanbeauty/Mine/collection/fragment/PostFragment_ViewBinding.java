/*
 * Binds PostFragment's recyclerView and swipeRefresh fields to views in the inflated layout when
 * ButterKnife.bind runs, and sets them back to null in unbind. findRequiredViewAsType throws if a
 * view is missing or has the wrong type.
 */
package com.lanvaren.jiangnanbeauty.Mine.collection.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  public PostFragment_ViewBinding(PostFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw instead of silently repeating.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
