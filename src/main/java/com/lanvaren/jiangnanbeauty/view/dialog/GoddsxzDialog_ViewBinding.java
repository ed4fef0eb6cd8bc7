/*
 * Binds a GoddsxzDialog in the same way: the constructor fills the dialog's view fields from
 * source and wires eight views to its onViewClicked through debounced listeners, and unbind
 * reverses this. References to the clickable views live in view2 to view9, since one of them,
 * tv_ksct, has no field on the dialog. The source must already contain every listed id, and unbind
 * may run only once.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class GoddsxzDialog_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind and then serving as the already-unbound marker.
   */
  private GoddsxzDialog target;
  /**
   * view2 to view9 are kept only so unbind can detach their listeners; iv_close is view2 here.
   */
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;

  public GoddsxzDialog_ViewBinding(final GoddsxzDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view is not of the given class; the quoted
    // text is used in that error.
    target.recy_diaxz = Utils.findRequiredViewAsType(source, R.id.recy_diaxz, "field 'recy_diaxz'", RecyclerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_qxz = Utils.findRequiredViewAsType(source, R.id.tv_qxz, "field 'tv_qxz'", TextView.class);
    // The description names both the field and the method because this one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2 = view;
    // A click arriving before the previous debounced click has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler calls the same method, so onViewClicked has to branch on the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onViewClicked'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addcart, "field 'tv_addcart' and method 'onViewClicked'");
    target.tv_addcart = Utils.castView(view, R.id.tv_addcart, "field 'tv_addcart'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy2, "field 'tv_buy2' and method 'onViewClicked'");
    target.tv_buy2 = Utils.castView(view, R.id.tv_buy2, "field 'tv_buy2'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_price2 and tv_yuanprice get fields only.
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_yuanprice = Utils.findRequiredViewAsType(source, R.id.tv_yuanprice, "field 'tv_yuanprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ddgm, "field 'll_ddgm' and method 'onViewClicked'");
    target.ll_ddgm = Utils.castView(view, R.id.ll_ddgm, "field 'll_ddgm'", LinearLayout.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_ksct is only looked up here, while ll_whith just below is clickable.
    target.ll_ksct = Utils.findRequiredViewAsType(source, R.id.ll_ksct, "field 'll_ksct'", LinearLayout.class);
    target.tv_ctname = Utils.findRequiredViewAsType(source, R.id.tv_ctname, "field 'tv_ctname'", TextView.class);
    target.iv_cthead = Utils.findRequiredViewAsType(source, R.id.iv_cthead, "field 'iv_cthead'", ImageView.class);
    target.tv_ctcha = Utils.findRequiredViewAsType(source, R.id.tv_ctcha, "field 'tv_ctcha'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_whith, "field 'll_whith' and method 'onViewClicked'");
    target.ll_whith = Utils.castView(view, R.id.ll_whith, "field 'll_whith'", LinearLayout.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wykt, "field 'll_wykt' and method 'onViewClicked'");
    target.ll_wykt = Utils.castView(view, R.id.ll_wykt, "field 'll_wykt'", LinearLayout.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_ksct is bound for its click alone, with view8 as its only holder.
    view = Utils.findRequiredView(source, R.id.tv_ksct, "method 'onViewClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoddsxzDialog target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are nulled so it holds no views after unbinding; its own code must not
    // touch them afterwards.
    target.recy_diaxz = null;
    target.tv_price = null;
    target.tv_qxz = null;
    target.iv_close = null;
    target.tv_buy = null;
    target.tv_addcart = null;
    target.tv_buy2 = null;
    target.tv_price2 = null;
    target.tv_yuanprice = null;
    target.ll_ddgm = null;
    target.ll_ksct = null;
    target.tv_ctname = null;
    target.iv_cthead = null;
    target.tv_ctcha = null;
    target.ll_whith = null;
    target.ll_wykt = null;

    // The listeners hold the dialog through target, so they are removed to keep a later click from
    // reaching it; each viewN is then cleared too.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
  }
}
