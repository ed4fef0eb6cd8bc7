/*
 * Shows label chips with a single highlighted selection. The list holds every label, but only the
 * first nine are shown until setExpand(true). choose moves the highlight and redraws the old and
 * new rows. Taps pass the adapter position to OnItemClick, and the caller decides whether to call
 * choose.
 */
package com.lanvaren.jiangnanbeauty.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.Home.bean.HomeSecondClassifyData;
import com.lanvaren.jiangnanbeauty.R;

import java.util.ArrayList;
import java.util.List;

public class ThirdLabelAdapter extends RecyclerView.Adapter<ThirdLabelAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list so getItemCount works before setData is called.
     */
    List<HomeSecondClassifyData.DataBean.ChildBean> mData = new ArrayList<>();
    /**
     * An index into mData. Its starting value 0 highlights the first label before any call to
     * choose.
     */
    private int selectPosition = 0;
    private boolean isExpand = false;
    private int showCount = 9;


    /**
     * Replaces the list without notifying. Rows change only at the next notify, for example from
     * setExpand or choose.
     */
    public void setData(List<HomeSecondClassifyData.DataBean.ChildBean> mData) {
        this.mData = mData;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    private OnItemClick onItemClick;

    public ThirdLabelAdapter(Context mContext, OnItemClick onItemClick) {
        super();
        this.mContext = mContext;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_lable, viewGroup, false);
        return new ViewHolder(view, onItemClick);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.textView.setText(mData.get(i).getName());
        viewHolder.textView.setTextColor(ContextCompat.getColor(mContext, i == selectPosition ? R.color.white : R.color.black_222));
        viewHolder.textView.setBackgroundResource(i == selectPosition ? R.drawable.bg_solid_green_corner_142 : R.drawable.fl_item_shape180);
    }

    @Override
    public int getItemCount() {

        // When collapsed, at most nine labels show; for example, 14 labels show 9 and 5 labels
        // show 5. A selectPosition of 9 or more then points to a row that is not displayed.
        return isExpand ? mData.size() : Math.min(9,mData.size());
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
        notifyDataSetChanged();
    }

    /**
     * Both the old and the new row are notified so the previous highlight is cleared. When i
     * equals the current selection, the same row is simply rebound twice.
     */
    public void choose(int i) {
        int preSelect = selectPosition;
        selectPosition = i;
        notifyItemChanged(preSelect);
        notifyItemChanged(selectPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(@NonNull View itemView, OnItemClick onItemClick) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_label);
            if (onItemClick != null) {
                // Reports the row's current adapter position rather than the one it was bound at,
                // so the position stays correct after items move.
                itemView.setOnClickListener(v -> onItemClick.click(getAdapterPosition()));
            }
        }
    }


    public interface OnItemClick {
        void click(int position);
    }

}
