/*
 * Shows a list of icon-and-name entries, loading icons through Glide and colouring each name by
 * the item's status. Row taps report the position to an optional listener.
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
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.SpecialBean;

import java.util.ArrayList;
import java.util.List;

public class Vip_QuanyiAdapter extends RecyclerView.Adapter<Vip_QuanyiAdapter.MyViewHolder> {
    private onListener listener;
    List<SpecialBean.DataBean.SecurityBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    public interface onListener {
        void OnListener(int pos);
    }

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }


    /**
     * Keeps the caller's list rather than a copy, so getItemCount follows that list's size.
     */
    public Vip_QuanyiAdapter(List<SpecialBean.DataBean.SecurityBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.vip_quanyi_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The icon is reloaded on every bind, replacing whatever a recycled ImageView showed
        // before.
        Glide.with(context).load(mdatas.get(position).getIcon()).into(holder.iv_icon);
        holder.tv_name.setText(mdatas.get(position).getName());
        // Status 1 gets one colour and every other status, including 0, gets the other. Both
        // branches set a colour so a recycled row never keeps the previous item's colour.
        if (mdatas.get(position).getStatus() == 1){
            holder.tv_name.setTextColor(0xffab712c);
        }else {
            holder.tv_name.setTextColor(0xffc6b6a2);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check makes the listener optional. Without it, taps are ignored.
                if (listener != null)
                    listener.OnListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    /**
     * Looks up the icon and name views once for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_icon;
        private final TextView tv_name;


        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }

}
