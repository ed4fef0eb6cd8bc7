/*
 * Assigns each of the result activity's view fields by finding its id under a root view and
 * casting it to the field's type, and clears them all on unbind. The fields range from the tab
 * strip and pager to the title bar parts, the search box and its clear icon. The one-argument
 * constructor uses the window's decor view as that root, so it works once setContentView has run,
 * as onCreate does before binding.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvaren.jiangnanbeauty.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // Binding before setContentView would find none of these ids here, and the required
        // lookups would throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        // Held so that unbind can clear the same activity's fields.
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.clearText = Utils.findRequiredViewAsType(source, R.id.clear_text, "field 'clearText'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // Unbind works only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the bound views are cleared; the activity's other fields, such as the pager adapter
        // and the fragments list, are left untouched.
        target.tablayout = null;
        target.myViewPager = null;
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRighttvnobac = null;
        target.titleRightIco = null;
        target.titleBar = null;
        target.llTitleSecond = null;
        target.title = null;
        target.etSearch = null;
        target.clearText = null;
    }
}
