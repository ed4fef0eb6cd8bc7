/*
 * Shows option texts whose look follows each item's isIscheck flag: checked items get a filled
 * background with white text, the rest an outlined one with grey text. Nothing here changes the
 * flag, so a row's look only changes when its data changes and the row is bound again. Taps pass
 * the position to the listener given to setClickListener.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.GetDetectBean;

import java.util.ArrayList;
import java.util.List;

public class SelectiontestAdapter extends RecyclerView.Adapter<SelectiontestAdapter.MyViewHolder> {
    Context context;
    public interface onListener{
        void OnListener(int position);
    }
    /**
     * Replaced by the caller's list in the constructor; the adapter reads that list directly.
     */
    List<GetDetectBean.DataBean.IsDeviceBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;

    public SelectiontestAdapter(List<GetDetectBean.DataBean.IsDeviceBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.selectiontest_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);//获取类对象
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_text.setText(mdatas.get(position).getVal());
        // Both branches set background and colour, so a reused holder never keeps the previous
        // row's selection look.
        if(mdatas.get(position).isIscheck()){
            holder.tv_text.setBackgroundResource(R.drawable.bt110select2);
            holder.tv_text.setTextColor(Color.parseColor("#ffffffff"));
        }else {
            holder.tv_text.setBackgroundResource(R.drawable.d5xiankuang);
            holder.tv_text.setTextColor(Color.parseColor("#ffa8a8a8"));
        }
        //设置item监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//设置监听事件
                // Only the position is passed on; with no listener set, the tap does nothing.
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


    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_text;

        public MyViewHolder(View view) {
            super(view);
            tv_text = view.findViewById(R.id.tv_text);
        }
    }
}
