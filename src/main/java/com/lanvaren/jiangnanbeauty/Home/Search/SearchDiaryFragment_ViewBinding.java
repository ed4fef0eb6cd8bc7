/*
 * Binds a SearchDiaryFragment to its layout. The constructor finds seven views by id, casts each
 * to its declared type and assigns it to the fragment field of the same name. unbind sets those
 * fields back to null, so the fragment holds no views once its view is destroyed.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDiaryFragment_ViewBinding implements Unbinder {
  private SearchDiaryFragment target;

  public SearchDiaryFragment_ViewBinding(SearchDiaryFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at once and names the field, so the inflated layout
    // must contain all seven views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.orderAll = Utils.findRequiredViewAsType(source, R.id.order_all, "field 'orderAll'", TextView.class);
    target.orderNew = Utils.findRequiredViewAsType(source, R.id.order_new, "field 'orderNew'", TextView.class);
    target.orderPopularity = Utils.findRequiredViewAsType(source, R.id.order_popularity, "field 'orderPopularity'", TextView.class);
    target.orderBoutique = Utils.findRequiredViewAsType(source, R.id.order_boutique, "field 'orderBoutique'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchDiaryFragment target = this.target;
    // Clearing target marks the binding as done, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
    target.orderAll = null;
    target.orderNew = null;
    target.orderPopularity = null;
    target.orderBoutique = null;
  }
}
