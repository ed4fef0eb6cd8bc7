/*
 * Shows redeemable goods from a points list as rows, each with its point cost, name, rounded icon
 * and a tappable redeem area. onCreateViewHolder inflates a row and MyViewHolder caches its views.
 * onBindViewHolder fills those views from the item at the given position and decides whether the
 * row can be tapped. Taps on an enabled row reach the listener set through setClickListener, which
 * receives only the position, so the caller looks the item up in its own list.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.bean.IntegralGoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class Points_mallAdapter extends RecyclerView.Adapter<Points_mallAdapter.MyViewHolder> {

    List<IntegralGoodsListBean.DataBeanX.DataBean> mdatas = new ArrayList<>();
    ;
    Context context;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list by reference, so changes the caller makes to it show up here once
     * the adapter is notified; the list must not be null, since getItemCount reads its size.
     */
    public Points_mallAdapter(List<IntegralGoodsListBean.DataBeanX.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.points_mall_item, parent, false);


        return new MyViewHolder(view);
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tv_integer.setText(mdatas.get(position).getScore() + "积分");
        holder.tv_name.setText(mdatas.get(position).getGoods_name());

        // The icon loads asynchronously into the holder's ImageView with a GlideRoundTransform
        // given 5 as its second argument.
        Glide.with(context).load(mdatas.get(position).getGoods_icon())
                .transform(new GlideRoundTransform(context, 5)).into(holder.iv_slt);
        // A new listener is attached on every bind and captures this bind's position; it forwards
        // nothing while no listener has been set.
        holder.ll_dian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
        int count = mdatas.get(position).getCount();
        // Holders are reused, so the enabled state, background, label and colour are reset to the
        // redeemable look before the checks below; without this, a row once shown as sold out or
        // redeemed would keep that look for a different item.
        holder.ll_dian.setEnabled(true);

        holder.tv_dh.setBackgroundResource(R.drawable.red_with_shape);
        holder.tv_dh.setText("兑换");
        holder.tv_dh.setTextColor(0xffff0000);

        // Out of stock: grey out and disable
        if (count == 0) {
            // Only a count of exactly zero takes this branch; the label stays as set above.
            holder.ll_dian.setEnabled(false);
            holder.tv_dh.setBackgroundResource(R.drawable.hui_with_shape);
            holder.tv_dh.setTextColor(0xffbfbfbf);
        }

        // Already redeemed: grey out, disable and relabel
        if (mdatas.get(position).getIs_convert() == 1) {
            // This check runs after the stock check, so an item that has a zero count and is also
            // redeemed ends up greyed, disabled and relabelled.
            holder.ll_dian.setEnabled(false);
            holder.tv_dh.setBackgroundResource(R.drawable.hui_with_shape);
            holder.tv_dh.setTextColor(0xffbfbfbf);
            holder.tv_dh.setText("已兑换");
        }


    }


    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    /**
     * Null until setClickListener is called; until then, row taps are ignored.
     */
    private onListener listener;


    public interface onListener {
        void OnListener(int position);
    }

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }


    /**
     * Looks up the row's views once per inflated row, so later binds reuse them without searching
     * the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_slt;
        private final TextView tv_name;
        private final TextView tv_integer;
        private final TextView tv_dh;
        private final LinearLayout ll_dian;

        public MyViewHolder(View view) {
            super(view);
            iv_slt = view.findViewById(R.id.iv_slt);
            tv_name = view.findViewById(R.id.tv_name);
            tv_integer = view.findViewById(R.id.tv_integer);
            tv_dh = view.findViewById(R.id.tv_dh);
            ll_dian = view.findViewById(R.id.ll_dian);

        }
    }


}
