/*
 * Binds the confirm-order screen's views into its activity's fields and routes clicks on four of
 * them to the activity's onClick. The constructor looks up each required view under the source
 * root, casts it to the declared widget type and stores it on the target. It also keeps the four
 * clickable views so unbind can detach their listeners later. unbind may run once per binding: it
 * nulls every bound field and listener, and a second call throws.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class Vip_ConfirmorderActivity_ViewBinding implements Unbinder {
  private Vip_ConfirmorderActivity target;

  /**
   * The four views with click listeners are kept only so unbind can remove those listeners.
   */
  private View llAddressClickView;
  private View tvBuyClickView;
  private View llSjClickView;
  private View llYhjClickView;

  public Vip_ConfirmorderActivity_ViewBinding(Vip_ConfirmorderActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public Vip_ConfirmorderActivity_ViewBinding(final Vip_ConfirmorderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressClickView = view;
    // ButterKnife's debouncing listener drops a repeated tap that comes before the main thread
    // re-enables clicks, so one quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without click handling are found and cast in a single call; a wrong widget type makes
    // the cast throw.
    target.ll_dizhi = Utils.findRequiredViewAsType(source, R.id.ll_dizhi, "field 'll_dizhi'", LinearLayout.class);
    target.ll_xuan = Utils.findRequiredViewAsType(source, R.id.ll_xuan, "field 'll_xuan'", LinearLayout.class);
    target.tv_addressname = Utils.findRequiredViewAsType(source, R.id.tv_addressname, "field 'tv_addressname'", TextView.class);
    target.tv_addresstel = Utils.findRequiredViewAsType(source, R.id.tv_addresstel, "field 'tv_addresstel'", TextView.class);
    target.tv_addressadd = Utils.findRequiredViewAsType(source, R.id.tv_addressadd, "field 'tv_addressadd'", TextView.class);
    target.recy_shop = Utils.findRequiredViewAsType(source, R.id.recy_shop, "field 'recy_shop'", RecyclerView.class);
    target.tv_heji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tv_heji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    tvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_bz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'et_bz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_sj, "field 'll_sj' and method 'onClick'");
    target.ll_sj = Utils.castView(view, R.id.ll_sj, "field 'll_sj'", LinearLayout.class);
    llSjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_sj = Utils.findRequiredViewAsType(source, R.id.et_sj, "field 'et_sj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yhj, "field 'll_yhj' and method 'onClick'");
    target.ll_yhj = Utils.castView(view, R.id.ll_yhj, "field 'll_yhj'", LinearLayout.class);
    llYhjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_yhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'tv_yhj'", TextView.class);
  }

  @Override
  public void unbind() {
    Vip_ConfirmorderActivity target = this.target;
    // Clearing target first makes any later unbind call reach this throw instead of touching freed
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_address = null;
    target.ll_dizhi = null;
    target.ll_xuan = null;
    target.tv_addressname = null;
    target.tv_addresstel = null;
    target.tv_addressadd = null;
    target.recy_shop = null;
    target.tv_heji = null;
    target.tv_buy = null;
    target.et_bz = null;
    target.ll_sj = null;
    target.et_sj = null;
    target.ll_yhj = null;
    target.tv_yhj = null;

    // Removing each listener stops the view from keeping the anonymous listener, and through it
    // the activity, reachable after unbind.
    llAddressClickView.setOnClickListener(null);
    llAddressClickView = null;
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
    llSjClickView.setOnClickListener(null);
    llSjClickView = null;
    llYhjClickView.setOnClickListener(null);
    llYhjClickView = null;
  }
}
