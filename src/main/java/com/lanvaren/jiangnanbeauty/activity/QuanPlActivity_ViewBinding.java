/*
 * Binds QuanPlActivity's title, list, refresh layout, count label and empty-state view from its
 * layout. Clicks on title_leftIco go to the activity's onClick through a debouncing listener that
 * ignores rapid repeats. unbind clears every bound field, detaches that listener and throws if it
 * is called a second time.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuanPlActivity_ViewBinding implements Unbinder {
  private QuanPlActivity target;

  private View view7f090738;

  @UiThread
  public QuanPlActivity_ViewBinding(QuanPlActivity target) {
    // Searches the window decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanPlActivity_ViewBinding(final QuanPlActivity target, View source) {
    this.target = target;

    View view;
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // Fails with an exception naming the field and method if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "field 'title_leftIco' and method 'onClick'");
    target.title_leftIco = Utils.castView(view, R.id.title_leftIco, "field 'title_leftIco'", ImageView.class);
    // Held only so unbind can remove the listener.
    view7f090738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sppj = Utils.findRequiredViewAsType(source, R.id.tv_sppj, "field 'tv_sppj'", TextView.class);
    target.smart_pl = Utils.findRequiredViewAsType(source, R.id.smart_pl, "field 'smart_pl'", SmartRefreshLayout.class);
    target.recycler_pl = Utils.findRequiredViewAsType(source, R.id.recycler_pl, "field 'recycler_pl'", RecyclerView.class);
    target.view_hide = Utils.findRequiredViewAsType(source, R.id.view_hide, "field 'view_hide'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanPlActivity target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.title_leftIco = null;
    target.tv_sppj = null;
    target.smart_pl = null;
    target.recycler_pl = null;
    target.view_hide = null;

    view7f090738.setOnClickListener(null);
    view7f090738 = null;
  }
}
