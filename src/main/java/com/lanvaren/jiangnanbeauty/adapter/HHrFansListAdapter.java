/*
 * Lists users from GetShareUserListBean as hhrfans_item rows and reports taps by position. Each
 * row shows a circular avatar, nickname, creation date and share count. MyViewHolder caches the
 * four views. onBindViewHolder fills them from the item at the bound position and sets a click
 * handler that forwards the position to an onListener registered through setClickListener, if
 * there is one.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.bean.GetShareUserListBean;

import java.util.ArrayList;
import java.util.List;

public class HHrFansListAdapter extends RecyclerView.Adapter<HHrFansListAdapter.MyViewHolder> {
     List<GetShareUserListBean.DataBeanX.DataBean> mdatas=new ArrayList<>();
     Context context;
    private LayoutInflater  inflater;

    public HHrFansListAdapter(List<GetShareUserListBean.DataBeanX.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         private final ImageView iv_icon;
         private final TextView tv_name;
         private final TextView tv_time;
         private final TextView tv_liushui;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_liushui = (TextView) view.findViewById(R.id.tv_liushui);
        }
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.hhrfans_item, parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,final  int position) {

        //图片加载
        Glide.with(context).load(mdatas.get(position).getHeader_pic()).circleCrop().into(holder.iv_icon);
        holder.tv_name.setText(mdatas.get(position).getNick_name());
        // getCreate_time is read as seconds. The 1000L literal makes the multiplication long
        // arithmetic, so an int seconds value cannot overflow before DateUtil formats the
        // milliseconds as yyyy-MM-dd.
        String s = DateUtil.timeStamp2Date(mdatas.get(position).getCreate_time()*1000L, "yyyy-MM-dd");
        holder.tv_time.setText(s);
        // String concatenation turns the count into text; an int handed straight to setText would
        // instead be looked up as a string resource id.
        holder.tv_liushui.setText(""+mdatas.get(position).getShare_num());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener is set, and the position sent is the one
                // captured at this bind.
                if (listener!=null){
                    listener.OnListener(position);
                }
            }
        });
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
