/*
 * Binds VipTestActivity with ButterKnife. It writes thirteen view fields and routes five views'
 * clicks to the activity's single onClick: bt_jinru, bt_shangyibu, bt_wancheng, the title bar's
 * left icon and rl_sex. unbind nulls the fields and detaches the five listeners, and it may run
 * only once.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class VipTestActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which nulls it first; a second unbind then throws.
   */
  private VipTestActivity target;
  /**
   * view2 to view6 do not follow binding order: bt_jinru is view2, bt_wancheng view3,
   * title_leftIco view4, rl_sex view5 and bt_shangyibu view6. unbind only needs each one to have
   * been set.
   */
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;

  /**
   * source is the root searched for every id below. Each id must be present under it and of the
   * declared class, or the lookup throws.
   */
  public VipTestActivity_ViewBinding(final VipTestActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_jinru, "field 'bt_jinru' and method 'onClick'");
    target.bt_jinru = Utils.castView(view, R.id.bt_jinru, "field 'bt_jinru'", Button.class);
    view2 = view;
    // The listener drops taps that repeat before the main thread re-enables clicks, then hands the
    // view to onClick, which must tell the five targets apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_ceshibefore = Utils.findRequiredViewAsType(source, R.id.ll_ceshibefore, "field 'll_ceshibefore'", LinearLayout.class);
    target.ll_ti = Utils.findRequiredViewAsType(source, R.id.ll_ti, "field 'll_ti'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_shangyibu, "field 'bt_shangyibu' and method 'onClick'");
    // bt_shangyibu is cast to TextView, so the layout may declare it as a TextView or any
    // subclass, including Button.
    target.bt_shangyibu = Utils.castView(view, R.id.bt_shangyibu, "field 'bt_shangyibu'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wancheng, "field 'bt_wancheng' and method 'onClick'");
    target.bt_wancheng = Utils.castView(view, R.id.bt_wancheng, "field 'bt_wancheng'", Button.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_jindu = Utils.findRequiredViewAsType(source, R.id.tv_jindu, "field 'tv_jindu'", TextView.class);
    target.tv_zong = Utils.findRequiredViewAsType(source, R.id.tv_zong, "field 'tv_zong'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    // title_leftIco and rl_sex get listeners but no fields. view4 and view5 are the only
    // references this class keeps to them.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same thirteen fields the constructor set, then removes each listener, so neither
   * the views nor this object keep the activity reachable.
   */
  @Override
  public void unbind() {
    VipTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.recycler_view = null;
    target.et_name = null;
    target.et_age = null;
    target.tv_sex = null;
    target.bt_jinru = null;
    target.ll_ceshibefore = null;
    target.ll_ti = null;
    target.bt_shangyibu = null;
    target.bt_wancheng = null;
    target.tv_jindu = null;
    target.tv_zong = null;
    target.tv_detail = null;

    // Each viewN was set in the constructor, so none is null here on the first unbind.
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
  }
}
