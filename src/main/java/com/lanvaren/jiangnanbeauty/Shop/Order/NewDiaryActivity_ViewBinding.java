/*
 * Looks up NewDiaryActivity's widgets under a root view, stores them in the activity's fields, and
 * sends taps on ten of those views to the activity's single onClick, which must tell the sources
 * apart by the clicked view. The constructor does every lookup and listener setup in one pass.
 * Each view that gets a listener is also kept in a field here, because unbind needs it to detach
 * the listener. The binding lives from construction until one call to unbind.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class NewDiaryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and is null afterwards; unbind uses that null to detect
   * a second call.
   */
  private NewDiaryActivity target;

  /**
   * Each of these ten fields keeps a view whose click listener was set in the constructor, so
   * unbind can remove that listener later.
   */
  private View view7f090303;

  private View view7f090319;

  private View view7f0902fe;

  private View view7f090293;

  private View view7f090294;

  private View view7f090292;

  private View view7f0907a8;

  private View view7f090404;

  private View view7f090403;

  private View view7f090420;

  /**
   * Uses the window's decor view as the search root, so each id must exist somewhere in the
   * activity's whole window and not only in one sub-tree.
   */
  public NewDiaryActivity_ViewBinding(NewDiaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any required id is missing, or its view has the wrong type, Utils throws at once; the
   * quoted strings only name the field or method in that error.
   */
  public NewDiaryActivity_ViewBinding(final NewDiaryActivity target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    // Ids that fill a field and also take a click are looked up once as plain views, then cast, so
    // the same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_positive, "field 'ivPositive' and method 'onClick'");
    target.ivPositive = Utils.castView(view, R.id.iv_positive, "field 'ivPositive'", ImageView.class);
    view7f090303 = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap on one of these
    // buttons does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_side, "field 'ivSide' and method 'onClick'");
    target.ivSide = Utils.castView(view, R.id.iv_side, "field 'ivSide'", ImageView.class);
    view7f090319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other, "field 'ivOther' and method 'onClick'");
    target.ivOther = Utils.castView(view, R.id.iv_other, "field 'ivOther'", ImageView.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_positive, "field 'ivClosePositive' and method 'onClick'");
    target.ivClosePositive = Utils.castView(view, R.id.iv_close_positive, "field 'ivClosePositive'", ImageView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_side, "field 'ivCloseSide' and method 'onClick'");
    target.ivCloseSide = Utils.castView(view, R.id.iv_close_side, "field 'ivCloseSide'", ImageView.class);
    view7f090294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_other, "field 'ivCloseOther' and method 'onClick'");
    target.ivCloseOther = Utils.castView(view, R.id.iv_close_other, "field 'ivCloseOther'", ImageView.class);
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTagContent = Utils.findRequiredViewAsType(source, R.id.tv_tag_content, "field 'tvTagContent'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f0907a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // hide is only stored as a plain View with no cast and no listener, so any view type works for
    // this id.
    target.hide = Utils.findRequiredView(source, R.id.view_hide, "field 'hide'");
    // The three selector rows have no field on the activity; they exist here only as click
    // sources, and the local fields below are their only reference.
    view = Utils.findRequiredView(source, R.id.ll_project_tag_select, "method 'onClick'");
    view7f090404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_select, "method 'onClick'");
    view7f090403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_select, "method 'onClick'");
    view7f090420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Call once, after the activity no longer needs its views; the fields it clears are null
   * afterwards, so later code that touches them will fail.
   */
  @Override
  public void unbind() {
    NewDiaryActivity target = this.target;
    // A second call finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so the state already counts as unbound when the field
    // clearing starts.
    this.target = null;

    target.etTitle = null;
    target.tvTitleNum = null;
    target.etText = null;
    target.tvTextNum = null;
    target.ivPositive = null;
    target.ivSide = null;
    target.ivOther = null;
    target.ivClosePositive = null;
    target.ivCloseSide = null;
    target.ivCloseOther = null;
    target.tvTagContent = null;
    target.tvProduct = null;
    target.tvTime = null;
    target.tvCommit = null;
    target.hide = null;

    // Each anonymous listener keeps a reference to the activity, so removing it stops the views
    // from holding the activity once the bindings are cleared.
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f0907a8.setOnClickListener(null);
    view7f0907a8 = null;
    view7f090404.setOnClickListener(null);
    view7f090404 = null;
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f090420.setOnClickListener(null);
    view7f090420 = null;
  }
}
