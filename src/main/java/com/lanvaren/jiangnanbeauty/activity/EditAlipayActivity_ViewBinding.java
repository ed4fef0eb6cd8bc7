/*
 * Connects EditAlipayActivity's view fields and click handler to its layout. The constructor finds
 * each view by id under the source view and assigns it to the activity's field. It routes taps on
 * both buttons through debouncing listeners to the activity's onClick. It keeps the two button
 * views so that unbind can later detach their listeners and null every field.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class EditAlipayActivity_ViewBinding implements Unbinder {
  private EditAlipayActivity target;

  private View view2131296413;

  private View view2131296403;

  public EditAlipayActivity_ViewBinding(EditAlipayActivity target) {
    // The one-argument form searches under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditAlipayActivity_ViewBinding(final EditAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.tv_dqphone = Utils.findRequiredViewAsType(source, R.id.tv_dqphone, "field 'tv_dqphone'", TextView.class);
    target.tv_myphone = Utils.findRequiredViewAsType(source, R.id.tv_myphone, "field 'tv_myphone'", TextView.class);
    // The code button is fetched as a plain View first because it is both cast into a field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.bt_hqyzm, "field 'bt_hqyzm' and method 'onClick'");
    target.bt_hqyzm = Utils.castView(view, R.id.bt_hqyzm, "field 'bt_hqyzm'", TextView.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_xm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'et_xm'", EditText.class);
    target.et_hao = Utils.findRequiredViewAsType(source, R.id.et_hao, "field 'et_hao'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // The bind button only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.bt_bind, "method 'onClick'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAlipayActivity target = this.target;
    // A second unbind throws, since target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dqphone = null;
    target.tv_myphone = null;
    target.bt_hqyzm = null;
    target.et_xm = null;
    target.et_hao = null;
    target.et_code = null;

    // Listeners are removed so these views stop holding a reference to the activity.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
  }
}
