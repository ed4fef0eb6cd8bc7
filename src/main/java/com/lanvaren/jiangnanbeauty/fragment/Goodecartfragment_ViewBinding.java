/*
 * Connects the fragment's annotated fields to views in the inflated layout and sends clicks on
 * four of them to onViewClicked. The constructor looks up each required view by id and casts it to
 * the field's type. A missing view, or one of the wrong type, fails there with a message that
 * names the field. unbind clears the fields and click listeners and may run only once.
 */
package com.lanvaren.jiangnanbeauty.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class Goodecartfragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses the null value to detect a second call.
   */
  private Goodecartfragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View btGoodecartBjView;

  private View btGoodecartScView;

  private View tvFullPickView;

  private View tvSubmitView;

  public Goodecartfragment_ViewBinding(final Goodecartfragment target, View source) {
    this.target = target;

    View view;
    target.recycler_goods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recycler_goods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_goodecart_bj, "field 'bt_goodecart_bj' and method 'onViewClicked'");
    target.bt_goodecart_bj = Utils.castView(view, R.id.bt_goodecart_bj, "field 'bt_goodecart_bj'", Button.class);
    btGoodecartBjView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before calling onViewClicked
    // with the tapped view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_ads = Utils.findRequiredViewAsType(source, R.id.ll_ads, "field 'll_ads'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_goodecart_sc, "field 'bt_goodecart_sc' and method 'onViewClicked'");
    target.bt_goodecart_sc = Utils.castView(view, R.id.bt_goodecart_sc, "field 'bt_goodecart_sc'", Button.class);
    btGoodecartScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full_pick, "field 'tv_full_pick' and method 'onViewClicked'");
    target.tv_full_pick = Utils.castView(view, R.id.tv_full_pick, "field 'tv_full_pick'", TextView.class);
    tvFullPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_hjj = Utils.findRequiredViewAsType(source, R.id.tv_hjj, "field 'tv_hjj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_hide = Utils.findRequiredViewAsType(source, R.id.view_hide, "field 'view_hide'", RelativeLayout.class);
    target.ll_leib = Utils.findRequiredViewAsType(source, R.id.ll_leib, "field 'll_leib'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Goodecartfragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the state check above catches any later call.
    this.target = null;

    target.recycler_goods = null;
    target.bt_goodecart_bj = null;
    target.ll_ads = null;
    target.bt_goodecart_sc = null;
    target.tv_full_pick = null;
    target.tv_hjj = null;
    target.tv_submit = null;
    target.view_hide = null;
    target.ll_leib = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the fragment through them.
    btGoodecartBjView.setOnClickListener(null);
    btGoodecartBjView = null;
    btGoodecartScView.setOnClickListener(null);
    btGoodecartScView = null;
    tvFullPickView.setOnClickListener(null);
    tvFullPickView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
