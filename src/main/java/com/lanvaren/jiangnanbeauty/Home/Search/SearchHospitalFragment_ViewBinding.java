/*
 * Assigns the hospital search fragment's view fields by finding each id under the given root view
 * and casting it to the field's type, and clears them again on unbind. A required view missing
 * from the layout makes the constructor throw. Unbind nulls every field so the fragment keeps no
 * views after its view is gone, and it can run only once per binding.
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

public class SearchHospitalFragment_ViewBinding implements Unbinder {
    private SearchHospitalFragment target;

    @UiThread
    public SearchHospitalFragment_ViewBinding(SearchHospitalFragment target, View source) {
        // Kept so that unbind can reach the same fragment later.
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
        target.synthetical = Utils.findRequiredViewAsType(source, R.id.synthetical, "field 'synthetical'", TextView.class);
        target.booking = Utils.findRequiredViewAsType(source, R.id.booking, "field 'booking'", TextView.class);
        target.cases = Utils.findRequiredViewAsType(source, R.id.cases, "field 'cases'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchHospitalFragment target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noDataTv = null;
        target.swipeRefresh = null;
        target.synthetical = null;
        target.booking = null;
        target.cases = null;
    }
}
