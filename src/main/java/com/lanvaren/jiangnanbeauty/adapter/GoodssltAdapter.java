/*
 * Shows a list of image address strings as a RecyclerView of rounded thumbnails and reports taps
 * by position. onCreateViewHolder inflates goodsslt_item, and MyViewHolder caches its image view.
 * onBindViewHolder loads the string at each position through Glide with center cropping plus
 * GlideRoundTransform, then attaches a click handler. Taps reach the caller only once
 * setClickListener has stored an onListener.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class GoodssltAdapter extends RecyclerView.Adapter<GoodssltAdapter.MyViewHolder> {
     /**
      * The constructor replaces this default with the caller's list object, so the row count and
      * contents follow whatever the caller puts in that list.
      */
     List<String> mdatas=new ArrayList<>();
     Context context;
    private LayoutInflater  inflater;

    public GoodssltAdapter(List<String> mdatas, Context context) {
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
        View view = inflater.inflate(R.layout.goodsslt_item, parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,final  int position) {

        //图片加载
        //圆角
        RequestOptions options = new RequestOptions().centerCrop().transform(new GlideRoundTransform(context,3));
        // Glide's into swaps any earlier load on this recycled ImageView for the current
        // position's image.
        Glide.with(context).load(mdatas.get(position)).apply(options).into(holder.iv_slt);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are dropped while no listener is set; the position sent is the one
                // captured when this row was last bound.
                if (listener!=null){
                    listener.OnListener(position);
                }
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
