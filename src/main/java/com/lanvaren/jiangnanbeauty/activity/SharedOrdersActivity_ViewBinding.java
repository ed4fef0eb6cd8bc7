/*
 * Connects SharedOrdersActivity's annotated view fields and its onClick handler to the layout.
 * Five views are looked up and stored in the activity's fields, and three more only get debounced
 * click listeners that call target.onClick. unbind runs once, clearing the fields and removing
 * those three listeners; a second call throws.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SharedOrdersActivity_ViewBinding implements Unbinder {
  private SharedOrdersActivity target;

  /**
   * Held only so unbind can remove their listeners; the activity has no fields for these three
   * views.
   */
  private View viewIvWenhao;

  private View viewTitleLeftIco;

  private View viewLlXz;

  public SharedOrdersActivity_ViewBinding(SharedOrdersActivity target) {
    // Binds against the window's decor view as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public SharedOrdersActivity_ViewBinding(final SharedOrdersActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view's type differs, failing fast at bind
    // time.
    target.smart_layout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smart_layout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", RelativeLayout.class);
    target.tv_sx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tv_sx'", TextView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wenhao, "method 'onClick'");
    viewIvWenhao = view;
    // Debounced, so rapid repeat taps collapse into one onClick call until the main thread's next
    // pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
    viewTitleLeftIco = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xz, "method 'onClick'");
    viewLlXz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SharedOrdersActivity target = this.target;
    // A second call is rejected here rather than reaching the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_layout = null;
    target.recycler_view = null;
    target.noDataTv = null;
    target.tv_sx = null;
    target.title_text = null;

    viewIvWenhao.setOnClickListener(null);
    viewIvWenhao = null;
    viewTitleLeftIco.setOnClickListener(null);
    viewTitleLeftIco = null;
    viewLlXz.setOnClickListener(null);
    viewLlXz = null;
  }
}
