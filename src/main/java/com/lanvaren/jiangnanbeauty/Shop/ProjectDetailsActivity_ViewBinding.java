/*
 * Connects a ProjectDetailsActivity to its inflated layout by finding each required view under a
 * root view, casting it to the declared type and storing it in the activity's matching field.
 * Twenty of those views also get a debounced click listener that forwards every click to the
 * activity's single onViewClicked(View), so that method has to tell the views apart by the one it
 * receives. The binding keeps its own reference to each view that got a listener, so unbind can
 * later detach the listeners and drop the views. All lookups run inside the constructor, so the
 * layout must already be in place when the binding is created, and unbind may be called only once.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the owner can undo the bindings through unbind(), usually when the
 * activity is being torn down.
 */
public class ProjectDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bound; unbind sets it to null, and a second unbind call sees that null
   * and throws instead of clearing again.
   */
  private ProjectDetailsActivity target;
  /**
   * Each of the twenty fields from here on holds a view that received a click listener. They are
   * kept so unbind can call setOnClickListener(null) on every one, including the five views that
   * have no field on the activity.
   */
  private View view7f090399;
  private View view7f090386;
  private View view7f090763;
  private View view7f09078a;
  private View view7f09081b;
  private View view7f09081c;
  private View view7f090453;
  private View view7f090295;
  private View view7f090313;
  private View view7f0903c1;
  private View view7f090838;
  private View view7f090892;
  private View view7f09090b;
  private View view7f09040b;
  private View view7f090390;
  private View view7f090289;
  private View view7f090288;
  private View view7f090738;
  private View view7f09030f;
  private View view7f0901a0;
  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window
   * hierarchy. getWindow() and the content view must already be set up, or the required lookups
   * below fail.
   */
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  /**
   * Every lookup here is required: if an id is absent under source, or the view is not of the
   * stated class, the ButterKnife helpers throw at once. A partly bound activity is then left
   * behind, because the fields filled before the failure stay set.
   */
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target, View source) {
    this.target = target;
    // One local reused by each find, cast and listen step, since those steps need the raw View
    // both for the cast and for attaching the listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted description is
    // used only in the error message when the id is missing or the type does not match.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.rvDoctorTab = Utils.findRequiredViewAsType(source, R.id.rv_doctor_tab, "field 'rvDoctorTab'", RecyclerView.class);
    target.rvCommentTab = Utils.findRequiredViewAsType(source, R.id.rv_comment_tab, "field 'rvCommentTab'", RecyclerView.class);
    target.rvCommentPic = Utils.findRequiredViewAsType(source, R.id.rv_comment_pic, "field 'rvCommentPic'", RecyclerView.class);
    target.rvDiaryTab = Utils.findRequiredViewAsType(source, R.id.rv_diary_tab, "field 'rvDiaryTab'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llCommodity = Utils.findRequiredViewAsType(source, R.id.ll_commodity, "field 'llCommodity'", LinearLayout.class);
    target.tvDelPrice = Utils.findRequiredViewAsType(source, R.id.tv_del_price, "field 'tvDelPrice'", TextView.class);
    // Clickable views with a field take two steps, findRequiredView and then castView, because the
    // uncast View is also needed for the listener. The description names both the field and the
    // method so either use shows up in the error text.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    // Saved before the listener is attached, so the view is already tracked for unbind by the time
    // it can be clicked.
    view7f090399 = view;
    // DebouncingOnClickListener suppresses a click that arrives while an earlier debounced click
    // is still waiting for its re-enable post on the main thread. This keeps a quick double tap
    // from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor's target parameter, not the field, so it
        // keeps calling the activity even after unbind nulls this.target. unbind has to remove the
        // listener to break that link.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baozhang, "field 'llBaozhang' and method 'onViewClicked'");
    target.llBaozhang = Utils.castView(view, R.id.ll_baozhang, "field 'llBaozhang'", LinearLayout.class);
    view7f090386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addcart, "field 'tvAddcart' and method 'onViewClicked'");
    target.tvAddcart = Utils.castView(view, R.id.tv_addcart, "field 'tvAddcart'", TextView.class);
    view7f090763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view7f09078a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_full_comment, "field 'tvFullComment' and method 'onViewClicked'");
    target.tvFullComment = Utils.castView(view, R.id.tv_full_comment, "field 'tvFullComment'", TextView.class);
    view7f09081b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Picture lists bound only as fields, with no click handling. A missing id here stops the
    // constructor before any of the later listeners are attached.
    target.rvShopCommentPic = Utils.findRequiredViewAsType(source, R.id.rv_shop_comment_pic, "field 'rvShopCommentPic'", RecyclerView.class);
    target.rvUserCommentPic = Utils.findRequiredViewAsType(source, R.id.rv_user_comment_pic, "field 'rvUserCommentPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_full_diary, "field 'tvFullDiary' and method 'onViewClicked'");
    target.tvFullDiary = Utils.castView(view, R.id.tv_full_diary, "field 'tvFullDiary'", TextView.class);
    view7f09081c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuyuejin, "field 'llYuyuejin' and method 'onViewClicked'");
    target.llYuyuejin = Utils.castView(view, R.id.ll_yuyuejin, "field 'llYuyuejin'", LinearLayout.class);
    view7f090453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain text and timer fields bound by type. The activity is responsible for filling them;
    // nothing in this class writes to them.
    target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tvActivityPrice'", TextView.class);
    target.tvYuyue = Utils.findRequiredViewAsType(source, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPricee = Utils.findRequiredViewAsType(source, R.id.tv_pricee, "field 'tvPricee'", TextView.class);
    target.tvYuyuee = Utils.findRequiredViewAsType(source, R.id.tv_yuyuee, "field 'tvYuyuee'", TextView.class);
    // Both iv_collection and iv_sc below use the same pattern and the same handler, so
    // onViewClicked gets a distinct view for each and has to branch on its id.
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sc, "field 'iv_sc' and method 'onViewClicked'");
    target.iv_sc = Utils.castView(view, R.id.iv_sc, "field 'iv_sc'", ImageView.class);
    view7f090313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvBaozhang = Utils.findRequiredViewAsType(source, R.id.tv_baozhang, "field 'tvBaozhang'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    // Cast to CircleImageView rather than ImageView, so the layout element with this id must be
    // that class or a subclass of it.
    target.ivHospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'ivHospital'", CircleImageView.class);
    target.tvHospitalTitle = Utils.findRequiredViewAsType(source, R.id.tv_hospital_title, "field 'tvHospitalTitle'", TextView.class);
    target.rbHospital = Utils.findRequiredViewAsType(source, R.id.rb_hospital, "field 'rbHospital'", RatingBar.class);
    target.tvHospitalGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_hospital_guanzhu, "field 'tvHospitalGuanzhu'", TextView.class);
    target.tvHospitalYuyue = Utils.findRequiredViewAsType(source, R.id.tv_hospital_yuyue, "field 'tvHospitalYuyue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hospital, "field 'llHospital' and method 'onViewClicked'");
    target.llHospital = Utils.castView(view, R.id.ll_hospital, "field 'llHospital'", LinearLayout.class);
    view7f0903c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHospitalRank = Utils.findRequiredViewAsType(source, R.id.tv_hospital_rank, "field 'tvHospitalRank'", TextView.class);
    target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", CircleImageView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvDoctorRank = Utils.findRequiredViewAsType(source, R.id.tv_doctor_rank, "field 'tvDoctorRank'", TextView.class);
    target.tvUserEva = Utils.findRequiredViewAsType(source, R.id.tv_user_eva, "field 'tvUserEva'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", CircleImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // Field names such as iv_logo keep their own casing. The strings passed in the descriptions
    // must match them exactly for the error messages to be accurate.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_logo2 = Utils.findRequiredViewAsType(source, R.id.iv_logo2, "field 'iv_logo2'", ImageView.class);
    target.rbComment = Utils.findRequiredViewAsType(source, R.id.rb_comment, "field 'rbComment'", RatingBar.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tvCommentDate'", TextView.class);
    target.tvCommentProject = Utils.findRequiredViewAsType(source, R.id.tv_comment_project, "field 'tvCommentProject'", TextView.class);
    target.tvCommentText = Utils.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'tvCommentText'", TextView.class);
    target.llShopComment = Utils.findRequiredViewAsType(source, R.id.ll_shop_comment, "field 'llShopComment'", LinearLayout.class);
    target.llUserComment = Utils.findRequiredViewAsType(source, R.id.ll_user_comment, "field 'llUserComment'", LinearLayout.class);
    target.ivDiary = Utils.findRequiredViewAsType(source, R.id.iv_diary, "field 'ivDiary'", CircleImageView.class);
    target.tvDiaryUser = Utils.findRequiredViewAsType(source, R.id.tv_diary_user, "field 'tvDiaryUser'", TextView.class);
    target.tvDiaryTime = Utils.findRequiredViewAsType(source, R.id.tv_diary_time, "field 'tvDiaryTime'", TextView.class);
    target.tvDiaryAttention = Utils.findRequiredViewAsType(source, R.id.tv_diary_attention, "field 'tvDiaryAttention'", TextView.class);
    target.tvDiaryText = Utils.findRequiredViewAsType(source, R.id.tv_diary_text, "field 'tvDiaryText'", TextView.class);
    target.ivDiaryBefore = Utils.findRequiredViewAsType(source, R.id.iv_diary_before, "field 'ivDiaryBefore'", ImageView.class);
    // Although the field name begins with iv, the cast is to TextView, so the layout element with
    // this id must be a TextView or a subclass of it. The same holds for ivDiaryAfterJing.
    target.ivDiaryBeforeJing = Utils.findRequiredViewAsType(source, R.id.iv_diary_before_jing, "field 'ivDiaryBeforeJing'", TextView.class);
    target.ivDiaryAfter = Utils.findRequiredViewAsType(source, R.id.iv_diary_after, "field 'ivDiaryAfter'", ImageView.class);
    target.ivDiaryAfterJing = Utils.findRequiredViewAsType(source, R.id.iv_diary_after_jing, "field 'ivDiaryAfterJing'", TextView.class);
    target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'ivCommodity'", ImageView.class);
    target.tvCommodityTitle = Utils.findRequiredViewAsType(source, R.id.tv_commodity_title, "field 'tvCommodityTitle'", TextView.class);
    target.tvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'", TextView.class);
    target.tvCommodityYuding = Utils.findRequiredViewAsType(source, R.id.tv_commodity_yuding, "field 'tvCommodityYuding'", TextView.class);
    target.tvDiaryPinglun = Utils.findRequiredViewAsType(source, R.id.tv_diary_pinglun, "field 'tvDiaryPinglun'", TextView.class);
    target.tvDiaryZan = Utils.findRequiredViewAsType(source, R.id.tv_diary_zan, "field 'tvDiaryZan'", TextView.class);
    target.tvYuyuejin = Utils.findRequiredViewAsType(source, R.id.tv_yuyuejin, "field 'tvYuyuejin'", TextView.class);
    target.tvDaoyuan = Utils.findRequiredViewAsType(source, R.id.tv_daoyuan, "field 'tvDaoyuan'", TextView.class);
    // tvHospital is a separate clickable view from llHospital above, and each has its own tracked
    // reference and listener.
    view = Utils.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital' and method 'onViewClicked'");
    target.tvHospital = Utils.castView(view, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    view7f090838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mes, "field 'tvMes' and method 'onViewClicked'");
    target.tvMes = Utils.castView(view, R.id.tv_mes, "field 'tvMes'", TextView.class);
    view7f090892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoppingcart, "field 'tvShoppingcart' and method 'onViewClicked'");
    target.tvShoppingcart = Utils.castView(view, R.id.tv_shoppingcart, "field 'tvShoppingcart'", TextView.class);
    view7f09090b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rank, "field 'llRank' and method 'onViewClicked'");
    target.llRank = Utils.castView(view, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    view7f09040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a SmartRefreshLayout so the activity can use that library's API on it directly. No
    // listener is set here.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.llDoctorRank = Utils.findRequiredViewAsType(source, R.id.ll_doctor_rank, "field 'llDoctorRank'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llDiary = Utils.findRequiredViewAsType(source, R.id.ll_diary, "field 'llDiary'", LinearLayout.class);
    // The last clickable view that also has a field on the activity. The bindings after the
    // field-only group below register clicks only.
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onViewClicked'");
    target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    view7f090390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tv_ykpricee = Utils.findRequiredViewAsType(source, R.id.tv_ykpricee, "field 'tv_ykpricee'", TextView.class);
    target.ll_tou = Utils.findRequiredViewAsType(source, R.id.ll_tou, "field 'll_tou'", LinearLayout.class);
    target.title_text1 = Utils.findRequiredViewAsType(source, R.id.title_text1, "field 'title_text1'", TextView.class);
    // Bound as a NestedScrollView from AndroidX, so the layout must use that class, not the
    // framework ScrollView.
    target.netscro = Utils.findRequiredViewAsType(source, R.id.netscro, "field 'netscro'", NestedScrollView.class);
    target.iv_xmvip = Utils.findRequiredViewAsType(source, R.id.iv_xmvip, "field 'iv_xmvip'", ImageView.class);
    // From here on the views are looked up only to attach a click listener, and the description
    // mentions only the method. The binding's own field is the sole reference kept, which unbind
    // then clears.
    view = Utils.findRequiredView(source, R.id.iv_btmfx2, "method 'onViewClicked'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btmfx, "method 'onViewClicked'");
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only pattern. Any view in the layout carrying this id is accepted, since no cast
    // is performed.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onViewClicked'");
    view7f090738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    view7f09030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last listener attached. If this id is missing, every earlier binding has already
    // happened before the exception is thrown.
    view = Utils.findRequiredView(source, R.id.doctor_layout, "method 'onViewClicked'");
    view7f0901a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the activity can still be reached after this.target is nulled on the
    // next lines.
    ProjectDetailsActivity target = this.target;
    // Makes unbind single-use. A second call throws rather than doing nothing, which exposes
    // double-teardown bugs in the owner.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity's fields so the binding no longer refers to the activity, even
    // if a later step were to fail.
    this.target = null;
    // Each view field on the activity is reset to null, so code that runs after unbind has to
    // null-check these fields before using them.
    target.banner = null;
    target.rvDoctorTab = null;
    target.rvCommentTab = null;
    target.rvCommentPic = null;
    target.rvDiaryTab = null;
    target.webView = null;
    target.rvRecommend = null;
    target.llCommodity = null;
    target.tvDelPrice = null;
    target.llCoupon = null;
    target.llBaozhang = null;
    target.tvAddcart = null;
    target.tvBuy = null;
    target.tvFullComment = null;
    target.rvShopCommentPic = null;
    target.rvUserCommentPic = null;
    target.tvFullDiary = null;
    target.llYuyuejin = null;
    target.tvActivityPrice = null;
    target.tvYuyue = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.tvTitle = null;
    target.tvPricee = null;
    target.tvYuyuee = null;
    target.ivCollection = null;
    target.iv_sc = null;
    target.tvRank = null;
    target.tvCoupon = null;
    target.tvBaozhang = null;
    target.tvChoose = null;
    target.ivHospital = null;
    target.tvHospitalTitle = null;
    target.rbHospital = null;
    target.tvHospitalGuanzhu = null;
    target.tvHospitalYuyue = null;
    target.llHospital = null;
    target.tvHospitalRank = null;
    target.ivDoctor = null;
    target.tvDoctorTitle = null;
    target.tvDoctorRank = null;
    target.tvUserEva = null;
    target.ivComment = null;
    target.tvComment = null;
    target.iv_logo = null;
    target.iv_logo2 = null;
    target.rbComment = null;
    target.tvCommentDate = null;
    target.tvCommentProject = null;
    target.tvCommentText = null;
    target.llShopComment = null;
    target.llUserComment = null;
    target.ivDiary = null;
    target.tvDiaryUser = null;
    target.tvDiaryTime = null;
    target.tvDiaryAttention = null;
    target.tvDiaryText = null;
    target.ivDiaryBefore = null;
    target.ivDiaryBeforeJing = null;
    target.ivDiaryAfter = null;
    target.ivDiaryAfterJing = null;
    target.ivCommodity = null;
    target.tvCommodityTitle = null;
    target.tvCommodityPrice = null;
    target.tvCommodityYuding = null;
    target.tvDiaryPinglun = null;
    target.tvDiaryZan = null;
    target.tvYuyuejin = null;
    target.tvDaoyuan = null;
    target.tvHospital = null;
    target.tvMes = null;
    target.tvShoppingcart = null;
    target.llRank = null;
    target.swipeRefresh = null;
    target.llDoctorRank = null;
    target.llComment = null;
    target.llDiary = null;
    target.llChoose = null;
    target.llActivity = null;
    target.tv_ykpricee = null;
    target.ll_tou = null;
    target.title_text1 = null;
    target.netscro = null;
    // Only fields written by the constructor are reset. Fields the activity may hold beyond these
    // are left untouched.
    target.iv_xmvip = null;

    // Removing the listener drops the view's link back to the activity through the captured
    // target. This is why every listened view was tracked, even those already nulled on the
    // activity above.
    view7f090399.setOnClickListener(null);
    view7f090399 = null;
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f090763.setOnClickListener(null);
    view7f090763 = null;
    view7f09078a.setOnClickListener(null);
    view7f09078a = null;
    view7f09081b.setOnClickListener(null);
    view7f09081b = null;
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f090453.setOnClickListener(null);
    view7f090453 = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
    view7f090838.setOnClickListener(null);
    view7f090838 = null;
    view7f090892.setOnClickListener(null);
    view7f090892 = null;
    view7f09090b.setOnClickListener(null);
    view7f09090b = null;
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
    view7f090390.setOnClickListener(null);
    view7f090390 = null;
    // The five click-only views are detached here as well. Without this they would keep their
    // listeners, since the activity holds no field for them.
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f090738.setOnClickListener(null);
    view7f090738 = null;
    view7f09030f.setOnClickListener(null);
    view7f09030f = null;
    // After this last pair, both the binding and the activity hold no references to the bound
    // views.
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
  }
}
