/*
 * Looks up each view that OrderAssessActivity uses by resource ID and stores it in the activity's
 * matching field. It also sends clicks on the tv_submit and tv_niming views to the activity's
 * onViewClicked. Both constructors do all the binding; the one-argument form searches the
 * activity's window. unbind reverses the work: it nulls every field the constructor filled and
 * removes the two click listeners. unbind may run only once per binding.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class OrderAssessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; once unbind sets it to null, the binding counts as cleared and
   * any further unbind call fails.
   */
  private OrderAssessActivity target;

  /**
   * Kept apart from target.tvSubmit so unbind can still reach this view to remove its listener
   * after the activity's fields are nulled.
   */
  private View tvSubmitView;

  private View tvNimingView;

  public OrderAssessActivity_ViewBinding(OrderAssessActivity target) {
    // Searches from the window's decor view, so this constructor works only after the activity has
    // set its content view; otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public OrderAssessActivity_ViewBinding(final OrderAssessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted text,
    // when the ID is absent from source or the view is not of the given class. A layout lacking
    // any view listed here therefore fails here, not later on use.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.red1 = Utils.findRequiredViewAsType(source, R.id.red_1, "field 'red1'", TextView.class);
    target.rbDoctorStar = Utils.findRequiredViewAsType(source, R.id.rb_doctor_star, "field 'rbDoctorStar'", RatingBar.class);
    target.red2 = Utils.findRequiredViewAsType(source, R.id.red_2, "field 'red2'", TextView.class);
    target.red3 = Utils.findRequiredViewAsType(source, R.id.red_3, "field 'red3'", TextView.class);
    // Fetched as a plain View first because it serves two purposes: it is cast into the field and
    // it gets a click listener, so one lookup covers both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on submit
    // reaches onViewClicked once. tv_niming shares the same handler, so onViewClicked must tell
    // the two apart by v's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_niming, "field 'tvNiming' and method 'onViewClicked'");
    target.tvNiming = Utils.castView(view, R.id.tv_niming, "field 'tvNiming'", TextView.class);
    tvNimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbHospitalHuanjing = Utils.findRequiredViewAsType(source, R.id.rb_hospital_huanjing, "field 'rbHospitalHuanjing'", RatingBar.class);
    target.rbHospitalFuwu = Utils.findRequiredViewAsType(source, R.id.rb_hospital_fuwu, "field 'rbHospitalFuwu'", RatingBar.class);
    target.doctorLayout = Utils.findRequiredViewAsType(source, R.id.doctor_layout, "field 'doctorLayout'", LinearLayout.class);
    target.hospitalLayout = Utils.findRequiredViewAsType(source, R.id.hospital_layout, "field 'hospitalLayout'", LinearLayout.class);
    target.starHead = Utils.findRequiredViewAsType(source, R.id.star_head, "field 'starHead'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAssessActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a null target and cause a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.ivGoods = null;
    target.tvName = null;
    target.rbStar = null;
    target.et = null;
    target.rvPic = null;
    target.tvTextNum = null;
    target.tvDoctorName = null;
    target.red1 = null;
    target.rbDoctorStar = null;
    target.red2 = null;
    target.red3 = null;
    target.tvSubmit = null;
    target.tvNiming = null;
    target.rbHospitalHuanjing = null;
    target.rbHospitalFuwu = null;
    target.doctorLayout = null;
    target.hospitalLayout = null;
    target.starHead = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable after unbind.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvNimingView.setOnClickListener(null);
    tvNimingView = null;
  }
}
