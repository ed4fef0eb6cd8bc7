/*
 * Wires a RecommFragment to its layout. The constructor finds each required view in the given
 * source, casts it to the field's type and stores it on the fragment. Five of those views also get
 * a debounced click listener that forwards to the fragment's onViewClicked, and those five are
 * kept in private fields so unbind can detach the listeners later. unbind nulls every fragment
 * field and the kept views, and calling it a second time throws IllegalStateException.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.view.RemovableView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;
import com.zhouwei.mzbanner.MZBannerView;

public class RecommFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private RecommFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other four View fields
   * below do the same for their own views.
   */
  private View view9e8;

  private View view937;

  private View view959;

  private View view94c;

  private View viewa09;

  public RecommFragment_ViewBinding(final RecommFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    // Looked up as a plain View first because the same instance is needed for the typed field, for
    // the listener and for the kept reference below.
    view = Utils.findRequiredView(source, R.id.iv_bmzx, "field 'ivBmzx' and method 'onViewClicked'");
    target.ivBmzx = Utils.castView(view, R.id.iv_bmzx, "field 'ivBmzx'", RoundedRectangleImageView.class);
    view9e8 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before clicks are re-enabled
    // on the main thread, so a rapid double tap calls onViewClicked once; all five listeners share
    // that one handler, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mlj, "field 'ivMlj' and method 'onViewClicked'");
    target.ivMlj = Utils.castView(view, R.id.iv_mlj, "field 'ivMlj'", RoundedRectangleImageView.class);
    view937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ymbk, "field 'ivYmbk' and method 'onViewClicked'");
    target.ivYmbk = Utils.castView(view, R.id.iv_ymbk, "field 'ivYmbk'", RoundedRectangleImageView.class);
    view959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_drsq, "field 'ivDrsq' and method 'onViewClicked'");
    target.ivDrsq = Utils.castView(view, R.id.iv_drsq, "field 'ivDrsq'", RoundedRectangleImageView.class);
    view94c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivAdv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.mzbanner = Utils.findRequiredViewAsType(source, R.id.mzbanner, "field 'mzbanner'", MZBannerView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // This view is cast to RemovableView rather than RoundedRectangleImageView, yet it uses the
    // same onViewClicked handler as the four image entries.
    view = Utils.findRequiredView(source, R.id.iv_imkf, "field 'iv_imkf' and method 'onViewClicked'");
    target.iv_imkf = Utils.castView(view, R.id.iv_imkf, "field 'iv_imkf'", RemovableView.class);
    viewa09 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RecommFragment target = this.target;
    // The field is copied to a local before it is nulled, so the clearing below still has the
    // fragment while the binding itself can no longer be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.rvType = null;
    target.rvTab = null;
    target.ivBmzx = null;
    target.ivMlj = null;
    target.ivYmbk = null;
    target.ivDrsq = null;
    target.ivAdv = null;
    target.appBar = null;
    target.noDataTv = null;
    target.mzbanner = null;
    target.tablayout = null;
    target.iv_imkf = null;

    // Removing the listeners drops their reference to the fragment, so these views no longer keep
    // the fragment reachable after unbind.
    view9e8.setOnClickListener(null);
    view9e8 = null;
    view937.setOnClickListener(null);
    view937 = null;
    view959.setOnClickListener(null);
    view959 = null;
    view94c.setOnClickListener(null);
    view94c = null;
    viewa09.setOnClickListener(null);
    viewa09 = null;
  }
}
