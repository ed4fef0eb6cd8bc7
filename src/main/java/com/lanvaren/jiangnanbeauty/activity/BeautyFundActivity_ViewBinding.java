/*
 * Connects BeautyFundActivity to its layout. The constructor finds the two required RecyclerViews
 * in the source view and assigns them to the activity's fields. The one-argument constructor uses
 * the window's decor view as that source. unbind clears both fields and throws if the bindings
 * were already cleared.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class BeautyFundActivity_ViewBinding implements Unbinder {
  private BeautyFundActivity target;

  @UiThread
  public BeautyFundActivity_ViewBinding(BeautyFundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautyFundActivity_ViewBinding(BeautyFundActivity target, View source) {
    this.target = target;

    target.recy_xm = Utils.findRequiredViewAsType(source, R.id.recy_xm, "field 'recy_xm'", RecyclerView.class);
    target.recy_bj = Utils.findRequiredViewAsType(source, R.id.recy_bj, "field 'recy_bj'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyFundActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_xm = null;
    target.recy_bj = null;
  }
}
