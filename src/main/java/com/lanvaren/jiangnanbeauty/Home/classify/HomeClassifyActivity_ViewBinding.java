/*
 * Connects the views of HomeClassifyActivity's layout to the activity's fields and sends clicks on
 * three of them to its onClick method, as a ButterKnife Unbinder. The two-argument constructor
 * looks up every view under a root view and writes it into the activity. The one-argument form
 * uses the activity window's decor view as that root, so the content view must already be set. The
 * three clickable views are also kept here, so unbind can detach their listeners after it clears
 * the activity's fields. unbind may run only once.
 */
package com.lanvaren.jiangnanbeauty.Home.classify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanvaren.jiangnanbeauty.R;

public class HomeClassifyActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is how a later
   * unbind sees that the bindings are already cleared.
   */
  private HomeClassifyActivity target;

  /**
   * Clickable views are kept separately because unbind nulls the activity's own fields first, and
   * their listeners still have to be removed after that.
   */
  private View tvMoreView;

  private View ivAddView;

  private View ivClearView;

  public HomeClassifyActivity_ViewBinding(HomeClassifyActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's inflated
    // layout can be found. Calling this before setContentView makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HomeClassifyActivity_ViewBinding(final HomeClassifyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is not
    // under source or the view is not of the requested class. A layout that drops one of these ids
    // therefore fails here at bind time rather than later.
    target.tabItem = Utils.findRequiredViewAsType(source, R.id.tab_item, "field 'tabItem'", TabLayout.class);
    target.rvThird = Utils.findRequiredViewAsType(source, R.id.rv_third, "field 'rvThird'", RecyclerView.class);
    // Clickable views are first looked up as plain Views, so the same object can be cast into the
    // field and also kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener drops taps that arrive before the previous click has been
    // dispatched, so a quick double tap on tvMore reaches onClick once. All three clickable views
    // share one onClick, which receives the tapped view and can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on views are only assigned; none of them gets a listener.
    target.llGroupThird = Utils.findRequiredViewAsType(source, R.id.ll_group_third, "field 'llGroupThird'", ConstraintLayout.class);
    target.clThirdDetail = Utils.findRequiredViewAsType(source, R.id.cl_third_detail, "field 'clThirdDetail'", ConstraintLayout.class);
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'tvLabel1'", TextView.class);
    target.tvDetailDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail_detail, "field 'tvDetailDetail'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleCollection = Utils.findRequiredViewAsType(source, R.id.title_collection, "field 'titleCollection'", ImageView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", ConstraintLayout.class);
    target.adv = Utils.findRequiredViewAsType(source, R.id.adv, "field 'adv'", RoundedImageView.class);
    target.llAdv = Utils.findRequiredViewAsType(source, R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeClassifyActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer points at the activity
    // even if a later step throws.
    this.target = null;

    target.tabItem = null;
    target.rvThird = null;
    target.tvMore = null;
    target.slidingTab = null;
    target.vpHome = null;
    target.etSearch = null;
    target.ivAdd = null;
    target.ivClear = null;
    target.llGroupThird = null;
    target.clThirdDetail = null;
    target.tvDetailName = null;
    target.tvLabel1 = null;
    target.tvDetailDetail = null;
    target.tvPrice = null;
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleCollection = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.llTitleSecond = null;
    target.title = null;
    target.llBg = null;
    target.adv = null;
    target.llAdv = null;

    // Listeners are removed through the kept references, because target.tvMore and the other two
    // fields were nulled above.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
