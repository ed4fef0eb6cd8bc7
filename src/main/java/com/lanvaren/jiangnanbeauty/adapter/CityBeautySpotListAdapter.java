/*
 * Lists amount records in a RecyclerView with the same beautylist_item row as the points list,
 * grouped under month headers. For each record, onBindViewHolder derives a year-month header and a
 * month-day time from create_time through DateUtil. It hides the header when the previous record
 * falls in the same month. It shows share_amount as a signed yuan figure. Row taps go by index to
 * the onListener registered with setClickListener.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.bean.CityGetBeautyBean;

import java.util.ArrayList;
import java.util.List;

public class CityBeautySpotListAdapter extends RecyclerView.Adapter<CityBeautySpotListAdapter.MyViewHolder> {
    Context context;
    List<CityGetBeautyBean.DataBeanX.DataBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    private onListener listener;

    public CityBeautySpotListAdapter(List<CityGetBeautyBean.DataBeanX.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.beautylist_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Multiplying by 1000L does the arithmetic in long, so a large create_time cannot wrap
        // around the way an int product would.
        String ym = DateUtil.timeStamp2Date(mdatas.get(position).getCreate_time() * 1000L, "yyyy-MM");
        holder.tv_time1.setText(ym);
        if (position == 0) { //第一条需要显示
            holder.tv_time1.setVisibility(View.VISIBLE);
        } else {
            // 当前条目的日期和上一个条目的日期比较 如果相同就隐藏日期栏
            // 如果不同就显示
            String ym2 = DateUtil.timeStamp2Date(mdatas.get(position - 1).getCreate_time() * 1000L, "yyyy-MM");

            // The check looks only one record back. Records from one month share a single header
            // only when they are adjacent in the list.
            if (ym.equals(ym2)) {
                holder.tv_time1.setVisibility(View.GONE);
            } else {
                holder.tv_time1.setVisibility(View.VISIBLE);
            }
        }

        // This per-record line has month, day and time but no year; the header above supplies the
        // year.
        String md = DateUtil.timeStamp2Date(mdatas.get(position).getCreate_time() * 1000L, "MM-dd HH:mm:ss");
        holder.tv_time2.setText(md);

        holder.tv_name.setText(mdatas.get(position).getTitle());
        holder.tv_content.setText(mdatas.get(position).getContent());

        // Type 1 is rendered with "+￥" and one color, and any other type with "-￥" and another. A
        // share_amount of 12.5 shows "+￥12.5" or "-￥12.5".
        if (mdatas.get(position).getType() == 1) {
            holder.tv_point.setTextColor(0xfffdc99f);
            holder.tv_point.setText("+￥" + mdatas.get(position).getShare_amount());
        } else {
            //ff333333
            holder.tv_point.setTextColor(0xff333333);
            holder.tv_point.setText("-￥" + mdatas.get(position).getShare_amount());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is ignored. The reported index is the position at
                // bind time.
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
        private final TextView tv_time1;
        private final TextView tv_point;
        private final TextView tv_name;
        private final TextView tv_content;
        private final TextView tv_time2;

        public MyViewHolder(View view) {
            super(view);
            tv_time1 = (TextView) view.findViewById(R.id.tv_time1);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_point = (TextView) view.findViewById(R.id.tv_point);
            tv_time2 = (TextView) view.findViewById(R.id.tv_time2);
        }
    }

    //点击回调
    public interface onListener {
        void OnListener(int position);
    }

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }
}
