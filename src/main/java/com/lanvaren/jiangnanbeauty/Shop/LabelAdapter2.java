/*
 * Single-selection label list for a RecyclerView. Each row shows a TagData label, and tapping a
 * row marks it selected, restyles the previous and new rows, and reports the new position to the
 * listener. mCurrentIndex is the only selection state; it starts at -1, meaning no row is
 * selected.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.data.TagData;

import java.util.List;

public class LabelAdapter2 extends RecyclerView.Adapter<LabelAdapter2.ViewHolder> {

    private Context mContext;
    private int mCurrentIndex = -1;
    List<TagData.DataBean> mData;

    public List<TagData.DataBean> getData() {
        return mData;
    }

    /**
     * Replaces the list reference only; no notify call is made here, and mCurrentIndex keeps its
     * old value.
     */
    public void setData(List<TagData.DataBean> mData) {
        this.mData = mData;
    }

    private LabelAdapter2.OnLabelSelectListener onLabelSelect;
    public interface OnLabelSelectListener {
        void selectPosition(int index);
    }

    public LabelAdapter2(Context context,List<TagData.DataBean> data, LabelAdapter2.OnLabelSelectListener listener) {
        mContext = context;
        mData = data;
        onLabelSelect = listener;
    }
    //RecyclerView自带方法--创建ViewHolder布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_diary_first_label2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view,this);
        return viewHolder;
    }

    //RecyclerView自带方法--数据与布局绑定
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvLabel.setText(mData.get(position).getText());
        // The selected row gets dark text on white with view_xz shown; other rows get white text
        // on a transparent background.
        holder.tvLabel.setTextColor(mCurrentIndex == position ? 0xff545454 : 0xffFFFFFF);
        holder.back.setBackgroundColor(mCurrentIndex == position ? 0xffffffff : 0x00ffffff);
        if (mCurrentIndex==position){
            holder.view_xz.setVisibility(View.VISIBLE);
        }else {
            holder.view_xz.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Selecting the current index again returns early, so the listener is not called twice for the
     * same row. Otherwise the old row is redrawn in its unselected style before the index changes,
     * and then the new row is redrawn as selected.
     */
    public void setSelectIndex(int index){
        if(mCurrentIndex == index){
            return;
        }else{
            notifyItemChanged(mCurrentIndex);
            mCurrentIndex = index;
            notifyItemChanged(mCurrentIndex);

            if(onLabelSelect != null){
                onLabelSelect.selectPosition(mCurrentIndex);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvLabel;
        private final View view_xz;
        private final ConstraintLayout back;

        public ViewHolder(View itemView, LabelAdapter2 adapter) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);
            view_xz = itemView.findViewById(R.id.view_xz);
            back = itemView.findViewById(R.id.back);
            // Only the label text is clickable, not the whole row. The click goes through the
            // adapter, using the holder's current position.
            tvLabel.setOnClickListener(v -> {
                    if(adapter != null){
                        adapter.setSelectIndex(getAdapterPosition());
                    }

            });
        }
    }

}
