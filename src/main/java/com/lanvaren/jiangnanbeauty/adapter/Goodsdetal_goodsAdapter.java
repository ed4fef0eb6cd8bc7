/*
 * Shows the read-only line items of an order: thumbnail, goods name, spec string, price with a
 * yuan prefix and quantity with an "x" prefix. Each row tap reports the row position to the host
 * through OnListener when one is set.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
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
import com.lanvaren.jiangnanbeauty.bean.Goods_orderinfoBean;

import java.util.ArrayList;
import java.util.List;

public class Goodsdetal_goodsAdapter extends RecyclerView.Adapter<Goodsdetal_goodsAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor argument; the adapter only reads this list.
     */
    List<Goods_orderinfoBean.DataBean.OrderDetailBean> mdatas = new ArrayList<>();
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
         * Receives the index of the tapped line item.
         */
        void OnListener(int position);

    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setClickListener(Goodsdetal_goodsAdapter.onListener listener) {
        this.listener = listener;
    }

    public Goodsdetal_goodsAdapter(List<Goods_orderinfoBean.DataBean.OrderDetailBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goodsdetal_goods_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

        // Crops the image to the view and then applies GlideRoundTransform.
        RequestOptions options5 = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(context, 3));
        // Loads the line item's thumbnail.
        Glide.with(context).load(mdatas.get(position).getThumbnail()).apply(options5).into(myViewHolder.iv_slt);
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                if (listener != null) {
                    // The position is the one this row had when it was bound.
                    listener.OnListener(position);
                }
            }
        });

        // The same bean is read again for the text fields below.
        Goods_orderinfoBean.DataBean.OrderDetailBean item = mdatas.get(position);


        myViewHolder.tv_goods_name.setText(item.getGoods_name());
        // Shows the item's type_value_str field.
        myViewHolder.tv_text.setText(item.getType_value_str());
        // Shows the goods price with a yuan sign in front.
        myViewHolder.tv_price.setText("¥" + item.getGoods_price());

        // A quantity of 2 shows as "x2".
        myViewHolder.tv_num.setText("x" + item.getQuantity());


    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    /**
     * Caches the row's views, looked up once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_slt;
        private final TextView tv_goods_name;
        private final TextView tv_text;
        private final TextView tv_price;
        private final TextView tv_num;


        public MyViewHolder(View itemView) {
            super(itemView);


            iv_slt = itemView.findViewById(R.id.iv_slt);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_text = itemView.findViewById(R.id.tv_text);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);

        }
    }
}
