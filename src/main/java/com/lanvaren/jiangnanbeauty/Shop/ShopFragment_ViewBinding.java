/*
 * Binds ShopFragment's views from a given root view. Each id is looked up, cast to the field's
 * type and stored on the target. Each clickable view is also kept in a viewN field and given a
 * debounced listener that passes the tapped view to onViewClicked. unbind() nulls the fields,
 * detaches every stored listener and can be called only once. A missing id or a mismatched type
 * throws, so the root must already hold all of these views when the binding is made.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.google.android.material.tabs.TabLayout;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.view.RemovableView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the view fields of ShopFragment by id and wires its click methods; unbind() clears them.
 */
public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which relies on it to refuse a second call.
   */
  private ShopFragment target;
  /**
   * view2 to view14 hold the thirteen clickable views so that unbind can detach their listeners.
   * These fields are kept apart from the target's fields, which unbind clears first.
   */
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;
  private View view11;
  private View view12;
  private View view13;
  private View view14;

  /**
   * This is the only constructor, so the caller must supply the root to search; there is no
   * decor-view shortcut as for an activity.
   */
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // Fields are bound in layout order. Nothing depends on this order beyond every view existing
    // in source.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    // The raw view is found once, then cast for the field, and is then used again for the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2 = view;
    // Each listener passes the tapped view, so one onViewClicked handles all thirteen targets by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wz, "field 'tv_wz' and method 'onViewClicked'");
    target.tv_wz = Utils.castView(view, R.id.tv_wz, "field 'tv_wz'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "field 'ivShoppingCart' and method 'onViewClicked'");
    target.ivShoppingCart = Utils.castView(view, R.id.iv_shopping_cart, "field 'ivShoppingCart'", ImageView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab strip and both lists are bound for the fragment to fill in; no click is wired here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.llClockdown = Utils.findRequiredViewAsType(source, R.id.ll_clockdown, "field 'llClockdown'", LinearLayout.class);
    // tvHour, tvMin and tvSec use the same ids as SaleActivity's countdown, but each binding
    // searches only its own source view.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hospital_recommend, "field 'tvHospitalRecommend' and method 'onViewClicked'");
    // castView checks the view against ImageView and throws on a mismatch, so this field type and
    // the layout must change together.
    target.tvHospitalRecommend = Utils.castView(view, R.id.tv_hospital_recommend, "field 'tvHospitalRecommend'", ImageView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_recommend, "field 'tvProjectRecommend' and method 'onViewClicked'");
    target.tvProjectRecommend = Utils.castView(view, R.id.tv_project_recommend, "field 'tvProjectRecommend'", ImageView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_doctor_recommend, "field 'idDoctorRecommend' and method 'onViewClicked'");
    target.idDoctorRecommend = Utils.castView(view, R.id.id_doctor_recommend, "field 'idDoctorRecommend'", ImageView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hospital_rank, "field 'ivHospitalRank' and method 'onViewClicked'");
    // The three rank images are RoundedImageView and share the common click handler.
    target.ivHospitalRank = Utils.castView(view, R.id.iv_hospital_rank, "field 'ivHospitalRank'", RoundedImageView.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_doctor_rank, "field 'ivDoctorRank' and method 'onViewClicked'");
    target.ivDoctorRank = Utils.castView(view, R.id.iv_doctor_rank, "field 'ivDoctorRank'", RoundedImageView.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_project_rank, "field 'ivProjectRank' and method 'onViewClicked'");
    target.ivProjectRank = Utils.castView(view, R.id.iv_project_rank, "field 'ivProjectRank'", RoundedImageView.class);
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clockdown, "field 'rlClockdown' and method 'onViewClicked'");
    // The whole RelativeLayout is the tap target, so a tap anywhere in the countdown block reaches
    // onViewClicked.
    target.rlClockdown = Utils.castView(view, R.id.rl_clockdown, "field 'rlClockdown'", RelativeLayout.class);
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three rank containers and the activity image are bound with no click handling.
    target.rlHospital = Utils.findRequiredViewAsType(source, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    target.rlDoctor = Utils.findRequiredViewAsType(source, R.id.rl_doctor, "field 'rlDoctor'", RelativeLayout.class);
    target.rlProject = Utils.findRequiredViewAsType(source, R.id.rl_project, "field 'rlProject'", RelativeLayout.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.advertisement, "field 'advertisement' and method 'onViewClicked'");
    target.advertisement = Utils.castView(view, R.id.advertisement, "field 'advertisement'", RoundedImageView.class);
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_imkf, "field 'iv_imkf' and method 'onViewClicked'");
    // Cast to RemovableView; its tap goes through the same debounced listener as the others.
    target.iv_imkf = Utils.castView(view, R.id.iv_imkf, "field 'iv_imkf'", RemovableView.class);
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", ConstraintLayout.class);
    // ll_jiance has a click method but no field, so view14 is the only reference to it, and
    // unbind's list of fields does not include it.
    view = Utils.findRequiredView(source, R.id.ll_jiance, "method 'onViewClicked'");
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any later call.
    this.target = null;

    // Every bound field is nulled, so the fragment must not touch these views after unbind.
    target.swipeRefresh = null;
    target.banner = null;
    target.tvSearch = null;
    target.tv_wz = null;
    target.noDataTv = null;
    target.ivShoppingCart = null;
    target.tabLayout = null;
    target.rvTab = null;
    target.rvType = null;
    target.llClockdown = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.tvHospitalRecommend = null;
    target.tvProjectRecommend = null;
    target.idDoctorRecommend = null;
    target.ivHospitalRank = null;
    target.ivDoctorRank = null;
    target.ivProjectRank = null;
    target.rlClockdown = null;
    target.rlHospital = null;
    target.rlDoctor = null;
    target.rlProject = null;
    target.ivActivity = null;
    target.advertisement = null;
    target.iv_imkf = null;
    target.rightLayout = null;

    // Each viewN was assigned in the constructor, so none is null on the first unbind. Detaching
    // the listeners keeps later taps from reaching the fragment.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    // view14 is detached like the others even though no target field matches it.
    view14.setOnClickListener(null);
    view14 = null;
  }
}
