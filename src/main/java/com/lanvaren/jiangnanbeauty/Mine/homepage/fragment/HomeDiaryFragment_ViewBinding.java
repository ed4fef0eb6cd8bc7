/*
 * Binds and unbinds the three view fields of HomeDiaryFragment. The constructor finds each one by
 * id in the source view and casts it, failing if an id is missing. unbind clears the fields so the
 * fragment no longer holds the views.
 */
package com.lanvaren.jiangnanbeauty.Mine.homepage.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeDiaryFragment_ViewBinding implements Unbinder {
  private HomeDiaryFragment target;

  public HomeDiaryFragment_ViewBinding(HomeDiaryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeDiaryFragment target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
  }
}
