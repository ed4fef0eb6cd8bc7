/*
 * Binds three RelativeLayout views, looked up by id, into the edit_pass, wj_pass and sz_pass
 * fields of a TransactionPinActivity, and unbind clears them again. The one-argument constructor
 * searches the activity's window decor view. Unbinding works once: it nulls the stored target
 * first, so a second call throws.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class TransactionPinActivity_ViewBinding implements Unbinder {
  private TransactionPinActivity target;

  public TransactionPinActivity_ViewBinding(TransactionPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionPinActivity_ViewBinding(TransactionPinActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent from source or the view is not
    // a RelativeLayout, so a layout change surfaces here rather than later as a null field.
    target.edit_pass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'edit_pass'", RelativeLayout.class);
    target.wj_pass = Utils.findRequiredViewAsType(source, R.id.wj_pass, "field 'wj_pass'", RelativeLayout.class);
    target.sz_pass = Utils.findRequiredViewAsType(source, R.id.sz_pass, "field 'sz_pass'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TransactionPinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_pass = null;
    target.wj_pass = null;
    target.sz_pass = null;
  }
}
