/*
 * Connects OpenCustomActivity's view fields to its layout. The constructors look up each id in the
 * given view (by default the window's decor view) and assign the result to the matching field, and
 * unbind clears those fields again. ButterKnife.bind(this) in the activity's onCreate reaches this
 * class, so the fields are set before the rest of onCreate uses them.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class OpenCustomActivity_ViewBinding implements Unbinder {
  private OpenCustomActivity target;

  /**
   * The decor view covers everything set by setContentView, so that call must run before binding,
   * as it does in onCreate.
   */
  public OpenCustomActivity_ViewBinding(OpenCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenCustomActivity_ViewBinding(OpenCustomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has a
    // different type. A layout mismatch therefore fails when the screen opens.
    target.iv_tu = Utils.findRequiredViewAsType(source, R.id.iv_tu, "field 'iv_tu'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_price3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tv_price3'", TextView.class);
    target.tv_showprice = Utils.findRequiredViewAsType(source, R.id.tv_showprice, "field 'tv_showprice'", TextView.class);
    target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", TextView.class);
    target.iv_zf = Utils.findRequiredViewAsType(source, R.id.iv_zf, "field 'iv_zf'", ImageView.class);
    target.ll_tiao = Utils.findRequiredViewAsType(source, R.id.ll_tiao, "field 'll_tiao'", LinearLayout.class);
    target.tv_yhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'tv_yhj'", TextView.class);
    target.tv_yhhprice = Utils.findRequiredViewAsType(source, R.id.tv_yhhprice, "field 'tv_yhhprice'", TextView.class);
    target.ll_yhj = Utils.findRequiredViewAsType(source, R.id.ll_yhj, "field 'll_yhj'", LinearLayout.class);
    target.tv_hyfwxy = Utils.findRequiredViewAsType(source, R.id.tv_hyfwxy, "field 'tv_hyfwxy'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpenCustomActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views.
    target.iv_tu = null;
    target.tv_price = null;
    target.tv_price2 = null;
    target.tv_price3 = null;
    target.tv_showprice = null;
    target.tv_slogan = null;
    target.iv_zf = null;
    target.ll_tiao = null;
    target.tv_yhj = null;
    target.tv_yhhprice = null;
    target.ll_yhj = null;
    target.tv_hyfwxy = null;
    target.recycler = null;
  }
}
