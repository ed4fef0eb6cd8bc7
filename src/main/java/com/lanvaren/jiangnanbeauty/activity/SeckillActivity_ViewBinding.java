/*
 * Connects the sale activity's title icon, tab layout, pager and placeholder layout to its fields.
 * Taps on the icon are routed to onClick, and unbind nulls the fields and detaches that listener.
 * Unbind may run only once.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvaren.jiangnanbeauty.R;

public class SeckillActivity_ViewBinding implements Unbinder {
  private SeckillActivity target;

  private View titleLeftIcoClickable;

  public SeckillActivity_ViewBinding(SeckillActivity target) {
    // Starts the lookups from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SeckillActivity_ViewBinding(final SeckillActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws, with the quoted text naming the field and method in
    // the error.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "field 'title_leftIco' and method 'onClick'");
    target.title_leftIco = Utils.castView(view, R.id.title_leftIco, "field 'title_leftIco'", ImageView.class);
    titleLeftIcoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv_quesheng = Utils.findRequiredViewAsType(source, R.id.iv_quesheng, "field 'iv_quesheng'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeckillActivity target = this.target;
    // A repeated unbind fails rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_leftIco = null;
    target.tablayout = null;
    target.viewpager = null;
    target.iv_quesheng = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    titleLeftIcoClickable.setOnClickListener(null);
    titleLeftIcoClickable = null;
  }
}
