/*
 * Shows a list of code entries in a RecyclerView, one city_code_item row per
 * GetCityCodeBean.DataBean. onBindViewHolder writes each entry's code name and its code id with a
 * leading plus sign. A tap on a row hands its index to the onListener set through
 * setClickListener, and that index refers to the same list passed to the constructor.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.GetCityCodeBean;

import java.util.ArrayList;
import java.util.List;

public class CityCodeAdapter extends RecyclerView.Adapter<CityCodeAdapter.MyViewHolder> {
    Context context;
    List<GetCityCodeBean.DataBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    private onListener listener;

    public CityCodeAdapter(List<GetCityCodeBean.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.city_code_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_name.setText(mdatas.get(position).getCode_name());
        // The id is shown with a leading plus, so an id of 86 reads "+86".
        holder.tv_code.setText("+"+mdatas.get(position).getCode_id());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens on tap until setClickListener has been given a listener. The
                // index is the position captured at bind time.
                if (listener != null) {
                    listener.OnListener(position); //传递索引
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_code;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_code = (TextView) view.findViewById(R.id.tv_code);
        }
    }

    //点击回调
    public interface onListener {
        void OnListener(int position);
    }

    /**
     * A later call replaces the earlier listener, and null turns taps off.
     */
    public void setClickListener(onListener listener) {
        this.listener = listener;
    }
}
