/*
 * Connects TagSelectActivity's view fields to the views with the matching ids and sends taps on
 * tv_sure to its onClick through a debouncing listener. The view for tv_sure is kept so that
 * unbind can detach its listener and clear every bound field.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class TagSelectActivity_ViewBinding implements Unbinder {
  private TagSelectActivity target;

  private View tvSureView;

  public TagSelectActivity_ViewBinding(TagSelectActivity target) {
    // Uses the window's decor view as the root, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public TagSelectActivity_ViewBinding(final TagSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rvSelectTag = Utils.findRequiredViewAsType(source, R.id.rv_select_tag, "field 'rvSelectTag'", RecyclerView.class);
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvFirstGrade = Utils.findRequiredViewAsType(source, R.id.rv_first_grade, "field 'rvFirstGrade'", RecyclerView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagSelectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectTag = null;
    target.tvSure = null;
    target.rvFirstGrade = null;
    target.rvLabel = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
