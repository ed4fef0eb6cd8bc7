/*
 * Connects ShoppingDialog's annotated fields to views found by id in a source view, and routes
 * taps on the add-to-cart and buy views to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the dialog window's decor view as its source, so it must run after
 * the content view is set. unbind nulls every bound field and detaches both click listeners;
 * calling it a second time throws IllegalStateException.
 */
package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.PopupWindowAddNum;

public class ShoppingDialog_ViewBinding implements Unbinder {
  private ShoppingDialog target;

  /**
   * Kept so that unbind can remove the click listener later.
   */
  private View tvAddcartView;

  private View tvBuyView;

  public ShoppingDialog_ViewBinding(ShoppingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type fails here through Utils, with a message naming the field.
   */
  public ShoppingDialog_ViewBinding(final ShoppingDialog target, View source) {
    this.target = target;

    target.rvDoctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'rvDoctor'", RecyclerView.class);
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.addnum = Utils.findRequiredViewAsType(source, R.id.addnum, "field 'addnum'", PopupWindowAddNum.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_addcart, "field 'tvAddcart' and method 'onViewClicked'");
    target.tvAddcart = Utils.castView(view, R.id.tv_addcart, "field 'tvAddcart'", TextView.class);
    tvAddcartView = view;
    // The debouncing wrapper ignores a second tap that arrives within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYuyuejin = Utils.findRequiredViewAsType(source, R.id.tv_yuyuejin, "field 'tvYuyuejin'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.rvDoctor = null;
    target.rvProject = null;
    target.addnum = null;
    target.tvAddcart = null;
    target.tvBuy = null;
    target.ivClose = null;
    target.iv = null;
    target.tvPrice = null;
    target.tvYuyuejin = null;

    // Detaching the listeners drops the anonymous callbacks that hold a reference to the dialog.
    tvAddcartView.setOnClickListener(null);
    tvAddcartView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
