/*
 * Shows one category of message tips. The type given at construction picks the action text of
 * every row and whether the follow button appears. Row taps and follow taps report the row's
 * current position, leaving the listeners to read the item from getData.
 */
package com.lanvaren.jiangnanbeauty.Mes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.Mes.MessageTipActivity;
import com.lanvaren.jiangnanbeauty.Mes.bean.MessageTip;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;

/**
 * Rows of one tip category: who did it and what. Only the fans list (TYPE_FANS) shows a follow
 * button, whose taps go to the follow listener.
 */
public class MessageTipAdapter extends MessageBaseAdapter<MessageTip.DataBeanX.DataBean, MessageTipAdapter.ViewHolder> {

    /** What the user did, by type; indexed like MessageClassifyAdapter.labels. */
    private static final String[] actions = {"赞了你", "收藏了你的内容", "回复了你", "关注了你"};

    /**
     * Must be 0..3, as it indexes actions; any other value throws on the first bind.
     */
    private final int type;
    /**
     * Optional; while it is null, follow taps do nothing.
     */
    private followListener followListener;

    public MessageTipAdapter(Context context, int type, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
        this.type = type;
    }

    public void setOnFollowListener(followListener followListener) {
        this.followListener = followListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageTip.DataBeanX.DataBean item = mData.get(position);
        GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), holder.ivHead);
        holder.tvName.setText(item.getNick_name());
        // Every row gets the same text, since it depends only on the list's type, not on the item.
        holder.tvContent.setText(actions[type]);
        if (type == MessageTipActivity.TYPE_FANS) {
            holder.tvFollow.setVisibility(View.VISIBLE);
            // A follow value of 1 reads as already followed; any other value offers to follow
            // back.
            holder.tvFollow.setText(item.getFollow() == 1 ? "已关注" : "回关");
            holder.tvFollow.setOnClickListener(v -> {
                if (followListener != null) {
                    // The listener gets the adapter's context and the row's position at tap time,
                    // not at bind.
                    followListener.onFollowListener(mContext, holder.getAdapterPosition());
                }
            });
        } else {
            // Other categories hide the button entirely, so it takes no space in the row.
            holder.tvFollow.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.clickItem(holder.getAdapterPosition());
            }
        });
    }

    public interface followListener {
        void onFollowListener(Context con, int i);
    }

    /**
     * Looks the four views up once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final TextView tvName;
        final TextView tvContent;
        final TextView tvFollow;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvFollow = itemView.findViewById(R.id.tv_follow);
        }
    }
}
