/*
 * Binds the views of a UsernewVipActivity layout to the activity's fields and click handlers, and
 * later undoes that binding. The constructor finds each view id under one source view, casts it to
 * the field's type and stores it on the activity. Thirteen of those views also get a debounced
 * click listener that forwards to the activity's single onClick(View). Those thirteen views are
 * also kept in this object's own fields, so unbind() can detach their listeners after it has
 * cleared every activity field it assigned. Binding must run after the layout is inflated, and
 * unbind() may run only once per instance.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Holds the bound activity and one reference per click-bound view. The activity reference also
 * serves as the "still bound" flag that unbind() checks.
 */
public class UsernewVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() sets it to null first, so a second call
   * finds null and throws instead of touching the views again.
   */
  private UsernewVipActivity target;

  /**
   * Each of these thirteen View fields keeps a view that received a click listener, including
   * title_leftIco, iv_ljxf and iv_open2, which have no matching activity field. This lets unbind()
   * reach them without another lookup.
   */
  private View ivOpenView;

  private View btFzView;

  private View tvCkxqView;

  private View tvLjsyView;

  private View tvCscsmView;

  private View tvPfjcView;

  private View tvCkjgView;

  private View tvSqfhView;

  private View tvQrshView;

  private View llZksqView;

  private View titleLeftIcoView;

  private View ivLjxfView;

  private View ivOpen2View;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. This works only after setContentView has inflated the layout; otherwise the
   * first required lookup fails.
   */
  public UsernewVipActivity_ViewBinding(UsernewVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all the ids. The first missing or mistyped view aborts
   * construction with an exception, so fields set before it stay assigned and no unbinder reaches
   * the caller.
   */
  public UsernewVipActivity_ViewBinding(final UsernewVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when iv_open is absent
    // under source. castView then throws if the found view is not an ImageView. A layout change
    // that drops or retypes the view therefore fails here at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'iv_open' and method 'onClick'");
    target.iv_open = Utils.castView(view, R.id.iv_open, "field 'iv_open'", ImageView.class);
    ivOpenView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable runnable has run
    // on the main thread. That state is shared by all debounced listeners, so tapping two of these
    // views in the same frame fires only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners forward to the same onClick(View) and pass the clicked view, so
        // the activity tells them apart by p0's id. A new click target needs its own branch there.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need a field
    // but no listener. On failure it throws just as for iv_open.
    target.rl_weijiaru = Utils.findRequiredViewAsType(source, R.id.rl_weijiaru, "field 'rl_weijiaru'", RelativeLayout.class);
    target.ll_vipbj = Utils.findRequiredViewAsType(source, R.id.ll_vipbj, "field 'll_vipbj'", LinearLayout.class);
    // Same pattern as iv_open: look up the view, cast it to TextView, keep it in btFzView for
    // unbind(), then attach the forwarding listener. Every click-bound view with a field, through
    // ll_zksq, repeats this.
    view = Utils.findRequiredView(source, R.id.bt_fz, "field 'bt_fz' and method 'onClick'");
    target.bt_fz = Utils.castView(view, R.id.bt_fz, "field 'bt_fz'", TextView.class);
    btFzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_activity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rl_activity'", RelativeLayout.class);
    target.tv_wechatnum = Utils.findRequiredViewAsType(source, R.id.tv_wechatnum, "field 'tv_wechatnum'", TextView.class);
    target.iv_zhanshi = Utils.findRequiredViewAsType(source, R.id.iv_zhanshi, "field 'iv_zhanshi'", ImageView.class);
    target.rl_vipzhanshi = Utils.findRequiredViewAsType(source, R.id.rl_vipzhanshi, "field 'rl_vipzhanshi'", RelativeLayout.class);
    target.tv_yijiarutext = Utils.findRequiredViewAsType(source, R.id.tv_yijiarutext, "field 'tv_yijiarutext'", TextView.class);
    target.tv_day1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tv_day1'", TextView.class);
    target.tv_day2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tv_day2'", TextView.class);
    target.tv_day3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tv_day3'", TextView.class);
    target.tv_day4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tv_day4'", TextView.class);
    target.tv_day5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tv_day5'", TextView.class);
    target.tv_daoqitime = Utils.findRequiredViewAsType(source, R.id.tv_daoqitime, "field 'tv_daoqitime'", TextView.class);
    target.tv_shengtext = Utils.findRequiredViewAsType(source, R.id.tv_shengtext, "field 'tv_shengtext'", TextView.class);
    target.tv_shengnum = Utils.findRequiredViewAsType(source, R.id.tv_shengnum, "field 'tv_shengnum'", TextView.class);
    target.tv_shengtao = Utils.findRequiredViewAsType(source, R.id.tv_shengtao, "field 'tv_shengtao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ckxq, "field 'tv_ckxq' and method 'onClick'");
    target.tv_ckxq = Utils.castView(view, R.id.tv_ckxq, "field 'tv_ckxq'", TextView.class);
    tvCkxqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_jintext = Utils.findRequiredViewAsType(source, R.id.tv_jintext, "field 'tv_jintext'", TextView.class);
    target.tv_3650jin = Utils.findRequiredViewAsType(source, R.id.tv_3650jin, "field 'tv_3650jin'", TextView.class);
    target.tv_jinnum = Utils.findRequiredViewAsType(source, R.id.tv_jinnum, "field 'tv_jinnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ljsy, "field 'tv_ljsy' and method 'onClick'");
    target.tv_ljsy = Utils.castView(view, R.id.tv_ljsy, "field 'tv_ljsy'", TextView.class);
    tvLjsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_dz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tv_dz'", TextView.class);
    target.iv_dz_zuo = Utils.findRequiredViewAsType(source, R.id.iv_dz_zuo, "field 'iv_dz_zuo'", ImageView.class);
    target.iv_dz_you = Utils.findRequiredViewAsType(source, R.id.iv_dz_you, "field 'iv_dz_you'", ImageView.class);
    target.tv_qyjs = Utils.findRequiredViewAsType(source, R.id.tv_qyjs, "field 'tv_qyjs'", TextView.class);
    target.iv_qy_zuo = Utils.findRequiredViewAsType(source, R.id.iv_qy_zuo, "field 'iv_qy_zuo'", ImageView.class);
    target.iv_qy_you = Utils.findRequiredViewAsType(source, R.id.iv_qy_you, "field 'iv_qy_you'", ImageView.class);
    // tv_zaicil here and tv_zaici1 on the next line are separate ids and separate fields, and each
    // must exist in the layout.
    target.tv_zaicil = Utils.findRequiredViewAsType(source, R.id.tv_zaicil, "field 'tv_zaicil'", TextView.class);
    target.tv_zaici1 = Utils.findRequiredViewAsType(source, R.id.tv_zaici1, "field 'tv_zaici1'", TextView.class);
    target.tv_zaici2 = Utils.findRequiredViewAsType(source, R.id.tv_zaici2, "field 'tv_zaici2'", TextView.class);
    target.tv_zaici3 = Utils.findRequiredViewAsType(source, R.id.tv_zaici3, "field 'tv_zaici3'", TextView.class);
    target.tv_zaici4 = Utils.findRequiredViewAsType(source, R.id.tv_zaici4, "field 'tv_zaici4'", TextView.class);
    target.rl_zaici = Utils.findRequiredViewAsType(source, R.id.rl_zaici, "field 'rl_zaici'", RelativeLayout.class);
    target.tv_shouci = Utils.findRequiredViewAsType(source, R.id.tv_shouci, "field 'tv_shouci'", TextView.class);
    target.ll_wechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    target.ll_jcjg = Utils.findRequiredViewAsType(source, R.id.ll_jcjg, "field 'll_jcjg'", LinearLayout.class);
    target.tv_jiavx = Utils.findRequiredViewAsType(source, R.id.tv_jiavx, "field 'tv_jiavx'", TextView.class);
    target.tv_xkf = Utils.findRequiredViewAsType(source, R.id.tv_xkf, "field 'tv_xkf'", TextView.class);
    target.tv_jjsxtao = Utils.findRequiredViewAsType(source, R.id.tv_jjsxtao, "field 'tv_jjsxtao'", TextView.class);
    target.tv_jjsxjin = Utils.findRequiredViewAsType(source, R.id.tv_jjsxjin, "field 'tv_jjsxjin'", TextView.class);
    target.tv_ydqtime = Utils.findRequiredViewAsType(source, R.id.tv_ydqtime, "field 'tv_ydqtime'", TextView.class);
    target.ll_zhengchang = Utils.findRequiredViewAsType(source, R.id.ll_zhengchang, "field 'll_zhengchang'", LinearLayout.class);
    target.ll_guoqi = Utils.findRequiredViewAsType(source, R.id.ll_guoqi, "field 'll_guoqi'", LinearLayout.class);
    target.tv_wenjuanscale = Utils.findRequiredViewAsType(source, R.id.tv_wenjuanscale, "field 'tv_wenjuanscale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cscsm, "field 'tv_cscsm' and method 'onClick'");
    target.tv_cscsm = Utils.castView(view, R.id.tv_cscsm, "field 'tv_cscsm'", TextView.class);
    tvCscsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pfjc, "field 'tv_pfjc' and method 'onClick'");
    target.tv_pfjc = Utils.castView(view, R.id.tv_pfjc, "field 'tv_pfjc'", TextView.class);
    tvPfjcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_jiancejj = Utils.findRequiredViewAsType(source, R.id.tv_jiancejj, "field 'tv_jiancejj'", TextView.class);
    target.tv_jiance = Utils.findRequiredViewAsType(source, R.id.tv_jiance, "field 'tv_jiance'", TextView.class);
    target.ll_wjcs = Utils.findRequiredViewAsType(source, R.id.ll_wjcs, "field 'll_wjcs'", LinearLayout.class);
    target.iv_jd1 = Utils.findRequiredViewAsType(source, R.id.iv_jd1, "field 'iv_jd1'", ImageView.class);
    target.iv_jd2 = Utils.findRequiredViewAsType(source, R.id.iv_jd2, "field 'iv_jd2'", ImageView.class);
    target.iv_jd3 = Utils.findRequiredViewAsType(source, R.id.iv_jd3, "field 'iv_jd3'", ImageView.class);
    target.iv_jd4 = Utils.findRequiredViewAsType(source, R.id.iv_jd4, "field 'iv_jd4'", ImageView.class);
    target.iv_jd5 = Utils.findRequiredViewAsType(source, R.id.iv_jd5, "field 'iv_jd5'", ImageView.class);
    // view_jd1 to view_jd4 are stored as plain View with no cast, so any view type in the layout
    // satisfies them. Only their absence throws.
    target.view_jd1 = Utils.findRequiredView(source, R.id.view_jd1, "field 'view_jd1'");
    target.view_jd2 = Utils.findRequiredView(source, R.id.view_jd2, "field 'view_jd2'");
    target.view_jd3 = Utils.findRequiredView(source, R.id.view_jd3, "field 'view_jd3'");
    target.view_jd4 = Utils.findRequiredView(source, R.id.view_jd4, "field 'view_jd4'");
    view = Utils.findRequiredView(source, R.id.tv_ckjg, "field 'tv_ckjg' and method 'onClick'");
    target.tv_ckjg = Utils.castView(view, R.id.tv_ckjg, "field 'tv_ckjg'", TextView.class);
    tvCkjgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_jgtext = Utils.findRequiredViewAsType(source, R.id.tv_jgtext, "field 'tv_jgtext'", TextView.class);
    target.ll_sqfh = Utils.findRequiredViewAsType(source, R.id.ll_sqfh, "field 'll_sqfh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sqfh, "field 'tv_sqfh' and method 'onClick'");
    target.tv_sqfh = Utils.castView(view, R.id.tv_sqfh, "field 'tv_sqfh'", TextView.class);
    tvSqfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrsh, "field 'tv_qrsh' and method 'onClick'");
    target.tv_qrsh = Utils.castView(view, R.id.tv_qrsh, "field 'tv_qrsh'", TextView.class);
    tvQrshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_qrsh = Utils.findRequiredViewAsType(source, R.id.ll_qrsh, "field 'll_qrsh'", LinearLayout.class);
    target.tv_qrfhtext = Utils.findRequiredViewAsType(source, R.id.tv_qrfhtext, "field 'tv_qrfhtext'", TextView.class);
    target.tv_shtext = Utils.findRequiredViewAsType(source, R.id.tv_shtext, "field 'tv_shtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zksq, "field 'll_zksq' and method 'onClick'");
    // ll_zksq is a LinearLayout but is bound for clicks like the TextViews. castView checks only
    // the layout type, not whether the view is clickable.
    target.ll_zksq = Utils.castView(view, R.id.ll_zksq, "field 'll_zksq'", LinearLayout.class);
    llZksqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_jd3 = Utils.findRequiredViewAsType(source, R.id.ll_jd3, "field 'll_jd3'", LinearLayout.class);
    target.ll_jd4 = Utils.findRequiredViewAsType(source, R.id.ll_jd4, "field 'll_jd4'", LinearLayout.class);
    target.ll_jd5 = Utils.findRequiredViewAsType(source, R.id.ll_jd5, "field 'll_jd5'", LinearLayout.class);
    target.tv_zksq = Utils.findRequiredViewAsType(source, R.id.tv_zksq, "field 'tv_zksq'", TextView.class);
    target.iv_zksq = Utils.findRequiredViewAsType(source, R.id.iv_zksq, "field 'iv_zksq'", ImageView.class);
    // recyclertq is only located here; nothing in this binder sets its adapter or layout manager.
    target.recyclertq = Utils.findRequiredViewAsType(source, R.id.recyclertq, "field 'recyclertq'", RecyclerView.class);
    target.ll_jiance = Utils.findRequiredViewAsType(source, R.id.ll_jiance, "field 'll_jiance'", LinearLayout.class);
    target.ll_lingqukuang = Utils.findRequiredViewAsType(source, R.id.ll_lingqukuang, "field 'll_lingqukuang'", LinearLayout.class);
    // The description names only the method because this view and the two after it are bound for
    // clicks alone. No activity field is written, and the only reference kept is titleLeftIcoView.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
    titleLeftIcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ljxf, "method 'onClick'");
    ivLjxfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open2, "method 'onClick'");
    ivOpen2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It nulls every activity field the constructor assigned, then removes
   * each of the thirteen click listeners. Afterwards the activity no longer holds its views, and
   * the views no longer hold the activity through listeners.
   */
  @Override
  public void unbind() {
    UsernewVipActivity target = this.target;
    // A second call throws IllegalStateException, so each binder instance can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binder drops its own reference while the local copy is
    // still used below.
    this.target = null;

    // Fields are cleared in the same order they were bound. Activity code that reads any of them
    // after unbind() sees null.
    target.iv_open = null;
    target.rl_weijiaru = null;
    target.ll_vipbj = null;
    target.bt_fz = null;
    target.rl_activity = null;
    target.tv_wechatnum = null;
    target.iv_zhanshi = null;
    target.rl_vipzhanshi = null;
    target.tv_yijiarutext = null;
    target.tv_day1 = null;
    target.tv_day2 = null;
    target.tv_day3 = null;
    target.tv_day4 = null;
    target.tv_day5 = null;
    target.tv_daoqitime = null;
    target.tv_shengtext = null;
    target.tv_shengnum = null;
    target.tv_shengtao = null;
    target.tv_ckxq = null;
    target.tv_jintext = null;
    target.tv_3650jin = null;
    target.tv_jinnum = null;
    target.tv_ljsy = null;
    target.tv_dz = null;
    target.iv_dz_zuo = null;
    target.iv_dz_you = null;
    target.tv_qyjs = null;
    target.iv_qy_zuo = null;
    target.iv_qy_you = null;
    target.tv_zaicil = null;
    target.tv_zaici1 = null;
    target.tv_zaici2 = null;
    target.tv_zaici3 = null;
    target.tv_zaici4 = null;
    target.rl_zaici = null;
    target.tv_shouci = null;
    target.ll_wechat = null;
    target.ll_jcjg = null;
    target.tv_jiavx = null;
    target.tv_xkf = null;
    target.tv_jjsxtao = null;
    target.tv_jjsxjin = null;
    target.tv_ydqtime = null;
    target.ll_zhengchang = null;
    target.ll_guoqi = null;
    target.tv_wenjuanscale = null;
    target.tv_cscsm = null;
    target.tv_pfjc = null;
    target.tv_jiancejj = null;
    target.tv_jiance = null;
    target.ll_wjcs = null;
    target.iv_jd1 = null;
    target.iv_jd2 = null;
    target.iv_jd3 = null;
    target.iv_jd4 = null;
    target.iv_jd5 = null;
    target.view_jd1 = null;
    target.view_jd2 = null;
    target.view_jd3 = null;
    target.view_jd4 = null;
    target.tv_ckjg = null;
    target.tv_jgtext = null;
    target.ll_sqfh = null;
    target.tv_sqfh = null;
    target.tv_qrsh = null;
    target.ll_qrsh = null;
    target.tv_qrfhtext = null;
    target.tv_shtext = null;
    target.ll_zksq = null;
    target.ll_jd3 = null;
    target.ll_jd4 = null;
    target.ll_jd5 = null;
    target.tv_zksq = null;
    target.iv_zksq = null;
    target.recyclertq = null;
    target.ll_jiance = null;
    target.ll_lingqukuang = null;

    // setOnClickListener(null) removes the debounced listener, whose anonymous class captured the
    // activity as its final target. Clearing only this field would leave that reference held by
    // the view.
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    btFzView.setOnClickListener(null);
    btFzView = null;
    tvCkxqView.setOnClickListener(null);
    tvCkxqView = null;
    tvLjsyView.setOnClickListener(null);
    tvLjsyView = null;
    tvCscsmView.setOnClickListener(null);
    tvCscsmView = null;
    tvPfjcView.setOnClickListener(null);
    tvPfjcView = null;
    tvCkjgView.setOnClickListener(null);
    tvCkjgView = null;
    tvSqfhView.setOnClickListener(null);
    tvSqfhView = null;
    tvQrshView.setOnClickListener(null);
    tvQrshView = null;
    llZksqView.setOnClickListener(null);
    llZksqView = null;
    // The three method-only views are detached here too; they had no activity field to clear
    // above.
    titleLeftIcoView.setOnClickListener(null);
    titleLeftIcoView = null;
    ivLjxfView.setOnClickListener(null);
    ivLjxfView = null;
    ivOpen2View.setOnClickListener(null);
    ivOpen2View = null;
  }
}
