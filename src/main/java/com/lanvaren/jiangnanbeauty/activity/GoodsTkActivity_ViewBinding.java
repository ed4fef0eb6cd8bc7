/*
 * Binds GoodsTkActivity's views and click handling for ButterKnife. The constructor looks up each
 * view by id and stores it in the activity's package-private fields. It also routes taps on the
 * status row, the reason row and the submit button to GoodsTkActivity.onClick. unbind() reverses
 * all of this and may be called only once.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class GoodsTkActivity_ViewBinding implements Unbinder {
  private GoodsTkActivity target;

  private View llZtClick;

  private View llTkyyClick;

  private View btSureClick;

  public GoodsTkActivity_ViewBinding(GoodsTkActivity target) {
    // Uses the window's decor view as the search root, so views are looked up across the whole
    // window layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsTkActivity_ViewBinding(final GoodsTkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.recycler_list = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_zt, "field 'll_zt' and method 'onClick'");
    target.ll_zt = Utils.castView(view, R.id.ll_zt, "field 'll_zt'", LinearLayout.class);
    // The raw view is kept so unbind() can remove its listener later, after the activity field has
    // been cleared.
    llZtClick = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from opening a
    // dialog or submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_hwzt = Utils.findRequiredViewAsType(source, R.id.tv_hwzt, "field 'tv_hwzt'", TextView.class);
    target.tv_tkyy = Utils.findRequiredViewAsType(source, R.id.tv_tkyy, "field 'tv_tkyy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tkyy, "field 'll_tkyy' and method 'onClick'");
    target.ll_tkyy = Utils.castView(view, R.id.ll_tkyy, "field 'll_tkyy'", LinearLayout.class);
    llTkyyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tkprice = Utils.findRequiredViewAsType(source, R.id.tv_tkprice, "field 'tv_tkprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    btSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_sm = Utils.findRequiredViewAsType(source, R.id.et_sm, "field 'et_sm'", EditText.class);
  }

  @Override
  public void unbind() {
    GoodsTkActivity target = this.target;
    // A second unbind() fails at once rather than silently clearing references that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_list = null;
    target.ll_zt = null;
    target.tv_hwzt = null;
    target.tv_tkyy = null;
    target.ll_tkyy = null;
    target.tv_tkprice = null;
    target.bt_sure = null;
    target.et_sm = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it alive.
    llZtClick.setOnClickListener(null);
    llZtClick = null;
    llTkyyClick.setOnClickListener(null);
    llTkyyClick = null;
    btSureClick.setOnClickListener(null);
    btSureClick = null;
  }
}
