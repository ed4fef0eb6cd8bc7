/*
 * Renders a tracking timeline from TransportInfoBean entries, one goodswl_item row per entry. Each
 * row has a date and time column, the entry text, a marker, and connector lines above and below.
 * Each bind formats the entry's time string via DateUtil, then styles the row by position. The
 * last row loses its lower connector, row 1 gets the emphasised colours, and row 0 swaps the dot
 * for the iv_shouhuo image and hides its upper connector. Every branch sets both outcomes because
 * RecyclerView reuses holders across positions.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.bean.GetPickOrderCountBean;

import java.util.ArrayList;
import java.util.List;

public class GoodwlAdapter extends RecyclerView.Adapter<GoodwlAdapter.MyViewHolder> {
     List<GetPickOrderCountBean.DataBean.TransportArrBean.TransportInfoBean> mdatas=new ArrayList<>();
     Context context;
    private LayoutInflater  inflater;

    public GoodwlAdapter(List<GetPickOrderCountBean.DataBean.TransportArrBean.TransportInfoBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         private final ImageView iv_shouhuo;
         private final TextView tv_time;
         private final TextView tv_time2;
         private final TextView tv_context;
         private final TextView tv_xiatiao;
         private final TextView tv_shangtiao;
         private final View view_dian;

        public MyViewHolder(View view) {
            super(view);
            iv_shouhuo = (ImageView) view.findViewById(R.id.iv_shouhuo);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_time2 = (TextView) view.findViewById(R.id.tv_time2);
            tv_context = (TextView) view.findViewById(R.id.tv_context);
            tv_xiatiao = (TextView) view.findViewById(R.id.tv_xiatiao);
            tv_shangtiao = (TextView) view.findViewById(R.id.tv_shangtiao);
            view_dian = (View) view.findViewById(R.id.view_dian);
        }
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goodswl_item, parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GetPickOrderCountBean.DataBean.TransportArrBean.TransportInfoBean transportInfoBean = mdatas.get(position);
        // A null or empty time clears both columns so a recycled holder does not keep another
        // entry's date.
        if (transportInfoBean.getTime()!=null&&!"".equals(transportInfoBean.getTime())){
            // DateUtil turns the yyyy-MM-dd HH:mm:ss text into a seconds string, and multiplying
            // by 1000 gives milliseconds. That value is formatted twice: as MM.dd for tv_time and
            // as HH:mm for tv_time2.
            String s = DateUtil.date2TimeStamp(transportInfoBean.getTime(), "yyyy-MM-dd HH:mm:ss");
            String s1 = DateUtil.timeStamp2Date(Long.valueOf(s)*1000, "MM.dd");
            holder.tv_time.setText(s1);
            String s2 = DateUtil.timeStamp2Date(Long.valueOf(s) * 1000, "HH:mm");
            holder.tv_time2.setText(s2);
        }else {
            holder.tv_time.setText("");
            holder.tv_time2.setText("");
        }
        holder.tv_context.setText(mdatas.get(position).getContext());

        // INVISIBLE rather than GONE keeps the connector's space, so the last row lines up with
        // the others. In a one-entry list the single row is both first and last.
        if (position==mdatas.size()-1){
            holder.tv_xiatiao.setVisibility(View.INVISIBLE);
        }else {
            holder.tv_xiatiao.setVisibility(View.VISIBLE);
        }

        // Row 1 gets the darker colours and marker drawable. Every other row, row 0 included,
        // falls into the grey branch before the next check runs.
        if (position==1){
            holder.tv_context.setTextColor(Color.parseColor("#ff545454"));
            holder.tv_time2.setTextColor(Color.parseColor("#ff545454"));
            holder.tv_time.setTextColor(Color.parseColor("#ff545454"));
            holder.view_dian.setBackgroundResource(R.drawable.wlhuangyuan192);
            holder.tv_shangtiao.setBackgroundResource(R.drawable.xuxian_shape3);
        }else {
            holder.tv_context.setTextColor(Color.parseColor("#ffa8a8a8"));
            holder.tv_time2.setTextColor(Color.parseColor("#ffa8a8a8"));
            holder.tv_time.setTextColor(Color.parseColor("#ffa8a8a8"));
            holder.view_dian.setBackgroundResource(R.drawable.wlhuiyuan192);
            holder.tv_shangtiao.setBackgroundResource(R.drawable.wlshixianshape192);
        }
        // This runs after the colour check, so for row 0 it overrides only the entry text colour
        // and both time columns stay grey. Its lower connector takes xuxian_shape3, the drawable
        // row 1 uses for its upper connector.
        if (position==0){
            holder.tv_context.setTextColor(Color.parseColor("#ff545454"));
            holder.view_dian.setVisibility(View.GONE);
            holder.iv_shouhuo.setVisibility(View.VISIBLE);
            holder.tv_shangtiao.setVisibility(View.INVISIBLE);
            holder.tv_xiatiao.setBackgroundResource(R.drawable.xuxian_shape3);
        }else {
            holder.view_dian.setVisibility(View.VISIBLE);
            holder.iv_shouhuo.setVisibility(View.GONE);
            holder.tv_shangtiao.setVisibility(View.VISIBLE);
            holder.tv_xiatiao.setBackgroundResource(R.drawable.wlshixianshape192);
        }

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
