/*
 * Binds SaleActivity's views. The constructor looks up each id in the source view, casts the view
 * to the field's type and stores it on the target. Five of the views are clickable: each is also
 * kept in a field and given a debounced listener that forwards the tap to the activity. unbind()
 * reverses this by nulling the target fields, detaching those five listeners and clearing the kept
 * views. A missing id or a view of the wrong type makes the lookup throw, so the layout must
 * already be set, and unbind may run only once.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.view.View;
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

/**
 * Fills the view fields of SaleActivity by id and wires its click methods; unbind() clears them.
 */
public class SaleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private SaleActivity target;
  /**
   * view2 to view6 keep the clickable views so that unbind can still remove their listeners after
   * the target's fields are cleared.
   */
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;

  public SaleActivity_ViewBinding(SaleActivity target) {
    // Searches from the window's decor view, so the binding only works once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public SaleActivity_ViewBinding(final SaleActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, when the view is missing or of
    // another type.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleCollection = Utils.findRequiredViewAsType(source, R.id.title_collection, "field 'titleCollection'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.advertisement = Utils.findRequiredViewAsType(source, R.id.advertisement, "field 'advertisement'", ImageView.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.timeHead = Utils.findRequiredViewAsType(source, R.id.time_head, "field 'timeHead'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.llCountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'llCountdown'", LinearLayout.class);
    // findRequiredView and castView are separate calls here because the raw view is also needed to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_zonghe, "field 'tvZonghe' and method 'onViewClicked'");
    target.tvZonghe = Utils.castView(view, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
    view2 = view;
    // The listener passes the tapped view on, so a single onViewClicked can tell the sort tabs
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuyue, "field 'tvYuyue' and method 'onViewClicked'");
    target.tvYuyue = Utils.castView(view, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage' and method 'onViewClicked'");
    target.tvJiage = Utils.castView(view, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anli, "field 'tvAnli' and method 'onViewClicked'");
    target.tvAnli = Utils.castView(view, R.id.tv_anli, "field 'tvAnli'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full_project, "field 'tvFullProject' and method 'onViewClicked'");
    target.tvFullProject = Utils.castView(view, R.id.tv_full_project, "field 'tvFullProject'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This one calls the no-argument onViewClicked, so the full-project tap does not pass its
        // view.
        target.onViewClicked();
      }
    });
    // The list, the empty-state text and the refresh layout are bound without click handling.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SaleActivity target = this.target;
    // A second unbind throws here instead of working on views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above catches any later call.
    this.target = null;

    // Fields are nulled in the order they were bound; the activity must not use them after unbind.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleCollection = null;
    target.titleBar = null;
    target.title = null;
    target.advertisement = null;
    target.llTitleSecond = null;
    target.timeHead = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.llCountdown = null;
    target.tvZonghe = null;
    target.tvYuyue = null;
    target.tvJiage = null;
    target.tvAnli = null;
    target.tvFullProject = null;
    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;

    // Removing the listeners means a later tap on these views no longer reaches the activity.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
