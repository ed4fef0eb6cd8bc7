/*
 * Binds BandOrForgetActivity's views to its fields and sends clicks on the code button and the
 * submit button to onViewClicked, as a ButterKnife Unbinder. Lookups run under a root view, which
 * for the one-argument constructor is the activity's decor view. A missing id or a view of the
 * wrong class throws at bind time. The two clickable views are kept so unbind can remove their
 * listeners after clearing the fields, and unbind may run only once.
 */
package com.lanvaren.jiangnanbeauty.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class BandOrForgetActivity_ViewBinding implements Unbinder {
  private BandOrForgetActivity target;

  /**
   * Kept because unbind nulls target.tvEzm and target.tvLogin before it removes the listeners.
   */
  private View tvEzmView;

  private View tvLoginView;

  public BandOrForgetActivity_ViewBinding(BandOrForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both clickable views route to the single onViewClicked, which tells them apart by view id.
   */
  public BandOrForgetActivity_ViewBinding(final BandOrForgetActivity target, View source) {
    this.target = target;

    View view;
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etEzm = Utils.findRequiredViewAsType(source, R.id.et_ezm, "field 'etEzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ezm, "field 'tvEzm' and method 'onViewClicked'");
    target.tvEzm = Utils.castView(view, R.id.tv_ezm, "field 'tvEzm'", TextView.class);
    tvEzmView = view;
    // Debounced, so a fast double tap on the code button reaches onViewClicked once rather than
    // sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewHide is stored as a plain View, so it is looked up without a type check.
    target.viewHide = Utils.findRequiredView(source, R.id.view_hide, "field 'viewHide'");
    target.et_yqm = Utils.findRequiredViewAsType(source, R.id.et_yqm, "field 'et_yqm'", EditText.class);
    target.ll_yqm = Utils.findRequiredViewAsType(source, R.id.ll_yqm, "field 'll_yqm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BandOrForgetActivity target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.etAccount = null;
    target.etEzm = null;
    target.tvEzm = null;
    target.tvLogin = null;
    target.viewHide = null;
    target.et_yqm = null;
    target.ll_yqm = null;

    // Listeners are removed through the kept references, since the activity's fields for these
    // views were nulled just above.
    tvEzmView.setOnClickListener(null);
    tvEzmView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
