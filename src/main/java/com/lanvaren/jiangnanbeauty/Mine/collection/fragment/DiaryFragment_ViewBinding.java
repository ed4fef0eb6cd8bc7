/*
 * Binds DiaryFragment's recyclerView and swipeRefresh fields to views looked up by id in the given
 * root view, and sets them back to null on unbind.
 */
package com.lanvaren.jiangnanbeauty.Mine.collection.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiaryFragment_ViewBinding implements Unbinder {
  private DiaryFragment target;

  public DiaryFragment_ViewBinding(DiaryFragment target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiaryFragment target = this.target;
    // unbind may run once only: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
