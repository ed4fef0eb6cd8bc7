/*
 * Binds five views of the coupon history screen to the activity's fields by id; none of them gets
 * a click handler. unbind nulls those fields and throws if the bindings were already cleared.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponusageHistoryActivity_ViewBinding implements Unbinder {
  private CouponusageHistoryActivity target;

  public CouponusageHistoryActivity_ViewBinding(CouponusageHistoryActivity target) {
    // The root is the window's decor view, so setContentView must have run before the binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public CouponusageHistoryActivity_ViewBinding(CouponusageHistoryActivity target, View source) {
    this.target = target;

    target.tv_usage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'tv_usage'", TextView.class);
    target.btn_coupon = Utils.findRequiredViewAsType(source, R.id.btn_coupon, "field 'btn_coupon'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponusageHistoryActivity target = this.target;
    // target is nulled first, so calling unbind a second time fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_usage = null;
    target.btn_coupon = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.noDataTv = null;
  }
}
