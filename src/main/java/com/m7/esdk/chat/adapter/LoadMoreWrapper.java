/*
 * Adds one footer row after a wrapped adapter's items. Positions 0 to n-1 delegate their view
 * type, holder creation and binding to the wrapped adapter. Position n is the footer, whose
 * content loadState selects. For example, with 5 wrapped items the count is 6 and position 5 is
 * the footer. Only the wrapper is attached to the RecyclerView, so data changes must be notified
 * on the wrapper.
 */
package com.m7.esdk.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.m7.esdk.R;

/**
 * Wraps a list's adapter and adds a footer row below its items that shows the load state:
 * LOADING a spinner and "正在加载...", LOADING_COMPLETE nothing, LOADING_END "没有更多了".
 * Item positions are the wrapped adapter's, so the notify calls on this wrapper mean the same rows.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;

    /**
     * The wrapped adapter must never use -1 as a view type, or its rows would be inflated as
     * footers.
     */
    private static final int TYPE_FOOTER = -1;

    /**
     * Raw type, so bindings to it are unchecked.
     */
    private final RecyclerView.Adapter adapter;
    /**
     * Starts as COMPLETE, so the footer is empty until a state is set.
     */
    private int loadState = LOADING_COMPLETE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty wrapped adapter the count is 1 and position 0 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kf_layout_load_more_footer, parent, false);
            return new FootViewHolder(view);
        }
        // The holders are the wrapped adapter's own, and they are bound back by it.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is told apart by holder class, not by position. FootViewHolder is private, so
        // the wrapped adapter cannot produce one.
        if (holder instanceof FootViewHolder) {
            FootViewHolder footer = (FootViewHolder) holder;
            switch (loadState) {
                case LOADING:
                    footer.pbLoading.setVisibility(View.VISIBLE);
                    footer.tvLoading.setVisibility(View.VISIBLE);
                    footer.tvLoading.setText("正在加载...");
                    break;
                case LOADING_END:
                    footer.pbLoading.setVisibility(View.GONE);
                    footer.tvLoading.setVisibility(View.VISIBLE);
                    footer.tvLoading.setText("没有更多了");
                    break;
                // Any value other than LOADING or LOADING_END, including unknown ints, gives an
                // empty footer.
                default:
                    // an empty footer takes no height
                    footer.pbLoading.setVisibility(View.GONE);
                    footer.tvLoading.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Positions pass through unchanged, because the footer comes after every item.
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The count is always one more than the wrapped adapter's, even when it has no items.
        return adapter.getItemCount() + 1;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Sets the state and redraws the footer.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Redraws only the footer; the item rows are left as they are.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Holds the spinner and text that onBindViewHolder toggles.
     */
    private static class FootViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar pbLoading;
        final TextView tvLoading;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = itemView.findViewById(R.id.pb_loading);
            tvLoading = itemView.findViewById(R.id.tv_loading);
        }
    }
}
