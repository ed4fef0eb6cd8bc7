/*
 * Fills MyCollectionActivity's @BindView fields with views and clears them again;
 * ButterKnife.bind(this) in that activity yields this object. The constructor looks up each id
 * under source and fails fast when a view is missing or of the wrong type. unbind nulls the same
 * fields and can run only once.
 */
package com.lanvaren.jiangnanbeauty.Mine.collection;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvaren.jiangnanbeauty.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the fields; it is null after unbinding, which marks the binding
   * as spent.
   */
  private MyCollectionActivity target;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Searches from the window's decor view so any view in the content layout is found; valid only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field, e.g. "field 'titleLeftIco'", if the id is
    // absent or the view is not the given class.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
    target.adCollection = Utils.findRequiredViewAsType(source, R.id.ad_collection, "field 'adCollection'", LinearLayout.class);
    target.allSelect = Utils.findRequiredViewAsType(source, R.id.all_select, "field 'allSelect'", CheckBox.class);
    target.allText = Utils.findRequiredViewAsType(source, R.id.all_text, "field 'allText'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing it, so the nulling below still reaches the
    // activity; a second call finds null and throws.
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to the views, so they are not held once the binding
    // is released.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.slidingTab = null;
    target.viewPager = null;
    target.stateText = null;
    target.adCollection = null;
    target.allSelect = null;
    target.allText = null;
    target.btnDelete = null;
    target.relativeLayout = null;
  }
}
