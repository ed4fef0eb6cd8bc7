/*
 * Binds the activity's container, tab strip and top image from a source view (by default the
 * window's decor view) and nulls them on unbind, which throws if repeated.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvaren.jiangnanbeauty.R;

public class BeautyRecordActivity_ViewBinding implements Unbinder {
  private BeautyRecordActivity target;

  public BeautyRecordActivity_ViewBinding(BeautyRecordActivity target) {
    // The one-argument form searches the whole window, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BeautyRecordActivity_ViewBinding(BeautyRecordActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    BeautyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than null the fields again.
    this.target = null;

    target.flContainer = null;
    target.tabLayout = null;
    target.ivTop = null;
  }
}
