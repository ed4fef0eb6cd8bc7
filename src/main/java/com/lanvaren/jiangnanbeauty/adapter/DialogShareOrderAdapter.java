/*
 * Shows month entries as rows, each labeled with its month number followed by "月". The row's ll_bj
 * background is chosen from the entry's ischeck value, which has three states rather than a
 * true/false flag. Taps report the row position through the registered listener. The adapter
 * itself never changes ischeck, so the background only changes after the data is updated and the
 * adapter is rebound.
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
import com.lanvaren.jiangnanbeauty.bean.DialogShareOrderBean;

import java.util.ArrayList;
import java.util.List;

public class DialogShareOrderAdapter extends RecyclerView.Adapter<DialogShareOrderAdapter.MyViewHolder> {

    List<DialogShareOrderBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;

    public DialogShareOrderAdapter(List<DialogShareOrderBean> datas, Context context) {
        this.mdatas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dialog_shareorder_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A bean whose getMonth() is 3 shows "3月".
        holder.tv_text.setText(mdatas.get(position).getMonth()+"月");
        // A value of 1 picks the dialogshareorder2 shape and 2 picks dialogshareorder3; any other
        // value, such as 0, falls back to dialogshareorder1. Every path sets a background, so
        // recycled rows are always reset.
        if (mdatas.get(position).getIscheck() == 1) {
            holder.ll_bj.setBackgroundResource(R.drawable.dialogshareorder2_shape);
        } else if (mdatas.get(position).getIscheck() == 2) {
            holder.ll_bj.setBackgroundResource(R.drawable.dialogshareorder3_shape);
        } else {
            holder.ll_bj.setBackgroundResource(R.drawable.dialogshareorder1_shape);
        }

        // The listener is looked up at click time; with none set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_text;
        private final LinearLayout ll_bj;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            ll_bj = (LinearLayout) itemView.findViewById(R.id.ll_bj);
        }
    }

    /**
     * The count is read from the caller's list, so that list's size decides how many month rows
     * exist.
     */
    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

}
