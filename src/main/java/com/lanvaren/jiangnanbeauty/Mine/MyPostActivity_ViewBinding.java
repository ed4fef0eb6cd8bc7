/*
 * Connects MyPostActivity's annotated fields to the views with ids rv, srl and tv_send under a
 * root view. It routes taps on tv_send to onViewClicked through ButterKnife's debouncing listener.
 * unbind reverses all of this, clearing the fields and the listener, and may run only once.
 */
package com.lanvaren.jiangnanbeauty.Mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPostActivity_ViewBinding implements Unbinder {
  private MyPostActivity target;

  private View view7f0908fd;

  public MyPostActivity_ViewBinding(MyPostActivity target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MyPostActivity_ViewBinding(final MyPostActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f0908fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPostActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.tvSend = null;

    // Detaches the click listener so the button no longer holds a reference to the activity.
    view7f0908fd.setOnClickListener(null);
    view7f0908fd = null;
  }
}
