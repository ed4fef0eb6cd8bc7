package com.lanvaren.jiangnanbeauty.Mes.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the message lists: a page-wise list of T (setData for page 1, addData for the next
 * pages) and a row-click listener that subclasses call with the row's position.
 */
public abstract class MessageBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public MessageBaseAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getData() {
        return mData;
    }

    /** Replaces the rows; null means none. */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends rows, e.g. the next page. */
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void clickItem(int position);
    }
}
