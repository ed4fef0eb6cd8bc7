/*
 * Shows a grid of review image URLs. One set of request options, with center crop, a placeholder
 * and error drawable, and automatic disk caching, is built in the constructor and reused on every
 * bind. Each bind adds a rounding transform. A tap on an image reports its index to the host
 * through OnListener when one is set.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class GoodsplerjiAdapter extends RecyclerView.Adapter<GoodsplerjiAdapter.MyViewHolder> {
    List<String> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    /**
     * Built once per adapter, so binds do not rebuild it.
     */
    private final RequestOptions options;
    /**
     * 声明接口实例
     */
    private onListener listener;

    /**
     * 接口 回调点击
     */
    public interface onListener {
        void OnListener(int position);

    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setClickListener(GoodsplerjiAdapter.onListener listener) {
        this.listener = listener;
    }

    public GoodsplerjiAdapter(List<String> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The same drawable serves as both placeholder and error image.
        options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.lv_zhan_icon)
                .error(R.drawable.lv_zhan_icon)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goodsplerji_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {


        // The shared options are applied first, then GlideRoundTransform is added to this request.
        Glide.with(context).load(mdatas.get(position)).apply(options).transform(new GlideRoundTransform(context, 3)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(myViewHolder.iv_slt);


        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                if (listener != null) {
                    // The index is the one this image had when it was bound; GoodsplAdapter adds
                    // the review index to it.
                    listener.OnListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    /**
     * Holds the single image view of a grid cell.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_slt;


        public MyViewHolder(View itemView) {
            super(itemView);


            iv_slt = itemView.findViewById(R.id.iv_slt);


        }
    }
}
