/*
 * Binds views in a WithdrawActivity layout to the activity's fields, routes clicks on four views
 * to the activity's onClick, and undoes both on unbind. The constructor looks up each id under one
 * root view and throws at once if a view is missing or of the wrong class. It keeps its own
 * references to the four clickable views so unbind can detach their listeners. After unbind the
 * activity's bound fields are null, and unbind may run only once.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null; that null is how a second unbind call is
   * detected.
   */
  private WithdrawActivity target;

  /**
   * These four fields exist only so unbind can clear each view's click listener; of the four, only
   * bt_tj also gets a field on the activity.
   */
  private View btTjView;

  private View titleLeftIcoView;

  private View btBdView;

  private View llXyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs or every required lookup throws.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text only names the field in that error message.
    target.ll_wbd = Utils.findRequiredViewAsType(source, R.id.ll_wbd, "field 'll_wbd'", LinearLayout.class);
    target.ll_ybd = Utils.findRequiredViewAsType(source, R.id.ll_ybd, "field 'll_ybd'", LinearLayout.class);
    target.iv_zfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'iv_zfb'", ImageView.class);
    target.iv_ren = Utils.findRequiredViewAsType(source, R.id.iv_ren, "field 'iv_ren'", ImageView.class);
    target.tv_hao = Utils.findRequiredViewAsType(source, R.id.tv_hao, "field 'tv_hao'", TextView.class);
    target.tv_ming = Utils.findRequiredViewAsType(source, R.id.tv_ming, "field 'tv_ming'", TextView.class);
    target.tv_mrd = Utils.findRequiredViewAsType(source, R.id.tv_mrd, "field 'tv_mrd'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_tstx = Utils.findRequiredViewAsType(source, R.id.tv_tstx, "field 'tv_tstx'", TextView.class);
    target.tv_zdts = Utils.findRequiredViewAsType(source, R.id.tv_zdts, "field 'tv_zdts'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // bt_tj is both a field and a click source, so it is found once as a plain view, cast for the
    // field and given a listener from the same reference.
    view = Utils.findRequiredView(source, R.id.bt_tj, "field 'bt_tj' and method 'onClick'");
    target.bt_tj = Utils.castView(view, R.id.bt_tj, "field 'bt_tj'", Button.class);
    btTjView = view;
    // The debouncing listener ignores a click that arrives before its reset has run on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_xy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'tv_xy'", TextView.class);
    target.check_xy = Utils.findRequiredViewAsType(source, R.id.check_xy, "field 'check_xy'", CheckBox.class);
    target.tv_txprice = Utils.findRequiredViewAsType(source, R.id.tv_txprice, "field 'tv_txprice'", TextView.class);
    target.ll_hhrdian = Utils.findRequiredViewAsType(source, R.id.ll_hhrdian, "field 'll_hhrdian'", LinearLayout.class);
    target.tv_cityqian = Utils.findRequiredViewAsType(source, R.id.tv_cityqian, "field 'tv_cityqian'", TextView.class);
    // These three views are bound only for clicks; all four listeners call the same onClick with
    // the clicked view, so the activity can tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
    titleLeftIcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bd, "method 'onClick'");
    btBdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xy, "method 'onClick'");
    llXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a repeated call
    // throws instead of touching the views a second time.
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_wbd = null;
    target.ll_ybd = null;
    target.iv_zfb = null;
    target.iv_ren = null;
    target.tv_hao = null;
    target.tv_ming = null;
    target.tv_mrd = null;
    target.tv_price = null;
    target.tv_tstx = null;
    target.tv_zdts = null;
    target.recycler = null;
    target.bt_tj = null;
    target.tv_xy = null;
    target.check_xy = null;
    target.tv_txprice = null;
    target.ll_hhrdian = null;
    target.tv_cityqian = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views
    // stop referencing it once the references here are cleared.
    btTjView.setOnClickListener(null);
    btTjView = null;
    titleLeftIcoView.setOnClickListener(null);
    titleLeftIcoView = null;
    btBdView.setOnClickListener(null);
    btBdView = null;
    llXyView.setOnClickListener(null);
    llXyView = null;
  }
}
