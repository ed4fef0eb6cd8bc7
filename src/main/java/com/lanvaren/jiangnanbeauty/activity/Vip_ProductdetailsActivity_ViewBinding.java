/*
 * Binds the detail page's views into the activity's fields and sends taps on six views to the
 * activity's onClick. The one-argument constructor searches the whole window from its decor view;
 * the two-argument one searches a given root. References to the clickable views are kept only so
 * unbind can detach their listeners. unbind nulls every bound field and listener, and a second
 * call throws.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvaren.jiangnanbeauty.R;

public class Vip_ProductdetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private Vip_ProductdetailsActivity target;

  /**
   * Held only so unbind can remove the listener later.
   */
  private View tvBuyView;
  private View tvQbplView;
  private View tvMesView;
  private View ivReturnView;
  private View llTouView;
  private View titleLeftIcoView;

  public Vip_ProductdetailsActivity_ViewBinding(Vip_ProductdetailsActivity target) {
    // Uses the decor view as root, so every id is looked up across the full window content.
    this(target, target.getWindow().getDecorView());
  }

  public Vip_ProductdetailsActivity_ViewBinding(final Vip_ProductdetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    tvBuyView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding, so a double tap on buy
    // does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast to their field type in one step.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_goodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tv_goodsname'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.ll_pl = Utils.findRequiredViewAsType(source, R.id.ll_pl, "field 'll_pl'", LinearLayout.class);
    target.tv_plnum = Utils.findRequiredViewAsType(source, R.id.tv_plnum, "field 'tv_plnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qbpl, "field 'tv_qbpl' and method 'onClick'");
    target.tv_qbpl = Utils.castView(view, R.id.tv_qbpl, "field 'tv_qbpl'", TextView.class);
    tvQbplView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recy_xq = Utils.findRequiredViewAsType(source, R.id.recy_xq, "field 'recy_xq'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_mes, "field 'tv_mes' and method 'onClick'");
    target.tv_mes = Utils.castView(view, R.id.tv_mes, "field 'tv_mes'", TextView.class);
    tvMesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = Utils.castView(view, R.id.iv_return, "field 'iv_return'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_lqprice = Utils.findRequiredViewAsType(source, R.id.tv_lqprice, "field 'tv_lqprice'", TextView.class);
    target.tv_yuanprice = Utils.findRequiredViewAsType(source, R.id.tv_yuanprice, "field 'tv_yuanprice'", TextView.class);
    target.recy_pl = Utils.findRequiredViewAsType(source, R.id.recy_pl, "field 'recy_pl'", RecyclerView.class);
    target.netscro = Utils.findRequiredViewAsType(source, R.id.netscro, "field 'netscro'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_tou, "field 'll_tou' and method 'onClick'");
    target.ll_tou = Utils.castView(view, R.id.ll_tou, "field 'll_tou'", LinearLayout.class);
    llTouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_zwpl = Utils.findRequiredViewAsType(source, R.id.tv_zwpl, "field 'tv_zwpl'", TextView.class);
    // title_leftIco has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
    titleLeftIcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Vip_ProductdetailsActivity target = this.target;
    // A second call fails fast because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so the guard above trips even if a later step throws.
    this.target = null;

    target.tv_buy = null;
    target.tv_price = null;
    target.tv_goodsname = null;
    target.banner = null;
    target.ll_pl = null;
    target.tv_plnum = null;
    target.tv_qbpl = null;
    target.recy_xq = null;
    target.tv_mes = null;
    target.iv_return = null;
    target.tv_lqprice = null;
    target.tv_yuanprice = null;
    target.recy_pl = null;
    target.netscro = null;
    target.ll_tou = null;
    target.title_text = null;
    target.tv_zwpl = null;

    // Removing each listener drops its reference to the activity, so a view that outlives the page
    // does not keep it alive.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvQbplView.setOnClickListener(null);
    tvQbplView = null;
    tvMesView.setOnClickListener(null);
    tvMesView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    llTouView.setOnClickListener(null);
    llTouView = null;
    titleLeftIcoView.setOnClickListener(null);
    titleLeftIcoView = null;
  }
}
