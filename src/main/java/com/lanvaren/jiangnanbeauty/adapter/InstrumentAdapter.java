/*
 * Lists InstrumentBean.DataBean records in a RecyclerView, one instrument_item row each, showing a
 * formatted creation time and the parts value. onCreateViewHolder inflates a row and MyViewHolder
 * caches its three views. onBindViewHolder fills them, shows the divider view only on the last
 * row, and passes row taps to the onListener given to setClickListener.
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
import com.lanvaren.jiangnanbeauty.bean.InstrumentBean;

import java.util.ArrayList;
import java.util.List;

public class InstrumentAdapter extends RecyclerView.Adapter<InstrumentAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * The empty list is replaced by the constructor argument, so the adapter reads the caller's
     * list directly, and a null argument would fail in getItemCount.
     */
    List<InstrumentBean.DataBean> mdatas = new ArrayList<>();
    Context context;
    public InstrumentAdapter(List<InstrumentBean.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context= context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.instrument_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
       // The 1000L literal makes the multiplication long, so 1600000000 becomes 1600000000000
       // without int overflow before DateUtil formats it with the pattern.
       String time =  DateUtil.timeStamp2Date(mdatas.get(position).getCreate_time()*1000L,"yyyy-MM-dd HH:mm:ss");
        holder.tv_time.setText(time);
        holder.tv_content.setText(mdatas.get(position).getParts_value());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.OnListener(position);
                }

            }
        });
        // Rows are recycled, so visibility is set on every bind: with 5 items only position 4
        // shows the view, and every other row is reset to GONE.
        if (position == (mdatas.size() -1)){
            holder.view.setVisibility(View.VISIBLE);
        }else{
            holder.view.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        return mdatas.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_time;
        private final TextView tv_content;
        private final View view;

        public MyViewHolder(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            tv_content = view.findViewById(R.id.tv_content);
            this.view = view.findViewById(R.id.view);
        }
    }
    /**
     * Null until setClickListener is called, and taps do nothing while it is null.
     */
    private onListener listener;
    //定义接口，对应条目的点击事件
    public interface onListener {
        void OnListener(int position);
    }
    //由外部界面调用这个方法传入接口的对象，其实就是点击后由外部界面实现点击后执行的业务逻辑
    public void setClickListener(onListener listener) {
        this.listener = listener;
    }
}
