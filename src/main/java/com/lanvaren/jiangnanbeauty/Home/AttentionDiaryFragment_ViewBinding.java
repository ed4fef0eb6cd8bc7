/*
 * Assigns the fragment's three @BindView fields from the inflated view and clears them on unbind.
 * AttentionDiaryFragment keeps the returned Unbinder.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionDiaryFragment_ViewBinding implements Unbinder {
  private AttentionDiaryFragment target;

  @UiThread
  public AttentionDiaryFragment_ViewBinding(AttentionDiaryFragment target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of another type fails here instead of
    // leaving a null field for initView to dereference.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionDiaryFragment target = this.target;
    // A second unbind throws instead of repeating silently. After the first, the target reference
    // is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
  }
}
