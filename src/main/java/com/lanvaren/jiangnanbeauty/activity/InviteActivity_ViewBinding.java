/*
 * Connects InviteActivity's view fields to the views in its layout and routes clicks on bt_yq and
 * tv_fz to the activity's onClick. The constructor looks up each required view under a root view
 * and assigns it. unbind clears those fields and detaches the listeners, and it works only once
 * per instance.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private InviteActivity target;

  /**
   * Kept only so unbind can remove the click listener from the bt_yq view; tvFzView does the same
   * for tv_fz.
   */
  private View btYqView;

  private View tvFzView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent, so a
    // layout without bt_yq stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.bt_yq, "field 'bt_yq' and method 'onClick'");
    target.bt_yq = Utils.castView(view, R.id.bt_yq, "field 'bt_yq'", TextView.class);
    btYqView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // Both bt_yq and tv_fz forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_tu = Utils.findRequiredViewAsType(source, R.id.iv_tu, "field 'iv_tu'", ImageView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_yqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tv_yqm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fz, "field 'tv_fz' and method 'onClick'");
    target.tv_fz = Utils.castView(view, R.id.tv_fz, "field 'tv_fz'", TextView.class);
    tvFzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_yqjl = Utils.findRequiredViewAsType(source, R.id.recycler_yqjl, "field 'recycler_yqjl'", RecyclerView.class);
    target.ll_yqtou = Utils.findRequiredViewAsType(source, R.id.ll_yqtou, "field 'll_yqtou'", LinearLayout.class);
    target.tv_wuyq = Utils.findRequiredViewAsType(source, R.id.tv_wuyq, "field 'tv_wuyq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_yq = null;
    target.iv_tu = null;
    target.tv_jifen = null;
    target.tv_yqm = null;
    target.tv_fz = null;
    target.recycler_yqjl = null;
    target.ll_yqtou = null;
    target.tv_wuyq = null;

    btYqView.setOnClickListener(null);
    btYqView = null;
    tvFzView.setOnClickListener(null);
    tvFzView = null;
  }
}
