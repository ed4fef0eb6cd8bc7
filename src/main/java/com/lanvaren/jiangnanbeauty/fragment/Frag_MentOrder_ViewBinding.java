/*
 * Connects Frag_MentOrder's ten clickable views to its onViewClicked method and detaches them
 * again in unbind. The constructor looks up each view by id in the inflated layout and stores it
 * in a field. It then sets a DebouncingOnClickListener that forwards the tapped view to
 * onViewClicked, where the switch dispatches on the view's id. ButterKnife.bind in the fragment's
 * onCreateView creates this object, and unbind may run only once.
 */
package com.lanvaren.jiangnanbeauty.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class Frag_MentOrder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private Frag_MentOrder target;

  /**
   * Kept only so unbind can remove the listeners from the same views later.
   */
  private View llDfkView;
  private View llDctView;
  private View llDfhView;
  private View llDshView;
  private View llDpjView;
  private View tvDfkView;
  private View tvDsyView;
  private View tvDpjView;
  private View tvXrjView;
  private View tvTkView;

  public Frag_MentOrder_ViewBinding(Frag_MentOrder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the string names the handler in that
    // error. Each block below repeats the same lookup, store and listen steps, and the ids must
    // match the @OnClick list in Frag_MentOrder.
    view = Utils.findRequiredView(source, R.id.ll_dfk, "method 'onViewClicked'");
    llDfkView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Refers to the constructor parameter, not the field, so nulling the field in unbind does
        // not affect it; removing the listener is what stops these calls.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dct, "method 'onViewClicked'");
    llDctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dfh, "method 'onViewClicked'");
    llDfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsh, "method 'onViewClicked'");
    llDshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dpj, "method 'onViewClicked'");
    llDpjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dfk, "method 'onViewClicked'");
    tvDfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dsy, "method 'onViewClicked'");
    tvDsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dpj, "method 'onViewClicked'");
    tvDpjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xrj, "method 'onViewClicked'");
    tvXrjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tk, "method 'onViewClicked'");
    tvTkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the view's reference to it, and through it to the fragment, so
    // the views no longer keep the fragment reachable.
    llDfkView.setOnClickListener(null);
    llDfkView = null;
    llDctView.setOnClickListener(null);
    llDctView = null;
    llDfhView.setOnClickListener(null);
    llDfhView = null;
    llDshView.setOnClickListener(null);
    llDshView = null;
    llDpjView.setOnClickListener(null);
    llDpjView = null;
    tvDfkView.setOnClickListener(null);
    tvDfkView = null;
    tvDsyView.setOnClickListener(null);
    tvDsyView = null;
    tvDpjView.setOnClickListener(null);
    tvDpjView = null;
    tvXrjView.setOnClickListener(null);
    tvXrjView = null;
    tvTkView.setOnClickListener(null);
    tvTkView = null;
  }
}
