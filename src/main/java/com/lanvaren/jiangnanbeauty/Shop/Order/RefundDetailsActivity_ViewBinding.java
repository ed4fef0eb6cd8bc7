/*
 * Connects RefundDetailsActivity's view fields to their views and releases them again.
 * Construction looks up each field's view by id under a root view, which is the window's decor
 * view unless another root is passed, and stores it into the activity. unbind clears the stored
 * target and then every field, so the activity no longer holds the views. unbind may run only once
 * per binding.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class RefundDetailsActivity_ViewBinding implements Unbinder {
  private RefundDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing from the layout or
   * the view has a different class; the quoted field name appears in that error message.
   */
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTkyy = Utils.findRequiredViewAsType(source, R.id.tv_tkyy, "field 'tvTkyy'", TextView.class);
    target.tvTktj = Utils.findRequiredViewAsType(source, R.id.tv_tktj, "field 'tvTktj'", TextView.class);
    target.tvTkje = Utils.findRequiredViewAsType(source, R.id.tv_tkje, "field 'tvTkje'", TextView.class);
    target.tvTkbh = Utils.findRequiredViewAsType(source, R.id.tv_tkbh, "field 'tvTkbh'", TextView.class);
    target.tvCjsj = Utils.findRequiredViewAsType(source, R.id.tv_cjsj, "field 'tvCjsj'", TextView.class);
    target.tvBt1 = Utils.findRequiredViewAsType(source, R.id.tv_bt1, "field 'tvBt1'", TextView.class);
    target.tvBt2 = Utils.findRequiredViewAsType(source, R.id.tv_bt2, "field 'tvBt2'", TextView.class);
    target.tvBt3 = Utils.findRequiredViewAsType(source, R.id.tv_bt3, "field 'tvBt3'", TextView.class);
  }

  /**
   * Throws on a second call, because the target is cleared before the fields are nulled. After
   * unbind, the activity's view fields are null, so code touching them must not run afterwards.
   */
  @Override
  public void unbind() {
    RefundDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.tvTitle = null;
    target.rvProgress = null;
    target.iv = null;
    target.tvName = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvTkyy = null;
    target.tvTktj = null;
    target.tvTkje = null;
    target.tvTkbh = null;
    target.tvCjsj = null;
    target.tvBt1 = null;
    target.tvBt2 = null;
    target.tvBt3 = null;
  }
}
