/*
 * Connects the views of HospitalInfoActivity's layout to the activity's fields, and routes clicks
 * on the search, follow and talk views to the activity's onViewClicked. Every lookup is a required
 * one, so the activity's content must already contain each id with the expected view type, or the
 * constructor throws. unbind reverses the work: it nulls every bound field and detaches the three
 * click listeners, and it may be called only once.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvaren.jiangnanbeauty.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HospitalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private HospitalInfoActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view7f0908fa;

  private View view7f090817;

  private View view7f090929;

  @UiThread
  public HospitalInfoActivity_ViewBinding(HospitalInfoActivity target) {
    // Searches the whole window through the decor view, so the activity's content view has to be
    // in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalInfoActivity_ViewBinding(final HospitalInfoActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views: first looked up as a plain View to attach the
    // listener, then cast into the typed field.
    View view;
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f0908fa = view;
    // The debouncing listener drops a rapid repeat click; all three listeners call the same
    // onViewClicked and pass the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view7f090817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_talk, "field 'tvTalk' and method 'onViewClicked'");
    target.tvTalk = Utils.castView(view, R.id.tv_talk, "field 'tvTalk'", TextView.class);
    view7f090929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleCollection = Utils.findRequiredViewAsType(source, R.id.title_collection, "field 'titleCollection'", ImageView.class);
    target.ivJiangpai = Utils.findRequiredViewAsType(source, R.id.iv_jiangpai, "field 'ivJiangpai'", ImageView.class);
    target.tvLabelRank = Utils.findRequiredViewAsType(source, R.id.tv_label_rank, "field 'tvLabelRank'", TextView.class);
  }

  @Override
  public void unbind() {
    HospitalInfoActivity target = this.target;
    // The first call cleared target, so a second call fails here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no references to the old view hierarchy.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.tvSearch = null;
    target.tablayout = null;
    target.myViewPager = null;
    target.llTitleSecond = null;
    target.civHead = null;
    target.tvName = null;
    target.rbScore = null;
    target.tvScore = null;
    target.tvFollow = null;
    target.tvTalk = null;
    target.titleCollection = null;
    target.ivJiangpai = null;
    target.tvLabelRank = null;

    // Listeners are removed because each anonymous listener captures the target activity, and the
    // views would otherwise keep it reachable.
    view7f0908fa.setOnClickListener(null);
    view7f0908fa = null;
    view7f090817.setOnClickListener(null);
    view7f090817 = null;
    view7f090929.setOnClickListener(null);
    view7f090929 = null;
  }
}
