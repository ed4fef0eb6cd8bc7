package com.m7.esdk.chat.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m7.esdk.R;
import com.m7.esdk.emotion.EmojiSpanBuilder;
import com.m7.esdk.listener.OnMsgListClickListener;
import com.m7.esdk.utils.DateUtil;
import com.m7.esdk.utils.GlideUtil;
import com.m7.esdk.utils.PixelUtil;
import com.m7.esdk.view.swiplayou.EasySwipeMenuLayout;
import com.moor.imkf.listener.OnSessionListDeleteListener;
import com.moor.imkf.model.SessionList;

import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.MsgListViewHolder> {

    private Context context;
    private List<SessionList> mList;
    private OnMsgListClickListener listener;
    private OnSessionListDeleteListener mListener;

    public MsgListAdapter(Context context, List<SessionList> list) {
        this.context = context;
        this.mList = list;
    }

    public MsgListAdapter setmList(List<SessionList> mList) {
        this.mList = mList;
        return this;
    }

    public void setClickListener(OnMsgListClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemDeleteListener(OnSessionListDeleteListener listener) {
        mListener = listener;
    }

    @Override
    public MsgListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_list, parent, false);
        return new MsgListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(MsgListViewHolder holder, final int position) {
        final MsgListViewHolder finalHolder = holder;
        final SessionList sessionList = mList.get(position);
        if (TextUtils.isEmpty(sessionList.getVenderHeadImg())) {
            holder.iv_vender_head.setImageResource(R.drawable.kf_head_default_local_right);
        } else {
            GlideUtil.loadCircleImage(context, sessionList.getVenderHeadImg(), R.drawable.kf_head_default_local_right, holder.iv_vender_head);
        }
        holder.tv_vender_name.setText(sessionList.getVenderName());
        if (sessionList.getLastMessage() != null) {
            String lastMsg = sessionList.getLastMessage().getContent();
            switch (sessionList.getLastMessage().getContentType()) {
                case "image":
                    lastMsg = "[图片]";
                    break;
                case "file":
                    lastMsg = "[文件]";
                    break;
                case "cardInfo":
                    lastMsg = "[卡片信息]";
                    break;
                default:
                    break;
            }
            Spannable span = EmojiSpanBuilder.buildEmotionSpannable(context, lastMsg);
            holder.tv_vender_msg.setText(span);
        } else {
            holder.tv_vender_msg.setText("");
        }

        holder.tv_vender_time.setText(DateUtil.getDateString(sessionList.getLastTimeStamp(), DateUtil.SHOW_TYPE_CALL_LOG).trim());
        int undealCount = sessionList.getUndealCount();
        if (undealCount > 9 && undealCount <= 99) {//两位
            holder.tv_vender_undeal.setVisibility(View.VISIBLE);
            holder.tv_vender_undeal.setText(String.valueOf(undealCount));
            holder.tv_vender_undeal.setBackground(context.getResources().getDrawable(R.drawable.bg_msg_unread_big));
            holder.tv_vender_undeal.setPadding(PixelUtil.dp2px(5), PixelUtil.dp2px(2), PixelUtil.dp2px(5), PixelUtil.dp2px(2));
        } else if (undealCount > 99) {//三位
            holder.tv_vender_undeal.setVisibility(View.VISIBLE);
            holder.tv_vender_undeal.setText("99+");
            holder.tv_vender_undeal.setBackground(context.getResources().getDrawable(R.drawable.bg_msg_unread_big));
            holder.tv_vender_undeal.setPadding(PixelUtil.dp2px(5), PixelUtil.dp2px(2), PixelUtil.dp2px(5), PixelUtil.dp2px(2));
        } else if (undealCount > 0) {//一位
            holder.tv_vender_undeal.setVisibility(View.VISIBLE);
            holder.tv_vender_undeal.setText(String.valueOf(undealCount));
            holder.tv_vender_undeal.setBackground(context.getResources().getDrawable(R.drawable.bg_msg_unread));
            holder.tv_vender_undeal.setPadding(0, 0, 0, 0);
        } else holder.tv_vender_undeal.setVisibility(View.GONE);

        holder.delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.easy_msg_list.resetStatus();
                if (mListener != null)
                    mListener.onDeleteListener(position);
            }
        });

        holder.layout_content.setClickable(true);
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.easy_msg_list.resetStatus();
                if (listener != null)
                    listener.onItemClickListener(position);
            }
        });
    }

    static class MsgListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_vender_name;
        ImageView iv_vender_head;
        TextView tv_vender_msg;
        TextView tv_vender_time;
        TextView tv_vender_undeal;
        LinearLayout delete_layout;
        EasySwipeMenuLayout easy_msg_list;
        RelativeLayout rl_msg_list_rootview;
        RelativeLayout layout_content;

        public MsgListViewHolder(View itemView) {
            super(itemView);
            tv_vender_name = itemView.findViewById(R.id.tv_vender_name);
            iv_vender_head = itemView.findViewById(R.id.iv_vender_head);
            tv_vender_msg = itemView.findViewById(R.id.tv_vender_msg);
            tv_vender_time = itemView.findViewById(R.id.tv_vender_time);
            tv_vender_undeal = itemView.findViewById(R.id.tv_vender_undeal);
            delete_layout = itemView.findViewById(R.id.delete_layout);
            easy_msg_list = itemView.findViewById(R.id.easy_msg_list);
            rl_msg_list_rootview = itemView.findViewById(R.id.rl_msg_list_rootview);
            layout_content = itemView.findViewById(R.id.layout_content);
        }
    }

}
