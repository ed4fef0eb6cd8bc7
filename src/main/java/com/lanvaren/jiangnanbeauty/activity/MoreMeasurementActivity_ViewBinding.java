/*
 * Fills MoreMeasurementActivity's seven ImageView fields from the view tree and clears them on
 * unbind(). A binding can be unbound only once.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class MoreMeasurementActivity_ViewBinding implements Unbinder {
  private MoreMeasurementActivity target;

  public MoreMeasurementActivity_ViewBinding(MoreMeasurementActivity target) {
    // Searches from the window's decor view, so it only works after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public MoreMeasurementActivity_ViewBinding(MoreMeasurementActivity target, View source) {
    this.target = target;

    // Each call throws if its id is missing or is not an ImageView; the text names the field in
    // that error.
    target.iv_num1 = Utils.findRequiredViewAsType(source, R.id.iv_num1, "field 'iv_num1'", ImageView.class);
    target.iv_num2 = Utils.findRequiredViewAsType(source, R.id.iv_num2, "field 'iv_num2'", ImageView.class);
    target.iv_num3 = Utils.findRequiredViewAsType(source, R.id.iv_num3, "field 'iv_num3'", ImageView.class);
    target.iv_num4 = Utils.findRequiredViewAsType(source, R.id.iv_num4, "field 'iv_num4'", ImageView.class);
    target.iv_num5 = Utils.findRequiredViewAsType(source, R.id.iv_num5, "field 'iv_num5'", ImageView.class);
    target.iv_num6 = Utils.findRequiredViewAsType(source, R.id.iv_num6, "field 'iv_num6'", ImageView.class);
    target.iv_moresj = Utils.findRequiredViewAsType(source, R.id.iv_moresj, "field 'iv_moresj'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreMeasurementActivity target = this.target;
    // Because target was nulled on the first call, a second unbind() throws here rather than
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_num1 = null;
    target.iv_num2 = null;
    target.iv_num3 = null;
    target.iv_num4 = null;
    target.iv_num5 = null;
    target.iv_num6 = null;
    target.iv_moresj = null;
  }
}
