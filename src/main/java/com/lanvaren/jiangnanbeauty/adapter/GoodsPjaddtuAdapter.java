/*
 * Draws the photo grid for one review entry. An entry of type "1" is the add tile, showing the jia
 * drawable with no delete icon. Every other entry shows its uri with a delete icon. Taps on any
 * tile go to OnListener, and taps on a delete icon go to OnscListener, both with the position
 * captured at bind time. The parent decides what to do, changes the shared list and asks this
 * adapter to refresh.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.bean.AddAssesBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsPjaddtuAdapter extends RecyclerView.Adapter<GoodsPjaddtuAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor argument; the parent removes from and adds to this same list.
     */
    List<AddAssesBean.PicInfo> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    /**
     * 声明接口实例
     */
    private onListener listener;

    /**
     * 接口 回调点击
     */
    public interface onListener {
        /**
         * Reported for every tile, photo or add tile; the receiver checks the type.
         */
        void OnListener(int position);
        /**
         * Reported when a photo's delete icon is tapped.
         */
        void OnscListener(int position);
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setClickListener(GoodsPjaddtuAdapter.onListener listener) {
        this.listener = listener;
    }

    public GoodsPjaddtuAdapter(List<AddAssesBean.PicInfo> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goodspladdtu_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // type 为 "1" 的条目是"添加图片"按钮
        if (mdatas.get(position).getType().equals("1")) {
            // The add tile hides its delete icon, so it cannot be removed.
            myViewHolder.iv_delete.setVisibility(View.GONE);
            RequestOptions options5 = new RequestOptions()
                    .transform(new GlideRoundTransform(context, 3));
            // The add tile loads a local drawable and is only rounded, not cropped.
            Glide.with(context).load(R.drawable.jia).apply(options5).into(myViewHolder.iv_slt);
        } else {
            myViewHolder.iv_delete.setVisibility(View.VISIBLE);
            RequestOptions options5 = new RequestOptions()
                    .centerCrop()
                    .transform(new GlideRoundTransform(context, 3));
            // Photos load from the entry's uri field, center-cropped and rounded.
            Glide.with(context).load(mdatas.get(position).uri).apply(options5).into(myViewHolder.iv_slt);
        }


        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                if (listener != null) {
                    listener.OnListener(position);

                }
            }
        });


        myViewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with no null check, so a listener must be set before a delete icon is
                // tapped.
                listener.OnscListener(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    /**
     * Holds the image and delete icon for one tile.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_delete;
        private final ImageView iv_slt;


        public MyViewHolder(View itemView) {
            super(itemView);

            iv_slt = itemView.findViewById(R.id.iv_slt);
            iv_delete = itemView.findViewById(R.id.iv_delete);


        }
    }
}
