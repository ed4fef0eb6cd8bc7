/*
 * Binds NewaddressActivity's annotated views to the activity with ButterKnife. The constructor
 * looks up each view by id in the source view and stores it in the matching activity field. The
 * four clickable ids also get a debounced listener that forwards to the activity's onClick. unbind
 * undoes both steps: it nulls the fields and removes those listeners.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class NewaddressActivity_ViewBinding implements Unbinder {
  private NewaddressActivity target;

  /**
   * These keep the four clickable views so that unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View view7f090738;

  private View view7f0903ab;

  private View view7f0907d8;

  private View view7f0900b2;

  public NewaddressActivity_ViewBinding(NewaddressActivity target) {
    // Uses the window decor view as the lookup root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewaddressActivity_ViewBinding(final NewaddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "field 'title_leftIco' and method 'onClick'");
    target.title_leftIco = Utils.castView(view, R.id.title_leftIco, "field 'title_leftIco'", ImageView.class);
    view7f090738 = view;
    // Each click is passed to target.onClick with the clicked view, so the switch there tells the
    // four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diqu, "field 'll_diqu' and method 'onClick'");
    target.ll_diqu = Utils.castView(view, R.id.ll_diqu, "field 'll_diqu'", LinearLayout.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_diqu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tv_diqu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view7f0907d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_consignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'et_consignee'", EditText.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_xiangxi = Utils.findRequiredViewAsType(source, R.id.et_xiangxi, "field 'et_xiangxi'", EditText.class);
    target.ck_defoult = Utils.findRequiredViewAsType(source, R.id.ck_defoult, "field 'ck_defoult'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NewaddressActivity target = this.target;
    // target is cleared first, so a second unbind call throws here instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_leftIco = null;
    target.ll_diqu = null;
    target.tv_diqu = null;
    target.tv_delete = null;
    target.et_consignee = null;
    target.title_text = null;
    target.bt_sure = null;
    target.et_tel = null;
    target.et_xiangxi = null;
    target.ck_defoult = null;

    // Removing the listeners stops later clicks from calling back into the unbound activity.
    view7f090738.setOnClickListener(null);
    view7f090738 = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0907d8.setOnClickListener(null);
    view7f0907d8 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
  }
}
