/*
 * Connects each view field of MyFansActivity to its view found by id, and clears those fields
 * again on unbind. The one-argument constructor searches from the activity window's decor view;
 * the two-argument one searches from any given root. Utils.findRequiredViewAsType throws if an id
 * is missing or the view has the wrong type, so the layout must contain every listed id. unbind
 * nulls `target` before clearing the fields, so a second call throws instead of running twice.
 */
package com.lanvaren.jiangnanbeauty.Mine.fans;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFansActivity_ViewBinding implements Unbinder {
    private MyFansActivity target;

    public MyFansActivity_ViewBinding(MyFansActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
        this.target = target;

        // The quoted field names only label the error that is raised when a lookup fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyFansActivity target = this.target;
        // `target` being null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noDataTv = null;
        target.swipeRefresh = null;
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRighttvnobac = null;
        target.titleRightIco = null;
        target.titleBar = null;
        target.title = null;
    }
}
