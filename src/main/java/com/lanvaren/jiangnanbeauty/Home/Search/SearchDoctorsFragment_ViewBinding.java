/*
 * Fills the three bound view fields of SearchDoctorsFragment from an inflated view, and clears
 * them again. Each lookup requires the id and type to match, or it throws when binding. unbind
 * nulls the fields and the stored target.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDoctorsFragment_ViewBinding implements Unbinder {
  private SearchDoctorsFragment target;

  public SearchDoctorsFragment_ViewBinding(SearchDoctorsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchDoctorsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
  }
}
