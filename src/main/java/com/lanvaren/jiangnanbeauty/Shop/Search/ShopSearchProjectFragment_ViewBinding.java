/*
 * Connects ShopSearchProjectFragment's list, empty-state text and refresh layout to views found by
 * id in the given root. Each lookup throws if its view is missing or has the wrong type. unbind
 * clears all three fields, which the fragment's callbacks check before use.
 */
package com.lanvaren.jiangnanbeauty.Shop.Search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopSearchProjectFragment_ViewBinding implements Unbinder {
  private ShopSearchProjectFragment target;

  @UiThread
  public ShopSearchProjectFragment_ViewBinding(ShopSearchProjectFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchProjectFragment target = this.target;
    // Nulling target makes unbind single-use; the fragment guards its own call with a null check
    // on its unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
  }
}
