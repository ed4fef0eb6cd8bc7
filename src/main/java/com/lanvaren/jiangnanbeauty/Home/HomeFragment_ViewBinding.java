/*
 * Wires HomeFragment's header and pager views from the inflated layout and gives each of the three
 * clickable views a debounced listener that calls the same handler. The constructor runs once per
 * inflated view. unbind may run only once.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.NoScrollViewPager;

/**
 * Binds the four HomeFragment views and routes clicks on tv_search, iv_add and iv_message to
 * onViewClicked.
 * unbind releases all of them.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Kept so unbind can detach the listener later.
   */
  private View viewTvSearch;

  private View viewIvAdd;

  /**
   * iv_message has no field on the fragment, so this is the only reference used to detach its
   * listener.
   */
  private View viewIvMessage;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", ImageView.class);
    viewTvSearch = view;
    // Debounced so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tablayout = null;
    target.myViewPager = null;
    target.ivAdd = null;

    // Listeners are removed so the views stop holding the fragment through their click callbacks.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
  }
}
