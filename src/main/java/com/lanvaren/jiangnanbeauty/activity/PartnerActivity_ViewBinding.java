/*
 * Binds PartnerActivity's view fields to views found by id under a root view, and routes clicks
 * from nine of those views to PartnerActivity.onClick. The constructor looks up each id as a
 * required view, casts it to the field's declared widget type and assigns it to target. Clickable
 * views are also kept in this class's own fields, so that unbind can detach their listeners after
 * it clears the activity's fields. Create the binding after the layout is set, and call unbind at
 * most once, because a second call throws.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvaren.jiangnanbeauty.R;

public class PartnerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared, which is what the guard in
   * unbind tests.
   */
  private PartnerActivity target;

  /**
   * One field for each view that gets a click listener. Three of them (title_leftIco, ll_mrd,
   * my_ffquan) are also assigned to target fields; the other six are kept only here so their
   * listeners can be removed.
   */
  private View titleLeftIcoView;
  private View llMrdView;
  private View myFfquanView;
  private View ivWenhaoView;
  private View llEwmView;
  private View llShareorderView;
  private View myFansView;
  private View ivFzView;
  private View btSqView;

  /**
   * Searches from the window's decor view, so it must run after setContentView; otherwise the ids
   * are not in the hierarchy and the required lookups throw.
   */
  public PartnerActivity_ViewBinding(PartnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartnerActivity_ViewBinding(final PartnerActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the id is missing or the
    // view has the wrong type, which is why it names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "field 'title_leftIco' and method 'onClick'");
    target.title_leftIco = Utils.castView(view, R.id.title_leftIco, "field 'title_leftIco'", ImageView.class);
    titleLeftIcoView = view;
    // Every listener here forwards the clicked view to the same target.onClick, so PartnerActivity
    // must tell the nine sources apart by the view it receives, for example by its id. The
    // debouncing base class drops rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookup and cast in one step. The class argument must match the widget in the layout: ll_yjr
    // is bound as a RelativeLayout and iv_myicon as a Fresco SimpleDraweeView.
    target.iv_hhrjs = Utils.findRequiredViewAsType(source, R.id.iv_hhrjs, "field 'iv_hhrjs'", ImageView.class);
    target.iv_hhrjs2 = Utils.findRequiredViewAsType(source, R.id.iv_hhrjs2, "field 'iv_hhrjs2'", ImageView.class);
    target.iv_hhrjs3 = Utils.findRequiredViewAsType(source, R.id.iv_hhrjs3, "field 'iv_hhrjs3'", ImageView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_wjr = Utils.findRequiredViewAsType(source, R.id.ll_wjr, "field 'll_wjr'", LinearLayout.class);
    target.ll_yjr = Utils.findRequiredViewAsType(source, R.id.ll_yjr, "field 'll_yjr'", RelativeLayout.class);
    target.ll_yjr2 = Utils.findRequiredViewAsType(source, R.id.ll_yjr2, "field 'll_yjr2'", LinearLayout.class);
    target.ll_beijing = Utils.findRequiredViewAsType(source, R.id.ll_beijing, "field 'll_beijing'", LinearLayout.class);
    target.iv_hhrtb = Utils.findRequiredViewAsType(source, R.id.iv_hhrtb, "field 'iv_hhrtb'", ImageView.class);
    target.tv_hhrdj = Utils.findRequiredViewAsType(source, R.id.tv_hhrdj, "field 'tv_hhrdj'", TextView.class);
    target.tv_liushui = Utils.findRequiredViewAsType(source, R.id.tv_liushui, "field 'tv_liushui'", TextView.class);
    target.ll_jdt = Utils.findRequiredViewAsType(source, R.id.ll_jdt, "field 'll_jdt'", LinearLayout.class);
    target.ll_zjdt = Utils.findRequiredViewAsType(source, R.id.ll_zjdt, "field 'll_zjdt'", LinearLayout.class);
    target.iv_myicon = Utils.findRequiredViewAsType(source, R.id.iv_myicon, "field 'iv_myicon'", SimpleDraweeView.class);
    target.tv_myname = Utils.findRequiredViewAsType(source, R.id.tv_myname, "field 'tv_myname'", TextView.class);
    target.tv_yqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tv_yqm'", TextView.class);
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    target.tv_leiji = Utils.findRequiredViewAsType(source, R.id.tv_leiji, "field 'tv_leiji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mrd, "field 'll_mrd' and method 'onClick'");
    target.ll_mrd = Utils.castView(view, R.id.ll_mrd, "field 'll_mrd'", LinearLayout.class);
    llMrdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_hhrbj = Utils.findRequiredViewAsType(source, R.id.iv_hhrbj, "field 'iv_hhrbj'", ImageView.class);
    target.rl_hhrbj = Utils.findRequiredViewAsType(source, R.id.rl_hhrbj, "field 'rl_hhrbj'", RelativeLayout.class);
    target.tv_sysy = Utils.findRequiredViewAsType(source, R.id.tv_sysy, "field 'tv_sysy'", TextView.class);
    target.tv_share_count = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tv_share_count'", TextView.class);
    target.tv_return_count = Utils.findRequiredViewAsType(source, R.id.tv_return_count, "field 'tv_return_count'", TextView.class);
    target.tv_share_rate = Utils.findRequiredViewAsType(source, R.id.tv_share_rate, "field 'tv_share_rate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_ffquan, "field 'my_ffquan' and method 'onClick'");
    target.my_ffquan = Utils.castView(view, R.id.my_ffquan, "field 'my_ffquan'", LinearLayout.class);
    myFfquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_yhq = Utils.findRequiredViewAsType(source, R.id.iv_yhq, "field 'iv_yhq'", ImageView.class);
    target.rl_tiao = Utils.findRequiredViewAsType(source, R.id.rl_tiao, "field 'rl_tiao'", RelativeLayout.class);
    target.ll_dj = Utils.findRequiredViewAsType(source, R.id.ll_dj, "field 'll_dj'", LinearLayout.class);
    target.tv_textmysy = Utils.findRequiredViewAsType(source, R.id.tv_textmysy, "field 'tv_textmysy'", TextView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.rl_yqmandewm = Utils.findRequiredViewAsType(source, R.id.rl_yqmandewm, "field 'rl_yqmandewm'", RelativeLayout.class);
    target.iv_dianqian = Utils.findRequiredViewAsType(source, R.id.iv_dianqian, "field 'iv_dianqian'", ImageView.class);
    target.tv_qxcity = Utils.findRequiredViewAsType(source, R.id.tv_qxcity, "field 'tv_qxcity'", TextView.class);
    target.tv_gxdd = Utils.findRequiredViewAsType(source, R.id.tv_gxdd, "field 'tv_gxdd'", TextView.class);
    target.tv_ddzs = Utils.findRequiredViewAsType(source, R.id.tv_ddzs, "field 'tv_ddzs'", TextView.class);
    // From here on the views are only click sources and no target field is set. Each view is still
    // required, so removing any of these ids from the layout makes construction throw.
    view = Utils.findRequiredView(source, R.id.iv_wenhao, "method 'onClick'");
    ivWenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ewm, "method 'onClick'");
    llEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shareorder, "method 'onClick'");
    llShareorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fans, "method 'onClick'");
    myFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fz, "method 'onClick'");
    ivFzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sq, "method 'onClick'");
    btSqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartnerActivity target = this.target;
    // Stops a second unbind, which would otherwise reach the click-view fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later call fails at the guard above.
    this.target = null;

    // Setting the activity's fields to null drops its references to the views, so code in the
    // activity that touches them after unbind hits a NullPointerException.
    target.title_leftIco = null;
    target.iv_hhrjs = null;
    target.iv_hhrjs2 = null;
    target.iv_hhrjs3 = null;
    target.iv_image = null;
    target.tv_name = null;
    target.ll_wjr = null;
    target.ll_yjr = null;
    target.ll_yjr2 = null;
    target.ll_beijing = null;
    target.iv_hhrtb = null;
    target.tv_hhrdj = null;
    target.tv_liushui = null;
    target.ll_jdt = null;
    target.ll_zjdt = null;
    target.iv_myicon = null;
    target.tv_myname = null;
    target.tv_yqm = null;
    target.tv_yue = null;
    target.tv_leiji = null;
    target.ll_mrd = null;
    target.iv_hhrbj = null;
    target.rl_hhrbj = null;
    target.tv_sysy = null;
    target.tv_share_count = null;
    target.tv_return_count = null;
    target.tv_share_rate = null;
    target.my_ffquan = null;
    target.iv_yhq = null;
    target.rl_tiao = null;
    target.ll_dj = null;
    target.tv_textmysy = null;
    target.title_text = null;
    target.rl_yqmandewm = null;
    target.iv_dianqian = null;
    target.tv_qxcity = null;
    target.tv_gxdd = null;
    target.tv_ddzs = null;

    // Listeners are removed from the views themselves because each anonymous listener captures
    // target; if left in place, any view that outlives the binding would keep the activity
    // reachable.
    titleLeftIcoView.setOnClickListener(null);
    titleLeftIcoView = null;
    llMrdView.setOnClickListener(null);
    llMrdView = null;
    myFfquanView.setOnClickListener(null);
    myFfquanView = null;
    ivWenhaoView.setOnClickListener(null);
    ivWenhaoView = null;
    llEwmView.setOnClickListener(null);
    llEwmView = null;
    llShareorderView.setOnClickListener(null);
    llShareorderView = null;
    myFansView.setOnClickListener(null);
    myFansView = null;
    ivFzView.setOnClickListener(null);
    ivFzView = null;
    btSqView.setOnClickListener(null);
    btSqView = null;
  }
}
