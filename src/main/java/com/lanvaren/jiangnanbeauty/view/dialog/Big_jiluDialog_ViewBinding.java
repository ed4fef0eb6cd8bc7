/*
 * Connects Big_jiluDialog's ivClose and rv fields to views in the dialog's window and wires the
 * close icon to onViewClicked through a debouncing listener. unbind releases those references and
 * the listener. It may run only once, because a second call throws IllegalStateException.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class Big_jiluDialog_ViewBinding implements Unbinder {
  private Big_jiluDialog target;

  private View closeView;

  public Big_jiluDialog_ViewBinding(Big_jiluDialog target) {
    // Looks views up under the window's decor view, so it must run after the dialog's
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public Big_jiluDialog_ViewBinding(final Big_jiluDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Big_jiluDialog target = this.target;
    // Clearing target first marks the binding as used, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
