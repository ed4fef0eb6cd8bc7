/*
 * Fills the fragment's recyclerView, noDataTv and swipeRefresh fields from the inflated view and
 * nulls them again on unbind, which may run only once per binding.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionPostFragment_ViewBinding implements Unbinder {
  private AttentionPostFragment target;

  public AttentionPostFragment_ViewBinding(AttentionPostFragment target, View source) {
    this.target = target;

    // Throws with the quoted field description if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than null the fields again.
    this.target = null;

    // After this the fragment's callbacks see swipeRefresh as null and return early.
    target.recyclerView = null;
    target.noDataTv = null;
    target.swipeRefresh = null;
  }
}
