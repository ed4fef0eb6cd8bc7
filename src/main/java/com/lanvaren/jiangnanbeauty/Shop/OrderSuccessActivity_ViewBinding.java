/*
 * Binds the view fields of OrderSuccessActivity to views found by id under one root view. It also
 * hooks three of those views (the sale row, the submit text and the dian row) to the activity's
 * single onViewClicked handler through debouncing click listeners. The constructor does every
 * lookup and every listener setup. unbind undoes this: it nulls the activity's fields, detaches
 * the listeners and drops the views kept for that purpose. A second unbind throws.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class OrderSuccessActivity_ViewBinding implements Unbinder {
  private OrderSuccessActivity target;

  /**
   * The views that got click listeners are kept here so unbind can still reach them after it has
   * nulled the activity's fields.
   */
  private View rlSaleListenerView;

  private View tvSubmitListenerView;

  private View rlDianListenerView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window, and the content view must already be set for the required lookups to succeed.
   */
  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderSuccessActivity_ViewBinding(final OrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
    // and the quoted description names the field in that error.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rvHospital = Utils.findRequiredViewAsType(source, R.id.rv_hospital, "field 'rvHospital'", RecyclerView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // The view is looked up once, untyped, and then cast, so one instance serves as both the typed
    // field and the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.rl_sale, "field 'rlSale' and method 'onViewClicked'");
    target.rlSale = Utils.castView(view, R.id.rl_sale, "field 'rlSale'", RelativeLayout.class);
    rlSaleListenerView = view;
    // All three listeners forward to the same onViewClicked, so the activity has to tell the
    // clicks apart by the id of the view it is passed, and the debouncing base class filters rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYyjhj = Utils.findRequiredViewAsType(source, R.id.tv_yyjhj, "field 'tvYyjhj'", TextView.class);
    target.tvWkhj = Utils.findRequiredViewAsType(source, R.id.tv_wkhj, "field 'tvWkhj'", TextView.class);
    target.tvYfje = Utils.findRequiredViewAsType(source, R.id.tv_yfje, "field 'tvYfje'", TextView.class);
    target.tvYhje = Utils.findRequiredViewAsType(source, R.id.tv_yhje, "field 'tvYhje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dian, "field 'rl_dian' and method 'onViewClicked'");
    target.rl_dian = Utils.castView(view, R.id.rl_dian, "field 'rl_dian'", RelativeLayout.class);
    rlDianListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_dian is bound as a plain View with no cast, so any view type under that id is accepted.
    target.view_dian = Utils.findRequiredView(source, R.id.view_dian, "field 'view_dian'");
    target.tv_tsdian = Utils.findRequiredViewAsType(source, R.id.tv_tsdian, "field 'tv_tsdian'", TextView.class);
    target.tv_dian = Utils.findRequiredViewAsType(source, R.id.tv_dian, "field 'tv_dian'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSuccessActivity target = this.target;
    // Clearing target first means a repeated unbind reaches this check and throws instead of
    // running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references into the view tree.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.etName = null;
    target.etPhone = null;
    target.rvHospital = null;
    target.tvCoupon = null;
    target.rlSale = null;
    target.tvYyjhj = null;
    target.tvWkhj = null;
    target.tvYfje = null;
    target.tvYhje = null;
    target.tvSubmit = null;
    target.rl_dian = null;
    target.view_dian = null;
    target.tv_tsdian = null;
    target.tv_dian = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    rlSaleListenerView.setOnClickListener(null);
    rlSaleListenerView = null;
    tvSubmitListenerView.setOnClickListener(null);
    tvSubmitListenerView = null;
    rlDianListenerView.setOnClickListener(null);
    rlDianListenerView = null;
  }
}
