/*
 * Looks up the ten views of the hospital home layout by ID and stores them in the fragment's
 * fields. Each lookup is required, so a view that is missing or has the wrong type fails at bind
 * time with a message naming the field. unbind clears the target first and then every field, and a
 * second unbind throws IllegalStateException.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class HospitalHomeFragment_ViewBinding implements Unbinder {
  private HospitalHomeFragment target;

  public HospitalHomeFragment_ViewBinding(HospitalHomeFragment target, View source) {
    this.target = target;

    // The field-name string is used only in the error message when the lookup fails.
    target.rvOne = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'rvOne'", RecyclerView.class);
    target.rvTwo = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'rvTwo'", RecyclerView.class);
    target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count_1, "field 'tvCount1'", TextView.class);
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count_2, "field 'tvCount2'", TextView.class);
    target.tvCount3 = Utils.findRequiredViewAsType(source, R.id.tv_count_3, "field 'tvCount3'", TextView.class);
    target.tvCount4 = Utils.findRequiredViewAsType(source, R.id.tv_count_4, "field 'tvCount4'", TextView.class);
    target.tvCount5 = Utils.findRequiredViewAsType(source, R.id.tv_count_5, "field 'tvCount5'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
  }

  @Override
  public void unbind() {
    HospitalHomeFragment target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOne = null;
    target.rvTwo = null;
    target.tvCount1 = null;
    target.tvCount2 = null;
    target.tvCount3 = null;
    target.tvCount4 = null;
    target.tvCount5 = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.tvDescribe = null;
  }
}
