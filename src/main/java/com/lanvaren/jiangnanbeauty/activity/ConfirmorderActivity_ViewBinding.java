/*
 * Binds the confirm-order screen's view fields to views found under a root view and sends clicks
 * on four of them to the activity's single onClick method. The constructor looks up each id with
 * the Butter Knife helpers, which throw if a required view is missing or has the wrong type. It
 * also stores each clickable view so that unbind can later detach its listener. unbind nulls every
 * field and may run only once per binding.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class ConfirmorderActivity_ViewBinding implements Unbinder {
  private ConfirmorderActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so that unbind can still
   * reach them after the target reference has been cleared.
   */
  private View llAddressView;

  private View tvBuyView;

  private View llYhjView;

  private View rlDianView;

  public ConfirmorderActivity_ViewBinding(ConfirmorderActivity target) {
    // The root is the window's decor view, so the activity must already have set its content view
    // when this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmorderActivity_ViewBinding(final ConfirmorderActivity target, View source) {
    this.target = target;

    View view;
    // The same view object is used both to fill the field and to attach the click listener; the
    // message string only appears in the exception thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before doClick reaches the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so the activity must tell them apart by
        // the id of the view it receives.
        target.onClick(p0);
      }
    });
    target.ll_dizhi = Utils.findRequiredViewAsType(source, R.id.ll_dizhi, "field 'll_dizhi'", LinearLayout.class);
    target.ll_xuan = Utils.findRequiredViewAsType(source, R.id.ll_xuan, "field 'll_xuan'", LinearLayout.class);
    target.tv_addressname = Utils.findRequiredViewAsType(source, R.id.tv_addressname, "field 'tv_addressname'", TextView.class);
    target.tv_addresstel = Utils.findRequiredViewAsType(source, R.id.tv_addresstel, "field 'tv_addresstel'", TextView.class);
    target.tv_addressadd = Utils.findRequiredViewAsType(source, R.id.tv_addressadd, "field 'tv_addressadd'", TextView.class);
    target.recy_shop = Utils.findRequiredViewAsType(source, R.id.recy_shop, "field 'recy_shop'", RecyclerView.class);
    target.tv_heji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tv_heji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_bz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'et_bz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_yhj, "field 'll_yhj' and method 'onClick'");
    target.ll_yhj = Utils.castView(view, R.id.ll_yhj, "field 'll_yhj'", LinearLayout.class);
    llYhjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_yhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'tv_yhj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dian, "field 'rl_dian' and method 'onClick'");
    // castView checks the view with this id against LinearLayout, so the layout must declare it as
    // a LinearLayout or a subclass, or binding throws.
    target.rl_dian = Utils.castView(view, R.id.rl_dian, "field 'rl_dian'", LinearLayout.class);
    rlDianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tsdian = Utils.findRequiredViewAsType(source, R.id.tv_tsdian, "field 'tv_tsdian'", TextView.class);
    target.tv_dian = Utils.findRequiredViewAsType(source, R.id.tv_dian, "field 'tv_dian'", TextView.class);
    target.tv_tgchanum = Utils.findRequiredViewAsType(source, R.id.tv_tgchanum, "field 'tv_tgchanum'", TextView.class);
    target.tg_icon1 = Utils.findRequiredViewAsType(source, R.id.tg_icon1, "field 'tg_icon1'", ImageView.class);
    target.tg_icon2 = Utils.findRequiredViewAsType(source, R.id.tg_icon2, "field 'tg_icon2'", ImageView.class);
    target.ll_tg = Utils.findRequiredViewAsType(source, R.id.ll_tg, "field 'll_tg'", LinearLayout.class);
    target.tv_kttv = Utils.findRequiredViewAsType(source, R.id.tv_kttv, "field 'tv_kttv'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmorderActivity target = this.target;
    // target is cleared before anything else, so a second call to unbind fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_address = null;
    target.ll_dizhi = null;
    target.ll_xuan = null;
    target.tv_addressname = null;
    target.tv_addresstel = null;
    target.tv_addressadd = null;
    target.recy_shop = null;
    target.tv_heji = null;
    target.tv_buy = null;
    target.et_bz = null;
    target.ll_yhj = null;
    target.tv_yhj = null;
    target.rl_dian = null;
    target.tv_tsdian = null;
    target.tv_dian = null;
    target.tv_tgchanum = null;
    target.tg_icon1 = null;
    target.tg_icon2 = null;
    target.ll_tg = null;
    target.tv_kttv = null;

    // Removing each listener drops the anonymous class that captured the activity; the stored view
    // references are nulled afterwards.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    llYhjView.setOnClickListener(null);
    llYhjView = null;
    rlDianView.setOnClickListener(null);
    rlDianView = null;
  }
}
