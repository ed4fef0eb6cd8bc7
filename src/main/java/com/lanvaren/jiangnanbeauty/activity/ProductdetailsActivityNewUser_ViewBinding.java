/*
 * Binds the product-details activity's widgets and click handlers to a view tree, and later
 * releases them. The constructor looks up each required view by id and stores it in a field of the
 * activity. Eight of those views also get a debounced click listener that forwards to the
 * activity's single onClick, and each is kept in its own view7f… field. unbind() must be called
 * once, after construction; it clears the activity's fields, detaches those listeners and leaves
 * the binding unusable.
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

public class ProductdetailsActivityNewUser_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind(), so null here means the bindings are
   * already cleared.
   */
  private ProductdetailsActivityNewUser target;

  /**
   * This and the seven view7f… fields after it each hold one click-bound view, so unbind() can
   * detach its listener even when the activity has no field for that view.
   */
  private View view7f090447;

  private View view7f09038d;

  private View view7f0908df;

  private View view7f090892;

  private View view7f09030f;

  private View view7f090429;

  private View view7f090738;

  private View view7f09038c;

  /**
   * Searches the window's decor view, so call it only after the activity's content view is set; if
   * the layout is not there yet, each required lookup fails.
   */
  public ProductdetailsActivityNewUser_ViewBinding(ProductdetailsActivityNewUser target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains these ids; the one-argument form passes the decor
   * view here.
   */
  public ProductdetailsActivityNewUser_ViewBinding(final ProductdetailsActivityNewUser target,
      View source) {
    this.target = target;

    View view;
    // Finds the view and casts it in one call; a missing id or a wrong widget type throws, and the
    // quoted description is used in the error message.
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_newbuy = Utils.findRequiredViewAsType(source, R.id.tv_newbuy, "field 'tv_newbuy'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_goodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tv_goodsname'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tv_bz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
    target.tv_postal_fee = Utils.findRequiredViewAsType(source, R.id.tv_postal_fee, "field 'tv_postal_fee'", TextView.class);
    target.tv_xz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tv_xz'", TextView.class);
    target.rc_slt = Utils.findRequiredViewAsType(source, R.id.rc_slt, "field 'rc_slt'", RecyclerView.class);
    // Views that need both a field and a listener are found once, then cast separately, so the
    // field, the saved reference and the listener all use the same instance.
    view = Utils.findRequiredView(source, R.id.ll_xz, "field 'll_xz' and method 'onClick'");
    target.ll_xz = Utils.castView(view, R.id.ll_xz, "field 'll_xz'", LinearLayout.class);
    view7f090447 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same onClick with the clicked view, so the activity
        // must branch on p0's id to tell the eight sources apart.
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
    target.iv_pltx = Utils.findRequiredViewAsType(source, R.id.iv_pltx, "field 'iv_pltx'", ImageView.class);
    target.tv_plname = Utils.findRequiredViewAsType(source, R.id.tv_plname, "field 'tv_plname'", TextView.class);
    target.tv_pltime = Utils.findRequiredViewAsType(source, R.id.tv_pltime, "field 'tv_pltime'", TextView.class);
    target.tv_plcount = Utils.findRequiredViewAsType(source, R.id.tv_plcount, "field 'tv_plcount'", TextView.class);
    target.ll_pl = Utils.findRequiredViewAsType(source, R.id.ll_pl, "field 'll_pl'", LinearLayout.class);
    target.tv_plnum = Utils.findRequiredViewAsType(source, R.id.tv_plnum, "field 'tv_plnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qbpl, "field 'tv_qbpl' and method 'onClick'");
    target.tv_qbpl = Utils.castView(view, R.id.tv_qbpl, "field 'tv_qbpl'", TextView.class);
    view7f0908df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recy_xq = Utils.findRequiredViewAsType(source, R.id.recy_xq, "field 'recy_xq'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_mes, "field 'tv_mes' and method 'onClick'");
    // tv_mes is cast to LinearLayout in this class, so the layout must declare that id on a
    // LinearLayout or subclass, or castView throws.
    target.tv_mes = Utils.castView(view, R.id.tv_mes, "field 'tv_mes'", LinearLayout.class);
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
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_yuanprice = Utils.findRequiredViewAsType(source, R.id.tv_yuanprice, "field 'tv_yuanprice'", TextView.class);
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
    // title_leftIco gets a listener but no activity field, so the saved reference is the only
    // handle unbind() has on it.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
    view7f090738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // In this class tv_buy is bound only as a field, with no listener; taps on ll_buy are what
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onClick'");
    view7f09038c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductdetailsActivityNewUser target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the teardown, so any later call hits the check
    // above.
    this.target = null;

    // Drops the activity's references to the views; code in the activity that reads these fields
    // after unbind() sees null.
    target.tv_buy = null;
    target.tv_newbuy = null;
    target.tv_price = null;
    target.tv_goodsname = null;
    target.banner = null;
    target.tv_bz = null;
    target.tv_postal_fee = null;
    target.tv_xz = null;
    target.rc_slt = null;
    target.ll_xz = null;
    target.ll_bz = null;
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
    target.iv_logo = null;
    target.tv_yuanprice = null;
    target.netscro = null;
    target.ll_tou = null;
    target.title_text = null;

    // The anonymous listeners hold the activity, so each one is removed to keep the views from
    // keeping it reachable, and then the saved reference is dropped.
    view7f090447.setOnClickListener(null);
    view7f090447 = null;
    view7f09038d.setOnClickListener(null);
    view7f09038d = null;
    view7f0908df.setOnClickListener(null);
    view7f0908df = null;
    view7f090892.setOnClickListener(null);
    view7f090892 = null;
    view7f09030f.setOnClickListener(null);
    view7f09030f = null;
    view7f090429.setOnClickListener(null);
    view7f090429 = null;
    view7f090738.setOnClickListener(null);
    view7f090738 = null;
    view7f09038c.setOnClickListener(null);
    view7f09038c = null;
  }
}
