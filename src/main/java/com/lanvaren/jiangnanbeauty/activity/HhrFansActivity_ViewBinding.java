/*
 * Assigns HhrFansActivity's view fields to views found by ID under a root view, and routes clicks
 * on title_leftIco through a debouncing listener to the activity's onClick; unbind undoes both.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HhrFansActivity_ViewBinding implements Unbinder {
  private HhrFansActivity target;

  private View view7f090738;

  public HhrFansActivity_ViewBinding(HhrFansActivity target) {
    // Uses the window's decor view as the root, so the IDs are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HhrFansActivity_ViewBinding(final HhrFansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or has another type, and names the field
    // in the message.
    target.smart_layout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smart_layout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
    view7f090738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HhrFansActivity target = this.target;
    // A second unbind throws; target is cleared first so the cleared state is kept.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_layout = null;
    target.recycler_view = null;
    target.noDataTv = null;

    // Removing the listener drops the closure that holds a reference to the activity.
    view7f090738.setOnClickListener(null);
    view7f090738 = null;
  }
}
