/*
 * Ties OrderdetailActivity's view fields and click handling to its layout. It looks up 48 fields
 * by id and gives nine views debounced click listeners that all forward to the activity's single
 * onClick(View). Eight of those clickable views also fill a field; tv_fz2 is bound for its click
 * only. The nine views are kept in this object's own fields, so unbind() can remove their
 * listeners after it has nulled every view field of the activity. Binding happens once in the
 * constructor, and unbind() throws if called a second time.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.view.TimeRunTextView;

public class OrderdetailActivity_ViewBinding implements Unbinder {
  private OrderdetailActivity target;

  /**
   * Clickable views kept only so unbind() can clear their listeners; the activity's fields are
   * nulled separately, and tv_fz2 has no activity field at all.
   */
  private View btqxClickView;
  private View btljzfClickView;
  private View btlxkfClickView;
  private View bttkClickView;
  private View btqrshClickView;
  private View btpjClickView;
  private View bttkzhongClickView;
  private View kdClickView;
  private View fz2ClickView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required lookups fail.
   */
  public OrderdetailActivity_ViewBinding(OrderdetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it to call onClick.
   */
  public OrderdetailActivity_ViewBinding(final OrderdetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the found view, which is cast for the field and
    // also stored for unbind().
    View view;
    // Plain view fields: each lookup throws if the id is absent from the layout or the view cannot
    // be cast to the requested class.
    target.ll_daifk = Utils.findRequiredViewAsType(source, R.id.ll_daifk, "field 'll_daifk'", LinearLayout.class);
    target.ll_daifh = Utils.findRequiredViewAsType(source, R.id.ll_daifh, "field 'll_daifh'", LinearLayout.class);
    target.ll_daish = Utils.findRequiredViewAsType(source, R.id.ll_daish, "field 'll_daish'", LinearLayout.class);
    target.ll_jywc = Utils.findRequiredViewAsType(source, R.id.ll_jywc, "field 'll_jywc'", LinearLayout.class);
    target.ll_jygb = Utils.findRequiredViewAsType(source, R.id.ll_jygb, "field 'll_jygb'", LinearLayout.class);
    target.tv_addressname = Utils.findRequiredViewAsType(source, R.id.tv_addressname, "field 'tv_addressname'", TextView.class);
    target.tv_addresstel = Utils.findRequiredViewAsType(source, R.id.tv_addresstel, "field 'tv_addresstel'", TextView.class);
    target.tv_addressadd = Utils.findRequiredViewAsType(source, R.id.tv_addressadd, "field 'tv_addressadd'", TextView.class);
    target.recy_goods = Utils.findRequiredViewAsType(source, R.id.recy_goods, "field 'recy_goods'", RecyclerView.class);
    target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    target.tv_yf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tv_yf'", TextView.class);
    target.tv_zk = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'tv_zk'", TextView.class);
    target.tv_payment_price = Utils.findRequiredViewAsType(source, R.id.tv_payment_price, "field 'tv_payment_price'", TextView.class);
    target.tv_trade_no = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tv_trade_no'", TextView.class);
    target.tv_creat_time = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tv_creat_time'", TextView.class);
    // tv_pay_time must be a TimeRunTextView in the layout, not a plain TextView, or the cast check
    // fails.
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TimeRunTextView.class);
    // Clickable views are found untyped first because the same view serves as the field and as the
    // listener host; the description names both field and method so a lookup error covers both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_btqx, "field 'tv_btqx' and method 'onClick'");
    target.tv_btqx = Utils.castView(view, R.id.tv_btqx, "field 'tv_btqx'", TextView.class);
    btqxClickView = view;
    // DebouncingOnClickListener drops a click while an earlier debounced click still waits for its
    // re-enable post. That flag is shared by all such listeners, so two of these buttons tapped in
    // the same instant run onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view reaches the same onClick(v), so the activity has to tell them apart
        // by the view it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btljzf, "field 'tv_btljzf' and method 'onClick'");
    target.tv_btljzf = Utils.castView(view, R.id.tv_btljzf, "field 'tv_btljzf'", TextView.class);
    btljzfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btlxkf, "field 'tv_btlxkf' and method 'onClick'");
    target.tv_btlxkf = Utils.castView(view, R.id.tv_btlxkf, "field 'tv_btlxkf'", TextView.class);
    btlxkfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same four steps as the buttons above: find, cast into the field, remember for unbind(),
    // forward clicks.
    view = Utils.findRequiredView(source, R.id.tv_bttk, "field 'tv_bttk' and method 'onClick'");
    target.tv_bttk = Utils.castView(view, R.id.tv_bttk, "field 'tv_bttk'", TextView.class);
    bttkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btqrsh, "field 'tv_btqrsh' and method 'onClick'");
    target.tv_btqrsh = Utils.castView(view, R.id.tv_btqrsh, "field 'tv_btqrsh'", TextView.class);
    btqrshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_dibu is looked up between the click bindings but gets no listener.
    target.ll_dibu = Utils.findRequiredViewAsType(source, R.id.ll_dibu, "field 'll_dibu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btpj, "field 'tv_btpj' and method 'onClick'");
    target.tv_btpj = Utils.castView(view, R.id.tv_btpj, "field 'tv_btpj'", TextView.class);
    btpjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bttkzhong, "field 'tv_bttkzhong' and method 'onClick'");
    target.tv_bttkzhong = Utils.castView(view, R.id.tv_bttkzhong, "field 'tv_bttkzhong'", TextView.class);
    bttkzhongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Another run of plain lookups; tv_ct_time below is again cast to TimeRunTextView.
    target.tv_paymenttime = Utils.findRequiredViewAsType(source, R.id.tv_paymenttime, "field 'tv_paymenttime'", TextView.class);
    target.ll_paytime = Utils.findRequiredViewAsType(source, R.id.ll_paytime, "field 'll_paytime'", LinearLayout.class);
    target.ll_jyh = Utils.findRequiredViewAsType(source, R.id.ll_jyh, "field 'll_jyh'", LinearLayout.class);
    target.tv_dsflsh = Utils.findRequiredViewAsType(source, R.id.tv_dsflsh, "field 'tv_dsflsh'", TextView.class);
    target.ll_cjtime = Utils.findRequiredViewAsType(source, R.id.ll_cjtime, "field 'll_cjtime'", LinearLayout.class);
    target.tv_cjtime = Utils.findRequiredViewAsType(source, R.id.tv_cjtime, "field 'tv_cjtime'", TextView.class);
    target.tv_ddgb = Utils.findRequiredViewAsType(source, R.id.tv_ddgb, "field 'tv_ddgb'", TextView.class);
    target.tv_meirendian = Utils.findRequiredViewAsType(source, R.id.tv_meirendian, "field 'tv_meirendian'", TextView.class);
    target.tv_sj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tv_sj'", TextView.class);
    target.ll_daict = Utils.findRequiredViewAsType(source, R.id.ll_daict, "field 'll_daict'", LinearLayout.class);
    target.tv_ct_time = Utils.findRequiredViewAsType(source, R.id.tv_ct_time, "field 'tv_ct_time'", TimeRunTextView.class);
    target.ll_ptsj = Utils.findRequiredViewAsType(source, R.id.ll_ptsj, "field 'll_ptsj'", LinearLayout.class);
    target.tv_djs = Utils.findRequiredViewAsType(source, R.id.tv_djs, "field 'tv_djs'", TextView.class);
    target.tv_djs2 = Utils.findRequiredViewAsType(source, R.id.tv_djs2, "field 'tv_djs2'", TextView.class);
    target.tv_djs3 = Utils.findRequiredViewAsType(source, R.id.tv_djs3, "field 'tv_djs3'", TextView.class);
    target.ll_ptxq = Utils.findRequiredViewAsType(source, R.id.ll_ptxq, "field 'll_ptxq'", LinearLayout.class);
    target.iv_pt_icon1 = Utils.findRequiredViewAsType(source, R.id.iv_pt_icon1, "field 'iv_pt_icon1'", ImageView.class);
    target.iv_pt_icon2 = Utils.findRequiredViewAsType(source, R.id.iv_pt_icon2, "field 'iv_pt_icon2'", ImageView.class);
    target.iv_pt_icon3 = Utils.findRequiredViewAsType(source, R.id.iv_pt_icon3, "field 'iv_pt_icon3'", ImageView.class);
    target.ll_ptdian = Utils.findRequiredViewAsType(source, R.id.ll_ptdian, "field 'll_ptdian'", LinearLayout.class);
    target.tv_ctzt = Utils.findRequiredViewAsType(source, R.id.tv_ctzt, "field 'tv_ctzt'", TextView.class);
    target.tv_kdtime = Utils.findRequiredViewAsType(source, R.id.tv_kdtime, "field 'tv_kdtime'", TextView.class);
    target.tv_kdcontext = Utils.findRequiredViewAsType(source, R.id.tv_kdcontext, "field 'tv_kdcontext'", TextView.class);
    // ll_kd is a LinearLayout that is both a field and a click target, forwarding to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.ll_kd, "field 'll_kd' and method 'onClick'");
    target.ll_kd = Utils.castView(view, R.id.ll_kd, "field 'll_kd'", LinearLayout.class);
    kdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_fz2 is found only for its click: no field is assigned and no cast is made, so any View
    // type with this id works.
    view = Utils.findRequiredView(source, R.id.tv_fz2, "method 'onClick'");
    fz2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first means a second call throws IllegalStateException rather than touching
    // cleared fields.
    OrderdetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 48 view fields are released, so the activity stops referring to this layout's views
    // after unbinding.
    target.ll_daifk = null;
    target.ll_daifh = null;
    target.ll_daish = null;
    target.ll_jywc = null;
    target.ll_jygb = null;
    target.tv_addressname = null;
    target.tv_addresstel = null;
    target.tv_addressadd = null;
    target.recy_goods = null;
    target.tv_totalprice = null;
    target.tv_yf = null;
    target.tv_zk = null;
    target.tv_payment_price = null;
    target.tv_trade_no = null;
    target.tv_creat_time = null;
    target.tv_pay_time = null;
    target.tv_btqx = null;
    target.tv_btljzf = null;
    target.tv_btlxkf = null;
    target.tv_bttk = null;
    target.tv_btqrsh = null;
    target.ll_dibu = null;
    target.tv_btpj = null;
    target.tv_bttkzhong = null;
    target.tv_paymenttime = null;
    target.ll_paytime = null;
    target.ll_jyh = null;
    target.tv_dsflsh = null;
    target.ll_cjtime = null;
    target.tv_cjtime = null;
    target.tv_ddgb = null;
    target.tv_meirendian = null;
    target.tv_sj = null;
    target.ll_daict = null;
    target.tv_ct_time = null;
    target.ll_ptsj = null;
    target.tv_djs = null;
    target.tv_djs2 = null;
    target.tv_djs3 = null;
    target.ll_ptxq = null;
    target.iv_pt_icon1 = null;
    target.iv_pt_icon2 = null;
    target.iv_pt_icon3 = null;
    target.ll_ptdian = null;
    target.tv_ctzt = null;
    target.tv_kdtime = null;
    target.tv_kdcontext = null;
    target.ll_kd = null;

    // Listeners are removed before the view references are dropped, because each listener holds
    // the activity through the captured target; afterwards these views no longer refer to it.
    btqxClickView.setOnClickListener(null);
    btqxClickView = null;
    btljzfClickView.setOnClickListener(null);
    btljzfClickView = null;
    btlxkfClickView.setOnClickListener(null);
    btlxkfClickView = null;
    bttkClickView.setOnClickListener(null);
    bttkClickView = null;
    btqrshClickView.setOnClickListener(null);
    btqrshClickView = null;
    btpjClickView.setOnClickListener(null);
    btpjClickView = null;
    bttkzhongClickView.setOnClickListener(null);
    bttkzhongClickView = null;
    kdClickView.setOnClickListener(null);
    kdClickView = null;
    // tv_fz2 has no activity field, so clearing this listener is its only cleanup.
    fz2ClickView.setOnClickListener(null);
    fz2ClickView = null;
  }
}
