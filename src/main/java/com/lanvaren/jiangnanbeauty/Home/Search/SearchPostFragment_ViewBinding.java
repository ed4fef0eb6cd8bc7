/*
 * Fills the post search fragment's view fields, including the four sort buttons, by looking up
 * each id under the fragment's root view and casting it, and clears them on unbind. A required
 * view missing from the layout makes the constructor throw. Unbind can run only once, and after it
 * the fragment's null checks on swipeRefresh take effect.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchPostFragment_ViewBinding implements Unbinder {
    private SearchPostFragment target;

    @UiThread
    public SearchPostFragment_ViewBinding(SearchPostFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
        target.orderAll = Utils.findRequiredViewAsType(source, R.id.order_all, "field 'orderAll'", TextView.class);
        target.orderNew = Utils.findRequiredViewAsType(source, R.id.order_new, "field 'orderNew'", TextView.class);
        target.orderPopularity = Utils.findRequiredViewAsType(source, R.id.order_popularity, "field 'orderPopularity'", TextView.class);
        target.orderBoutique = Utils.findRequiredViewAsType(source, R.id.order_boutique, "field 'orderBoutique'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchPostFragment target = this.target;
        // Clearing target first makes any later unbind throw instead of acting on the fragment
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these releases the fragment's views and is what stops the callbacks and
        // searchContent in SearchPostFragment from touching them.
        target.recyclerView = null;
        target.noDataTv = null;
        target.swipeRefresh = null;
        target.orderAll = null;
        target.orderNew = null;
        target.orderPopularity = null;
        target.orderBoutique = null;
    }
}
