/*
 * Binds a list of share-user records into rows of the hhrfans_item layout. Each row shows a
 * circle-cropped header picture, a nickname, a creation date, a fixed label and the share amount.
 * The list given to the constructor is the one read on every bind. A click on a row goes to an
 * optional onListener as that row's position.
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
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.bean.CityGetShareUserListBean;

import java.util.ArrayList;
import java.util.List;

public class CityHHrFansListAdapter extends RecyclerView.Adapter<CityHHrFansListAdapter.MyViewHolder> {
    List<CityGetShareUserListBean.DataBeanX.DataBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    /**
     * The list is kept as passed and not copied, so changes the caller makes appear only after the
     * adapter is notified.
     */
    public CityHHrFansListAdapter(List<CityGetShareUserListBean.DataBeanX.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.hhrfans_item, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Glide loads the header picture asynchronously, and circleCrop clips it to a circle
        // before it fills iv_icon.
        Glide.with(context).load(mdatas.get(position).getHeader_pic()).circleCrop().into(holder.iv_icon);
        holder.tv_name.setText(mdatas.get(position).getNick_name());
        // The 1000L factor turns create_time, taken as seconds, into milliseconds computed as a
        // long, so 1600000000 becomes 1600000000000 instead of overflowing int.
        String time = DateUtil.timeStamp2Date(mdatas.get(position).getCreate_time()*1000L, "yyyy-MM-dd");
        holder.tv_time.setText(time);
        holder.tv_text.setText("消费金额");
        // Appending an empty string turns the amount into text, so setText gets a String rather
        // than a number.
        holder.tv_liushui.setText(mdatas.get(position).getShare_amount()+"");
        // The listener field is read when the click happens, so setClickListener works whether it
        // is called before or after rows are bound. The position passed on is the one captured at
        // bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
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
        private final TextView tv_name;
        private final ImageView iv_icon;
        private final TextView tv_time;
        private final TextView tv_liushui;
        private final TextView tv_text;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_liushui = (TextView) view.findViewById(R.id.tv_liushui);
            tv_text = (TextView) view.findViewById(R.id.tv_text);
        }
    }
    public interface onListener {
        void OnListener(int posttion);
    }
    private onListener listener;
    public void setClickListener(onListener listener) {
        this.listener = listener;
    }
}
