/*
 * Binds the review screen's list and submit button into the activity and routes debounced clicks
 * on the button to the activity's onClick. unbind nulls both fields and detaches the listener, and
 * throws if called a second time.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class Vip_GoodsAssesActivity_ViewBinding implements Unbinder {
  private Vip_GoodsAssesActivity target;

  private View cvNewaddClickView;

  public Vip_GoodsAssesActivity_ViewBinding(Vip_GoodsAssesActivity target) {
    // The decor view is the lookup root, so setContentView must come before this binding, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public Vip_GoodsAssesActivity_ViewBinding(final Vip_GoodsAssesActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_pj = Utils.findRequiredViewAsType(source, R.id.recycler_pj, "field 'recycler_pj'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cv_newadd, "field 'cv_newadd' and method 'onClick'");
    target.cv_newadd = Utils.castView(view, R.id.cv_newadd, "field 'cv_newadd'", TextView.class);
    cvNewaddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Vip_GoodsAssesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_pj = null;
    target.cv_newadd = null;

    // Detaching the listener stops the button from keeping the activity reachable after unbind.
    cvNewaddClickView.setOnClickListener(null);
    cvNewaddClickView = null;
  }
}
