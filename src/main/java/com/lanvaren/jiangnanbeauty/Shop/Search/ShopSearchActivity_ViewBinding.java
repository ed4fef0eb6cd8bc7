/*
 * Connects ShopSearchActivity's title-bar views, grid, search field and search button to the views
 * with the matching ids under the given root. A tap on tv_search runs onViewClicked through a
 * debouncing listener. The view for tv_search is kept in a field so that unbind can remove that
 * listener later. unbind then sets every bound field to null, and a second call throws.
 */
package com.lanvaren.jiangnanbeauty.Shop.Search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  private View tvSearchView;

  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as it is
    // when ButterKnife.bind runs in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // findRequiredView throws when tv_search is missing from the layout. The description string
    // names both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The tapped view is not forwarded, because onViewClicked takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopSearchActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRighttvnobac = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.title = null;
    target.rv = null;
    target.tvSearch = null;
    target.etSearch = null;

    // Detaching the listener drops its reference to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
