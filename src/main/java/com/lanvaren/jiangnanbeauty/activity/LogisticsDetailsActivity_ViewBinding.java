/*
 * Binds the logistics-details screen's views onto the fields of a LogisticsDetailsActivity and
 * clears them again. The constructor looks up each view under a source root and stores it on the
 * activity. unbind() later sets every one of those fields back to null. Each binding object can be
 * unbound once only.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.view.NestedViewGroup;

public class LogisticsDetailsActivity_ViewBinding implements Unbinder {
  private LogisticsDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups below will fail.
   */
  public LogisticsDetailsActivity_ViewBinding(LogisticsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent under source or the view is not of the requested class;
   * the quoted field text only labels that error message.
   */
  public LogisticsDetailsActivity_ViewBinding(LogisticsDetailsActivity target, View source) {
    this.target = target;

    // The web_view field is filled from the view with id t_map_view, not an id matching the field
    // name.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.t_map_view, "field 'web_view'", WebView.class);
    target.ll_recycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", RecyclerView.class);
    target.ll_recycler2 = Utils.findRequiredViewAsType(source, R.id.ll_recycler2, "field 'll_recycler2'", RecyclerView.class);
    target.tv_kdname = Utils.findRequiredViewAsType(source, R.id.tv_kdname, "field 'tv_kdname'", TextView.class);
    target.tv_kdno = Utils.findRequiredViewAsType(source, R.id.tv_kdno, "field 'tv_kdno'", TextView.class);
    target.tv_zt1 = Utils.findRequiredViewAsType(source, R.id.tv_zt1, "field 'tv_zt1'", TextView.class);
    target.tv_zt2 = Utils.findRequiredViewAsType(source, R.id.tv_zt2, "field 'tv_zt2'", TextView.class);
    target.ll_zt = Utils.findRequiredViewAsType(source, R.id.ll_zt, "field 'll_zt'", LinearLayout.class);
    target.target_layout = Utils.findRequiredViewAsType(source, R.id.target_layout, "field 'target_layout'", LinearLayout.class);
    target.ll_tou = Utils.findRequiredViewAsType(source, R.id.ll_tou, "field 'll_tou'", LinearLayout.class);
    target.iv_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'iv_thumbnail'", ImageView.class);
    target.iv_thumbnail2 = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail2, "field 'iv_thumbnail2'", ImageView.class);
    target.dd_view_group = Utils.findRequiredViewAsType(source, R.id.dd_view_group, "field 'dd_view_group'", NestedViewGroup.class);
    target.tv_fz = Utils.findRequiredViewAsType(source, R.id.tv_fz, "field 'tv_fz'", TextView.class);
    target.title_leftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'title_leftIco'", ImageView.class);
    target.ll_zhankai = Utils.findRequiredViewAsType(source, R.id.ll_zhankai, "field 'll_zhankai'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the member makes a second unbind() hit the check and
    // throw instead of silently running again.
    LogisticsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.web_view = null;
    target.ll_recycler = null;
    target.ll_recycler2 = null;
    target.tv_kdname = null;
    target.tv_kdno = null;
    target.tv_zt1 = null;
    target.tv_zt2 = null;
    target.ll_zt = null;
    target.target_layout = null;
    target.ll_tou = null;
    target.iv_thumbnail = null;
    target.iv_thumbnail2 = null;
    target.dd_view_group = null;
    target.tv_fz = null;
    target.title_leftIco = null;
    target.ll_zhankai = null;
  }
}
