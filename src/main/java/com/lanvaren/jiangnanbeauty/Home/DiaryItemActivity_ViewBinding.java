/*
 * Connects the view fields of DiaryItemActivity to views in its layout and clears them again
 * later. The constructor looks up each id under a root view, casts it to the field's declared type
 * and assigns it straight onto the activity. unbind first drops the activity reference and then
 * nulls each field, so a binding can be cleared only once.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvaren.jiangnanbeauty.R;

public class DiaryItemActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private DiaryItemActivity target;

  @UiThread
  public DiaryItemActivity_ViewBinding(DiaryItemActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // whole view tree. This means setContentView has to have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryItemActivity_ViewBinding(DiaryItemActivity target, View source) {
    this.target = target;

    // Every lookup is required: an id missing from the layout, or a view of another class, makes
    // the constructor fail instead of leaving a null field.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvFull = Utils.findRequiredViewAsType(source, R.id.tv_full, "field 'tvFull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryItemActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity object from keeping its views referenced after
    // unbinding.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.banner = null;
    target.rvTab = null;
    target.rvComment = null;
    target.tvFull = null;
  }
}
