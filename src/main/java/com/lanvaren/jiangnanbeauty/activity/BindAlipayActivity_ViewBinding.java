/*
 * Binds BindAlipayActivity's views and click handlers through ButterKnife. The constructor finds
 * the back icon, the bind button and both text fields by id, assigns them to the activity, and
 * routes clicks on the icon and the button to onClick through debouncing listeners. unbind clears
 * the fields, detaches the listeners, and throws if it is called twice.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  private View viewLeftIco;

  private View viewBtBind;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // The decor view holds the layout only after setContentView, so this constructor must run
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "field 'fanhui_icon' and method 'onClick'");
    target.fanhui_icon = Utils.castView(view, R.id.title_leftIco, "field 'fanhui_icon'", ImageView.class);
    viewLeftIco = view;
    // The debouncing wrapper drops quick repeat taps, so one tap opens the confirmation dialog
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'bt_bind' and method 'onClick'");
    target.bt_bind = Utils.castView(view, R.id.bt_bind, "field 'bt_bind'", Button.class);
    viewBtBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_xm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'et_xm'", EditText.class);
    target.et_hao = Utils.findRequiredViewAsType(source, R.id.et_hao, "field 'et_hao'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call fails at the check above instead of clearing
    // fields again.
    this.target = null;

    target.fanhui_icon = null;
    target.bt_bind = null;
    target.et_xm = null;
    target.et_hao = null;

    // Detaching the listeners drops the views' references back to the activity.
    viewLeftIco.setOnClickListener(null);
    viewLeftIco = null;
    viewBtBind.setOnClickListener(null);
    viewBtBind = null;
  }
}
