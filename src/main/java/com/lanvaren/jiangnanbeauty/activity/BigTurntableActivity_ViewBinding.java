/*
 * Binds BigTurntableActivity's views and click handlers through ButterKnife. The constructor looks
 * up each view by id, assigns it to the activity's field, and routes clicks on the draw area, the
 * record link and the rules link to the activity's onClick. unbind clears the fields and removes
 * the listeners, and it can run only once per binding.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.view.Big_TurntableView;

/**
 * One binding object per activity instance; it holds the clickable views so that unbind can detach
 * their listeners.
 */
public class BigTurntableActivity_ViewBinding implements Unbinder {
  private BigTurntableActivity target;

  private View viewRlChou;

  private View viewTvHdgz;

  private View viewTvJp;

  @UiThread
  public BigTurntableActivity_ViewBinding(BigTurntableActivity target) {
    // This uses the window's decor view, so it must run after setContentView, or the lookups will
    // not find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigTurntableActivity_ViewBinding(final BigTurntableActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // text names the field in that error.
    target.iv_choutou = Utils.findRequiredViewAsType(source, R.id.iv_choutou, "field 'iv_choutou'", ImageView.class);
    target.ivbig_zhen = Utils.findRequiredViewAsType(source, R.id.ivbig_zhen, "field 'ivbig_zhen'", ImageView.class);
    target.iv_big_pan = Utils.findRequiredViewAsType(source, R.id.iv_big_pan, "field 'iv_big_pan'", Big_TurntableView.class);
    view = Utils.findRequiredView(source, R.id.rl_chou, "field 'rl_chou' and method 'onClick'");
    target.rl_chou = Utils.castView(view, R.id.rl_chou, "field 'rl_chou'", RelativeLayout.class);
    viewRlChou = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.tv_jf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tv_jf'", Button.class);
    target.tv_oncejf = Utils.findRequiredViewAsType(source, R.id.tv_oncejf, "field 'tv_oncejf'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.iv_zs = Utils.findRequiredViewAsType(source, R.id.iv_zs, "field 'iv_zs'", ImageView.class);
    // tv_hdgz and tv_jp get click listeners but no field, so only the listener is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_hdgz, "method 'onClick'");
    viewTvHdgz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jp, "method 'onClick'");
    viewTvJp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigTurntableActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_choutou = null;
    target.ivbig_zhen = null;
    target.iv_big_pan = null;
    target.rl_chou = null;
    target.scrollview = null;
    target.tv_jf = null;
    target.tv_oncejf = null;
    target.tv_count = null;
    target.iv_zs = null;

    // Listeners are detached so that the views no longer hold references back to the activity.
    viewRlChou.setOnClickListener(null);
    viewRlChou = null;
    viewTvHdgz.setOnClickListener(null);
    viewTvHdgz = null;
    viewTvJp.setOnClickListener(null);
    viewTvJp = null;
  }
}
