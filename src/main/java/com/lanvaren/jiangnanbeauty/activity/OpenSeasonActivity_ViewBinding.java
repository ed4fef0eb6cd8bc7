/*
 * Connects OpenSeasonActivity's six @BindView fields to views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view, so the layout must already
 * be set; unbind() nulls the fields.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class OpenSeasonActivity_ViewBinding implements Unbinder {
  private OpenSeasonActivity target;

  public OpenSeasonActivity_ViewBinding(OpenSeasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenSeasonActivity_ViewBinding(OpenSeasonActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted name goes
    // into that error message.
    target.iv_tu = Utils.findRequiredViewAsType(source, R.id.iv_tu, "field 'iv_tu'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_showprice = Utils.findRequiredViewAsType(source, R.id.tv_showprice, "field 'tv_showprice'", TextView.class);
    target.tv_price3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tv_price3'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.iv_zf = Utils.findRequiredViewAsType(source, R.id.iv_zf, "field 'iv_zf'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpenSeasonActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_tu = null;
    target.tv_price = null;
    target.tv_showprice = null;
    target.tv_price3 = null;
    target.tv_price2 = null;
    target.iv_zf = null;
  }
}
