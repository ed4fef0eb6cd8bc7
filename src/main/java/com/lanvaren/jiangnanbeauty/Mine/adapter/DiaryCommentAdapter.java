/*
 * Shows the replies under one diary comment as a nested list, binding each reply's avatar, name,
 * time, text, like state and badge into the item_diary_comment row. The owner passes in the reply
 * list with setData and then calls setShowCount, which is the only call that redraws. getItemCount
 * caps the visible rows at that count, so the list can grow in steps without being rebuilt. Taps
 * on a row or its like label go back through onCommentControlListener with the reply's index, and
 * a long press goes to the optional long-click listener.
 */
package com.lanvaren.jiangnanbeauty.Mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.Home.adapter.CommentDetailAdapter;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryComment;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 周记=--回复类
 */
public class DiaryCommentAdapter extends RecyclerView.Adapter<DiaryCommentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The reply list is held by reference. setData does not notify, so the list only redraws after
     * the following setShowCount call.
     */
    List<DiaryComment.DataBeanX.ListBean.DataBean.ChildBean> mData;
    /**
     * Upper bound on visible rows. Because it starts at 0, nothing shows until setShowCount is
     * called.
     */
    private int showCount = 0;
    /**
     * Receives reply and like taps. It is checked for null once per holder in the ViewHolder
     * constructor, so it only takes effect when passed to this adapter's constructor.
     */
    private onCommentControlListener onCommentClickListener;

    public void setData(List<DiaryComment.DataBeanX.ListBean.DataBean.ChildBean> data) {
        this.mData = data;
    }

    public List<DiaryComment.DataBeanX.ListBean.DataBean.ChildBean> getDatas() {
        return mData;
    }

    public void addComments() {

    }

    public DiaryCommentAdapter(Context mContext, onCommentControlListener onCommentClickListener) {
        this.mContext = mContext;
        this.onCommentClickListener = onCommentClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_diary_comment, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiaryComment.DataBeanX.ListBean.DataBean.ChildBean comment = mData.get(position);
        GlideUtil.getInstance().setPic(mContext, comment.getUser_image(), holder.civComment);
        holder.tvName.setText(comment.getUser_name());
        holder.tvTime.setText(comment.getTime());
        // A missing or "0" parent user id marks a plain reply. Any other value marks a reply to
        // another user, so the text is prefixed with the reply marker and that user's name from
        // getBuser_name.
        if (TextUtils.isEmpty(comment.getPuser_id()) || "0".equals(comment.getPuser_id())) {
            holder.tvContent.setText(CommonUtil.utf2String(comment.getText()));
        } else {
            holder.tvContent.setText("回复 " + comment.getBuser_name() + CommonUtil.utf2String(comment.getText()));
        }

        holder.tvDianzan.setText(String.valueOf(comment.getFabulous_num()));
        // A fabulous value of 1 picks the liked icon; any other value picks the unliked one.
        holder.tvDianzan.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(comment.getFabulous() == 1 ? R.drawable.dianzan_yidianzan_icon : R.drawable.dianzan_wei_icon), null, null, null);
        holder.tvDianzan.setCompoundDrawablePadding(2);

        // The shared row layout also has a nested list and a "more" label; both are hidden here,
        // so replies never show deeper nesting.
        holder.rvComment.setVisibility(View.GONE);
        holder.tvComment.setVisibility(View.GONE);

        // Every branch sets visibility because a recycled holder would otherwise keep the badge of
        // an earlier reply. Flags 1 and 2 choose two different badge drawables, and any other
        // value hides the badge.
        int specialFlag = comment.getSpecial_flag();
        if (specialFlag == 1) {
            holder.iv_logo.setVisibility(View.VISIBLE);
            holder.iv_logo.setImageResource(R.drawable.vip_logo);
        } else if (specialFlag == 2) {
            holder.iv_logo.setVisibility(View.VISIBLE);
            holder.iv_logo.setImageResource(R.drawable.vip_bjlogo);
        } else {
            holder.iv_logo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Shows the smaller of the list size and showCount. For example, 12 replies with showCount
        // 5 give 5 rows, and a null list gives 0.
        return Math.min(mData == null ? 0 : mData.size(), showCount);
    }

    @SuppressLint("ClickableViewAccessibility")
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llComment;
        CircleImageView civComment;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        TextView tvDianzan;
        RecyclerView rvComment;
        TextView tvComment;
        private final ImageView iv_logo;

        public ViewHolder(View itemView) {
            super(itemView);
            llComment = itemView.findViewById(R.id.ll_comment);
            civComment = itemView.findViewById(R.id.civ_comment);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDianzan = itemView.findViewById(R.id.tv_dianzan);
            rvComment = itemView.findViewById(R.id.rv_comment);
            tvComment = itemView.findViewById(R.id.tv_comment);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            // Listeners are attached once per holder and read getAdapterPosition when tapped, so
            // the reported index follows the row after recycling.
            if (onCommentClickListener != null) {
                llComment.setOnClickListener(view -> {
                    onCommentClickListener.replyComment(getAdapterPosition());
                });
                tvDianzan.setOnClickListener(view -> {
                    onCommentClickListener.clickLike(getAdapterPosition());
                });
            }

            // onItemClickListener is read when the holder is built, so setOnItemClickListener only
            // affects holders created after it is called. Returning false leaves the long click
            // unconsumed.
            if (onItemClickListener != null) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        onItemClickListener.onItemLongClick(itemView, getAdapterPosition());
                        return false;
                    }
                });
            }

        }
    }

    /**
     * Reads the full list, so a position beyond showCount still resolves to a reply.
     */
    public DiaryComment.DataBeanX.ListBean.DataBean.ChildBean getComment(int position) {
        return mData.get(position);
    }

    /**
     * Changes the visible cap and redraws every row. DiaryDetailAdapter raises this cap in steps
     * of STEP_SHOW_COMMENT_COUNT.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
        notifyDataSetChanged();
    }

    /**
     * 消费者的点击评论和点赞
     */
    public interface onCommentControlListener {
        void replyComment(int childPosition);

        void clickLike(int childPosition);
    }

    /**
     * 长按评论
     */
    private CommentDetailAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(CommentDetailAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemLongClick(View view, int position);
    }
}
