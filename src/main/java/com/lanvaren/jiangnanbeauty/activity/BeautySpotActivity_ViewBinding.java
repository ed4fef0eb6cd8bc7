/*
 * Connects BeautySpotActivity to its layout. It finds the required views and assigns them to the
 * activity's fields. It also routes clicks on the withdraw button, the back icon and the
 * question-mark icon to target.onClick through ButterKnife's DebouncingOnClickListener, which
 * drops rapid repeated clicks. The views that get a listener are kept in fields so that unbind can
 * remove each listener. Unbind also nulls every field and throws if called a second time.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeautySpotActivity_ViewBinding implements Unbinder {
  private BeautySpotActivity target;

  private View btWithdrawView;

  private View titleLeftIcoView;

  private View ivWenhaoView;

  @UiThread
  public BeautySpotActivity_ViewBinding(BeautySpotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautySpotActivity_ViewBinding(final BeautySpotActivity target, View source) {
    this.target = target;

    View view;
    target.iv_mrdbj = Utils.findRequiredViewAsType(source, R.id.iv_mrdbj, "field 'iv_mrdbj'", ImageView.class);
    target.smart_layout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smart_layout'", SmartRefreshLayout.class);
    target.recy_dian = Utils.findRequiredViewAsType(source, R.id.recy_dian, "field 'recy_dian'", RecyclerView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_textqian = Utils.findRequiredViewAsType(source, R.id.tv_textqian, "field 'tv_textqian'", TextView.class);
    // bt_withdraw is both a bound field and a click target, so it is found once and then cast, and
    // that single view serves both purposes.
    view = Utils.findRequiredView(source, R.id.bt_withdraw, "field 'bt_withdraw' and method 'onClick'");
    target.bt_withdraw = Utils.castView(view, R.id.bt_withdraw, "field 'bt_withdraw'", Button.class);
    btWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_dian = Utils.findRequiredViewAsType(source, R.id.tv_dian, "field 'tv_dian'", TextView.class);
    // The back icon and the question-mark icon are only click targets and are not assigned to any
    // field of the activity.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
    titleLeftIcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wenhao, "method 'onClick'");
    ivWenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautySpotActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_mrdbj = null;
    target.smart_layout = null;
    target.recy_dian = null;
    target.title_text = null;
    target.tv_textqian = null;
    target.bt_withdraw = null;
    target.tv_dian = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // call back into the unbound activity.
    btWithdrawView.setOnClickListener(null);
    btWithdrawView = null;
    titleLeftIcoView.setOnClickListener(null);
    titleLeftIcoView = null;
    ivWenhaoView.setOnClickListener(null);
    ivWenhaoView = null;
  }
}
