/*
 * Binds pick-list goods into rows with a thumbnail, name, current price and a struck-through
 * original price. The original price is hidden when the two prices are numerically equal. Buy type
 * 3 shows a group-buy block with a "N人拼" label and forces the original price back into view. Row
 * clicks pass the bind-time position to the listener set through setClickListener, if there is
 * one.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.PickListBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PickFragAdapter extends RecyclerView.Adapter<PickFragAdapter.MyViewHolder> {

    List<PickListBean.DataBeanX.DataBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

    public PickFragAdapter(List<PickListBean.DataBeanX.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.picklist_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        PickListBean.DataBeanX.DataBean dataBean = mdatas.get(position);
        // Runs on every bind, so a recycled holder always shows the original price struck through.
        holder.tv_yuanprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_yuanprice.setText("¥" + dataBean.getShow_price());
        holder.tv_shop_name.setText(dataBean.getGoods_name());
        holder.tv_rela_price.setText("¥" + dataBean.getReal_price());
        // compareTo ignores scale, so "99.00" and "99.0" count as equal where equals would not. A
        // non-numeric price throws NumberFormatException. If either price is null, the original
        // price is shown.
        if (dataBean.getShow_price() != null && dataBean.getReal_price() != null) {
            BigDecimal bigDecimal = new BigDecimal(dataBean.getShow_price());
            BigDecimal bigDecimal1 = new BigDecimal(dataBean.getReal_price());
            if (bigDecimal1.compareTo(bigDecimal) == 0){
                // For example, a show price of "120" against a real price of "99" compares as
                // non-zero, so the original price stays visible.
                holder.tv_yuanprice.setVisibility(View.GONE);
            }else {
                holder.tv_yuanprice.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_yuanprice.setVisibility(View.VISIBLE);
        }
        // Glide ties the request to the target ImageView, so a rebind replaces the earlier load
        // for that view.
        Glide.with(context).load(dataBean.getThumbnail()).diskCacheStrategy(
                DiskCacheStrategy.AUTOMATIC).into(holder.iv_img);

        // Runs after the price check, so for buy type 3 the original price is shown even when both
        // prices are equal.
        if (mdatas.get(position).getBuy_type() == 3){
            holder.tv_yuanprice.setVisibility(View.VISIBLE);
            holder.ll_tuan.setVisibility(View.VISIBLE);
            // With a group amount of 3 the label reads "3人拼", and the concatenation turns the
            // number into text.
            holder.tv_jrp.setText(mdatas.get(position).getGroup_amount()+"人拼");
        }else {
            // Hiding the block here resets a recycled holder that last showed a group-buy row.
            holder.ll_tuan.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still gets the click, and
                // with none set the click does nothing.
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

        private final TextView tv_yuanprice;
        private final ImageView iv_img;
        private final TextView tv_shop_name;
        private final TextView tv_rela_price;
        private final LinearLayout ll_tuan;
        private final TextView tv_jrp;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_yuanprice = itemView.findViewById(R.id.tv_yuanprice);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_rela_price = itemView.findViewById(R.id.tv_rela_price);
            ll_tuan = itemView.findViewById(R.id.ll_tuan);
            tv_jrp = itemView.findViewById(R.id.tv_jrp);
        }
    }
}
