/*
 * Connects the regular product-details activity to its layout. Each required widget is found by id
 * and stored in an activity field. Ten of those widgets, including the buy, add-to-cart and
 * shopping-cart views, get a debounced click listener that calls the activity's single onClick.
 * unbind() reverses this once: it nulls the target and the fields, then removes every listener
 * through the saved view7f… references.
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

public class ProductdetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); after that it is null, and a repeated unbind() detects
   * this.
   */
  private ProductdetailsActivity target;

  /**
   * One of ten fields that keep click-bound views reachable for unbind(). title_leftIco has no
   * matching activity field, so this reference is the only way to clear its listener.
   */
  private View view7f09078a;

  private View view7f090447;

  private View view7f09038d;

  private View view7f090763;

  private View view7f0908df;

  private View view7f090892;

  private View view7f09030f;

  private View view7f09090b;

  private View view7f090429;

  private View view7f090738;

  /**
   * Uses the decor view as the search root, so the content view must already be inflated when this
   * runs.
   */
  public ProductdetailsActivity_ViewBinding(ProductdetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Wires against an explicit root view; each lookup below throws if its id is absent from that
   * tree.
   */
  public ProductdetailsActivity_ViewBinding(final ProductdetailsActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the new-user variant, tv_buy is clickable here as well as stored in a field.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    view7f09078a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only views are found and cast to the given type in one step; a type mismatch throws
    // with the quoted description.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_goodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tv_goodsname'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tv_bz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
    target.tv_postal_fee = Utils.findRequiredViewAsType(source, R.id.tv_postal_fee, "field 'tv_postal_fee'", TextView.class);
    target.tv_xz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tv_xz'", TextView.class);
    target.rc_slt = Utils.findRequiredViewAsType(source, R.id.rc_slt, "field 'rc_slt'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_xz, "field 'll_xz' and method 'onClick'");
    target.ll_xz = Utils.castView(view, R.id.ll_xz, "field 'll_xz'", LinearLayout.class);
    view7f090447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bz, "field 'll_bz' and method 'onClick'");
    target.ll_bz = Utils.castView(view, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    view7f09038d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_addcart is both a field and a click source, so it follows the find, cast, save and listen
    // sequence.
    view = Utils.findRequiredView(source, R.id.tv_addcart, "field 'tv_addcart' and method 'onClick'");
    target.tv_addcart = Utils.castView(view, R.id.tv_addcart, "field 'tv_addcart'", TextView.class);
    view7f090763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_pltx = Utils.findRequiredViewAsType(source, R.id.iv_pltx, "field 'iv_pltx'", ImageView.class);
    target.tv_plname = Utils.findRequiredViewAsType(source, R.id.tv_plname, "field 'tv_plname'", TextView.class);
    target.tv_pltime = Utils.findRequiredViewAsType(source, R.id.tv_pltime, "field 'tv_pltime'", TextView.class);
    target.tv_plcount = Utils.findRequiredViewAsType(source, R.id.tv_plcount, "field 'tv_plcount'", TextView.class);
    target.ll_pl = Utils.findRequiredViewAsType(source, R.id.ll_pl, "field 'll_pl'", LinearLayout.class);
    target.tv_plnum = Utils.findRequiredViewAsType(source, R.id.tv_plnum, "field 'tv_plnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qbpl, "field 'tv_qbpl' and method 'onClick'");
    target.tv_qbpl = Utils.castView(view, R.id.tv_qbpl, "field 'tv_qbpl'", TextView.class);
    view7f0908df = view;
    // Debounced: a tap that arrives while an earlier click is still pending is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClick; the activity separates them by the id of p0.
        target.onClick(p0);
      }
    });
    target.recy_xq = Utils.findRequiredViewAsType(source, R.id.recy_xq, "field 'recy_xq'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_mes, "field 'tv_mes' and method 'onClick'");
    // Cast to TextView in this class, so the layout's tv_mes must be a TextView or subclass.
    target.tv_mes = Utils.castView(view, R.id.tv_mes, "field 'tv_mes'", TextView.class);
    view7f090892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = Utils.castView(view, R.id.iv_return, "field 'iv_return'", ImageView.class);
    view7f09030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_shoppingcart is also a click source, which the new-user variant does not bind.
    view = Utils.findRequiredView(source, R.id.tv_shoppingcart, "field 'tv_shoppingcart' and method 'onClick'");
    target.tv_shoppingcart = Utils.castView(view, R.id.tv_shoppingcart, "field 'tv_shoppingcart'", TextView.class);
    view7f09090b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.netscro = Utils.findRequiredViewAsType(source, R.id.netscro, "field 'netscro'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_tou, "field 'll_tou' and method 'onClick'");
    target.ll_tou = Utils.castView(view, R.id.ll_tou, "field 'll_tou'", LinearLayout.class);
    view7f090429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // Only a listener is attached, with no activity field; after this, all ten saved references
    // are non-null, which unbind() relies on.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
    view7f090738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductdetailsActivity target = this.target;
    // Calling unbind() twice throws rather than clearing an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it no longer holds the view tree; later reads of
    // these fields return null.
    target.tv_buy = null;
    target.tv_price = null;
    target.tv_goodsname = null;
    target.banner = null;
    target.tv_bz = null;
    target.tv_postal_fee = null;
    target.tv_xz = null;
    target.rc_slt = null;
    target.ll_xz = null;
    target.ll_bz = null;
    target.tv_addcart = null;
    target.iv_pltx = null;
    target.tv_plname = null;
    target.tv_pltime = null;
    target.tv_plcount = null;
    target.ll_pl = null;
    target.tv_plnum = null;
    target.tv_qbpl = null;
    target.recy_xq = null;
    target.tv_mes = null;
    target.iv_return = null;
    target.tv_shoppingcart = null;
    target.iv_logo = null;
    target.netscro = null;
    target.ll_tou = null;
    target.title_text = null;

    // Each listener captures the activity, so it is removed from its view before the saved
    // reference is cleared; this breaks the path from the views back to the activity.
    view7f09078a.setOnClickListener(null);
    view7f09078a = null;
    view7f090447.setOnClickListener(null);
    view7f090447 = null;
    view7f09038d.setOnClickListener(null);
    view7f09038d = null;
    view7f090763.setOnClickListener(null);
    view7f090763 = null;
    view7f0908df.setOnClickListener(null);
    view7f0908df = null;
    view7f090892.setOnClickListener(null);
    view7f090892 = null;
    view7f09030f.setOnClickListener(null);
    view7f09030f = null;
    view7f09090b.setOnClickListener(null);
    view7f09090b = null;
    view7f090429.setOnClickListener(null);
    view7f090429 = null;
    view7f090738.setOnClickListener(null);
    view7f090738 = null;
  }
}
