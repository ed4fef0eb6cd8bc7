/*
 * Binds GoodsAssesActivity's views: the constructor finds recycler_pj and cv_newadd in the given
 * root view and routes cv_newadd clicks to target.onClick. unbind clears those fields and removes
 * the listener.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class GoodsAssesActivity_ViewBinding implements Unbinder {
  private GoodsAssesActivity target;

  private View cvNewaddView;

  @UiThread
  public GoodsAssesActivity_ViewBinding(GoodsAssesActivity target) {
    // When no root view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAssesActivity_ViewBinding(final GoodsAssesActivity target, View source) {
    this.target = target;

    target.recycler_pj = Utils.findRequiredViewAsType(source, R.id.recycler_pj, "field 'recycler_pj'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cv_newadd, "field 'cv_newadd' and method 'onClick'");
    target.cv_newadd = Utils.castView(view, R.id.cv_newadd, "field 'cv_newadd'", TextView.class);
    cvNewaddView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap triggers
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsAssesActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_pj = null;
    target.cv_newadd = null;

    // cvNewaddView is kept so its click listener can be removed here.
    cvNewaddView.setOnClickListener(null);
    cvNewaddView = null;
  }
}
