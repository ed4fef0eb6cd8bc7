/*
 * Renders a detailed tracking timeline from TransportInfoBean entries in goodswl_item2 rows. It
 * adds a status label and status icon driven by the state code passed to the constructor.
 * onBindViewHolder first resets every view to the plain grey look, then applies three position
 * rules in order: the last row, row 1, and row 0. Later rules overwrite earlier ones where they
 * touch the same views. The time string is shown exactly as received.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.GetTransportBean;

import java.util.ArrayList;
import java.util.List;

public class GoodwldetalAdapter extends RecyclerView.Adapter< RecyclerView.ViewHolder> {
     List<GetTransportBean.DataBean.TransportInfoBean> mdatas=new ArrayList<>();
     Context context;
    private LayoutInflater  inflater;
    GetTransportBean.DataBean dataBean;
    /**
     * Compared against fixed codes only when binding row 1, so it must be non-null whenever the
     * list has two or more entries.
     */
    String state;
    public GoodwldetalAdapter(List<GetTransportBean.DataBean.TransportInfoBean> mdatas, Context context,GetTransportBean.DataBean dataBean,String state) {
        this.mdatas = mdatas;
        this.context=context;
        this.dataBean=dataBean;
        this.state=state;
        inflater = LayoutInflater.from(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         private final ImageView iv_shouhuo;
         private final TextView tv_time;
         private final TextView tv_context;
         private final TextView tv_xiatiao;
         private final TextView tv_zt;
         /**
          * Captured from the freshly inflated layout before any bind changes it, so each bind can
          * restore the layout's own label colours on a reused holder.
          */
         private final ColorStateList tv_zt_default;
         private final View view_dian;
        public MyViewHolder(View view) {
            super(view);
            tv_zt = (TextView) view.findViewById(R.id.tv_zt);
            tv_zt_default = tv_zt.getTextColors();
            iv_shouhuo = (ImageView) view.findViewById(R.id.iv_shouhuo);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_context = (TextView) view.findViewById(R.id.tv_context);
            tv_xiatiao = (TextView) view.findViewById(R.id.tv_xiatiao);
            view_dian = (View) view.findViewById(R.id.view_dian);
        }
    }
    @NonNull
    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goodswl_item2, parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates MyViewHolder, so this cast holds for every holder
        // this adapter receives.
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        GetTransportBean.DataBean.TransportInfoBean transportInfoBean = mdatas.get(position);
        // A reused holder may carry the icon, hidden dot, highlight colours or visible label from
        // another position. Every view the position rules touch is therefore returned to its
        // default before they run.
        myViewHolder.iv_shouhuo.setVisibility(View.GONE);
        myViewHolder.tv_xiatiao.setVisibility(View.VISIBLE);
        myViewHolder.view_dian.setVisibility(View.VISIBLE);
        myViewHolder.tv_xiatiao.setBackgroundResource(R.drawable.wlshixianshape192);
        myViewHolder.tv_context.setTextColor(Color.parseColor("#ffa8a8a8"));
        myViewHolder.tv_time.setTextColor(Color.parseColor("#ffa8a8a8"));
        myViewHolder.view_dian.setBackgroundResource(R.drawable.wlhuiyuan192);
        myViewHolder.tv_zt.setVisibility(View.GONE);
        myViewHolder.tv_zt.setTextColor(myViewHolder.tv_zt_default);
        myViewHolder.tv_time.setVisibility(View.VISIBLE);



        // The time text is shown as received, with null treated the same as empty.
        if (transportInfoBean.getTime()!=null&&!"".equals(transportInfoBean.getTime())){
            myViewHolder.tv_time.setText(transportInfoBean.getTime());
        }else {
            myViewHolder.tv_time.setText("");
        }
        myViewHolder.tv_context.setText(mdatas.get(position).getContext());

        // On the last row the lower connector is hidden but keeps its space, and the dot gives way
        // to the wl_yxdh icon with a fixed label shown above it.
        if (position==mdatas.size()-1){
            myViewHolder.tv_xiatiao.setVisibility(View.INVISIBLE);
            myViewHolder.tv_zt.setVisibility(View.VISIBLE);
            myViewHolder.tv_zt.setText("已下单");
            myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_yxdh);
            myViewHolder.iv_shouhuo.setVisibility(View.VISIBLE);
            myViewHolder.view_dian.setVisibility(View.GONE);
        }

        // Row 1 takes the highlight colours and shows the label and icon for the current state. In
        // a two-entry list row 1 is also the last row, so the state choice here overwrites the
        // label and icon just set by the last-row block. The lower connector stays hidden.
        if (position==1){
            myViewHolder.tv_zt.setTextColor(Color.parseColor("#ffffa874"));
            myViewHolder.tv_time.setTextColor(Color.parseColor("#ffffa874"));
            myViewHolder.tv_context.setTextColor(Color.parseColor("#ff545454"));
            myViewHolder.view_dian.setVisibility(View.GONE);
            myViewHolder.iv_shouhuo.setVisibility(View.VISIBLE);
            myViewHolder.tv_zt.setVisibility(View.VISIBLE);

            // Each recognised code picks both a label and a drawable. A code outside this chain
            // changes neither, so the label text and icon the holder already had are kept.
            if (state.equals("-1")){
                myViewHolder.tv_zt.setText("已下单");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_yxd);
            }else if(state.equals("0")){
                myViewHolder.tv_zt.setText("运输中");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_ysz);
            }else if(state.equals("1")){
                myViewHolder.tv_zt.setText("已揽收");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_yls);
            }else if(state.equals("2")){
                myViewHolder.tv_zt.setText("疑难");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_yn);
            }else if(state.equals("3")){
                myViewHolder.tv_zt.setText("已签收");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_yqs);
            }else if(state.equals("4")){
                myViewHolder.tv_zt.setText("退签");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_tq);
            }else if(state.equals("5")){
                myViewHolder.tv_zt.setText("派件中");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_pjz);
            }else if(state.equals("6")){
                myViewHolder.tv_zt.setText("退回");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_th);
            }else if(state.equals("7")){
                myViewHolder.tv_zt.setText("转单");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_zd);
            }else if(state.equals("10")){
                myViewHolder.tv_zt.setText("待清关");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_dqg);
            }else if(state.equals("11")){
                myViewHolder.tv_zt.setText("清关中");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_qgz);
            }else if(state.equals("12")){
                myViewHolder.tv_zt.setText("已清关");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_yqg);
            }else if(state.equals("13")){
                myViewHolder.tv_zt.setText("清关异常");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_qgyc);
            }else if(state.equals("14")){
                myViewHolder.tv_zt.setText("已拒签");
                myViewHolder.iv_shouhuo.setImageResource(R.drawable.wl_yjq);
            }

        }
        // This block is applied last, so it wins for row 0 even when row 0 is also the last row.
        // It hides the time, replaces any icon with shouhuo2 and gives the lower connector
        // xuxian_shape3. In a one-entry list the label made visible by the last-row block stays
        // shown.
        if (position==0){
            myViewHolder.tv_time.setVisibility(View.GONE);
            myViewHolder.tv_context.setTextColor(Color.parseColor("#ff545454"));
            myViewHolder.view_dian.setVisibility(View.GONE);
            myViewHolder.iv_shouhuo.setVisibility(View.VISIBLE);
            myViewHolder.iv_shouhuo.setImageResource(R.drawable.shouhuo2);
            myViewHolder.tv_xiatiao.setBackgroundResource(R.drawable.xuxian_shape3);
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
