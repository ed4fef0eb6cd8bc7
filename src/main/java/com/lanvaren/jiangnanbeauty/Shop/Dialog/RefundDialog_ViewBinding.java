/*
 * Connects RefundDialog's view fields and its close handler to the views in the dialog window. The
 * close icon is looked up once, cast to ImageView, and kept, and a debouncing listener that calls
 * onViewClicked is attached to it. The other two fields use a combined required lookup and cast.
 * unbind clears the fields, removes that listener, and throws if it is called twice.
 */
package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class RefundDialog_ViewBinding implements Unbinder {
  private RefundDialog target;

  private View ivCloseView;

  @UiThread
  public RefundDialog_ViewBinding(RefundDialog target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDialog_ViewBinding(final RefundDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rv = null;
    target.tvTitle = null;

    // The kept reference lets unbind detach the listener even though the target's field has
    // already been cleared.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
