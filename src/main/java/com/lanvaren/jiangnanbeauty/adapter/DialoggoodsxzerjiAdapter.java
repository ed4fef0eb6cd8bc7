/*
 * Shows a list of GoodsParamsBean.ItemsBean entries as selectable chips, each with an optional
 * rounded thumbnail and its value name, styled by the bean's ischeck flag. A click on a row clears
 * every flag and, unless that row was already checked, sets its own, so at most one row stays
 * checked afterwards. All rows are then rebound and the row's position goes to the listener given
 * through setClickListener. The selection lives in the beans of the list handed to the
 * constructor, which the adapter keeps by reference, so the caller sees the flags change.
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
import com.lanvaren.jiangnanbeauty.bean.GoodsParamsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格二级弹窗
 */

public class DialoggoodsxzerjiAdapter extends RecyclerView.Adapter<DialoggoodsxzerjiAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor's list; getItemCount calls size on it, so a null list there
     * would throw.
     */
    List<GoodsParamsBean.ItemsBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    public DialoggoodsxzerjiAdapter(List<GoodsParamsBean.ItemsBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the inflated row unattached; RecyclerView adds it to the parent
        // itself.
        View view = inflater.inflate(R.layout.dialog_xzerji_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GoodsParamsBean.ItemsBean itemsBean = mdatas.get(position);

        // A null or empty thumbnail hides the image with GONE so the name takes its space; the
        // VISIBLE in the first branch restores rows reused from an item that had none.
        if (itemsBean.getThumbnail() != null && !itemsBean.getThumbnail().equals("")) {
            holder.iv_item.setVisibility(View.VISIBLE);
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

        holder.tv_itemname.setText(itemsBean.getValue_name());

        // Both branches set colour and background because a reused holder otherwise keeps the look
        // of its previous item.
        if (itemsBean.isIscheck()) {
            holder.tv_itemname.setTextColor(Color.WHITE);
            holder.tv_itemname.setBackgroundResource(R.drawable.prduct_xzshape);
        } else {
            holder.tv_itemname.setTextColor(0xffacacac);
            holder.tv_itemname.setBackgroundResource(R.drawable.product_huixz);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with rows A (checked) and B: clicking A leaves both unchecked, clicking
                // B unchecks A and checks B.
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
                // Any row may have flipped its flag, so every row is rebound.
                notifyItemRangeChanged(0, mdatas.size());

                // Runs after the flags are updated, so the listener can read the new selection
                // from the list.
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

    private onListener listener;

    public interface onListener{
        void OnListener(int position);
    }

    public void setClickListener(onListener listener){
        this.listener = listener;
    }
}
