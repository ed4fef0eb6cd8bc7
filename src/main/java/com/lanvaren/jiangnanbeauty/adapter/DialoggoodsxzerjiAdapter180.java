/*
 * Shows SpecsBean.ListBean entries as selectable chips: an optional thumbnail with rounded
 * corners, the entry's name, and a white-on-selected or grey look taken from each bean's ischeck
 * flag. Tapping a row makes it the only checked one, or unchecks everything if it was already
 * checked. Then the whole list is rebound and the tapped position is passed to the listener from
 * setClickListener, if one is set. The flags are stored on the beans in the caller's list, which
 * the constructor keeps rather than copies.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.bean.SpecsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格二级弹窗
 */

public class DialoggoodsxzerjiAdapter180 extends RecyclerView.Adapter<DialoggoodsxzerjiAdapter180.MyViewHolder> {

    /**
     * Overwritten by the constructor; getItemCount and the click handler use the list given there.
     */
    List<SpecsBean.ListBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    public DialoggoodsxzerjiAdapter180(List<SpecsBean.ListBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        // Created once and reused for every row view inflated in onCreateViewHolder.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dialog_xzerji_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SpecsBean.ListBean listBean = mdatas.get(position);
        // A null or empty thumbnail collapses the image view; setting VISIBLE in the other branch
        // undoes that on a recycled holder.
        if (listBean.getThumbnail() != null && !listBean.getThumbnail().equals("")) {
            holder.iv_item.setVisibility(View.VISIBLE);
            // The image is centre-cropped to the view first, then GlideRoundTransform rounds its
            // corners.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .transform(new GlideRoundTransform(context, 5));
            Glide.with(context)
                    .load(mdatas.get(position).getThumbnail())
                    .apply(options)
                    .into(holder.iv_item);
        } else {
            holder.iv_item.setVisibility(View.GONE);
        }
        holder.tv_itemname.setText(listBean.getName());
        // Checked rows get white text on the selected background, others grey text on the grey
        // background; both are set on every bind since holders are recycled.
        if (listBean.isIscheck()) {
            holder.tv_itemname.setTextColor(Color.WHITE);
            holder.tv_itemname.setBackgroundResource(R.drawable.prduct_xzshape);
        } else {
            holder.tv_itemname.setTextColor(0xffacacac);
            holder.tv_itemname.setBackgroundResource(R.drawable.product_huixz);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every flag is cleared first; the tapped row is re-checked only if it was
                // unchecked, so tapping an already checked row leaves no row checked.
                if (mdatas.get(position).isIscheck()) {
                    for (int i=0;i<mdatas.size();i++) {
                        mdatas.get(i).setIscheck(false);
                    }
                } else {
                    for (int i=0;i<mdatas.size();i++) {
                        mdatas.get(i).setIscheck(false);
                    }
                    mdatas.get(position).setIscheck(true);
                }
                // Rebinds positions 0 to size-1 so both the old and the new selection redraw.
                notifyItemRangeChanged(0, mdatas.size());

                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_item;
        private final TextView tv_itemname;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
            tv_itemname = (TextView) itemView.findViewById(R.id.tv_itemname);

        }
    }

    /**
     * Null until setClickListener is called; clicks then only change the selection.
     */
    private onListener listener;

    public interface onListener{
        void OnListener(int position);
    }

    public void setClickListener(onListener listener){
        this.listener = listener;
    }
}
