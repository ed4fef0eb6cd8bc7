/*
 * Looks up each @BindView field of SearchActivity in a source view and stores it, typed, on the
 * activity; unbind later nulls all of them. No click listeners are set here, so unbind only clears
 * fields, and a second call throws IllegalStateException.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The one-argument form binds against the window's decor view, so it must run after
   * setContentView has put the layout in place.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, and the quoted
    // string names the field in the message.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
    target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target doubles as the already-unbound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.rvHot = null;
    target.rvHistory = null;
    target.etSearch = null;
    target.llTitleSecond = null;
    target.delImg = null;
  }
}
