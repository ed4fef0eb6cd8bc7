/*
 * Connects FullTypeActivity's annotated view fields to views found by id under a source view, and
 * clears them again. The constructor fills every field. For tv_full_project it also installs a
 * click listener that forwards to onViewClicked. unbind() nulls each field, removes that listener
 * and drops the target, so it can run only once per binding.
 */
package com.lanvaren.jiangnanbeauty.Shop.Type;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FullTypeActivity_ViewBinding implements Unbinder {
  private FullTypeActivity target;

  /**
   * Kept only so unbind() can detach the click listener from this view.
   */
  private View tvFullProjectView;

  /**
   * Uses the activity's window decor view as the search root, so the layout must already be set
   * when this runs.
   */
  public FullTypeActivity_ViewBinding(FullTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing view, or one of the wrong type, stops binding with an
   * exception naming the field.
   */
  public FullTypeActivity_ViewBinding(final FullTypeActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // Looked up as a plain View first so the same view gets both the typed field and the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.tv_full_project, "field 'tvFullProject' and method 'onViewClicked'");
    target.tvFullProject = Utils.castView(view, R.id.tv_full_project, "field 'tvFullProject'", TextView.class);
    tvFullProjectView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap opens the category picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.toShopCart = Utils.findRequiredViewAsType(source, R.id.to_shop_cart, "field 'toShopCart'", ImageView.class);
    target.multipleText = Utils.findRequiredViewAsType(source, R.id.multiple_text, "field 'multipleText'", TextView.class);
    target.appointmentText = Utils.findRequiredViewAsType(source, R.id.appointment_text, "field 'appointmentText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.casesText = Utils.findRequiredViewAsType(source, R.id.cases_text, "field 'casesText'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    FullTypeActivity target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.tvFullProject = null;
    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
    target.llTitleSecond = null;
    target.toShopCart = null;
    target.multipleText = null;
    target.appointmentText = null;
    target.priceText = null;
    target.casesText = null;
    target.etSearch = null;

    // Removing the listener drops its reference back to the activity.
    tvFullProjectView.setOnClickListener(null);
    tvFullProjectView = null;
  }
}
