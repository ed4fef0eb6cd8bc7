/*
 * Connects SearchBaikeFragment's three @BindView fields to views found by ID in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchBaikeFragment_ViewBinding implements Unbinder {
    private SearchBaikeFragment target;

    public SearchBaikeFragment_ViewBinding(SearchBaikeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has another type, so a
        // layout without one of these IDs fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchBaikeFragment target = this.target;
        // A second unbind throws. The target reference is dropped before the fields are cleared,
        // so the binding no longer holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's searchContent returns early because swipeRefresh is null.
        target.recyclerView = null;
        target.noDataTv = null;
        target.swipeRefresh = null;
    }
}
