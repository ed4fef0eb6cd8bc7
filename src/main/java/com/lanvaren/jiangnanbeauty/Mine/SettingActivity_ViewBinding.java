/*
 * Binds the views and click handler that SettingActivity declares with @BindView and @OnClick. The
 * constructor finds each view by id under the source view, assigns it to the matching activity
 * field, and for each clickable row keeps the view and installs a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind undoes this: it nulls the activity fields, removes the
 * listeners and drops the kept views. It works only once, and a second call throws
 * IllegalStateException. The rela_beat, rela_zfb and re_celue rows get a click listener but no
 * activity field.
 */
package com.lanvaren.jiangnanbeauty.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the check that makes a second unbind fail.
   */
  private SettingActivity target;

  /**
   * Each kept view here has a listener installed, and unbind uses these to remove the listeners
   * again.
   */
  private View relaSalfView;
  private View relaKefuView;
  private View relaClearView;
  private View relaAboutView;
  private View rela_cityView;
  private View relaFankuiView;
  private View tvLogouView;
  private View rela_cancellationView;
  private View rela_beatView;
  private View rela_zfbView;
  private View re_celueView;

  /**
   * Searches the window's decor view, so it only finds the views once the activity has called
   * setContentView.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings name the field or method a view is bound for, so that a lookup error
   * can point to it.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // Found as a plain View and then cast, because the same view also needs the click listener
    // installed below.
    view = Utils.findRequiredView(source, R.id.rela_salf, "field 'relaSalf' and method 'onViewClicked'");
    target.relaSalf = Utils.castView(view, R.id.rela_salf, "field 'relaSalf'", RelativeLayout.class);
    relaSalfView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvKfPhone = Utils.findRequiredViewAsType(source, R.id.tv_kf_phone, "field 'tvKfPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_kefu, "field 'relaKefu' and method 'onViewClicked'");
    target.relaKefu = Utils.castView(view, R.id.rela_kefu, "field 'relaKefu'", RelativeLayout.class);
    relaKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_clear, "field 'relaClear' and method 'onViewClicked'");
    target.relaClear = Utils.castView(view, R.id.rela_clear, "field 'relaClear'", RelativeLayout.class);
    relaClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_about, "field 'relaAbout' and method 'onViewClicked'");
    target.relaAbout = Utils.castView(view, R.id.rela_about, "field 'relaAbout'", RelativeLayout.class);
    relaAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_city, "field 'rela_city' and method 'onViewClicked'");
    target.rela_city = Utils.castView(view, R.id.rela_city, "field 'rela_city'", RelativeLayout.class);
    rela_cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_fankui, "field 'relaFankui' and method 'onViewClicked'");
    target.relaFankui = Utils.castView(view, R.id.rela_fankui, "field 'relaFankui'", RelativeLayout.class);
    relaFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logou, "field 'tvLogou' and method 'onViewClicked'");
    target.tvLogou = Utils.castView(view, R.id.tv_logou, "field 'tvLogou'", TextView.class);
    tvLogouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_cancellation, "field 'rela_cancellation' and method 'onViewClicked'");
    target.rela_cancellation = Utils.castView(view, R.id.rela_cancellation, "field 'rela_cancellation'", RelativeLayout.class);
    rela_cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_bindali = Utils.findRequiredViewAsType(source, R.id.tv_bindali, "field 'tv_bindali'", TextView.class);
    target.tv_bbh = Utils.findRequiredViewAsType(source, R.id.tv_bbh, "field 'tv_bbh'", TextView.class);
    // Bound for the click handler only; SettingActivity has no field for this row, so nothing is
    // assigned.
    view = Utils.findRequiredView(source, R.id.rela_beat, "method 'onViewClicked'");
    rela_beatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_zfb, "method 'onViewClicked'");
    rela_zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_celue, "method 'onViewClicked'");
    re_celueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Undoes the constructor's work. Fields are nulled and listeners removed so the views stop
   * referring to the activity.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.relaSalf = null;
    target.tvKfPhone = null;
    target.relaKefu = null;
    target.tvCache = null;
    target.relaClear = null;
    target.relaAbout = null;
    target.rela_city = null;
    target.relaFankui = null;
    target.tvLogou = null;
    target.rela_cancellation = null;
    target.tv_bindali = null;
    target.tv_bbh = null;

    // Detaching the listeners ends the views' link to the activity before the kept views are
    // dropped.
    relaSalfView.setOnClickListener(null);
    relaSalfView = null;
    relaKefuView.setOnClickListener(null);
    relaKefuView = null;
    relaClearView.setOnClickListener(null);
    relaClearView = null;
    relaAboutView.setOnClickListener(null);
    relaAboutView = null;
    rela_cityView.setOnClickListener(null);
    rela_cityView = null;
    relaFankuiView.setOnClickListener(null);
    relaFankuiView = null;
    tvLogouView.setOnClickListener(null);
    tvLogouView = null;
    rela_cancellationView.setOnClickListener(null);
    rela_cancellationView = null;
    rela_beatView.setOnClickListener(null);
    rela_beatView = null;
    rela_zfbView.setOnClickListener(null);
    rela_zfbView = null;
    re_celueView.setOnClickListener(null);
    re_celueView = null;
  }
}
