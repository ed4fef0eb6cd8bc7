/*
 * Shows a list of tag labels with at most one highlighted, tracked by mCurrentIndex. A tap goes
 * through setSelectIndex, which repaints the old and new rows and then tells
 * OnLabelSelectListener.
 */
package com.lanvaren.jiangnanbeauty.Shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.data.TagData;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

    private Context mContext;
    /**
     * -1 means nothing is selected, so no bound row matches it.
     */
    private int mCurrentIndex = -1;
    List<TagData.DataBean> mData;
    private OnLabelSelectListener onLabelSelect;

    public LabelAdapter(Context context, List<TagData.DataBean> data, OnLabelSelectListener onLabelSelect) {
        mContext = context;
        this.mData = data;
        this.onLabelSelect = onLabelSelect;
    }

    public List<TagData.DataBean> getData() {
        return mData;
    }

    /**
     * Only swaps the list reference without notifying, so the caller must refresh the adapter;
     * mCurrentIndex is kept even if it no longer fits the new list.
     */
    public void setData(List<TagData.DataBean> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_diary_first_label, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvLabel.setText(mData.get(position).getText());
        // Selected row: blue_green text on white; others: black_222 on blue_green_bg, both set on
        // every bind so reused rows repaint.
        holder.tvLabel.setTextColor(ContextCompat.getColor(mContext, mCurrentIndex == position ? R.color.blue_green : R.color.black_222));
        holder.tvLabel.setBackgroundColor(ContextCompat.getColor(mContext, mCurrentIndex == position ? R.color.white : R.color.blue_green_bg));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setSelectIndex(int index) {
        // Repeating the current index returns early, so tapping a selected label neither repaints
        // nor calls the listener; moving from 2 to 5 rebinds rows 2 and 5 and reports 5.
        if (mCurrentIndex == index) {
            return;
        }
        int lastIndex = mCurrentIndex;
        mCurrentIndex = index;
        notifyItemChanged(lastIndex);
        notifyItemChanged(mCurrentIndex);
        if (onLabelSelect != null) {
            onLabelSelect.selectPosition(mCurrentIndex);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvLabel;

        public ViewHolder(View itemView, LabelAdapter adapter) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvLabel.setOnClickListener(v -> {
                if (adapter != null) {
                    // The position is read at tap time and can be RecyclerView.NO_POSITION (-1),
                    // which equals the no-selection value.
                    adapter.setSelectIndex(getAdapterPosition());
                }
            });
        }
    }

    public interface OnLabelSelectListener {
        void selectPosition(int position);
    }
}
