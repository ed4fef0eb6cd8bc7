/*
 * Shows system notices as a list of titles. The data and the click listener come from
 * MessageBaseAdapter, and each row reports its current position so the listener can read the
 * notice, and its id, from getData.
 */
package com.lanvaren.jiangnanbeauty.Mes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.Mes.bean.MessageNoticeData;
import com.lanvaren.jiangnanbeauty.R;

/**
 * Rows of the system notices: each shows its title; a tap reports the row, whose id opens the
 * notice.
 */
public class MessageNoticeAdapter extends MessageBaseAdapter<MessageNoticeData.DataBeanX.DataBean, MessageNoticeAdapter.ViewHolder> {

    public MessageNoticeAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(mData.get(position).getTitle());
        // The listener is set on each bind, replacing the one left from the row the holder showed
        // before.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, not captured at bind; RecyclerView returns
                // NO_POSITION (-1) while the row is being updated.
                onItemClickListener.clickItem(holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
