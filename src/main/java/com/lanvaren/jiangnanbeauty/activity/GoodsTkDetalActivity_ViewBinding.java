/*
 * Binds GoodsTkDetalActivity's views for ButterKnife. The constructor looks up each view by id and
 * fills the activity's package-private fields. Only tv_bttk gets a click handler, which forwards
 * to GoodsTkDetalActivity.onClick. unbind() clears those fields and the listener and may be called
 * only once.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class GoodsTkDetalActivity_ViewBinding implements Unbinder {
  private GoodsTkDetalActivity target;

  private View tvBttkClick;

  public GoodsTkDetalActivity_ViewBinding(GoodsTkDetalActivity target) {
    // Uses the decor view as the root, so ids are resolved across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsTkDetalActivity_ViewBinding(final GoodsTkDetalActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the quoted text, if the id is missing or has the
    // wrong type; binding therefore fails early if the layout changes.
    target.recycler_list = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", RecyclerView.class);
    target.tv_tkzt = Utils.findRequiredViewAsType(source, R.id.tv_tkzt, "field 'tv_tkzt'", TextView.class);
    target.ll_tkbhyy = Utils.findRequiredViewAsType(source, R.id.ll_tkbhyy, "field 'll_tkbhyy'", LinearLayout.class);
    target.tv_tkbhyy = Utils.findRequiredViewAsType(source, R.id.tv_tkbhyy, "field 'tv_tkbhyy'", TextView.class);
    target.tv_tkyy = Utils.findRequiredViewAsType(source, R.id.tv_tkyy, "field 'tv_tkyy'", TextView.class);
    target.tv_tkprice = Utils.findRequiredViewAsType(source, R.id.tv_tkprice, "field 'tv_tkprice'", TextView.class);
    target.tv_tktime = Utils.findRequiredViewAsType(source, R.id.tv_tktime, "field 'tv_tktime'", TextView.class);
    target.tv_tkbnum = Utils.findRequiredViewAsType(source, R.id.tv_tkbnum, "field 'tv_tkbnum'", TextView.class);
    target.ll_dibu = Utils.findRequiredViewAsType(source, R.id.ll_dibu, "field 'll_dibu'", LinearLayout.class);
    target.ll_tkbh = Utils.findRequiredViewAsType(source, R.id.ll_tkbh, "field 'll_tkbh'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bttk, "field 'tv_bttk' and method 'onClick'");
    target.tv_bttk = Utils.castView(view, R.id.tv_bttk, "field 'tv_bttk'", TextView.class);
    // Kept separately from target.tv_bttk so unbind() can still reach the view after the
    // activity's field is cleared.
    tvBttkClick = view;
    // Debounced, so a quick double tap on the re-apply button does not start the refund form
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsTkDetalActivity target = this.target;
    // Guards against a second unbind(); the target is cleared first so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_list = null;
    target.tv_tkzt = null;
    target.ll_tkbhyy = null;
    target.tv_tkbhyy = null;
    target.tv_tkyy = null;
    target.tv_tkprice = null;
    target.tv_tktime = null;
    target.tv_tkbnum = null;
    target.ll_dibu = null;
    target.ll_tkbh = null;
    target.tv_bttk = null;

    // Removing the listener drops the anonymous class's reference to the activity after unbinding.
    tvBttkClick.setOnClickListener(null);
    tvBttkClick = null;
  }
}
