/*
 * Lists second-level tag groups, each with a nested LabelControlAdapter2 laid out by a
 * FlexboxLayoutManager to show that group's child tags. Chosen child tags are collected in a
 * SparseArray keyed by the integer value of class_id. A tag tap travels from the nested adapter
 * through the MAX_NUM cap into setSelectData, which in type 1 stores it and redraws the group
 * before calling TagController.clickThird. Header taps go to clickSecond only in type 2. The
 * selection map is passed by reference to each nested adapter on bind, and that is what decides
 * which labels are drawn highlighted.
 */
package com.lanvaren.jiangnanbeauty.Shop.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.data.TagData;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;

import java.util.List;

public class SelectTagAdapter2 extends RecyclerView.Adapter<SelectTagAdapter2.ViewHolder> {
    private Context mContext;
    private List<TagData.DataBean.ChildBeanX> mData;
    /**
     * One map object shared with all nested adapters until setSelectRecord swaps it, and its size
     * enforces MAX_NUM.
     */
    private SparseArray<TagData.DataBean.ChildBeanX.ChildBean> selectRecord = new SparseArray<>();
    private TagController tagController;
    /**
     * 1 keeps a selection record; 2 leaves it untouched, shows iv_more and enables the header
     * forward.
     */
    private int type = 1;

    public SelectTagAdapter2(Context context, TagController tagController) {
        this( context , 1 , tagController );
    }

    public SelectTagAdapter2(Context context, int type ,  TagController tagController ) {
        this.mContext = context;
        this.tagController = tagController;
        this.type = type ;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_second_label, parent, false);
        return new ViewHolder(view ,this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvSecondName.setText(mData.get(position).getText());
        // The map goes in before setData, whose notifyDataSetChanged makes the nested list rebind
        // and read it. Its onBindViewHolder reads the map without a null check in normal mode.
        holder.labelControlAdapter.setSelects( selectRecord );
        holder.labelControlAdapter.setData(mData.get(position).getChild());
        holder.iv_more.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<TagData.DataBean.ChildBeanX> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Expects valid group and child indexes and a numeric class_id. In type 1 a tag already
     * recorded ends here without calling clickThird. In any other type the map is left as is and
     * every tap is forwarded.
     */
    public void setSelectData(int groupPosition ,int childPosition) {
        if (type == 1){
            if (selectRecord.get( Integer.parseInt( mData.get( groupPosition ).getChild().get( childPosition ).getClass_id() ) ) != null)
                return;
            selectRecord.put( Integer.parseInt( mData.get( groupPosition ).getChild().get( childPosition ).getClass_id() ) ,
                    mData.get( groupPosition ).getChild().get( childPosition ));
            // Only the touched group is redrawn; its rebind re-passes the map, and the new
            // highlight appears.
            notifyItemChanged( groupPosition );
        }

        tagController.clickThird( mData.get( groupPosition ).getChild().get( childPosition ) );

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSecondName;
        RecyclerView rvThirdLabel;
        FlexboxLayoutManager layoutManager;
        LabelControlAdapter2 labelControlAdapter;
        LinearLayout ll_second ;
        ImageView iv_more ;

        public ViewHolder(@NonNull View itemView , SelectTagAdapter2 selectTagAdapter) {
            super(itemView);

            tvSecondName = itemView.findViewById(R.id.tv_second_name);
            rvThirdLabel = itemView.findViewById(R.id.rv_third_label);
            ll_second = itemView.findViewById(R.id.ll_second);
            iv_more = itemView.findViewById(R.id.iv_more);

            layoutManager = new FlexboxLayoutManager(itemView.getContext());
            rvThirdLabel.setLayoutManager(layoutManager);
            labelControlAdapter = new LabelControlAdapter2(itemView.getContext() , LabelControlAdapter2.CONTROL_NORMAL, new LabelControlAdapter2.OnTagControlListener() {
                @Override
                public void deleteTag(int position) {

                }

                @Override
                public void selectTag(int position) {
                    // MAX_NUM - 1 is 4, so the cap trips once five tags are recorded, e.g. size 5
                    // > 4 shows the toast. It runs before the duplicate check, so re-tapping a
                    // chosen tag at the cap also shows it.
                    if (selectRecord.size() > LabelControlAdapter2.MAX_NUM - 1){
                        ToastUtils.showToast( "最多选择5个标签" );
                        return;
                    }
                    selectTagAdapter.setSelectData( getAdapterPosition() ,position );

                }

            });


            ll_second.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the group index; nothing happens unless type is 2.
                    selectTagAdapter.turnSecond( getAdapterPosition()  );
                }
            } );

            rvThirdLabel.setAdapter(labelControlAdapter);
        }
    }

    /**
     * id is the class_id key used in setSelectData. Every group is rebound because the removed tag
     * may belong to any of them.
     */
    public void removeSelect( int id ){
        this.selectRecord.remove( id );
        notifyDataSetChanged();
    }

    public void turnSecond(int position  ) {
        if (type == 2 ){
            tagController.clickSecond( mData.get( position ) );
        }
    }

    public SparseArray<TagData.DataBean.ChildBeanX.ChildBean> getSelectRecord() {
        return selectRecord;
    }

    /**
     * The new map reaches each nested adapter through the full rebind requested here.
     */
    public void setSelectRecord(SparseArray<TagData.DataBean.ChildBeanX.ChildBean> selectRecord) {
        this.selectRecord = selectRecord;
        notifyDataSetChanged();
    }

    public interface TagController{
        void clickThird( TagData.DataBean.ChildBeanX.ChildBean secondMode);
        void clickSecond( TagData.DataBean.ChildBeanX secondModes);
    }

}
