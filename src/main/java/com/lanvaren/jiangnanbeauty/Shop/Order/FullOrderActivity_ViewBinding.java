/*
 * Fills the activity's eight bound view fields, the title-bar parts, the tab bar and the pager, by
 * looking up their ids under a root view. unbind nulls all eight again. Each lookup fails at bind
 * time if its view is missing or has the wrong type, so the layout must contain every one of these
 * ids.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvaren.jiangnanbeauty.R;

public class FullOrderActivity_ViewBinding implements Unbinder {
  private FullOrderActivity target;

  public FullOrderActivity_ViewBinding(FullOrderActivity target) {
    // The decor view is the root, so the whole window's hierarchy is searched, title bar included.
    this(target, target.getWindow().getDecorView());
  }

  public FullOrderActivity_ViewBinding(FullOrderActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FullOrderActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.tablayout = null;
    target.myViewPager = null;
  }
}
