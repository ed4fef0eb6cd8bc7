/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the inflated view and
 * assigns them to its fields. unbind sets those fields back to null, and a second unbind throws.
 */
package com.lanvaren.jiangnanbeauty.Mine.collection.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EncyclopediasFragment_ViewBinding implements Unbinder {
    private EncyclopediasFragment target;

    public EncyclopediasFragment_ViewBinding(EncyclopediasFragment target, View source) {
        this.target = target;

        // Throws an exception naming the field if the id is missing or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        EncyclopediasFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind hit the exception above.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefresh = null;
    }
}
