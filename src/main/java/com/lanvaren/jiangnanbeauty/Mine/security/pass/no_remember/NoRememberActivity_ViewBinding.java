/*
 * Assigns each view field of NoRememberActivity from its layout id, and clears the fields again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument one
 * takes any root view and fills every field, failing if an id is missing or has another view type.
 * unbind detaches the activity and nulls the same fields.
 */
package com.lanvaren.jiangnanbeauty.Mine.security.pass.no_remember;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class NoRememberActivity_ViewBinding implements Unbinder {
  private NoRememberActivity target;

  public NoRememberActivity_ViewBinding(NoRememberActivity target) {
    // The decor view is the window's root, so it only holds the layout after setContentView.
    // Binding must therefore follow that call, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public NoRememberActivity_ViewBinding(NoRememberActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or
    // mistyped.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.phoneHead = Utils.findRequiredViewAsType(source, R.id.phone_head, "field 'phoneHead'", TextView.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", RelativeLayout.class);
    target.codeHead = Utils.findRequiredViewAsType(source, R.id.code_head, "field 'codeHead'", TextView.class);
    target.etEzm = Utils.findRequiredViewAsType(source, R.id.et_ezm, "field 'etEzm'", EditText.class);
    target.tvEzm = Utils.findRequiredViewAsType(source, R.id.tv_ezm, "field 'tvEzm'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", RelativeLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
  }

  @Override
  public void unbind() {
    NoRememberActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails this check and throws
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any code that runs after unbind, such as a countdown tick touching tvEzm, sees null in these
    // fields.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.llTitleSecond = null;
    target.title = null;
    target.phoneHead = null;
    target.pass = null;
    target.codeHead = null;
    target.etEzm = null;
    target.tvEzm = null;
    target.phone = null;
    target.btnNext = null;
    target.phoneText = null;
  }
}
