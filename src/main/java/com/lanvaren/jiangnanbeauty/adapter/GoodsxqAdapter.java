/*
 * Shows a list of image address strings as goodsxq_item rows and opens a full-screen preview when
 * one is tapped. onBindViewHolder loads each string through Glide, with zhanwei_icon as both the
 * placeholder and the error image. The click handler passes the whole list, converted by
 * ImageLookUtils.setData, plus the tapped position to ImageLookUtils.iL with a numeric indicator.
 * The context is held as an Activity because that preview call receives it.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.previewlibrary.GPreviewBuilder;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsxqAdapter extends RecyclerView.Adapter<GoodsxqAdapter.MyViewHolder> {
     List<String> mdatas=new ArrayList<>();
     Activity context;
    private LayoutInflater  inflater;

    public GoodsxqAdapter(List<String> mdatas, Activity context) {
        this.mdatas = mdatas;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         private final ImageView iv_slt;
        public MyViewHolder(View view) {
            super(view);
            iv_slt = (ImageView) view.findViewById(R.id.iv_slt);
        }
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goodsxq_item, parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Because the placeholder covers the load and stays on failure, a recycled row does not go on
     * showing the previous item's picture.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,final  int position) {

        //图片加载
        Glide.with(context).load(mdatas.get(position)).placeholder(R.drawable.zhanwei_icon).error(R.drawable.zhanwei_icon).into(holder.iv_slt);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview receives every image rather than just the tapped one, and opens at
                // the index this row had when it was bound.
                ImageLookUtils.iL(context,ImageLookUtils.setData(mdatas),position, GPreviewBuilder.IndicatorType.Number);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }



    public interface  onListener{
        void OnListener(int position);
    }
    private onListener listener;
    public void setClickListener(onListener listener) {
        this.listener = listener;
    }
}
