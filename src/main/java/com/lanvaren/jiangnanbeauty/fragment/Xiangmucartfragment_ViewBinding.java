/*
 * Binds the cart fragment's views. The constructor looks up every field by id in the source view,
 * and for four of them it also installs a debouncing click listener that forwards to the target's
 * onViewClicked. Those four views are kept in view2 to view5 so unbind() can detach their
 * listeners. unbind() then nulls every field it set, and it may run only once.
 */
package com.lanvaren.jiangnanbeauty.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the view fields of Xiangmucartfragment by id and wires its click methods; unbind() clears them.
 */
public class Xiangmucartfragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null value marks the bindings as cleared.
   */
  private Xiangmucartfragment target;
  /**
   * view2 to view5 are kept only so unbind() can remove their listeners.
   */
  private View view2;
  private View view3;
  private View view4;
  private View view5;

  public Xiangmucartfragment_ViewBinding(final Xiangmucartfragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type, so the layout must contain every id used here.
    target.rvShopping = Utils.findRequiredViewAsType(source, R.id.rv_shopping, "field 'rvShopping'", RecyclerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    // The untyped view is kept for its listener, and castView puts the typed view in the field.
    view = Utils.findRequiredView(source, R.id.tv_full_pick, "field 'tvFullPick' and method 'onViewClicked'");
    target.tvFullPick = Utils.castView(view, R.id.tv_full_pick, "field 'tvFullPick'", TextView.class);
    view2 = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so onViewClicked must tell them apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvYyj = Utils.findRequiredViewAsType(source, R.id.tv_yyj, "field 'tvYyj'", TextView.class);
    target.tvYyjhj = Utils.findRequiredViewAsType(source, R.id.tv_yyjhj, "field 'tvYyjhj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewHide = Utils.findRequiredViewAsType(source, R.id.view_hide, "field 'viewHide'", RelativeLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.to_coupon_center, "field 'toCouponCenter' and method 'onViewClicked'");
    target.toCouponCenter = Utils.castView(view, R.id.to_coupon_center, "field 'toCouponCenter'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toShop = Utils.findRequiredViewAsType(source, R.id.to_shop, "field 'toShop'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Xiangmucartfragment target = this.target;
    // A second call throws here instead of failing later on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected after the fragment's view is gone. Code
    // running after unbind() must not touch them.
    target.rvShopping = null;
    target.rvRecommend = null;
    target.tvTotalCount = null;
    target.tvFullPick = null;
    target.tvYyj = null;
    target.tvYyjhj = null;
    target.tvSubmit = null;
    target.tvEdit = null;
    target.viewHide = null;
    target.noDataLayout = null;
    target.toCouponCenter = null;
    target.toShop = null;
    target.dataLayout = null;
    target.swipeRefresh = null;

    // Removing the listeners drops their reference to the target.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
