/*
 * Shows a list of icons with names, loading each icon through Glide and reporting row taps to an
 * optional listener. The type chosen at construction picks one row layout for the whole list.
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
import com.lanvaren.jiangnanbeauty.bean.GetConfigIconBean;

import java.util.ArrayList;
import java.util.List;

public class VipTqAdapter extends RecyclerView.Adapter<VipTqAdapter.MyViewHolder> {
    private onListener listener;
    List<GetConfigIconBean.DataBean.SpecialBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    /**
     * 1 selects viptq_item, and any other value selects viptq_item2. Both layouts must contain
     * iv_iv and tv_name.
     */
    int type;

    public interface onListener {
        void OnListener(int pos);
    }

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }


    /**
     * The list is stored by reference. Its current size is returned on each getItemCount call.
     */
    public VipTqAdapter(List<GetConfigIconBean.DataBean.SpecialBean> mdatas, Context context, int type) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (type == 1) {
            view = inflater.inflate(R.layout.viptq_item, parent, false);
        } else {
            view = inflater.inflate(R.layout.viptq_item2, parent, false);
        }
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The icon is requested again on every bind. Glide replaces any pending load on a recycled
        // ImageView with this one.
        Glide.with(context).load(mdatas.get(position).getIcon()).into(holder.iv_iv);
        holder.tv_name.setText(mdatas.get(position).getName());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing.
                if (listener != null)
                    listener.OnListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_iv;
        private final TextView tv_name;


        public MyViewHolder(View itemView) {
            super(itemView);
            iv_iv = itemView.findViewById(R.id.iv_iv);
            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }

}
