/*
 * Binds MyDiaryNoteDetailActivity's views by resource id and sends clicks on the avatar, the
 * observe text and the operate icon to the target's single onClick, using debouncing listeners
 * that filter rapid repeat taps. The three clickable views are kept in fields so unbind can detach
 * their listeners. unbind nulls every bound field, then clears those listeners, and throws
 * IllegalStateException if called twice.
 */
package com.lanvaren.jiangnanbeauty.Mine.diary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyDiaryNoteDetailActivity_ViewBinding implements Unbinder {
  private MyDiaryNoteDetailActivity target;

  /**
   * Kept only so unbind can remove the avatar's click listener; tvObserveView and ivOperateView
   * serve the same purpose for their views.
   */
  private View civUserPicView;

  private View tvObserveView;

  private View ivOperateView;

  public MyDiaryNoteDetailActivity_ViewBinding(MyDiaryNoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is found once with findRequiredView and then cast, so one lookup serves
   * both the field and the listener; if the id is missing, the error text names both the field and
   * onClick.
   */
  public MyDiaryNoteDetailActivity_ViewBinding(final MyDiaryNoteDetailActivity target, View source) {
    this.target = target;

    target.srlDiary = Utils.findRequiredViewAsType(source, R.id.srl_diary, "field 'srlDiary'", SmartRefreshLayout.class);
    target.rvDiary = Utils.findRequiredViewAsType(source, R.id.rv_diary, "field 'rvDiary'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.civ_user_pic, "field 'civUserPic' and method 'onClick'");
    target.civUserPic = Utils.castView(view, R.id.civ_user_pic, "field 'civUserPic'", CircleImageView.class);
    civUserPicView = view;
    // All three listeners forward to the same target.onClick, which has to tell the views apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDataCount = Utils.findRequiredViewAsType(source, R.id.tv_data_count, "field 'tvDataCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_observe, "field 'tvObserve' and method 'onClick'");
    target.tvObserve = Utils.castView(view, R.id.tv_observe, "field 'tvObserve'", TextView.class);
    tvObserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onClick'");
    target.ivOperate = Utils.castView(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    ivOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBrowse = Utils.findRequiredViewAsType(source, R.id.iv_browse, "field 'ivBrowse'", ImageView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyDiaryNoteDetailActivity target = this.target;
    // A second unbind fails here rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlDiary = null;
    target.rvDiary = null;
    target.civUserPic = null;
    target.tvName = null;
    target.tvDataCount = null;
    target.tvObserve = null;
    target.ivOperate = null;
    target.ivBrowse = null;
    target.llParent = null;
    target.iv_logo = null;

    // Listeners are detached through the kept view references, so the views no longer hold the
    // binding and, through it, the target.
    civUserPicView.setOnClickListener(null);
    civUserPicView = null;
    tvObserveView.setOnClickListener(null);
    tvObserveView = null;
    ivOperateView.setOnClickListener(null);
    ivOperateView = null;
  }
}
