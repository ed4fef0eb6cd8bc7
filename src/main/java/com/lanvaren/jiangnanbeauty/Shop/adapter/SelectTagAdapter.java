/*
 * Lists second-level tag groups, each with a nested LabelControlAdapter in a flex-wrapping
 * RecyclerView that shows the group's child tags. Chosen child tags are kept in a SparseArray
 * keyed by class_id. A tap on a child tag flows from the nested adapter's listener, past a cap of
 * five, into setSelectData; in type 1 that records the tag and redraws its group, then reports it
 * to TagController.clickThird. In type 2, taps on the group header are forwarded to clickSecond.
 * Every bind hands the same selection map to the nested adapter, and removeSelect or
 * setSelectRecord change it from outside.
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

public class SelectTagAdapter extends RecyclerView.Adapter<SelectTagAdapter.ViewHolder> {
    private Context mContext;
    private List<TagData.DataBean.ChildBeanX> mData;
    /**
     * Shared by reference with every nested label adapter, and its size drives the five-tag cap.
     */
    private SparseArray<TagData.DataBean.ChildBeanX.ChildBean> selectRecord = new SparseArray<>();
    private TagController tagController;
    /**
     * 1 records selections here; 2 skips recording, shows the more icon and makes header taps
     * reach clickSecond.
     */
    private int type = 1;

    public SelectTagAdapter(Context context, TagController tagController) {
        this( context , 1 , tagController );
    }

    public SelectTagAdapter(Context context, int type ,  TagController tagController ) {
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
        // Rebinding a group re-hands the shared map and the child list, which is how
        // notifyItemChanged in setSelectData refreshes that group's highlights.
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
     * Both indexes must be valid and class_id must be a decimal integer string. In type 1 a tag
     * already in the record returns early without calling clickThird, so a repeat tap does
     * nothing. In any other type nothing is recorded and every tap reaches clickThird.
     */
    public void setSelectData(int groupPosition ,int childPosition) {
        if (type == 1){
            if (selectRecord.get( Integer.parseInt( mData.get( groupPosition ).getChild().get( childPosition ).getClass_id() ) ) != null)
                return;
            selectRecord.put( Integer.parseInt( mData.get( groupPosition ).getChild().get( childPosition ).getClass_id() ) ,
                    mData.get( groupPosition ).getChild().get( childPosition ));
            notifyItemChanged( groupPosition );
        }

        tagController.clickThird( mData.get( groupPosition ).getChild().get( childPosition ) );

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSecondName;
        RecyclerView rvThirdLabel;
        FlexboxLayoutManager layoutManager;
        LabelControlAdapter labelControlAdapter;
        LinearLayout ll_second ;
        ImageView iv_more ;

        public ViewHolder(@NonNull View itemView , SelectTagAdapter selectTagAdapter) {
            super(itemView);

            tvSecondName = itemView.findViewById(R.id.tv_second_name);
            rvThirdLabel = itemView.findViewById(R.id.rv_third_label);
            ll_second = itemView.findViewById(R.id.ll_second);
            iv_more = itemView.findViewById(R.id.iv_more);

            layoutManager = new FlexboxLayoutManager(itemView.getContext());
            rvThirdLabel.setLayoutManager(layoutManager);
            labelControlAdapter = new LabelControlAdapter(itemView.getContext() ,LabelControlAdapter.CONTROL_NORMAL, new LabelControlAdapter.OnTagControlListener() {
                @Override
                public void deleteTag(int position) {

                }

                @Override
                public void selectTag(int position) {
                    // at most five tags may be selected
                    if (selectRecord.size() > 4){
                        ToastUtils.showToast( "最多选择5个标签" );
                        return;
                    }
                    // The cap is checked before the duplicate test in setSelectData, so with five
                    // tags recorded even re-tapping one of them shows the toast. With four
                    // recorded (size 4 is not > 4) the tap goes through and may add the fifth.
                    // getAdapterPosition gives this row's group index and position gives the tag
                    // index inside it.
                    selectTagAdapter.setSelectData( getAdapterPosition() ,position );

                }

            });


            ll_second.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the group index; turnSecond ignores it unless type is 2.
                    selectTagAdapter.turnSecond( getAdapterPosition()  );
                }
            } );

            rvThirdLabel.setAdapter(labelControlAdapter);
        }
    }

    /**
     * id is the parsed class_id key. A full rebind lets every group drop the highlight, since the
     * removed tag may sit in any of them.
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
     * Replaces the map object itself, and the nested adapters receive the new one on the rebind
     * this triggers.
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
