/*
 * Shows tag chips in one of two modes fixed at construction. In CONTROL_NORMAL a chip is green
 * when its class_id is a key in the selects map, and grey otherwise. In CONTROL_DELETE every chip
 * is green and shows a delete icon. Chip taps and delete-icon taps go to OnTagControlListener with
 * the adapter position. removeTag, addData and setData edit the list with matching change
 * notifications.
 */
package com.lanvaren.jiangnanbeauty.Shop.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.data.TagData;

import java.util.ArrayList;
import java.util.List;

public class LabelControlAdapter extends RecyclerView.Adapter<LabelControlAdapter.ViewHolder> {

    private Context mContext;

    public static final int MAX_NUM = 5;


    public static final int CONTROL_NORMAL = 0;
    public static final int CONTROL_DELETE = 2;

    private int mType = CONTROL_NORMAL;

    private OnTagControlListener onTagSelectListener;

    public interface OnTagControlListener {
        void selectTag(int position);
        void deleteTag(int position);
    }

    private List<TagData.DataBean.ChildBeanX.ChildBean> mData;
    /**
     * Keyed by class_id parsed as an int; the caller's map is stored by reference through
     * setSelects.
     */
    private SparseArray<TagData.DataBean.ChildBeanX.ChildBean> selects;

    public LabelControlAdapter(Context context, int type, OnTagControlListener onTagSelectListener) {
        mType = type;
        mContext = context;
        this.onTagSelectListener = onTagSelectListener;
    }

    public List<TagData.DataBean.ChildBeanX.ChildBean> getData() {
        return mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_third_select_label, parent, false);
        return new ViewHolder(view, onTagSelectListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ivDelete.setVisibility(mType == CONTROL_DELETE ? View.VISIBLE : View.GONE);
        holder.tvLabel.setText(mData.get(position).getText());
        // The || short-circuits, so selects is never read in delete mode. In normal mode,
        // setSelects must have been called before binding, and class_id must parse as an int, or
        // binding throws.
        if (mType == CONTROL_DELETE || selects.get(Integer.parseInt(mData.get(position).getClass_id())) != null) {
            holder.tvLabel.setBackgroundResource(R.drawable.bg_solid_green_corner_14);
            holder.tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.tvLabel.setBackgroundResource(R.drawable.bg_solid_grey_corner_14);
            holder.tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.black_666));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void removeTag(int position) {
        // Later rows shift down by one; holders read their position at tap time, so later taps
        // report the new indices.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setData(List<TagData.DataBean.ChildBeanX.ChildBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(TagData.DataBean.ChildBeanX.ChildBean data) {
        // Creates the list on first use, then announces the insert at the last index; a list of
        // three items gets the new chip at index 3.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivDelete;
        TextView tvLabel;

        public ViewHolder(View itemView, OnTagControlListener onTagSelectListener) {
            super(itemView);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            tvLabel = itemView.findViewById(R.id.tv_label);
            if (onTagSelectListener != null) {
                tvLabel.setOnClickListener(v -> onTagSelectListener.selectTag(getAdapterPosition()));
                ivDelete.setOnClickListener(v -> onTagSelectListener.deleteTag(getAdapterPosition()));
            }
        }
    }

    public void setSelects(SparseArray<TagData.DataBean.ChildBeanX.ChildBean> selects) {
        // No notification is sent, so chips already bound keep their old colours until the caller
        // refreshes the adapter.
        this.selects = selects;
    }
}
