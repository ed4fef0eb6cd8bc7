package com.lanvaren.jiangnanbeauty.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. While the list is empty it shows one placeholder row
 * (view type -1, an EmptyViewHolder inflated from the layoutId given to the constructor); with no
 * layoutId it shows nothing. Subclasses make their holders and bind items; they attach the click
 * listener themselves.
 */
public abstract class BaseEmptyAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of the placeholder row. */
    public static final int TYPE_EMPTY = -1;

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;
    /** Layout of the placeholder row, 0 for none. */
    protected int layoutId;

    public BaseEmptyAdapter(Context context, OnItemClickListener onItemClickListener) {
        this(context, 0, onItemClickListener);
    }

    public BaseEmptyAdapter(Context context, int layoutId, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.onItemClickListener = onItemClickListener;
    }

    /** Creates the holder of a data row. */
    protected abstract VH getItemViewHolder(@NonNull ViewGroup parent);

    /** Binds item, found at position, to holder. */
    protected abstract void convert(@NonNull VH holder, T item, int position);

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

    /** Appends rows after the current ones, e.g. the next page. */
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return mData.isEmpty() && layoutId != 0;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? TYPE_EMPTY : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            return new EmptyViewHolder(view);
        }
        return getItemViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            return;
        }
        convert((VH) holder, mData.get(position), position);
    }

    /** Holder of the placeholder row; it binds nothing. */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void clickItem(int position);
    }
}
