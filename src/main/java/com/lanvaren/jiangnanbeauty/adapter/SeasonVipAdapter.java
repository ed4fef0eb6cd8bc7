/*
 * Binds season records into a RecyclerView list where each row shows a questionnaire percentage, a
 * label that DateUtil.setTIME builds from the row's 1-based position, and a set of action buttons
 * chosen by the record's status code. onBindViewHolder first resets every widget the status switch
 * can touch, and only then turns on the pieces for that stage, so reused rows never keep another
 * row's buttons. Start, confirm-receipt and review taps are passed by position to the listener
 * given to setClickListener. View, apply-for-shipment and logistics taps open activities directly
 * with the record or its id.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.activity.DeliverGoodsActivity;
import com.lanvaren.jiangnanbeauty.activity.LogisticsDetailsActivity;
import com.lanvaren.jiangnanbeauty.activity.VipSkinActivity;
import com.lanvaren.jiangnanbeauty.bean.GetSeasonLog;

import java.util.ArrayList;
import java.util.List;

public class SeasonVipAdapter extends RecyclerView.Adapter<SeasonVipAdapter.MyViewHolder> {
    Context context;
    /**
     * OnListener fires from tv_wjks, OnShListener from tv_qrsh and OnPjListener from tv_pj, each
     * with the position the row was bound at.
     */
    public interface onListener{
        void OnListener(int position);
        void OnShListener(int position);
        void OnPjListener(int position);
    }
    /**
     * The constructor replaces this empty default with the caller's list reference, so the adapter
     * reads the caller's list; after changing it the caller must notify the adapter for rows to
     * update.
     */
    List<GetSeasonLog.DataBean.SeasonArrBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;

    public SeasonVipAdapter(List<GetSeasonLog.DataBean.SeasonArrBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.seasonvip_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);//获取类对象
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //先恢复默认状态
        holder.ll_jd3.setVisibility(View.GONE);
        // Holders are recycled, so each bind starts from this baseline. A status outside 1–8 hits
        // default and keeps it: every optional section hidden, tv_sqfh enabled with 申请发货.
        holder.ll_jd2.setVisibility(View.GONE);
        holder.tv_wjks.setVisibility(View.GONE);
        holder.tv_wjks.setText("开始");
        holder.tv_wjck.setVisibility(View.GONE);
        // tv_wjck starts disabled; status 3 shows it still disabled, and only statuses 4 to 8
        // enable it.
        holder.tv_wjck.setEnabled(false);
        holder.tv_sqfh.setEnabled(true);
        holder.tv_sqfh.setText("申请发货");
        holder.tv_qrsh.setVisibility(View.GONE);
        holder.tv_pj.setVisibility(View.GONE);
        holder.tv_ckwl.setVisibility(View.GONE);
        holder.tv_jd3.setText("确认收货");
        GetSeasonLog.DataBean.SeasonArrBean seasonArrBean = mdatas.get(position);
        // The scale value is printed before a percent sign, e.g. scale 40 gives 肤质检测问卷（40%）.
        holder.tv_wjjd.setText("肤质检测问卷（" + seasonArrBean.getScale() + "%）");
        // The label depends only on row order, not on the record: the first row passes 1, the
        // second 2.
        String time = DateUtil.setTIME(Long.valueOf(position + 1));
        holder.tv_num.setText(time);
        //按状态切换按钮和进度显示
        switch (seasonArrBean.getStatus()) {
            case 1:
                holder.tv_wjks.setVisibility(View.VISIBLE);
                holder.tv_wjks.setText("开始");
                break;

            case 2:
                holder.tv_wjks.setVisibility(View.VISIBLE);
                holder.tv_wjks.setText("继续");
                break;
            case 3:
                holder.tv_wjck.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.tv_wjck.setVisibility(View.VISIBLE);
                holder.tv_wjck.setEnabled(true);
                holder.ll_jd2.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.tv_wjck.setVisibility(View.VISIBLE);
                holder.tv_wjck.setEnabled(true);
                holder.tv_sqfh.setEnabled(false);
                holder.tv_sqfh.setText("已申请");
                holder.ll_jd2.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.tv_wjck.setVisibility(View.VISIBLE);
                holder.tv_wjck.setEnabled(true);
                holder.tv_sqfh.setEnabled(false);
                holder.tv_sqfh.setText("已申请");
                holder.ll_jd2.setVisibility(View.VISIBLE);
                holder.ll_jd3.setVisibility(View.VISIBLE);
                holder.tv_qrsh.setVisibility(View.VISIBLE);
                holder.tv_ckwl.setVisibility(View.VISIBLE);
                // Confirm receipt appears only at 6, review only at 7, and 8 relabels tv_jd3 to
                // 已完成 with neither button.
                holder.tv_jd3.setText("确认收货");
                break;
            case 7:
                holder.tv_wjck.setVisibility(View.VISIBLE);
                holder.tv_wjck.setEnabled(true);
                holder.tv_sqfh.setEnabled(false);
                holder.tv_sqfh.setText("已申请");
                holder.ll_jd2.setVisibility(View.VISIBLE);
                holder.ll_jd3.setVisibility(View.VISIBLE);
                holder.tv_pj.setVisibility(View.VISIBLE);
                holder.tv_ckwl.setVisibility(View.VISIBLE);
                holder.tv_jd3.setText("确认收货");
                break;
            case 8:
                holder.tv_wjck.setVisibility(View.VISIBLE);
                holder.tv_wjck.setEnabled(true);
                holder.tv_sqfh.setEnabled(false);
                holder.tv_sqfh.setText("已申请");
                holder.ll_jd2.setVisibility(View.VISIBLE);
                holder.ll_jd3.setVisibility(View.VISIBLE);
                holder.tv_ckwl.setVisibility(View.VISIBLE);
                holder.tv_jd3.setText("已完成");
                break;
            default:
                break;
        }

        //开始事件
        holder.tv_wjks.setOnClickListener(view -> {
            // With no listener set, the tap does nothing.
            if (listener != null) {
                listener.OnListener(position);
            }
        });
        //查看
        holder.tv_wjck.setOnClickListener(view -> {
            // The record is read again from mdatas when tapped, using the position captured at
            // bind time.
            GetSeasonLog.DataBean.SeasonArrBean seasonArrBean1 = mdatas.get(position);
            VipSkinActivity.start(context,seasonArrBean1);
        });
        //申请发货
        holder.tv_sqfh.setOnClickListener(view -> {
            // Passes the record id with the fixed value 2, the same second argument the logistics
            // call uses.
            DeliverGoodsActivity.start(context, mdatas.get(position).getId(),2);
        });
        //确认收货
        holder.tv_qrsh.setOnClickListener(view -> {
            if (listener != null) {
                listener.OnShListener(position);
            }
        });
        //查看物流
        holder.tv_ckwl.setOnClickListener(view -> {
            // The id is turned into a String by concatenating it with an empty string.
            LogisticsDetailsActivity.start(context, mdatas.get(position).getId() + "", 2);
        });
        //评价
        holder.tv_pj.setOnClickListener(view -> {
            if (listener != null) {
                listener.OnPjListener(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mdatas.size() ;
    }


    /**
     * Null until setClickListener is called; every forwarding button checks for that.
     */
    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up each row view once per inflated item, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_jd3;

        private TextView tv_num;
        private final LinearLayout ll_jd2;
        private final TextView tv_wjjd;
        private final TextView tv_wjks;
        private final TextView tv_wjck;
        private final TextView tv_sqfh;
        private final TextView tv_qrsh;
        private final TextView tv_pj;
        private final TextView tv_ckwl;
        private final TextView tv_jd3;

        public MyViewHolder(View view) {
            super(view);
            tv_num = view.findViewById(R.id.tv_num);
            ll_jd3 = view.findViewById(R.id.ll_jd3);
            ll_jd2 = view.findViewById(R.id.ll_jd2);
            tv_wjjd = view.findViewById(R.id.tv_wjjd);
            tv_wjks = view.findViewById(R.id.tv_wjks);
            tv_wjck = view.findViewById(R.id.tv_wjck);
            tv_sqfh = view.findViewById(R.id.tv_sqfh);
            tv_qrsh = view.findViewById(R.id.tv_qrsh);
            tv_pj = view.findViewById(R.id.tv_pj);
            tv_ckwl = view.findViewById(R.id.tv_ckwl);
            tv_jd3 = view.findViewById(R.id.tv_jd3);
        }
    }
}
