/*
 * Lists expired package entries, each row showing an expiry count and a date line built from a
 * timestamp in the form "于yyyy-MM-dd失效".
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.bean.GetCurrentSuit;

import java.util.ArrayList;
import java.util.List;

public class PackageSxAdapter extends RecyclerView.Adapter<PackageSxAdapter.MyViewHolder> {

    List<GetCurrentSuit.DataBean.InvalidationBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes the caller makes show once the
     * adapter is notified.
     */
    public PackageSxAdapter(List<GetCurrentSuit.DataBean.InvalidationBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.packagesx_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Appending "" turns the count into text, because passing an int straight to setText would
        // be taken as a string resource id.
        holder.tv_tao.setText(mdatas.get(position).getExpire_count()+"");
        // Multiplying by 1000L makes the product a long, so a seconds value such as 1,600,000,000
        // becomes 1,600,000,000,000 without int overflow before it is formatted as year-month-day.
        String s = DateUtil.timeStamp2Date(mdatas.get(position).getExpire_time()*1000L, "yyyy-MM-dd");
        holder.tv_text.setText("于"+s+"失效");
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_tao;
        private final TextView tv_text;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tao = itemView.findViewById(R.id.tv_tao);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }
}
