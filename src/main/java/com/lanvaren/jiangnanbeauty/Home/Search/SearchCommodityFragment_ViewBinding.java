/*
 * Binds a SearchCommodityFragment to its inflated layout. The constructor looks up seven views by
 * id, casts each one and assigns it to the fragment field of the same name. unbind nulls those
 * fields again, and can be called only once per binding.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCommodityFragment_ViewBinding implements Unbinder {
  private SearchCommodityFragment target;

  public SearchCommodityFragment_ViewBinding(SearchCommodityFragment target, View source) {
    this.target = target;

    // Each lookup throws straight away, naming the field, if source lacks the id or the view has
    // another type, so the layout must contain all seven views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.multipleText = Utils.findRequiredViewAsType(source, R.id.multiple_text, "field 'multipleText'", TextView.class);
    target.appointmentText = Utils.findRequiredViewAsType(source, R.id.appointment_text, "field 'appointmentText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.casesText = Utils.findRequiredViewAsType(source, R.id.cases_text, "field 'casesText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCommodityFragment target = this.target;
    // The target field also marks whether the binding has been cleared: a second call finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
    target.multipleText = null;
    target.appointmentText = null;
    target.priceText = null;
    target.casesText = null;
  }
}
