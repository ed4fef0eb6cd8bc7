/*
 * Fills and clears the twelve annotated view fields of DoctorInfoFragment. ButterKnife.bind
 * creates this object, and the fragment keeps it as its Unbinder. The constructor looks up each
 * view in the inflated layout by id, casts it and writes it into the matching fragment field.
 * unbind sets those same fields back to null and may be called only once.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class DoctorInfoFragment_ViewBinding implements Unbinder {
  private DoctorInfoFragment target;

  @UiThread
  public DoctorInfoFragment_ViewBinding(DoctorInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when source lacks the id or the
    // view has another type, so the layout must contain all twelve ids.
    target.rvOne = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'rvOne'", RecyclerView.class);
    target.rvTwo = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'rvTwo'", RecyclerView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.booking = Utils.findRequiredViewAsType(source, R.id.booking, "field 'booking'", TextView.class);
    target.doctorNum = Utils.findRequiredViewAsType(source, R.id.doctor_num, "field 'doctorNum'", TextView.class);
    target.casesText = Utils.findRequiredViewAsType(source, R.id.cases_text, "field 'casesText'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    target.zanNum = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zanNum'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.qualifications = Utils.findRequiredViewAsType(source, R.id.qualifications, "field 'qualifications'", TextView.class);
    target.displayText = Utils.findRequiredViewAsType(source, R.id.display_text, "field 'displayText'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorInfoFragment target = this.target;
    // A second unbind finds target already null and throws. target is cleared before the fields
    // are nulled, so a later unbind on this instance always fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOne = null;
    target.rvTwo = null;
    target.rvTab = null;
    target.booking = null;
    target.doctorNum = null;
    target.casesText = null;
    target.fansNum = null;
    target.zanNum = null;
    target.hospital = null;
    target.qualifications = null;
    target.displayText = null;
    target.introduce = null;
  }
}
