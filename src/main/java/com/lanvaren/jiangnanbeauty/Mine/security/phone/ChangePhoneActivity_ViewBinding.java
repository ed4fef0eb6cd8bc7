/*
 * Wires the change-phone screen's views into the fields of a ChangePhoneActivity, and later
 * detaches them. The constructor looks up each id under a root view and assigns the typed view to
 * its field; unbind clears those fields and forgets the activity. Construct before unbinding, and
 * unbind only once for each instance.
 */
package com.lanvaren.jiangnanbeauty.Mine.security.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; null after unbind marks the bindings as cleared.
   */
  private ChangePhoneActivity target;

  /**
   * Searches the whole window through its decor view, so the content layout must already be set.
   */
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;
    // Required lookups: a missing id or a view of the wrong class raises an error naming the
    // quoted field, so these ids must match the layout.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco,"field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text,"field 'titleText'",TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac,"field 'titleRighttvnobac'",TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco,"field 'titleRightIco'",ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source,R.id.title_bar,"field 'titleBar'",RelativeLayout.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source,R.id.ll_title_second,"field 'llTitleSecond'",LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source,R.id.title,"field 'title'",LinearLayout.class);
    // The phone input, code input and code-request label bound here are the views the activity's
    // watchers and click handlers rely on.
    target.newPhone = Utils.findRequiredViewAsType(source,R.id.new_phone,"field 'newPhone'",EditText.class);

    target.newPassLayout = Utils.findRequiredViewAsType(source,R.id.new_pass_layout,"field 'newPassLayout'",RelativeLayout.class);

    target.code = Utils.findRequiredViewAsType(source,R.id.code,"field 'code'",EditText.class);
    target.tvEzm = Utils.findRequiredViewAsType(source,R.id.tv_ezm,"field 'tvEzm'",TextView.class);

    target.confirmPassLayout = Utils.findRequiredViewAsType(source,R.id.confirm_pass_layout,"field 'confirmPassLayout'",RelativeLayout.class);

    target.btnNext = Utils.findRequiredViewAsType(source,R.id.btn_next,"field 'btnNext'",TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before it is nulled, so the fields below can still be
    // cleared; a second call throws instead.
    ChangePhoneActivity target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;
    // Every field assigned in the constructor is nulled here, so any view added there needs a
    // matching line.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.llTitleSecond = null;
    target.title = null;
    target.newPhone = null;
    target.newPassLayout = null;
    target.code = null;
    target.tvEzm = null;
    target.confirmPassLayout = null;
    target.btnNext = null;

  }
}
