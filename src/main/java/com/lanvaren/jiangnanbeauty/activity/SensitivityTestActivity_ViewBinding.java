/*
 * Wires SensitivityTestActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view, assigns it to the activity's field, and routes clicks
 * on four views to target.onClick through debounced listeners. unbind reverses this once, nulling
 * the fields and detaching those listeners. It must follow a successful binding, and a second call
 * throws.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class SensitivityTestActivity_ViewBinding implements Unbinder {
  private SensitivityTestActivity target;

  /**
   * Click-target views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View viewTitleLeftIco;

  private View viewBtShangyibu;

  private View viewBtWancheng;

  private View viewBtJinru;

  /**
   * Binds against the window's decor view, so every view in the content layout can be found from
   * that root.
   */
  public SensitivityTestActivity_ViewBinding(SensitivityTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SensitivityTestActivity_ViewBinding(final SensitivityTestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has another type, so a layout change fails at
    // bind time rather than later.
    target.ll_ceshibefore = Utils.findRequiredViewAsType(source, R.id.ll_ceshibefore, "field 'll_ceshibefore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_shangyibu, "field 'bt_shangyibu' and method 'onClick'");
    target.bt_shangyibu = Utils.castView(view, R.id.bt_shangyibu, "field 'bt_shangyibu'", Button.class);
    viewBtShangyibu = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread's next pass,
    // which limits double taps reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wancheng, "field 'bt_wancheng' and method 'onClick'");
    target.bt_wancheng = Utils.castView(view, R.id.bt_wancheng, "field 'bt_wancheng'", Button.class);
    viewBtWancheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_leftIco, "field 'title_leftIco' and method 'onClick'");
    target.title_leftIco = Utils.castView(view, R.id.title_leftIco, "field 'title_leftIco'", ImageView.class);
    viewTitleLeftIco = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This button is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.bt_jinru, "method 'onClick'");
    viewBtJinru = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SensitivityTestActivity target = this.target;
    // A second call fails here with a clear message instead of reaching the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_ceshibefore = null;
    target.bt_shangyibu = null;
    target.bt_wancheng = null;
    target.recycler_view = null;
    target.title_text = null;
    target.title_leftIco = null;

    viewBtShangyibu.setOnClickListener(null);
    viewBtShangyibu = null;
    viewBtWancheng.setOnClickListener(null);
    viewBtWancheng = null;
    viewTitleLeftIco.setOnClickListener(null);
    viewTitleLeftIco = null;
    viewBtJinru.setOnClickListener(null);
    viewBtJinru = null;
  }
}
