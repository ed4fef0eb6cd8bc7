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

import java.util.List;

/**
 * The withdrawal amount tiers. Each row shows its text ("100元", "全部") and its state: ischeck 1
 * selected, 2 beyond the balance, anything else selectable. The list is kept by reference; the
 * listener changes the states and notifies.
 */
public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.MyViewHolder> {

    private final List<DialogShareOrderBean> mdatas;
    private final LayoutInflater inflater;
    private onListener listener;

    public WithdrawAdapter(List<DialogShareOrderBean> mdatas, Context context) {
        this.mdatas = mdatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.withdraw_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DialogShareOrderBean bean = mdatas.get(position);
        holder.tv_text.setText(bean.getMonth());
        // Every branch sets a background, so recycled rows never keep an old state.
        if (bean.getIscheck() == 1) {
            holder.ll_bj.setBackgroundResource(R.drawable.dialogshareorder2_shape);
        } else if (bean.getIscheck() == 2) {
            holder.ll_bj.setBackgroundResource(R.drawable.dialogshareorder3_shape);
        } else {
            holder.ll_bj.setBackgroundResource(R.drawable.dialogshareorder1_shape);
        }
        // Taps on every tier are reported, tiers in state 2 included; the listener ignores those.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_text;
        private final LinearLayout ll_bj;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_text = itemView.findViewById(R.id.tv_text);
            ll_bj = itemView.findViewById(R.id.ll_bj);
        }
    }
}
