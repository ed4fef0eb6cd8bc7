/*
 * Connects OrderSaleDialog's annotated view fields to the views in its window, and later clears
 * them. Every lookup is required: a missing id, or a view of another type, throws an exception
 * whose message names the field. unbind nulls all six fields and accepts only one call.
 */
package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class OrderSaleDialog_ViewBinding implements Unbinder {
  private OrderSaleDialog target;

  @UiThread
  public OrderSaleDialog_ViewBinding(OrderSaleDialog target) {
    // Used when the dialog binds itself. It searches the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSaleDialog_ViewBinding(OrderSaleDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_ky = Utils.findRequiredViewAsType(source, R.id.tv_ky, "field 'tv_ky'", TextView.class);
    target.tv_bky = Utils.findRequiredViewAsType(source, R.id.tv_bky, "field 'tv_bky'", TextView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.bt_qr = Utils.findRequiredViewAsType(source, R.id.bt_qr, "field 'bt_qr'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSaleDialog target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rv = null;
    target.tv_ky = null;
    target.tv_bky = null;
    target.noDataTv = null;
    target.bt_qr = null;
  }
}
