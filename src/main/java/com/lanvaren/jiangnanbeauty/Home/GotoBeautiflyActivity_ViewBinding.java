/*
 * Connects the view fields of GotoBeautiflyActivity to views in its layout and clears them again.
 * The constructor finds each id under a root view, casts it to the field type and assigns it onto
 * the activity. unbind first forgets the activity and then nulls each field, so a binding can be
 * unbound only once.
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

import com.lanvaren.jiangnanbeauty.R;

public class GotoBeautiflyActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here means the binding was already cleared.
   */
  private GotoBeautiflyActivity target;

  @UiThread
  public GotoBeautiflyActivity_ViewBinding(GotoBeautiflyActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GotoBeautiflyActivity_ViewBinding(GotoBeautiflyActivity target, View source) {
    this.target = target;

    // Every lookup is required. An id missing from the layout, or a view of a different class,
    // makes construction fail instead of leaving a null field, so the activity's later code uses
    // these fields without null checks.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GotoBeautiflyActivity target = this.target;
    // Calling unbind a second time throws rather than quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    // After these lines the activity no longer holds its grids or header image, so code that
    // touches them after unbinding would hit null.
    target.rvType = null;
    target.llTitleSecond = null;
    target.headImg = null;
    target.rvShow = null;
  }
}
