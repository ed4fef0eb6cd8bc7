/*
 * Binds the activity's views: the RecyclerView is looked up by id into its field, and tv_tg and
 * bt_sure get debouncing click listeners that forward to the activity's onClick. It keeps the two
 * clicked views so unbind can detach their listeners and clear every reference, and unbind works
 * only once.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class PreferenceActivity_ViewBinding implements Unbinder {
  private PreferenceActivity target;

  private View tvTgView;

  private View btSureView;

  public PreferenceActivity_ViewBinding(PreferenceActivity target) {
    // The decor view is the search root, so the layout must be set before binding, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  public PreferenceActivity_ViewBinding(final PreferenceActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_probotm = Utils.findRequiredViewAsType(source, R.id.recycler_probotm, "field 'recycler_probotm'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tg, "method 'onClick'");
    tvTgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreferenceActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_probotm = null;

    tvTgView.setOnClickListener(null);
    tvTgView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
