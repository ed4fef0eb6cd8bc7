/*
 * Shows a flat list of tag labels in one of two modes: normal, where a label is highlighted when
 * its class_id is a key in a shared selection map, or delete, where every label is highlighted and
 * a delete icon is shown. The owner fills the list with setData or addData and passes the
 * selection map with setSelects. Label and icon taps come back as positions through
 * OnTagControlListener, and removeTag takes a label out and animates its removal.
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

public class LabelControlAdapter2 extends RecyclerView.Adapter<LabelControlAdapter2.ViewHolder> {
    public static final int CONTROL_NORMAL = 0;
    public static final int CONTROL_DELETE = 2;
    private int mType = CONTROL_NORMAL;
    private List<TagData.DataBean.ChildBeanX.ChildBean> mData;
    private Context mContext;
    private OnTagControlListener onTagSelectListener;
    /**
     * Selection cap read by SelectTagAdapter2, which refuses a new selection once its record
     * already holds five entries.
     */
    public static final int MAX_NUM = 5;
    /**
     * Keyed by class_id parsed as an int, and it is the same map object the parent adapter fills,
     * so highlights follow its changes on the next bind. In normal mode it must be set before
     * binding, because onBindViewHolder reads it without a null check.
     */
    private SparseArray<TagData.DataBean.ChildBeanX.ChildBean> selects ;

    public LabelControlAdapter2(Context mContext ,int type, OnTagControlListener onTagControlListener) {
        this.mType = type ;
        this.mContext = mContext;
        this.onTagSelectListener = onTagControlListener;
    }

    /**
     * Returns the live list kept from setData or built by addData, not a copy.
     */
    public List<TagData.DataBean.ChildBeanX.ChildBean> getData() {
        return mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_third_select_label, parent, false);
        return new ViewHolder(view ,onTagSelectListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ivDelete.setVisibility(mType == CONTROL_DELETE? View.VISIBLE :View.GONE);
        holder.tvLabel.setText( mData.get(position).getText() );

        // The delete-mode test comes first and short-circuits, so the map is never read in delete
        // mode. Otherwise class_id must be a decimal integer string, or parseInt throws.
        if (mType == CONTROL_DELETE ||
                selects.get( Integer.parseInt( mData.get(position).getClass_id() ) ) != null ){
            holder.tvLabel.setBackgroundResource( R.drawable.bg_solid_green_corner_14 );
            holder.tvLabel.setTextColor( ContextCompat.getColor( mContext , R.color.white ) );
        }else {
            holder.tvLabel.setBackgroundResource( R.drawable.fl_item_shape180 );
            holder.tvLabel.setTextColor( ContextCompat.getColor( mContext , R.color.black_666 ) );
        }

    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Removes from the very list passed to setData, since that reference is kept, and animates
     * only the removed row.
     */
    public void removeTag( int position ){
        mData.remove(position);
        notifyItemRemoved( position );
    }

    public void setData(List<TagData.DataBean.ChildBeanX.ChildBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Creates the list on the first add. The new item lands at index size - 1, e.g. a 3-item list
     * grows to 4 and index 3 is announced as inserted.
     */
    public void addData( TagData.DataBean.ChildBeanX.ChildBean labelModel){
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(labelModel);
        notifyItemInserted( mData.size() -1 );
    }

    public void setSelects(SparseArray<TagData.DataBean.ChildBeanX.ChildBean> selects) {
        this.selects = selects;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvLabel;
        ImageView ivDelete;

        public ViewHolder(@NonNull View itemView , OnTagControlListener onTagControlListener) {
            super(itemView);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            tvLabel = itemView.findViewById(R.id.tv_label);
            // Without a listener the rows are display-only. Positions are read with
            // getAdapterPosition at tap time, so they reflect removals made since the row was
            // bound.
            if (onTagControlListener != null){
                tvLabel.setOnClickListener( v -> onTagControlListener.selectTag( getAdapterPosition() ));

                ivDelete.setOnClickListener(v -> onTagControlListener.deleteTag(getAdapterPosition()));
            }
        }
    }


    public interface OnTagControlListener{
        void deleteTag( int position );

        void selectTag(int position);
    }

}
