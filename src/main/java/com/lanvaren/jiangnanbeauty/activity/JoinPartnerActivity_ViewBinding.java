/*
 * Binds JoinPartnerActivity's four view fields and attaches debounced click listeners to four
 * other views. Each listener forwards to the activity's single onClick, which switches on the view
 * id. The clickable views are stored here only so unbind can detach their listeners. unbind also
 * nulls the activity's fields and can run only once.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class JoinPartnerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null value is the guard against a second unbind.
   */
  private JoinPartnerActivity target;

  private View llXyView;

  private View titleLeftIcoView;

  private View btSmrzView;

  private View btSqjrView;

  @UiThread
  public JoinPartnerActivity_ViewBinding(JoinPartnerActivity target) {
    // Searches the activity's whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinPartnerActivity_ViewBinding(final JoinPartnerActivity target, View source) {
    this.target = target;

    View view;
    target.ll_wrz = Utils.findRequiredViewAsType(source, R.id.ll_wrz, "field 'll_wrz'", LinearLayout.class);
    target.ll_yrz = Utils.findRequiredViewAsType(source, R.id.ll_yrz, "field 'll_yrz'", LinearLayout.class);
    target.tv_xy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'tv_xy'", TextView.class);
    target.check_xy = Utils.findRequiredViewAsType(source, R.id.check_xy, "field 'check_xy'", CheckBox.class);
    // This view is bound only for clicks and is not stored on the activity, so its description
    // names just the method. A missing id still throws an exception here.
    view = Utils.findRequiredView(source, R.id.ll_xy, "method 'onClick'");
    llXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
    titleLeftIcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_smrz, "method 'onClick'");
    btSmrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sqjr, "method 'onClick'");
    btSqjrView = view;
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
    JoinPartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above, before any field or
    // listener is touched.
    this.target = null;

    target.ll_wrz = null;
    target.ll_yrz = null;
    target.tv_xy = null;
    target.check_xy = null;

    // Removing each listener drops the reference to the activity that the anonymous listener holds
    // through the captured target.
    llXyView.setOnClickListener(null);
    llXyView = null;
    titleLeftIcoView.setOnClickListener(null);
    titleLeftIcoView = null;
    btSmrzView.setOnClickListener(null);
    btSmrzView = null;
    btSqjrView.setOnClickListener(null);
    btSqjrView = null;
  }
}
