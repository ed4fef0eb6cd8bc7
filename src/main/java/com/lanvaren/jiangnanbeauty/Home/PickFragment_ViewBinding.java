/*
 * Finds the fragment's views inside a given root view, stores them in the fragment's fields, and
 * sends clicks from eleven views to the fragment's single onClick method. The constructor does
 * every lookup and attaches every listener, and unbind undoes both by clearing the fragment's
 * fields and removing each listener it attached. The two steps share the target fragment and the
 * eleven viewXXXX handles. unbind may run only once per binder, because a second call throws.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.view.RemovableView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PickFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private PickFragment target;

  /**
   * Each viewXXXX field keeps a view that was given a click listener so that unbind can remove
   * that listener later, whether or not the fragment also has a field for that view.
   */
  private View view1593;

  private View view15c1;

  private View view15a3;

  private View view15a4;

  private View view119a;

  private View view14ed;

  private View view14fa;

  private View view14ef;

  private View view14f0;

  private View view13e2;

  private View view1317;

  /**
   * source is the root searched for every id. Each required lookup throws, with a message built
   * from the quoted description, if the id is absent or the view is of another class, so a layout
   * without R.id.recy_pick stops construction at the first line.
   */
  public PickFragment_ViewBinding(final PickFragment target, View source) {
    this.target = target;

    View view;
    target.recy_pick = Utils.findRequiredViewAsType(source, R.id.recy_pick, "field 'recy_pick'", RecyclerView.class);
    target.recy_xm = Utils.findRequiredViewAsType(source, R.id.recy_xm, "field 'recy_xm'", RecyclerView.class);
    target.recy_bj = Utils.findRequiredViewAsType(source, R.id.recy_bj, "field 'recy_bj'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SmartRefreshLayout.class);
    // A view that is both a field and a click source is found once as a plain View and then cast
    // to the field's type, so the field, the listener and the handle all refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_shopcart, "field 'tv_shopcart' and method 'onClick'");
    target.tv_shopcart = Utils.castView(view, R.id.tv_shopcart, "field 'tv_shopcart'", ImageView.class);
    view1593 = view;
    // The debouncing wrapper drops rapid repeat taps before they are forwarded. All eleven
    // listeners call the same target.onClick, which must tell the views apart through the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lsdz, "field 'iv_lsdz' and method 'onClick'");
    target.iv_lsdz = Utils.castView(view, R.id.iv_lsdz, "field 'iv_lsdz'", ImageView.class);
    view15c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiance, "field 'll_jiance' and method 'onClick'");
    target.ll_jiance = Utils.castView(view, R.id.ll_jiance, "field 'll_jiance'", LinearLayout.class);
    view15a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recy_tj = Utils.findRequiredViewAsType(source, R.id.recy_tj, "field 'recy_tj'", RecyclerView.class);
    target.ll_objx = Utils.findRequiredViewAsType(source, R.id.ll_objx, "field 'll_objx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_yszx, "field 'iv_yszx' and method 'onClick'");
    // iv_yszx and iv_imkf are cast to RemovableView rather than ImageView, so the fragment's field
    // types must match this class or the cast fails at bind time.
    target.iv_yszx = Utils.castView(view, R.id.iv_yszx, "field 'iv_yszx'", RemovableView.class);
    view15a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_imkf, "field 'iv_imkf' and method 'onClick'");
    target.iv_imkf = Utils.castView(view, R.id.iv_imkf, "field 'iv_imkf'", RemovableView.class);
    view119a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newuser, "field 'll_newuser' and method 'onClick'");
    target.ll_newuser = Utils.castView(view, R.id.ll_newuser, "field 'll_newuser'", ImageView.class);
    view14ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finespell, "field 'll_finespell' and method 'onClick'");
    target.ll_finespell = Utils.castView(view, R.id.ll_finespell, "field 'll_finespell'", ImageView.class);
    view14fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seckill, "field 'll_seckill' and method 'onClick'");
    target.ll_seckill = Utils.castView(view, R.id.ll_seckill, "field 'll_seckill'", ImageView.class);
    view14ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_season, "field 'll_season' and method 'onClick'");
    target.ll_season = Utils.castView(view, R.id.ll_season, "field 'll_season'", ImageView.class);
    view14f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_ckyklist and tv_ckbjlist get only a listener and have no fragment field, so view13e2 and
    // view1317 are the only references unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.tv_ckyklist, "method 'onClick'");
    view13e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ckbjlist, "method 'onClick'");
    view1317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PickFragment target = this.target;
    // The field is copied to a local and then nulled, so a second call reaches this check and
    // throws instead of clearing the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer holds any of the bound views, while its own instance
    // stays usable.
    target.recy_pick = null;
    target.recy_xm = null;
    target.recy_bj = null;
    target.swipe_refresh = null;
    target.tv_shopcart = null;
    target.iv_lsdz = null;
    target.ll_jiance = null;
    target.recy_tj = null;
    target.ll_objx = null;
    target.iv_yszx = null;
    target.iv_imkf = null;
    target.ll_newuser = null;
    target.ll_finespell = null;
    target.ll_seckill = null;
    target.ll_season = null;

    // Each anonymous listener captures target, so a listener left attached would keep the fragment
    // reachable from its view. The listeners are removed before the handles are dropped because a
    // nulled handle could no longer reach its view.
    view1593.setOnClickListener(null);
    view1593 = null;
    view15c1.setOnClickListener(null);
    view15c1 = null;
    view15a3.setOnClickListener(null);
    view15a3 = null;
    view15a4.setOnClickListener(null);
    view15a4 = null;
    view119a.setOnClickListener(null);
    view119a = null;
    view14ed.setOnClickListener(null);
    view14ed = null;
    view14fa.setOnClickListener(null);
    view14fa = null;
    view14ef.setOnClickListener(null);
    view14ef = null;
    view14f0.setOnClickListener(null);
    view14f0 = null;
    view13e2.setOnClickListener(null);
    view13e2 = null;
    view1317.setOnClickListener(null);
    view1317 = null;
  }
}
