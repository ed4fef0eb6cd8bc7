/*
 * Fills AddressDialog's view fields from its window's decor view and routes clicks on the close
 * icon to onViewClicked. unbind undoes both steps. Each lookup fails with an error naming the
 * field if the id is missing or has the wrong view type. unbind can succeed only once, and a
 * second call throws IllegalStateException.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class AddressDialog_ViewBinding implements Unbinder {
  private AddressDialog target;

  private View ivCloseView;

  public AddressDialog_ViewBinding(AddressDialog target) {
    // Looks the views up in the decor view, so it only works after the dialog's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public AddressDialog_ViewBinding(final AddressDialog target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_wu = Utils.findRequiredViewAsType(source, R.id.tv_wu, "field 'tv_wu'", TextView.class);
    target.bt_address = Utils.findRequiredViewAsType(source, R.id.bt_address, "field 'bt_address'", Button.class);
  }

  @Override
  public void unbind() {
    AddressDialog target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of touching views that
    // have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rv = null;
    target.tv_wu = null;
    target.bt_address = null;

    // Removing the click listener drops the view's reference to the dialog through the anonymous
    // listener.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
