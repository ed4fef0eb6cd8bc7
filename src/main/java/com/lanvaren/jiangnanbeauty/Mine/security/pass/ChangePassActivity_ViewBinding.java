/*
 * Connects ChangePassActivity's view fields to the layout views with matching ids. It nulls those
 * fields again when unbound. Construction looks up every field in one pass, using the decor view
 * unless a root is given. unbind releases them and throws if it is called a second time.
 */
package com.lanvaren.jiangnanbeauty.Mine.security.pass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(ChangePassActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in the quoted text, when the id is missing or the view
    // has another class.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // phone_text, layout, no_remember and remember must exist in activity_change_pass, or
    // construction fails here.
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.noRemember = Utils.findRequiredViewAsType(source, R.id.no_remember, "field 'noRemember'", TextView.class);
    target.remember = Utils.findRequiredViewAsType(source, R.id.remember, "field 'remember'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views once unbound.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.llTitleSecond = null;
    target.title = null;
    target.phoneText = null;
    target.layout = null;
    target.noRemember = null;
    target.remember = null;
  }
}
