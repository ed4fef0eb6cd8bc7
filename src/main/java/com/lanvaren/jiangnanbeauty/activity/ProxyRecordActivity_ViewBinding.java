/*
 * Binds ProxyRecordActivity's annotated view fields from its layout. It also routes clicks on
 * tv_gz, ll_hq and ll_xh to the activity's onClick through debouncing listeners that ignore rapid
 * repeat taps. unbind reverses this: it nulls the fields, detaches the three listeners and refuses
 * a second call.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProxyRecordActivity_ViewBinding implements Unbinder {
  private ProxyRecordActivity target;

  private View view7f09082b;

  private View view7f0903c2;

  private View view7f090440;

  @UiThread
  public ProxyRecordActivity_ViewBinding(ProxyRecordActivity target) {
    // With no explicit source view the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProxyRecordActivity_ViewBinding(final ProxyRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. tv_gz is both stored as a
    // field and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_gz, "field 'tv_gz' and method 'onClick'");
    target.tv_gz = Utils.castView(view, R.id.tv_gz, "field 'tv_gz'", TextView.class);
    // Kept so unbind can detach the listener later.
    view7f09082b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recy_proxy = Utils.findRequiredViewAsType(source, R.id.recy_proxy, "field 'recy_proxy'", RecyclerView.class);
    target.smart_proxy = Utils.findRequiredViewAsType(source, R.id.smart_proxy, "field 'smart_proxy'", SmartRefreshLayout.class);
    target.tv_hq = Utils.findRequiredViewAsType(source, R.id.tv_hq, "field 'tv_hq'", TextView.class);
    target.tv_hq2 = Utils.findRequiredViewAsType(source, R.id.tv_hq2, "field 'tv_hq2'", TextView.class);
    target.tv_inte = Utils.findRequiredViewAsType(source, R.id.tv_inte, "field 'tv_inte'", TextView.class);
    // ll_hq and ll_xh get click listeners only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_hq, "method 'onClick'");
    view7f0903c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xh, "method 'onClick'");
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProxyRecordActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_gz = null;
    target.recy_proxy = null;
    target.smart_proxy = null;
    target.tv_hq = null;
    target.tv_hq2 = null;
    target.tv_inte = null;

    view7f09082b.setOnClickListener(null);
    view7f09082b = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;
  }
}
