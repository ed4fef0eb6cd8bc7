/*
 * Binds the PhoneLoginFragment's views. The constructor finds each required view in the fragment's
 * root, stores it on the fragment's fields, and routes clicks on five of them to the fragment's
 * onViewClicked. unbind reverses this, so it must run once, after the constructor, when the
 * fragment's views go away.
 */
package com.lanvaren.jiangnanbeauty.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
  private PhoneLoginFragment target;
  /**
   * The five clickable views, kept only so unbind can remove their listeners.
   */
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;

  public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Throws an exception naming the field if the layout lacks the id, rather than leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before storing it.
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2 = view;
    // Every listener calls the same onViewClicked with the tapped view, which must tell the five
    // views apart by it; the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "field 'tvForgetpwd' and method 'onViewClicked'");
    target.tvForgetpwd = Utils.castView(view, R.id.tv_forgetpwd, "field 'tvForgetpwd'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
    target.tvYzm = Utils.castView(view, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_hide, "field 'viewHide' and method 'onViewClicked'");
    // viewHide is stored as a plain View, with no cast.
    target.viewHide = view;
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diqu, "field 'll_diqu' and method 'onViewClicked'");
    target.ll_diqu = Utils.castView(view, R.id.ll_diqu, "field 'll_diqu'", LinearLayout.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are bound but get no click listener.
    target.tv_diqu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tv_diqu'", TextView.class);
    target.iv_diqujaintou = Utils.findRequiredViewAsType(source, R.id.iv_diqujaintou, "field 'iv_diqujaintou'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhoneLoginFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvForgetpwd = null;
    target.tvYzm = null;
    target.viewHide = null;
    target.ll_diqu = null;
    target.tv_diqu = null;
    target.iv_diqujaintou = null;

    // The listeners hold the fragment, so they are removed to let it be released.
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
  }
}
