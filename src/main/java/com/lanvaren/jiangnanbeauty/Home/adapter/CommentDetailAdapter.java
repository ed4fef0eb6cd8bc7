/*
 * Binds a list of top-level comments, each row showing the author, time, text and like state, plus
 * a nested list of its replies drawn by a DiaryCommentAdapter. Taps on a row, its like button, its
 * "more" link and its replies go to a CommentDetailListener as (position, childPosition) pairs,
 * where -1 stands for the top-level comment itself. getBid, getCid and controlLike read the same
 * pairs back. showCounts caps how many replies each row shows; the cap starts at
 * STEP_SHOW_COMMENT_COUNT and grows by that step on clickMore. setComments or the single-comment
 * addComment must run first, since they create the list and showCounts that the other methods use.
 */
package com.lanvaren.jiangnanbeauty.Home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.Home.CommentActivity;
import com.lanvaren.jiangnanbeauty.Mine.adapter.DiaryCommentAdapter;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryComment;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailAdapter.ViewHolder> {

    /**
     * Replies shown per row at first, and the number added on each tap of the "more" link.
     */
    public static final int STEP_SHOW_COMMENT_COUNT = 5;
    private Context mContext;
    private List<DiaryComment.DataBeanX.ListBean.DataBean> comments;
    private CommentDetailListener commentDetailListener;

    // number of replies currently shown, keyed by comment position
    private SparseArray<Integer> showCounts;

    public List<DiaryComment.DataBeanX.ListBean.DataBean> getComments() {
        return comments;
    }

    CommentActivity mActivity;
    public CommentDetailAdapter(Context context, CommentDetailListener commentDetailListener) {
        mContext = context;
        // The cast requires the context to be a CommentActivity, and any other Context throws
        // ClassCastException here. The activity is used to open the delete dialog for replies.
        mActivity=(CommentActivity) context;
        this.commentDetailListener = commentDetailListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_diary_comment, parent, false);
        return new ViewHolder(itemView, commentDetailListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DiaryComment.DataBeanX.ListBean.DataBean commentBean = comments.get(position);
        GlideUtil.getInstance().setPic(mContext, commentBean.getUser_image(),holder.civComment);
        holder.tvName.setText(commentBean.getUser_name());
        holder.tvTime.setText(commentBean.getTime());

        holder.tvContent.setText(CommonUtil.utf2String(commentBean.getText()));
        holder.tvDianzan.setText(String.valueOf(commentBean.getFabulous_num()));

        // Shows the liked icon when fabulous is 1 and the unliked icon for any other value, which
        // matches the 1/2 toggle in controlLike.
        holder.tvDianzan.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(commentBean.getFabulous() == 1 ? R.drawable.dianzan_yidianzan_icon : R.drawable.dianzan_wei_icon), null, null, null);
        holder.tvDianzan.setCompoundDrawablePadding(2);
        holder.rvComment.setVisibility(View.VISIBLE);
        // The nested adapter gets this comment's replies and this row's cap. showCounts must hold
        // an entry for every position, and setComments, addComments and addComment keep that by
        // adding one entry per comment.
        holder.diaryCommentAdapter.setData(comments.get(position).getChild());
        holder.diaryCommentAdapter.setShowCount(showCounts.get(position));

        // A long press on a reply opens the delete dialog only for replies written by the current
        // user. A reply already marked deleted (del "1") shows a toast instead, and replies by
        // other users are ignored without feedback.
        holder.diaryCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int child1Position) {
                String id =   comments.get(position).getChild().get(child1Position).getId();
                if (!TextUtils.equals(comments.get(  position).getChild().get(child1Position).getUser_id(), getUserInfo.getuserId(mContext))){
                    return;
                }
                if (TextUtils.equals(comments.get(  position).getChild().get(child1Position).getDel(), "1")){
                    ToastUtils.showToast("评论已被删除");
                    return;
                }

                mActivity.delDialog(id);
            }
        });
        // The "more" link shows only while there are more replies than the cap. For example, 12
        // replies with a cap of 10 shows it; after clickMore raises the cap to 15, it hides.
        if (commentBean.getChild() != null && commentBean.getChild().size() > 0) {
            holder.tvComment.setVisibility(commentBean.getChild().size() > showCounts.get(position) ? View.VISIBLE : View.GONE);
        } else {
            holder.tvComment.setVisibility(View.GONE);
        }


        // Flags 1 and 2 choose one of two badges. Every other value hides the badge explicitly,
        // because a reused holder may still show one from an earlier row.
        int special_flag= commentBean.getSpecial_flag();
        if (special_flag==1){
            holder. iv_logo.setVisibility(View.VISIBLE);
            holder. iv_logo.setImageResource( R.drawable.vip_logo);
        }else if (special_flag==2){
            holder. iv_logo.setVisibility(View.VISIBLE);
            holder. iv_logo.setImageResource( R.drawable.vip_bjlogo);
        }
        else {
            holder. iv_logo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * This is read when each ViewHolder is constructed, so it must be set before the RecyclerView
     * creates holders. Later calls don't reach holders that already exist.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds one comment row's views plus its own nested reply adapter, which is created once per
     * holder and given new data on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        DiaryCommentAdapter diaryCommentAdapter;

        LinearLayout llComment;
        CircleImageView civComment;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        TextView tvDianzan;
        RecyclerView rvComment;
        TextView tvComment;
    private final ImageView iv_logo;

    public ViewHolder(View itemView, CommentDetailListener commentDetailListener) {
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
            if (commentDetailListener != null) {
                // These lambdas read getAdapterPosition when clicked, so they follow the row's
                // current position. Passing -1 as childPosition marks the top-level comment.
                llComment.setOnClickListener(v -> commentDetailListener.replyComment(getAdapterPosition(), -1));
                tvDianzan.setOnClickListener(v -> commentDetailListener.clickLike(getAdapterPosition(), -1));
                tvComment.setOnClickListener(v -> commentDetailListener.clickMore(getAdapterPosition()));
            }
            if (onItemClickListener!=null){
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onItemLongClick(itemView,getAdapterPosition());
                        return false;
                    }
                });
            }


            // Reply taps in the nested list are forwarded with the parent row's current position
            // and the index of the reply.
            diaryCommentAdapter = new DiaryCommentAdapter(itemView.getContext(), new DiaryCommentAdapter.onCommentControlListener() {
                @Override
                public void replyComment(int childPosition) {
                    commentDetailListener.replyComment(getAdapterPosition(), childPosition);
                }

                @Override
                public void clickLike(int childPosition) {
                    commentDetailListener.clickLike(getAdapterPosition(), childPosition);
                }


            });

            rvComment.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rvComment.setAdapter(diaryCommentAdapter);
        }
    }

    /**
     * Returns the user id of the top-level comment when childPosition is -1, and otherwise the
     * user id of that reply, using the same pair convention as the listener callbacks.
     */
    public String getBid(int position, int childPosition){
        if (childPosition == -1){
            return comments.get(position).getUser_id();
        }else {
            return comments.get(position).getChild().get(childPosition).getUser_id();
        }
    }

    /**
     * Uses the same selection as getBid but returns the comment id or reply id.
     */
    public String getCid(int position, int childPosition){
        if (childPosition == -1){
            return comments.get(position).getId();
        }else {
            return comments.get(position).getChild().get(childPosition).getId();
        }
    }

    /**
     * Toggles the like state, treating fabulous 1 as liked and any other value as not liked. For
     * example, fabulous 2 with 7 likes becomes 1 with 8, and 1 with 8 goes back to 2 with 7. A
     * change to a reply also refreshes the whole parent row, which re-binds its nested list.
     */
    public void controlLike(int position, int childPosition){
        if (childPosition != -1){
            int like = comments.get(position).getChild().get(childPosition).getFabulous();
            int likeNum = comments.get(position).getChild().get(childPosition).getFabulous_num();
            comments.get(position).getChild().get(childPosition).setFabulous(like == 1 ? 2 : 1);
            comments.get(position).getChild().get(childPosition).setFabulous_num(likeNum + (like == 1 ? -1 : 1));
        }else {
            int like = comments.get(position).getFabulous();
            int likeNum = comments.get(position).getFabulous_num();
            comments.get(position).setFabulous(like == 1 ? 2 : 1);
            comments.get(position).setFabulous_num(likeNum + (like == 1 ? -1 : 1));
        }
        notifyItemChanged(position);
    }

    public void setComments(List<DiaryComment.DataBeanX.ListBean.DataBean> comments) {
        // Replaces showCounts with one entry per comment at keys 0 to n-1, so a new list resets
        // every row's cap to 5. For example, three comments give keys 0, 1 and 2.
        showCounts = new SparseArray<>();
        for (int i = 0; i < comments.size(); i++) {
            showCounts.put(showCounts.size(), STEP_SHOW_COMMENT_COUNT);
        }
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void addComments(List<DiaryComment.DataBeanX.ListBean.DataBean> commentBeans){
        // New caps are keyed from the current showCounts size. These keys line up with the
        // appended positions only while showCounts and comments have the same length.
        for (int i = 0; i < commentBeans.size(); i++) {
            showCounts.put(showCounts.size(), STEP_SHOW_COMMENT_COUNT);
        }
        int position = comments.size();
        comments.addAll(commentBeans);
        notifyItemRangeInserted(position, commentBeans.size());
    }

    /**
     * Adds a reply to the comment at position and re-binds that row. The comment's child list must
     * be non-null.
     */
    public void addComment(DiaryComment.DataBeanX.ListBean.DataBean.ChildBean commentBean, int position){
        comments.get(position).getChild().add(commentBean);
        notifyItemChanged(position);
    }

    /**
     * Appends one top-level comment, creating the list and showCounts if needed, and gives the
     * comment a cap at the next key so the two stay the same length.
     */
    public void addComment(DiaryComment.DataBeanX.ListBean.DataBean commentBean){
        if (comments == null){
            comments = new ArrayList<>();
        }
        if (showCounts == null){
            showCounts = new SparseArray<>();
        }
        showCounts.put(showCounts.size(), STEP_SHOW_COMMENT_COUNT);
        int position = comments.size();
        comments.add(  commentBean);
        notifyItemRangeInserted(position, 1);
    }

    /**
     * Raises this row's cap by one step, for example from 5 to 10. Re-binding then shows more
     * replies and re-checks whether the "more" link is needed.
     */
    public void clickMore(int position){
        int oldShowCount = showCounts.get(position);
        showCounts.put(position, oldShowCount + STEP_SHOW_COMMENT_COUNT);
        notifyItemChanged(position);
    }

    /**
     * position is the top-level row, and childPosition is the reply index, or -1 for the comment
     * itself.
     */
    public interface CommentDetailListener{
        void replyComment(int position, int childPosition);
        void clickLike(int position, int childPosition);
        void clickMore(int position);
    }

    public interface OnItemClickListener{
        void onItemLongClick(View view, int position);
    }
}
