/*
 * Looks up the activity's views by resource id, stores them in the activity's fields and attaches
 * click listeners, then undoes all of it on request. The constructor runs once against a view tree
 * and fills every field in a fixed order. Eight views get a DebouncingOnClickListener that
 * forwards to the activity's single onClick method, and each of those views is also kept in a
 * private field here. unbind later nulls the activity's fields and detaches those listeners, and
 * it may be called only once per instance.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Implements Unbinder so the activity can hold this object as a plain Unbinder and release its
 * views when its own lifecycle ends.
 */
public class ProductdetailsActivityMs_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here as its marker that clearing
   * has already happened.
   */
  private ProductdetailsActivityMs target;

  /**
   * Each of these fields keeps one view that received a click listener, so unbind can detach the
   * listener after the activity's own field for that view has been set to null.
   */
  private View view7f09078a;

  private View view7f090447;

  private View view7f09038d;

  private View view7f0908df;

  private View view7f090892;

  private View view7f09030f;

  private View view7f090429;

  private View view7f090738;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set;
   * otherwise the lookups below find nothing and throw.
   */
  public ProductdetailsActivityMs_ViewBinding(ProductdetailsActivityMs target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and the first required view that is missing or of the wrong type
   * throws IllegalStateException, which leaves the fields after it unset.
   */
  public ProductdetailsActivityMs_ViewBinding(final ProductdetailsActivityMs target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, naming both the field and the click
    // method that depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    // castView checks the view against TextView and throws rather than assigning a view of another
    // type.
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    // Kept here as well as in the activity field, because unbind clears that field before it
    // removes listeners.
    view7f09078a = view;
    // The anonymous listener captures the final target parameter, so it keeps the activity
    // reachable until unbind replaces it with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound listener calls the same target.onClick and passes the clicked view, so one
        // method receives all eight click sources.
        target.onClick(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that need a field
    // but no listener.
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bz, "field 'll_bz' and method 'onClick'");
    target.ll_bz = Utils.castView(view, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    view7f09038d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recy_xq = Utils.findRequiredViewAsType(source, R.id.recy_xq, "field 'recy_xq'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_mes, "field 'tv_mes' and method 'onClick'");
    // This view is held and checked as a LinearLayout, so the activity field must have a type
    // compatible with LinearLayout.
    target.tv_mes = Utils.castView(view, R.id.tv_mes, "field 'tv_mes'", LinearLayout.class);
    view7f090892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = Utils.castView(view, R.id.iv_return, "field 'iv_return'", ImageView.class);
    view7f09030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_yuanprice = Utils.findRequiredViewAsType(source, R.id.tv_yuanprice, "field 'tv_yuanprice'", TextView.class);
    target.tv_fenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tv_fenshu'", TextView.class);
    target.ll_ll = Utils.findRequiredViewAsType(source, R.id.ll_ll, "field 'll_ll'", LinearLayout.class);
    target.tv_djs = Utils.findRequiredViewAsType(source, R.id.tv_djs, "field 'tv_djs'", TextView.class);
    target.tv_djs2 = Utils.findRequiredViewAsType(source, R.id.tv_djs2, "field 'tv_djs2'", TextView.class);
    target.tv_djs3 = Utils.findRequiredViewAsType(source, R.id.tv_djs3, "field 'tv_djs3'", TextView.class);
    target.tv_yqg = Utils.findRequiredViewAsType(source, R.id.tv_yqg, "field 'tv_yqg'", TextView.class);
    target.rl_jdt = Utils.findRequiredViewAsType(source, R.id.rl_jdt, "field 'rl_jdt'", RelativeLayout.class);
    target.tv_jks = Utils.findRequiredViewAsType(source, R.id.tv_jks, "field 'tv_jks'", TextView.class);
    target.ll_djs = Utils.findRequiredViewAsType(source, R.id.ll_djs, "field 'll_djs'", LinearLayout.class);
    target.netscro = Utils.findRequiredViewAsType(source, R.id.netscro, "field 'netscro'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_tou, "field 'll_tou' and method 'onClick'");
    target.ll_tou = Utils.castView(view, R.id.ll_tou, "field 'll_tou'", LinearLayout.class);
    view7f090429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // This view is bound only for its click, so no activity field is set, and the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
    // Without this field, unbind would have no reference through which to remove the listener from
    // this unnamed view.
    view7f090738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity.
    ProductdetailsActivityMs target = this.target;
    // A second call to unbind fails here instead of trying to detach listeners through fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means that any later call to unbind throws at the check above.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object is still alive.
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
    target.tv_fenshu = null;
    target.ll_ll = null;
    target.tv_djs = null;
    target.tv_djs2 = null;
    target.tv_djs3 = null;
    target.tv_yqg = null;
    target.rl_jdt = null;
    target.tv_jks = null;
    target.ll_djs = null;
    target.netscro = null;
    target.ll_tou = null;
    target.title_text = null;

    // Setting each listener to null drops the anonymous class that captured the activity, and
    // nulling the field afterwards releases the view itself.
    view7f09078a.setOnClickListener(null);
    view7f09078a = null;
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
  }
}
