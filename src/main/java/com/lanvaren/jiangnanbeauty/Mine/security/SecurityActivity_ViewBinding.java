/*
 * Fills SecurityActivity's view fields with the views that have matching ids, and clears those
 * fields again. The one-argument constructor searches the activity's decor view, while the
 * two-argument one accepts any root view. Both fill every field at once. unbind nulls the same
 * fields and can succeed only once for each instance.
 */
package com.lanvaren.jiangnanbeauty.Mine.security;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not the
    // given class; the quoted text names the field in that error.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", RelativeLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", RelativeLayout.class);
    target.my_rz = Utils.findRequiredViewAsType(source, R.id.my_rz, "field 'my_rz'", RelativeLayout.class);
    target.tv_rzzt = Utils.findRequiredViewAsType(source, R.id.tv_rzzt, "field 'tv_rzzt'", TextView.class);
    target.iv_rz = Utils.findRequiredViewAsType(source, R.id.iv_rz, "field 'iv_rz'", ImageView.class);
    target.jy_pass = Utils.findRequiredViewAsType(source, R.id.jy_pass, "field 'jy_pass'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind call hit this check and
    // throw, instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds references to its views.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.llTitleSecond = null;
    target.title = null;
    target.pass = null;
    target.phone = null;
    target.my_rz = null;
    target.tv_rzzt = null;
    target.iv_rz = null;
    target.jy_pass = null;
  }
}
