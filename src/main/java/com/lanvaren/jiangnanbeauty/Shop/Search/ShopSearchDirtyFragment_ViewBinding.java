/*
 * Connects ShopSearchDirtyFragment's list, empty-state text and refresh layout to views found by
 * id under the given root. The constructor sets each field and, through findRequiredViewAsType,
 * throws if an id is missing or its view has the wrong type. unbind clears all three fields and
 * the stored target.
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

public class ShopSearchDirtyFragment_ViewBinding implements Unbinder {
  private ShopSearchDirtyFragment target;

  @UiThread
  public ShopSearchDirtyFragment_ViewBinding(ShopSearchDirtyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchDirtyFragment target = this.target;
    // Nulling target on the first call makes unbind single-use, so a second call throws here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
  }
}
