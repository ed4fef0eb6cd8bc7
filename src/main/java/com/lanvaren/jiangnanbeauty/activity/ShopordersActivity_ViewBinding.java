/*
 * Fills ShopordersActivity's tablayout and myViewPager fields from the layout by id and clears
 * them again in unbind. The one-argument constructor searches the activity's decor view, so the
 * content view must already be set, as onCreate does by calling setContentView before
 * ButterKnife.bind.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvaren.jiangnanbeauty.R;

public class ShopordersActivity_ViewBinding implements Unbinder {
  private ShopordersActivity target;

  public ShopordersActivity_ViewBinding(ShopordersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopordersActivity_ViewBinding(ShopordersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or the view has
    // another type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopordersActivity target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.myViewPager = null;
  }
}
