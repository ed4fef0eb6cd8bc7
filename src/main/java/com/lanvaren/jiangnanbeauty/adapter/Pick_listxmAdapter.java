/*
 * Binds project items into rows with a header image, a name, a price and a second amount computed
 * by TestUtils.sub from the price and a constant. The type given to the constructor picks the
 * constant, the amount's text colour and the badge drawable. Type 1 uses 3650.00 with
 * R.drawable.xm_vip, and any other value uses 7300.00 with R.drawable.xm_bjvip. Rows use the
 * pick_xm_item2 layout, and clicks pass the bind-time position to the listener, if any.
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
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.bean.Pick_base_infoBean;

import java.util.ArrayList;
import java.util.List;

public class Pick_listxmAdapter extends RecyclerView.Adapter<Pick_listxmAdapter.MyViewHolder> {

    List<Pick_base_infoBean.DataBean.XmBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    private onListener listener;
    /**
     * Fixed at construction. Only the value 1 is tested, and every other value takes the else
     * branch.
     */
    int type;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

    public Pick_listxmAdapter(List<Pick_base_infoBean.DataBean.XmBean> mdatas, Context context, int type) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pick_xm_item2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Glide replaces any earlier request for this ImageView when the holder is reused.
        Glide.with(context).load(mdatas.get(position).getHeader_pic()).into(holder.iv_slt);
        holder.tv_name.setText(mdatas.get(position).getName());
        holder.tv_price.setText("¥ " + mdatas.get(position).getPrice());
        double dis = 0.00;
        // Each branch sets the colour, the amount and the badge together, so every bound row gets
        // all three for this adapter's type.
        if (type == 1) {
            holder.tv_ykprice.setTextColor(0xFF465E82);
            dis = TestUtils.sub(mdatas.get(position).getPrice(), 3650.00);
            holder.iv_xmvip.setImageResource(R.drawable.xm_vip);
        } else {
            holder.tv_ykprice.setTextColor(0xFFD69166);
            dis = TestUtils.sub(mdatas.get(position).getPrice(), 7300.00);
            holder.iv_xmvip.setImageResource(R.drawable.xm_bjvip);
        }
        // The double is appended the way Java formats it, so a whole result shows with one decimal
        // place, such as "¥ 100.0".
        holder.tv_ykprice.setText("¥ " + dis);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read at click time, and clicks do nothing while it is null.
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

        private final ImageView iv_xmvip;
        private final ImageView iv_slt;
        private final TextView tv_name;
        private final TextView tv_price;
        private final TextView tv_ykprice;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_xmvip = itemView.findViewById(R.id.iv_xmvip);
            iv_slt = itemView.findViewById(R.id.iv_slt);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_ykprice = itemView.findViewById(R.id.tv_ykprice);
        }
    }
}
