/*
 * Connects PointsMallActivity's annotated view fields to the views in its layout by looking up
 * each id in a source view. Clicks on ll_zk, jf_jl and tv_bigturntable are routed to the
 * activity's onClick through debouncing listeners. unbind reverses all of this and may run only
 * once per instance.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsMallActivity_ViewBinding implements Unbinder {
  private PointsMallActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view7f09045d;

  private View view7f09034e;

  private View view7f090774;

  public PointsMallActivity_ViewBinding(PointsMallActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PointsMallActivity_ViewBinding(final PointsMallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails at bind time.
    target.recycler_jfdh = Utils.findRequiredViewAsType(source, R.id.recycler_jfdh, "field 'recycler_jfdh'", RecyclerView.class);
    target.recycler_renwu = Utils.findRequiredViewAsType(source, R.id.recycler_renwu, "field 'recycler_renwu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_zk, "field 'll_zk' and method 'onClick'");
    target.ll_zk = Utils.castView(view, R.id.ll_zk, "field 'll_zk'", LinearLayout.class);
    view7f09045d = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf_jl, "field 'jf_jl' and method 'onClick'");
    target.jf_jl = Utils.castView(view, R.id.jf_jl, "field 'jf_jl'", LinearLayout.class);
    view7f09034e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.smart_mall = Utils.findRequiredViewAsType(source, R.id.smart_mall, "field 'smart_mall'", SmartRefreshLayout.class);
    target.tv_jqqd = Utils.findRequiredViewAsType(source, R.id.tv_jqqd, "field 'tv_jqqd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bigturntable, "field 'tv_bigturntable' and method 'onClick'");
    target.tv_bigturntable = Utils.castView(view, R.id.tv_bigturntable, "field 'tv_bigturntable'", ImageView.class);
    view7f090774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointsMallActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running against nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_jfdh = null;
    target.recycler_renwu = null;
    target.ll_zk = null;
    target.jf_jl = null;
    target.tv_integral = null;
    target.smart_mall = null;
    target.tv_jqqd = null;
    target.tv_bigturntable = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // their click handlers.
    view7f09045d.setOnClickListener(null);
    view7f09045d = null;
    view7f09034e.setOnClickListener(null);
    view7f09034e = null;
    view7f090774.setOnClickListener(null);
    view7f090774 = null;
  }
}
