/*
 * Lists shared orders with creation time, goods name, order number, paid price, share reward and a
 * rounded thumbnail. The reward text depends on identity_type: 1 shows share_num with 美人点, any
 * other value shows share_amount as a ￥ amount. Taps pass the position to the listener given to
 * setClickListener.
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
import com.bumptech.glide.request.RequestOptions;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.bean.ShareOrderBean;

import java.util.ArrayList;
import java.util.List;

public class SharedOrderListAdapter extends RecyclerView.Adapter<SharedOrderListAdapter.MyViewHolder> {
    Context context;
    public interface onListener{
        void OnListener(int position);
    }
    List<ShareOrderBean.DataBeanX.DataBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Built once in the constructor and reused for every row: centre crop first, then
     * GlideRoundTransform with 5.
     */
    private final RequestOptions myOptions;
    public SharedOrderListAdapter(List<ShareOrderBean.DataBeanX.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        myOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(context, 5));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shareorder_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);//获取类对象
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // create_time is taken as seconds and multiplied by 1000L to get milliseconds. The long
        // literal makes the product a long, so large timestamps cannot overflow an int; e.g. 1
        // becomes 1000. The pattern has two spaces between date and time.
        String time = DateUtil.timeStamp2Date(mdatas.get(position).getCreate_time() * 1000L,"yyyy-MM-dd  HH:mm:ss");
        holder.tv_time.setText(time);
        holder.tv_title.setText(mdatas.get(position).getGoods_name());
        holder.tv_hao.setText("订单号："+mdatas.get(position).getOrder_id());
        holder.tv_qian.setText("￥"+mdatas.get(position).getPay_price());

        // Only identity_type 1 shows points; every other value, including 0, shows a money amount.
        if (mdatas.get(position).getIdentity_type()==1){
            holder.tv_dian.setText(mdatas.get(position).getShare_num()+"美人点");
        }else {
            holder.tv_dian.setText("￥"+mdatas.get(position).getShare_amount());
        }
        //显示图片
        Glide.with(context).load(mdatas.get(position).getThumbnail()).apply(myOptions).into(holder.iv_icon);
        //设置item监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//设置监听事件
                // With no listener set, the tap does nothing.
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas.size() ;
    }


    /**
     * Null until setClickListener is called.
     */
    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_time;
        private final ImageView iv_icon;
        private final TextView tv_title;
        private final TextView tv_hao;
        private final TextView tv_qian;
        private final TextView tv_dian;

        public MyViewHolder(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_title = view.findViewById(R.id.tv_title);
            tv_hao = view.findViewById(R.id.tv_hao);
            tv_qian = view.findViewById(R.id.tv_qian);
            tv_dian = view.findViewById(R.id.tv_dian);
        }
    }
}
