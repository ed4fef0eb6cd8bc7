/*
 * Binds a list of Goods_tk items to goodstkdetal_item rows, each with a rounded thumbnail, a goods
 * name and a text line, and reports row taps by position. MyViewHolder looks up the three views
 * once. onBindViewHolder loads getImage() through Glide with center cropping and
 * GlideRoundTransform, fills both texts from the same item and wires the click. Callers receive
 * taps only after registering an onListener with setClickListener.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.bean.Goods_tk;

import java.util.ArrayList;
import java.util.List;

public class Goodstkdetal_Adapter extends RecyclerView.Adapter<Goodstkdetal_Adapter.MyViewHolder> {
     /**
      * The constructor swaps this default for the caller's list, so getItemCount and every bind
      * read the caller's list directly.
      */
     List<Goods_tk> mdatas=new ArrayList<>();
     Context context;
    private LayoutInflater  inflater;

    public Goodstkdetal_Adapter(List<Goods_tk> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         private final ImageView iv_slt;
         private final TextView tv_goods_name;
         private final TextView tv_text;

        public MyViewHolder(View view) {
            super(view);
            iv_slt = (ImageView) view.findViewById(R.id.iv_slt);
            tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            tv_text = (TextView) view.findViewById(R.id.tv_text);
        }
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goodstkdetal_item, parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,final  int position) {

        //图片加载
        //圆角
        RequestOptions options = new RequestOptions().centerCrop().transform(new GlideRoundTransform(context,3));
        // Glide's into replaces any pending load on this recycled ImageView with the current
        // item's image.
        Glide.with(context).load(mdatas.get(position).getImage()).apply(options).into(holder.iv_slt);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered a tap does nothing; the reported position is the one
                // this row had when last bound.
                if (listener!=null){
                    listener.OnListener(position);
                }
            }
        });
        Goods_tk goods_tk = mdatas.get(position);
        // Both texts are set on every bind, so a recycled row never keeps the previous item's name
        // or text.
        holder.tv_goods_name.setText(goods_tk.getGoodsname());
        holder.tv_text.setText(goods_tk.getText());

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
