/*
 * Binds OrderDetailActivity's fields to views in its layout by resource ID and sends clicks on
 * ll_hospital and ll_product to the activity's onClick. The constructor does all lookups in one
 * pass. Any ID that is missing, or any view whose type differs from the class given for its field,
 * aborts binding with an IllegalStateException. unbind nulls every field set here and removes both
 * click listeners. unbind must be called at most once, after which this object holds no reference
 * to the activity.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what lets unbind detect a repeated
   * call.
   */
  private OrderDetailActivity target;

  /**
   * Held here so unbind can detach the listener from this view regardless of what the activity has
   * done with its llHospital field.
   */
  private View llHospitalView;

  private View llProductView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the decor view as the search root, so the activity must already have its content view
    // set; binding earlier finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each call checks both that the ID exists under source and that the view matches the class
    // argument. Changing a view's type in the layout requires changing the class here and the
    // field type in the activity together.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivMes = Utils.findRequiredViewAsType(source, R.id.iv_mes, "field 'ivMes'", ImageView.class);
    // Cast to the Matisse RoundedRectangleImageView, so the layout's iv element must be that
    // widget or a subclass, not a plain ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedRectangleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvYyjhj = Utils.findRequiredViewAsType(source, R.id.tv_yyjhj, "field 'tvYyjhj'", TextView.class);
    target.tvWkxj = Utils.findRequiredViewAsType(source, R.id.tv_wkxj, "field 'tvWkxj'", TextView.class);
    target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'tvLiuyan'", TextView.class);
    target.tvPtyyjq = Utils.findRequiredViewAsType(source, R.id.tv_ptyyjq, "field 'tvPtyyjq'", TextView.class);
    target.tvYyjhj2 = Utils.findRequiredViewAsType(source, R.id.tv_yyjhj_2, "field 'tvYyjhj2'", TextView.class);
    target.tvWkhj2 = Utils.findRequiredViewAsType(source, R.id.tv_wkhj_2, "field 'tvWkhj2'", TextView.class);
    target.tvBt1 = Utils.findRequiredViewAsType(source, R.id.tv_bt1, "field 'tvBt1'", TextView.class);
    target.tvBt2 = Utils.findRequiredViewAsType(source, R.id.tv_bt2, "field 'tvBt2'", TextView.class);
    target.tvBt3 = Utils.findRequiredViewAsType(source, R.id.tv_bt3, "field 'tvBt3'", TextView.class);
    target.tvPtyyq = Utils.findRequiredViewAsType(source, R.id.tv_ptyyq, "field 'tvPtyyq'", TextView.class);
    target.tvSjfk = Utils.findRequiredViewAsType(source, R.id.tv_sjfk, "field 'tvSjfk'", TextView.class);
    target.tvYzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    target.llYzm = Utils.findRequiredViewAsType(source, R.id.ll_yzm, "field 'llYzm'", LinearLayout.class);
    target.tvDdhm = Utils.findRequiredViewAsType(source, R.id.tv_ddhm, "field 'tvDdhm'", TextView.class);
    target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
    target.tvWcsj = Utils.findRequiredViewAsType(source, R.id.tv_wcsj, "field 'tvWcsj'", TextView.class);
    target.rlHospital = Utils.findRequiredViewAsType(source, R.id.rl_hospital, "field 'rlHospital'", RelativeLayout.class);
    // The quoted text names both the field and the click method so the exception thrown for a
    // missing view points to both uses.
    view = Utils.findRequiredView(source, R.id.ll_hospital, "field 'llHospital' and method 'onClick'");
    target.llHospital = Utils.castView(view, R.id.ll_hospital, "field 'llHospital'", LinearLayout.class);
    llHospitalView = view;
    // Debounced so rapid repeat taps reach onClick once. ll_product below uses the same onClick,
    // so that method has to branch on v's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as RelativeLayout although llXdsj and llWcsj nearby are LinearLayout; each class
    // argument here must match the layout element for that ID exactly as declared.
    target.llDdhm = Utils.findRequiredViewAsType(source, R.id.ll_ddhm, "field 'llDdhm'", RelativeLayout.class);
    target.llXdsj = Utils.findRequiredViewAsType(source, R.id.ll_xdsj, "field 'llXdsj'", LinearLayout.class);
    target.llWcsj = Utils.findRequiredViewAsType(source, R.id.ll_wcsj, "field 'llWcsj'", LinearLayout.class);
    target.llPtyyjq = Utils.findRequiredViewAsType(source, R.id.ll_ptyyjq, "field 'llPtyyjq'", RelativeLayout.class);
    target.llYyjhj = Utils.findRequiredViewAsType(source, R.id.ll_yyjhj, "field 'llYyjhj'", RelativeLayout.class);
    target.llWkhj = Utils.findRequiredViewAsType(source, R.id.ll_wkhj, "field 'llWkhj'", RelativeLayout.class);
    // Requires the hdodenhof CircleImageView widget in the layout for iv_hospital.
    target.ivHospital = Utils.findRequiredViewAsType(source, R.id.iv_hospital, "field 'ivHospital'", CircleImageView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalAdd = Utils.findRequiredViewAsType(source, R.id.tv_hospital_add, "field 'tvHospitalAdd'", TextView.class);
    target.tvTkxq = Utils.findRequiredViewAsType(source, R.id.tv_tkxq, "field 'tvTkxq'", TextView.class);
    target.rlTkxq = Utils.findRequiredViewAsType(source, R.id.rl_tkxq, "field 'rlTkxq'", RelativeLayout.class);
    target.titleCollection = Utils.findRequiredViewAsType(source, R.id.title_collection, "field 'titleCollection'", ImageView.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    // Looked up after the views above, but order does not matter for correctness: every lookup is
    // independent and all must succeed for the constructor to finish.
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onClick'");
    target.llProduct = Utils.castView(view, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    llProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textHead = Utils.findRequiredViewAsType(source, R.id.text_head, "field 'textHead'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    // These underscore-named fields follow the same rule: the string in quotes is used only in
    // error messages, so it must track the field name by hand.
    target.tv_ykjian = Utils.findRequiredViewAsType(source, R.id.tv_ykjian, "field 'tv_ykjian'", TextView.class);
    target.ll_yk = Utils.findRequiredViewAsType(source, R.id.ll_yk, "field 'll_yk'", LinearLayout.class);
    target.ll_yyj = Utils.findRequiredViewAsType(source, R.id.ll_yyj, "field 'll_yyj'", LinearLayout.class);
    target.ll_sfk = Utils.findRequiredViewAsType(source, R.id.ll_sfk, "field 'll_sfk'", LinearLayout.class);
    target.tv_ptmeirendian = Utils.findRequiredViewAsType(source, R.id.tv_ptmeirendian, "field 'tv_ptmeirendian'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, which surfaces double teardown in
    // the activity's lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binding no longer holds the activity, even though the local copy
    // is still used below to null its fields.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added there but not here
    // would keep its view referenced from the activity after unbind.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.tvTitle = null;
    target.tvCountTime = null;
    target.tvPhone = null;
    target.tvShopName = null;
    target.ivMes = null;
    target.iv = null;
    target.tvName = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvYyjhj = null;
    target.tvWkxj = null;
    target.tvLiuyan = null;
    target.tvPtyyjq = null;
    target.tvYyjhj2 = null;
    target.tvWkhj2 = null;
    target.tvBt1 = null;
    target.tvBt2 = null;
    target.tvBt3 = null;
    target.tvPtyyq = null;
    target.tvSjfk = null;
    target.tvYzm = null;
    target.llYzm = null;
    target.tvDdhm = null;
    target.tvXdsj = null;
    target.tvWcsj = null;
    target.rlHospital = null;
    target.llHospital = null;
    target.llDdhm = null;
    target.llXdsj = null;
    target.llWcsj = null;
    target.llPtyyjq = null;
    target.llYyjhj = null;
    target.llWkhj = null;
    target.ivHospital = null;
    target.tvHospitalName = null;
    target.tvHospitalAdd = null;
    target.tvTkxq = null;
    target.rlTkxq = null;
    target.titleCollection = null;
    target.llTitleSecond = null;
    target.llProduct = null;
    target.textHead = null;
    target.copy = null;
    target.tv_ykjian = null;
    target.ll_yk = null;
    target.ll_yyj = null;
    target.ll_sfk = null;
    target.tv_ptmeirendian = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views cannot
    // call into or retain the activity. Both saved views are then nulled.
    llHospitalView.setOnClickListener(null);
    llHospitalView = null;
    llProductView.setOnClickListener(null);
    llProductView = null;
  }
}
