/*
 * Connects a ClassifyGoodsFragment to the views in its layout, sends clicks on its four title tabs
 * to the fragment's onClick, and undoes all of this in unbind. The constructor finds each view by
 * id inside the source view, casts it to the field's type and assigns it to the fragment. It also
 * keeps its own references to the four tab views so their listeners can be removed later. unbind
 * may run only once after construction.
 */
package com.lanvaren.jiangnanbeauty.Home.classify;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassifyGoodsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null means the bindings have already been cleared.
     */
    private ClassifyGoodsFragment target;

    /**
     * These references let unbind detach the tab listeners after the fragment's own fields have
     * been set to null.
     */
    private View tvTitleTab1View;
    private View tvTitleTab2View;
    private View tvTitleTab3View;
    private View tvTitleTab4View;

    public ClassifyGoodsFragment_ViewBinding(final ClassifyGoodsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_title_tab_1, "field 'tvTitleTab1' and method 'onClick'");
        target.tvTitleTab1 = Utils.castView(view, R.id.tv_title_tab_1, "field 'tvTitleTab1'", TextView.class);
        tvTitleTab1View = view;
        // The debouncing listener ignores a second click that comes before the first has been
        // handled, so fast double taps call onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_tab_2, "field 'tvTitleTab2' and method 'onClick'");
        target.tvTitleTab2 = Utils.castView(view, R.id.tv_title_tab_2, "field 'tvTitleTab2'", TextView.class);
        tvTitleTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_tab_3, "field 'tvTitleTab3' and method 'onClick'");
        target.tvTitleTab3 = Utils.castView(view, R.id.tv_title_tab_3, "field 'tvTitleTab3'", TextView.class);
        tvTitleTab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_tab_4, "field 'tvTitleTab4' and method 'onClick'");
        target.tvTitleTab4 = Utils.castView(view, R.id.tv_title_tab_4, "field 'tvTitleTab4'", TextView.class);
        tvTitleTab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // findRequiredViewAsType finds and casts in one step; these views have no click handler,
        // so no local copy is kept.
        target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
        target.srlClassify = Utils.findRequiredViewAsType(source, R.id.srl_classify, "field 'srlClassify'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ClassifyGoodsFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleTab1 = null;
        target.tvTitleTab2 = null;
        target.tvTitleTab3 = null;
        target.tvTitleTab4 = null;
        target.rvClassify = null;
        target.srlClassify = null;

        // The anonymous listeners hold the fragment, so removing them stops the tab views from
        // keeping it alive.
        tvTitleTab1View.setOnClickListener(null);
        tvTitleTab1View = null;
        tvTitleTab2View.setOnClickListener(null);
        tvTitleTab2View = null;
        tvTitleTab3View.setOnClickListener(null);
        tvTitleTab3View = null;
        tvTitleTab4View.setOnClickListener(null);
        tvTitleTab4View = null;
    }
}
