/*
 * Connects Exchange_ConfirmorderActivity's fields to the views in its layout and sends taps on the
 * address row and the buy button to the activity's single onClick, which tells them apart by view
 * id. Each lookup uses ButterKnife's required-view helpers, which throw when an id is missing or
 * the view has another type, so layout and field types must agree. unbind() reverses every
 * assignment and removes both click listeners.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class Exchange_ConfirmorderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private Exchange_ConfirmorderActivity target;

  /**
   * Kept only so unbind can detach the click listeners that were set on these views.
   */
  private View llAddressView;
  private View tvBuyView;

  public Exchange_ConfirmorderActivity_ViewBinding(Exchange_ConfirmorderActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Exchange_ConfirmorderActivity_ViewBinding(final Exchange_ConfirmorderActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text appears only in the exception raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap is less likely to reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_dizhi = Utils.findRequiredViewAsType(source, R.id.ll_dizhi, "field 'll_dizhi'", LinearLayout.class);
    target.ll_xuan = Utils.findRequiredViewAsType(source, R.id.ll_xuan, "field 'll_xuan'", LinearLayout.class);
    target.tv_addressname = Utils.findRequiredViewAsType(source, R.id.tv_addressname, "field 'tv_addressname'", TextView.class);
    target.tv_addresstel = Utils.findRequiredViewAsType(source, R.id.tv_addresstel, "field 'tv_addresstel'", TextView.class);
    target.tv_addressadd = Utils.findRequiredViewAsType(source, R.id.tv_addressadd, "field 'tv_addressadd'", TextView.class);
    target.tv_heji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tv_heji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    tvBuyView = view;
    // Same routing as the address row; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_bz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'et_bz'", EditText.class);
    target.tv_yhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'tv_yhj'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
  }

  @Override
  public void unbind() {
    Exchange_ConfirmorderActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that may already belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_address = null;
    target.ll_dizhi = null;
    target.ll_xuan = null;
    target.tv_addressname = null;
    target.tv_addresstel = null;
    target.tv_addressadd = null;
    target.tv_heji = null;
    target.tv_buy = null;
    target.et_bz = null;
    target.tv_yhj = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_goods_price = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
