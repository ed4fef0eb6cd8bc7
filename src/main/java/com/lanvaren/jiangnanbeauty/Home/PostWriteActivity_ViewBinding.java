/*
 * Binds the layout's views to the activity's fields and sends clicks on the five clickable views
 * to the activity's onClick, then undoes both on unbind. The constructor looks up each view by id,
 * fails if a required view is absent or of the wrong type, and keeps the clickable views so unbind
 * can detach their listeners. After unbind the fields are null and a second unbind throws.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class PostWriteActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PostWriteActivity target;

  /**
   * Kept so unbind can remove the listeners even after the activity's fields are cleared.
   */
  private View ivVideoClickView;
  private View llTagClickView;
  private View llProductClickView;
  private View tvCommitClickView;
  private View ivDeleteVideoClickView;

  public PostWriteActivity_ViewBinding(PostWriteActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PostWriteActivity_ViewBinding(final PostWriteActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // the error.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'tvTitleCount'", TextView.class);
    target.etRecord = Utils.findRequiredViewAsType(source, R.id.et_record, "field 'etRecord'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    // Lookup and cast are split so the same view reference serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    ivVideoClickView = view;
    // Debouncing drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTagContent = Utils.findRequiredViewAsType(source, R.id.tv_tag_content, "field 'tvTagContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'llTag' and method 'onClick'");
    target.llTag = Utils.castView(view, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    llTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onClick'");
    target.llProduct = Utils.castView(view, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    llProductClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "field 'ivDeleteVideo' and method 'onClick'");
    target.ivDeleteVideo = Utils.castView(view, R.id.iv_delete_video, "field 'ivDeleteVideo'", ImageView.class);
    ivDeleteVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostWriteActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvTitleCount = null;
    target.etRecord = null;
    target.rvPic = null;
    target.ivVideo = null;
    target.tvTagContent = null;
    target.llTag = null;
    target.tvProduct = null;
    target.llProduct = null;
    target.tvCommit = null;
    target.ivPlay = null;
    target.ivDeleteVideo = null;

    // Detaching the listeners stops the views from calling back into the activity after unbind.
    ivVideoClickView.setOnClickListener(null);
    ivVideoClickView = null;
    llTagClickView.setOnClickListener(null);
    llTagClickView = null;
    llProductClickView.setOnClickListener(null);
    llProductClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
    ivDeleteVideoClickView.setOnClickListener(null);
    ivDeleteVideoClickView = null;
  }
}
