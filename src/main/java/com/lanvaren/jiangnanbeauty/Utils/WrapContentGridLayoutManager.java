package com.lanvaren.jiangnanbeauty.Utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Grid (staggered) layout manager for lists that sit at their content's height. A list changed
 * without a matching notify makes RecyclerView throw "Inconsistency detected" while laying out;
 * that layout pass is skipped instead of crashing.
 */
public class WrapContentGridLayoutManager extends StaggeredGridLayoutManager {

    public WrapContentGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
