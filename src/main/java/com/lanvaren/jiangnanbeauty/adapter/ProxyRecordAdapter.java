/*
 * Shows a points history in which each row gives the entry's date, a label for how the points were
 * gained or spent, and the signed amount. The label comes from the setText array by get_type, with
 * a fallback for codes outside it. Only rows whose get_type is 14 show the bt_ck button, and its
 * taps reach the listener set through setClickListener as a position.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.bean.IntegralLogListBean;

import java.util.ArrayList;
import java.util.List;

public class ProxyRecordAdapter extends RecyclerView.Adapter<ProxyRecordAdapter.MyViewHolder> {

    List<IntegralLogListBean.DataBeanX.DataBean> mdatas = new ArrayList<>();
    /**
     * Labels indexed by get_type minus one, so the 14 entries cover codes 1 to 14; reordering them
     * changes which code gets which label.
     */
    String[] setText = {"任务-邀请新用户", "新用户注册", "任务-每日签到", "任务-分享日记", "任务-评论日记", "任务-分享帖子", "任务-评论帖子", "购买商品","购买项目","银卡专属签到","任务-连续签到30日","兑换优惠券","幸运大转盘","兑换实物"};


    Context context;
    private LayoutInflater inflater;

    public ProxyRecordAdapter(List<IntegralLogListBean.DataBeanX.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.proxy_item, parent, false);


        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // getCreate_time is treated as seconds and multiplied by 1000L to get milliseconds; the
        // long literal keeps the product in long arithmetic, so it cannot overflow int.
        String date = DateUtil.timeStamp2Date(mdatas.get(position).getCreate_time() * 1000L, "yyyy-MM-dd");
        holder.tv_time.setText(date);

        // Fallback label for codes outside 1 to 14.
        String settext = "其他";

        // get_type is 1-based into setText
        if (mdatas.get(position).getGet_type() >= 1 && setText.length >= mdatas.get(position).getGet_type()) {
            // Example: get_type 3 reads setText[2]; get_type 0 or 15 fails the range check and
            // keeps the fallback.
            settext = setText[mdatas.get(position).getGet_type() - 1];
        }

        holder.tv_name.setText(settext);

        //类型（1：获取积分 2：扣除积分

        if (mdatas.get(position).getType() == 1) {
            // The prefix depends only on type: 1 gets "+", and every other value gets "-", placed
            // in front of getIntegral_num as returned.
            holder.tv_fen.setText("+" + mdatas.get(position).getIntegral_num());
        } else {
            holder.tv_fen.setText("-" + mdatas.get(position).getIntegral_num());
        }

        holder.bt_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });

        // Hidden first so a recycled row does not keep a button shown for an earlier get_type 14
        // item; 14 is also the last label in setText.
        holder.bt_ck.setVisibility(View.GONE);
        if(mdatas.get(position).getGet_type() == 14){
            holder.bt_ck.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    private onListener listener;


    public interface onListener {
        void OnListener(int position);
    }

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_time;
        private final TextView tv_name;
        private final TextView tv_fen;
        private final Button bt_ck;

        public MyViewHolder(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            tv_name = view.findViewById(R.id.tv_name);
            tv_fen = view.findViewById(R.id.tv_fen);
            bt_ck = view.findViewById(R.id.bt_ck);

        }
    }


}
