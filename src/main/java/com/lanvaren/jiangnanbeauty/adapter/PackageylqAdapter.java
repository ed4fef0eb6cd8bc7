/*
 * Binds received-package records into rows showing the chosen spec text, apply and ship dates,
 * recipient details, a status and delivery info. Status 5 marks a row as awaiting a review and
 * shows the review button, and any other status shows it as done with the button hidden. The
 * review button packs the row into a one-item AddAssesBean list and opens Vip_GoodsAssesActivity.
 * The logistics row opens LogisticsDetailsActivity with the record's id.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.activity.LogisticsDetailsActivity;
import com.lanvaren.jiangnanbeauty.activity.Vip_GoodsAssesActivity;
import com.lanvaren.jiangnanbeauty.bean.AddAssesBean;
import com.lanvaren.jiangnanbeauty.bean.GetReceivedListBean;

import java.util.ArrayList;
import java.util.List;

public class PackageylqAdapter extends RecyclerView.Adapter<PackageylqAdapter.MyViewHolder> {

    List<GetReceivedListBean.DataBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

    public PackageylqAdapter(List<GetReceivedListBean.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.packageylq_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        GetReceivedListBean.DataBean dataBean = mdatas.get(position);
        final String type_value_str = dataBean.getType_value_str();
        // Each semicolon becomes two spaces, so "Red;M" shows as "Red  M". A null spec string
        // throws NullPointerException here.
        String replace = type_value_str.replace(";", "  ");
        holder.tv_tzmx.setText(replace);
        // Both timestamps are multiplied by 1000 as longs before formatting, so a seconds value
        // can't overflow int.
        String s = DateUtil.timeStamp2Date(dataBean.getCreate_time() * 1000L, "yyyy-MM-dd");
        holder.tv_sqtime.setText(s);
        String s1 = DateUtil.timeStamp2Date(dataBean.getUpdate_time() * 1000L, "yyyy-MM-dd");
        holder.tv_fhtime.setText(s1);
        // String concatenation renders any null field as the text "null".
        holder.tv_shxx.setText(dataBean.getPerson_name() + "  " + dataBean.getPerson_tel() + "  " + dataBean.getAddress_detail());
        // Both branches set the status text and the button's visibility, because a recycled holder
        // would otherwise keep the state of the row it showed before.
        if (dataBean.getStatus() != 5) {
            holder.tv_dqzt.setText("已完成");
            holder.tv_pj.setVisibility(View.GONE);
        } else {
            holder.tv_dqzt.setText("待评价");
            holder.tv_pj.setVisibility(View.VISIBLE);
        }
        holder.tv_wlxx.setText(dataBean.getDelivery_name() + "  " + dataBean.getDelivery_no());
        holder.tv_pj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the dataBean and type_value_str captured at this bind, so the review gets
                // the raw spec string with its semicolons, not the displayed text.
                ArrayList<AddAssesBean> list = new ArrayList<>();
                AddAssesBean bean = new AddAssesBean();
                bean.setName(dataBean.getProduct_name());
                bean.setText(type_value_str);
                // Concatenating with "" makes a String, so a null thumbnail becomes the text
                // "null".
                bean.setUrl(dataBean.getThumbnail() + "");
                // The record id is passed both as the bean's goods id and as the activity's second
                // argument.
                bean.setGoods_id(dataBean.getId() + "");
                list.add(bean);
                Vip_GoodsAssesActivity.start(context, list, dataBean.getId() + "", 1);
            }
        });
        holder.ll_ckwl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list again at click time with the bind-time position, so it uses
                // whatever record sits at that index then.
                LogisticsDetailsActivity.start(context, mdatas.get(position).getId() + "", 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        private final TextView tv_tzmx;
        private final TextView tv_sqtime;
        private final TextView tv_fhtime;
        private final TextView tv_shxx;
        private final TextView tv_dqzt;
        private final TextView tv_pj;
        private final TextView tv_wlxx;
        private final LinearLayout ll_ckwl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_ckwl = itemView.findViewById(R.id.ll_ckwl);
            tv_tzmx = itemView.findViewById(R.id.tv_tzmx);
            tv_sqtime = itemView.findViewById(R.id.tv_sqtime);
            tv_fhtime = itemView.findViewById(R.id.tv_fhtime);
            tv_shxx = itemView.findViewById(R.id.tv_shxx);
            tv_dqzt = itemView.findViewById(R.id.tv_dqzt);
            tv_pj = itemView.findViewById(R.id.tv_pj);
            tv_wlxx = itemView.findViewById(R.id.tv_wlxx);
        }
    }
}
