/*
 * Binds the views of the HomePageActivity layout to the activity's fields and clears them again.
 * The two-argument constructor looks up 24 ids under the source view and assigns each typed view
 * to the matching field of the target. unbind later sets the same 24 fields to null. Both methods
 * share the target reference, and unbind clears it too, so each binding can be released only once.
 */
package com.lanvaren.jiangnanbeauty.Mine.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvaren.jiangnanbeauty.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity from binding until unbinding; a null target marks the binding as already
 * released.
 */
public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout, including the title bar.
   */
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife's Utils throws if an id is missing under source or the
   * view has another type, and puts the quoted field name in the message. No assignment depends on
   * another, so their order does not matter.
   */
  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    target.fansLayout = Utils.findRequiredViewAsType(source, R.id.fans_layout, "field 'fansLayout'", LinearLayout.class);
    target.zanNum = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zanNum'", TextView.class);
    target.myReleases = Utils.findRequiredViewAsType(source, R.id.my_releases, "field 'myReleases'", TextView.class);
    target.myReply = Utils.findRequiredViewAsType(source, R.id.my_reply, "field 'myReply'", TextView.class);
    target.myLiked = Utils.findRequiredViewAsType(source, R.id.my_liked, "field 'myLiked'", TextView.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'centerLayout'", ConstraintLayout.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
    // This field is kept as a plain View, so no type is checked for it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.revised = Utils.findRequiredViewAsType(source, R.id.revised, "field 'revised'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    HomePageActivity target = this.target;
    // A second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference set in the constructor, so the activity keeps no views after
    // unbinding.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.ivAvatar = null;
    target.nickName = null;
    target.topLayout = null;
    target.sexImg = null;
    target.followNum = null;
    target.fansNum = null;
    target.fansLayout = null;
    target.zanNum = null;
    target.myReleases = null;
    target.myReply = null;
    target.myLiked = null;
    target.llTitleSecond = null;
    target.centerLayout = null;
    target.slidingTab = null;
    target.view = null;
    target.viewPager = null;
    target.revised = null;
    target.follow = null;
  }
}
