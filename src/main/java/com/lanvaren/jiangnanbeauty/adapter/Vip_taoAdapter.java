package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.bean.SpecialBean;

import java.util.List;

/**
 * The member's set slots, in a horizontal row: the claimed sets with their state and a logistics
 * button, then the empty slots (isadd) still to claim, with the last day to claim them.
 */
public class Vip_taoAdapter extends RecyclerView.Adapter<Vip_taoAdapter.MyViewHolder> {

    private final List<SpecialBean.DataBean.SpecialItemBean> mdatas;
    private final LayoutInflater inflater;
    private onListener listener;
    /** Last day to claim a set, in seconds; 0 until the screen sets it. */
    private long lasttime;

    /** The list is kept by reference; the screen refills it and notifies. */
    public Vip_taoAdapter(List<SpecialBean.DataBean.SpecialItemBean> mdatas, Context context) {
        this.mdatas = mdatas;
        inflater = LayoutInflater.from(context);
    }

    public void setlasttime(long lasttime) {
        this.lasttime = lasttime;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.vip_tao_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SpecialBean.DataBean.SpecialItemBean item = mdatas.get(position);
        holder.tv_name.setText(item.getType_value_short());
        if (item.isIsadd()) {
            holder.tv_status.setText(lasttime > 0
                    ? DateUtil.timeStamp2Date(lasttime * 1000L, "yyyy.MM.dd") + "前领取"
                    : "待领取");
            holder.tv_wl.setText("去领取");
        } else {
            // The same labels as the screen's logistics dialog.
            switch (item.getStatus()) {
                case 2:
                    holder.tv_status.setText("待发货");
                    break;
                case 3:
                case 4:
                    holder.tv_status.setText("待评价");
                    break;
                default:
                    holder.tv_status.setText("已完成");
                    break;
            }
            holder.tv_wl.setText("物流");
        }
        // The row goes to OnListener (claim or review), its button to OnListenerdialog (claim or
        // logistics); the screen decides by isadd.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnListener(holder.getAdapterPosition());
            }
        });
        holder.tv_wl.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnListenerdialog(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);

        void OnListenerdialog(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_status;
        private final TextView tv_wl;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_wl = itemView.findViewById(R.id.tv_wl);
        }
    }
}
