/*
 * Connects the views of the season test screen to its activity. The first constructor uses the
 * window's decor view as the search root, and the second looks up each required view, stores it in
 * the activity's fields and routes taps on five views to the activity's onClick. Those five
 * clickable views are also kept here, so that unbind can null the activity's view fields, detach
 * every listener and drop its own references. Unbind may be called only once per instance.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

/**
 * Binds the activity's fields and click handlers on construction and undoes both in unbind.
 */
public class SeasonTestActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that as the sign that bindings were already
   * cleared.
   */
  private SeasonTestActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners even where the activity has
   * no field for the view (rl_sex, title_leftIco).
   */
  private View shangyibuClickable;
  private View wanchengClickable;
  private View jinruClickable;
  private View rlSexClickable;
  private View titleLeftIcoClickable;

  public SeasonTestActivity_ViewBinding(SeasonTestActivity target) {
    // Searching from the decor view lets the lookups find any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SeasonTestActivity_ViewBinding(final SeasonTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.ll_ceshibefore = Utils.findRequiredViewAsType(source, R.id.ll_ceshibefore, "field 'll_ceshibefore'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the same view object is cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.bt_shangyibu, "field 'bt_shangyibu' and method 'onClick'");
    target.bt_shangyibu = Utils.castView(view, R.id.bt_shangyibu, "field 'bt_shangyibu'", TextView.class);
    shangyibuClickable = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so onClick runs once per rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wancheng, "field 'bt_wancheng' and method 'onClick'");
    target.bt_wancheng = Utils.castView(view, R.id.bt_wancheng, "field 'bt_wancheng'", Button.class);
    wanchengClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_jinru, "field 'bt_jinru' and method 'onClick'");
    target.bt_jinru = Utils.castView(view, R.id.bt_jinru, "field 'bt_jinru'", Button.class);
    jinruClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_jindu = Utils.findRequiredViewAsType(source, R.id.tv_jindu, "field 'tv_jindu'", TextView.class);
    target.tv_zong = Utils.findRequiredViewAsType(source, R.id.tv_zong, "field 'tv_zong'", TextView.class);
    target.ll_ti = Utils.findRequiredViewAsType(source, R.id.ll_ti, "field 'll_ti'", LinearLayout.class);
    // rl_sex has no activity field and only forwards its taps to onClick.
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    rlSexClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
    titleLeftIcoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeasonTestActivity target = this.target;
    // A second unbind fails here instead of nulling an activity it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.ll_ceshibefore = null;
    target.bt_shangyibu = null;
    target.bt_wancheng = null;
    target.recycler_view = null;
    target.title_text = null;
    target.tv_detail = null;
    target.bt_jinru = null;
    target.et_name = null;
    target.et_age = null;
    target.tv_sex = null;
    target.tv_jindu = null;
    target.tv_zong = null;
    target.ll_ti = null;

    // Detaching listeners breaks the link from each view to the anonymous listener, which holds
    // the activity.
    shangyibuClickable.setOnClickListener(null);
    shangyibuClickable = null;
    wanchengClickable.setOnClickListener(null);
    wanchengClickable = null;
    jinruClickable.setOnClickListener(null);
    jinruClickable = null;
    rlSexClickable.setOnClickListener(null);
    rlSexClickable = null;
    titleLeftIcoClickable.setOnClickListener(null);
    titleLeftIcoClickable = null;
  }
}
