/*
 * Wires the remember-password screen's views into the fields of a RememberActivity, and later
 * detaches them. The constructor finds each view id under a root view and stores it, with its type
 * checked, in the matching activity field. unbind nulls those same fields and drops its link to
 * the activity. A binding must be constructed before unbind is called, and unbind may run only
 * once for each instance.
 */
package com.lanvaren.jiangnanbeauty.Mine.security.pass.remember;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class RememberActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in; it stays set until unbind, and null afterwards
   * means the bindings have been cleared.
   */
  private RememberActivity target;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity window; the layout must already be set, or the required lookups below fail.
   */
  public RememberActivity_ViewBinding(RememberActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  public RememberActivity_ViewBinding(RememberActivity target, View source) {
    this.target = target;
    // Each lookup is required: ButterKnife raises an error naming the quoted field if the id is
    // missing or the view is not of the given class, so the layout and these ids must stay in
    // step.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco,"field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text,"field 'titleText'",TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac,"field 'titleRighttvnobac'",TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco,"field 'titleRightIco'",ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source,R.id.title_bar,"field 'titleBar'",RelativeLayout.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source,R.id.ll_title_second,"field 'llTitleSecond'",LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source,R.id.title,"field 'title'",LinearLayout.class);

    // The verification-code row, followed by the new-password and confirm-password rows, each
    // bound as a header label, an input and an enclosing layout.
    target.codeHead = Utils.findRequiredViewAsType(source,R.id.code_head,"field 'codeHead'",TextView.class);
    target.etEzm = Utils.findRequiredViewAsType(source,R.id.et_ezm,"field 'etEzm'",EditText.class);
    target.oldLayout = Utils.findRequiredViewAsType(source,R.id.old_layout,"field 'oldLayout'",RelativeLayout.class);

    target.newPassHead = Utils.findRequiredViewAsType(source,R.id.new_pass_head,"field 'newPassHead'",TextView.class);
    target.newPass = Utils.findRequiredViewAsType(source,R.id.new_pass,"field 'newPass'",EditText.class);
    target.newPassLayout = Utils.findRequiredViewAsType(source,R.id.new_pass_layout,"field 'newPassLayout'",RelativeLayout.class);


    target.confirmPassHead = Utils.findRequiredViewAsType(source,R.id.confirm_pass_head,"field 'confirmPassHead'",TextView.class);
    target.confirmPass = Utils.findRequiredViewAsType(source,R.id.confirm_pass,"field 'confirmPass'",EditText.class);
    target.confirmPassLayout = Utils.findRequiredViewAsType(source,R.id.confirm_pass_layout,"field 'confirmPassLayout'",RelativeLayout.class);


    target.btnNext = Utils.findRequiredViewAsType(source,R.id.btn_next,"field 'btnNext'",TextView.class);

    target.view = Utils.findRequiredViewAsType(source,R.id.view,"field 'view'",TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, so its fields can still be cleared after this.target is
    // nulled; calling unbind a second time reaches the throw instead.
    RememberActivity target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;
    // Nulls every view field set in the constructor so the activity keeps no view references after
    // unbinding; a field added above must also be cleared here.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.llTitleSecond = null;
    target.title = null;
    target.codeHead = null;
    target.etEzm = null;
    target.oldLayout = null;
    target.newPassHead = null;
    target.newPass = null;
    target.newPassLayout = null;
    target.confirmPassHead = null;
    target.confirmPass = null;
    target.confirmPassLayout = null;
    target.btnNext = null;
    target.view = null;
  }
}
