/*
 * Lists point records in a RecyclerView using the beautylist_item row, grouped under month
 * headers. onBindViewHolder formats each record's create_time twice through DateUtil: once as a
 * year-month header and once as a month-day time. The header is shown only when the month differs
 * from the record before it. Each record's type picks the sign and color of its point amount. Row
 * taps are reported by index to the onListener set with setClickListener.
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
import com.lanvaren.jiangnanbeauty.bean.GetBeautyBean;

import java.util.ArrayList;
import java.util.List;

public class BeautySpotListAdapter extends RecyclerView.Adapter<BeautySpotListAdapter.MyViewHolder> {
    Context context;
    List<GetBeautyBean.DataBeanX.DataBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    private onListener listener;

    public BeautySpotListAdapter(List<GetBeautyBean.DataBeanX.DataBean> mdatas, Context context) {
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
        // The long literal makes the multiplication run in long arithmetic. For example,
        // 1,700,000,000 × 1000 is far beyond the int limit of 2,147,483,647 and would wrap around
        // in int.
        String ym = DateUtil.timeStamp2Date(mdatas.get(position).getCreate_time() * 1000L, "yyyy-MM");
        holder.tv_time1.setText(ym);
        if (position == 0) { //第一条需要显示
            holder.tv_time1.setVisibility(View.VISIBLE);
        } else {
            // 当前条目的日期和上一个条目的日期比较 如果相同就隐藏日期栏
            // 如果不同就显示
            String ym2 = DateUtil.timeStamp2Date(mdatas.get(position - 1).getCreate_time() * 1000L, "yyyy-MM");

            // Only the immediately preceding record is compared. A month header therefore appears
            // once per run of adjacent same-month records, so the list has to be in time order for
            // each month to get a single header.
            if (ym.equals(ym2)) {
                holder.tv_time1.setVisibility(View.GONE);
            } else {
                holder.tv_time1.setVisibility(View.VISIBLE);
            }
        }

        // This line repeats the month but leaves out the year, which the header supplies.
        String md = DateUtil.timeStamp2Date(mdatas.get(position).getCreate_time() * 1000L, "MM-dd HH:mm:ss");
        holder.tv_time2.setText(md);

        holder.tv_name.setText(mdatas.get(position).getTitle());
        holder.tv_content.setText(mdatas.get(position).getContent());

        // Type 1 is shown as a gain with a plus sign and one color. Every other type value is
        // shown with a minus sign and a second color; a point of 20 reads "+20美人点" or "-20美人点".
        if (mdatas.get(position).getType() == 1) {
            holder.tv_point.setTextColor(0xfffdc99f);
            holder.tv_point.setText("+" + mdatas.get(position).getPoint() + "美人点");
        } else {
            //ff333333
            holder.tv_point.setTextColor(0xff333333);
            holder.tv_point.setText("-" + mdatas.get(position).getPoint() + "美人点");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped while no listener is set. The index is the position captured at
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
