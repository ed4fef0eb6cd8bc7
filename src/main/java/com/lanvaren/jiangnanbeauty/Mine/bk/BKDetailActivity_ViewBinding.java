/*
 * Binds BKDetailActivity's @BindView fields to the views with those ids, and clears them again
 * when unbind is called. ButterKnife.bind creates it, and the constructor fills each field once.
 */
package com.lanvaren.jiangnanbeauty.Mine.bk;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class BKDetailActivity_ViewBinding implements Unbinder {
  private BKDetailActivity target;

  public BKDetailActivity_ViewBinding(BKDetailActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public BKDetailActivity_ViewBinding(BKDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class. The
    // error text names the field.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.recyclerViewProject = Utils.findRequiredViewAsType(source, R.id.recyclerView_project, "field 'recyclerViewProject'", RecyclerView.class);
    target.recyclerViewDiary = Utils.findRequiredViewAsType(source, R.id.recyclerView_diary, "field 'recyclerViewDiary'", RecyclerView.class);
    target.projectText = Utils.findRequiredViewAsType(source, R.id.project_text, "field 'projectText'", TextView.class);
    target.diaryText = Utils.findRequiredViewAsType(source, R.id.diary_text, "field 'diaryText'", TextView.class);
    target.titleCollection = Utils.findRequiredViewAsType(source, R.id.title_collection, "field 'titleCollection'", ImageView.class);
  }

  @Override
  public void unbind() {
    BKDetailActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so even this call's own later work cannot reach the activity
    // through the binder.
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.llTitleSecond = null;
    target.title = null;
    target.webView = null;
    target.recyclerViewProject = null;
    target.recyclerViewDiary = null;
    target.projectText = null;
    target.diaryText = null;
    target.titleCollection = null;
  }
}
