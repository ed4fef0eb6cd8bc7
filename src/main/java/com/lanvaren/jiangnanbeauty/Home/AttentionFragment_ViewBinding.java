/*
 * Binds the pager and both radio buttons of AttentionFragment from the inflated view and nulls
 * them on unbind.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  @UiThread
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    // These are required lookups, so a missing or wrongly typed view fails at bind time rather
    // than later in initView.
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    target.rb_one = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rb_one'", RadioButton.class);
    target.rb_two = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rb_two'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AttentionFragment target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myViewPager = null;
    target.rb_one = null;
    target.rb_two = null;
  }
}
