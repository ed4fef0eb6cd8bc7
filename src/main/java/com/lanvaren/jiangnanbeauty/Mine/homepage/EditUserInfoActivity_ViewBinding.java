/*
 * Connects EditUserInfoActivity's annotated fields and its onClick handler to the views in its
 * layout. The constructor looks up each id under source and stores the view in the activity field.
 * For the five clickable views, it also keeps a private reference and installs a listener that
 * forwards to target.onClick. unbind reverses this: it nulls the activity fields, detaches those
 * five listeners and drops the target, so a second call throws IllegalStateException.
 * ButterKnife.bind(this) in the activity returns this object as the Unbinder released in
 * onDestroy.
 */
package com.lanvaren.jiangnanbeauty.Mine.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View tvMaleView;

  private View tvFemaleView;

  private View vMaleView;

  private View vFemaleView;

  private View tvSaveView;

  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception carrying the quoted field text if the id is absent
    // or the view has the wrong type.
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onClick'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    tvMaleView = view;
    // DebouncingOnClickListener drops clicks that follow another debounced click in quick
    // succession. A fast double tap on save therefore sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onClick'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    tvFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    view = Utils.findRequiredView(source, R.id.v_male, "field 'vMale' and method 'onClick'");
    // vMale is declared as a plain View, so it is stored without the cast used for vFemale.
    target.vMale = view;
    vMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_female, "field 'vFemale' and method 'onClick'");
    target.vFemale = Utils.castView(view, R.id.v_female, "field 'vFemale'", TextView.class);
    vFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gpEt = Utils.findRequiredViewAsType(source, R.id.gp_et, "field 'gpEt'", Group.class);
    target.gpSex = Utils.findRequiredViewAsType(source, R.id.gp_sex, "field 'gpSex'", Group.class);
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A null target marks a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleSecond = null;
    target.etContent = null;
    target.tvLabel = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.vDivider = null;
    target.vMale = null;
    target.vFemale = null;
    target.tvSave = null;
    target.gpEt = null;
    target.gpSex = null;

    // The private view references outlive the cleared target fields, so these listeners can still
    // be detached here.
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    vMaleView.setOnClickListener(null);
    vMaleView = null;
    vFemaleView.setOnClickListener(null);
    vFemaleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
