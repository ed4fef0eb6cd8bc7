/*
 * Binds ProjectRecommendActivity's view fields by id under a root view, with no click listeners.
 * Each required lookup fails if its id is missing or the view has a different type. unbind nulls
 * every field and throws if it is called again.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectRecommendActivity_ViewBinding implements Unbinder {
  private ProjectRecommendActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be set
   * when this runs.
   */
  public ProjectRecommendActivity_ViewBinding(ProjectRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectRecommendActivity_ViewBinding(ProjectRecommendActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // Each quoted description names the field in the error raised when that lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    // tvProjectRecommend is bound as an ImageView, so the view under tv_project_recommend must be
    // an ImageView or this lookup fails.
    target.tvProjectRecommend = Utils.findRequiredViewAsType(source, R.id.tv_project_recommend, "field 'tvProjectRecommend'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProjectRecommendActivity target = this.target;
    // Clearing target before the fields are nulled turns a second call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
    target.llTitleSecond = null;
    target.tvProjectRecommend = null;
  }
}
