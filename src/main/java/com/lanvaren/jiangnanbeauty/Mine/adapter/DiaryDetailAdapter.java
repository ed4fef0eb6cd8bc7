/*
 * Lays out a diary detail page as one list. Row 0 is a header with the image banner, product card,
 * diary text, tags and comment total; each later row is a top-level comment with its own nested
 * DiaryCommentAdapter for replies. bindHead fills the header, and setComments fills the comment
 * list while seeding each comment's visible-reply count in showCounts. addComments, addComment,
 * clickMore and controlLike then update rows in place. Adapter positions are offset by one from
 * comment indexes because of the header, and taps are reported through OnCommentClickListener as a
 * position plus a reply index, where -1 means the comment itself.
 */
package com.lanvaren.jiangnanbeauty.Mine.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.flexbox.FlexboxLayout;
import com.mingle.widget.Utils;
import com.previewlibrary.GPreviewBuilder;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryComment;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryDetail;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 周记详情
 */
public class DiaryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private Activity activity;
    private DiaryDetail diaryDetail;
    /**
     * Top-level comments. The comment at index i is shown at adapter position i + 1.
     */
    private List<DiaryComment.DataBeanX.ListBean.DataBean> comments;
    /**
     * Visible-reply cap per comment, keyed by comment index. It is created only in setComments, so
     * setComments must run before any add method or before a comment row binds.
     */
    private SparseArray<Integer> showCounts;
    private OnCommentClickListener onCommentClickListener;
    /**
     * Number of replies first shown per comment, and the amount each "more" tap adds.
     */
    public static final int STEP_SHOW_COMMENT_COUNT = 5;

    public List<DiaryComment.DataBeanX.ListBean.DataBean> getComments() {
        return comments;
    }

    public DiaryDetailAdapter(Activity context, OnCommentClickListener onCommentClickListener) {
        this.mContext = context;
        this.onCommentClickListener = onCommentClickListener;
        this.activity = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for position 0; every other type gets a comment
        // row.
        if (viewType == 1) { // head
            View v = LayoutInflater.from(mContext).inflate(R.layout.diary_detail_top_layout, parent, false);
            return new HeadViewHolder(v, onCommentClickListener);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_diary_comment, parent, false);
            return new NormalViewHolder(v, onCommentClickListener);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // Until bindHead supplies data, the header row stays unfilled.
            if (diaryDetail == null)
                return;
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            List<String> list = new ArrayList<>();//文字说明

            List<String> bb = new ArrayList<String>(); //存放路径
            // The image field is a comma-separated path string. Each path gets an empty caption so
            // the two lists passed to the banner have equal length, and an empty string leaves
            // both lists empty.
            if (!TextUtils.isEmpty(diaryDetail.getData().getImage())) {
                bb.addAll(Arrays.asList(diaryDetail.getData().getImage().split(",")));
                for (int i = 0; i < bb.size(); i++) {
                    list.add("");
                }
            }
            headViewHolder.banner.setData(bb, list);
            // The banner auto-plays only when there are two or more images.
            headViewHolder.banner.setAutoPlayAble(bb.size() > 1); // 是否自动轮播, 根据图片数量来定
            headViewHolder.banner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position1) -> GlideUtil.getInstance().setPic(mContext, model, itemView)); // 设置适配器
            GlideUtil.getInstance().setPic(mContext, diaryDetail.getData().getGoods_image(), headViewHolder.rivPic);
            headViewHolder.tvNameProduct.setText(diaryDetail.getData().getGoods_name());
            headViewHolder.tvPrice.setText(String.format(mContext.getString(R.string.order_price), String.valueOf(diaryDetail.getData().getPrice())));
            headViewHolder.tvOrder.setText(String.format(mContext.getString(R.string.diary_product_order), diaryDetail.getData().getOrdernum() + ""));
            headViewHolder.tvNameProduct.setText(diaryDetail.getData().getGoods_name());
            headViewHolder.tvDay.setText(String.format(mContext.getString(R.string.diary_after_operation), diaryDetail.getData().getDay()));
            headViewHolder.tvText.setText(diaryDetail.getData().getText());
            setTagLayout(headViewHolder.flTag, diaryDetail.getData().getLable());
            headViewHolder.tvCommentCount.setText(String.format(mContext.getString(R.string.diary_total_count), String.valueOf(diaryDetail.getData().getComment_num())));

            // A banner tap opens a full-screen preview of all banner paths, starting at the tapped
            // index.
            headViewHolder.banner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    ImageLookUtils.iL(activity, ImageLookUtils.setData(bb), position, GPreviewBuilder.IndicatorType.Number);
                }
            });

        } else {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // The header occupies position 0, so the comment index is position - 1.
            DiaryComment.DataBeanX.ListBean.DataBean comment = comments.get(position - 1);

            GlideUtil.getInstance().setPic(mContext, comment.getUser_image(), normalViewHolder.civComment);

            normalViewHolder.tvName.setText(comment.getUser_name());
            normalViewHolder.tvTime.setText(comment.getTime());
            normalViewHolder.tvContent.setText(CommonUtil.utf2String(comment.getText()));

            normalViewHolder.tvDianzan.setText(String.valueOf(comment.getFabulous_num()));
            normalViewHolder.tvDianzan.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(comment.getFabulous() == 1 ? R.drawable.dianzan_yidianzan_icon : R.drawable.dianzan_wei_icon), null, null, null);
            normalViewHolder.tvDianzan.setCompoundDrawablePadding(2);

            normalViewHolder.rvComment.setVisibility(View.VISIBLE);
            // The data is set first and then setShowCount is called, because the nested adapter
            // only redraws in setShowCount; this order brings the new list and cap into one
            // refresh.
            normalViewHolder.diaryCommentAdapter.setData(comments.get(position - 1).getChild());
            normalViewHolder.diaryCommentAdapter.setShowCount(showCounts.get(position - 1));
            if (comment.getChild() != null && comment.getChild().size() > 0) {
                // The "more" label shows only while replies outnumber the visible cap. For 12
                // replies, a cap of 5 or 10 shows it and a cap of 15 hides it.
                normalViewHolder.tvComment.setVisibility(comment.getChild().size() > showCounts.get(position - 1) ? View.VISIBLE : View.GONE);
            } else {
                normalViewHolder.tvComment.setVisibility(View.GONE);
            }

            // Uses the same badge rule as reply rows. Every branch sets visibility so a recycled
            // row never keeps an old badge.
            int specialFlag = comment.getSpecial_flag();
            if (specialFlag == 1) {
                normalViewHolder.iv_logo.setVisibility(View.VISIBLE);
                normalViewHolder.iv_logo.setImageResource(R.drawable.vip_logo);
            } else if (specialFlag == 2) {
                normalViewHolder.iv_logo.setVisibility(View.VISIBLE);
                normalViewHolder.iv_logo.setImageResource(R.drawable.vip_bjlogo);
            } else {
                normalViewHolder.iv_logo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty or null comment list still yields the header
        // row.
        return (comments == null ? 0 : comments.size()) + 1;
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        BGABanner banner;
        ConstraintLayout clProduct;
        RoundedRectangleImageView rivPic;
        TextView tvNameProduct;
        TextView tvPrice;
        TextView tvOrder;
        TextView tvTalk;
        TextView tvDay;
        TextView tvText;
        FlexboxLayout flTag;
        TextView tvCommentCount;

        public HeadViewHolder(View itemView, OnCommentClickListener onCommentClickListener) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            clProduct = itemView.findViewById(R.id.cl_product);
            rivPic = itemView.findViewById(R.id.riv_pic);
            tvNameProduct = itemView.findViewById(R.id.tv_name_product);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvOrder = itemView.findViewById(R.id.tv_order);
            tvTalk = itemView.findViewById(R.id.tv_talk);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvText = itemView.findViewById(R.id.tv_text);
            flTag = itemView.findViewById(R.id.fl_tag);
            tvCommentCount = itemView.findViewById(R.id.tv_comment_count);

            // Header taps carry no position because there is only one header.
            if (onCommentClickListener != null) {
                clProduct.setOnClickListener(view -> {
                    onCommentClickListener.clickProduct();
                });

                tvTalk.setOnClickListener(view -> {
                    onCommentClickListener.clickTalk();
                });
            }

        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llComment;
        CircleImageView civComment;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        TextView tvDianzan;
        RecyclerView rvComment;
        TextView tvComment;
        DiaryCommentAdapter diaryCommentAdapter;
        private final ImageView iv_logo;

        public NormalViewHolder(View itemView, OnCommentClickListener onCommentClickListener) {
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
            // These taps report the comment's adapter position with child index -1, meaning the
            // comment itself rather than one of its replies.
            if (onCommentClickListener != null) {
                llComment.setOnClickListener(view -> {
                    onCommentClickListener.replyComment(getAdapterPosition(), -1);
                });
                tvDianzan.setOnClickListener(view -> {
                    onCommentClickListener.clickLike(getAdapterPosition(), -1);
                });
                tvComment.setOnClickListener(view -> {
                    onCommentClickListener.clickMore(getAdapterPosition());
                });
            }

            // Nested reply taps are combined with this row's adapter position, read at tap time,
            // so one listener receives both the comment and the reply index.
            diaryCommentAdapter = new DiaryCommentAdapter(itemView.getContext(), new DiaryCommentAdapter.onCommentControlListener() {
                @Override
                public void replyComment(int childPosition) {
                    onCommentClickListener.replyComment(getAdapterPosition(), childPosition);
                }

                @Override
                public void clickLike(int childPosition) {
                    onCommentClickListener.clickLike(getAdapterPosition(), childPosition);
                }
            });
            // Each comment row owns its reply list and layout manager. They are created once per
            // holder and reused when the holder is rebound.
            rvComment.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            rvComment.setAdapter(diaryCommentAdapter);
        }
    }

    /**
     * 填充标签数据
     */
    private void setTagLayout(FlexboxLayout mFlexboxLayout, String tags) {
        // The layout is cleared first because the header can rebind and would otherwise stack
        // duplicate tags. Each comma-separated entry becomes one chip, in order, with 2dp top,
        // right and bottom margins.
        mFlexboxLayout.removeAllViews();
        String[] split = tags.split(",");
        for (int i = 0; i < split.length; i++) {
            TextView tag = getText(split[i]);
            FlexboxLayout.LayoutParams mParam = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            mParam.setMargins(CommonUtil.dip2px(mContext, 0), CommonUtil.dip2px(mContext, 2), CommonUtil.dip2px(mContext, 2), CommonUtil.dip2px(mContext, 2));
            mFlexboxLayout.addView(tag, i, mParam); //添加到父View
        }
    }

    /**
     * 创建标签
     */
    private TextView getText(String s) {
        // Each chip is styled in code with a grey rounded background, 10dp by 4dp padding and 12sp
        // text.
        TextView mTextView = new TextView(mContext);
        mTextView.setText(s);
        mTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black_666));
        mTextView.setBackgroundResource(R.drawable.bg_solid_grey_corner_14);
        mTextView.setPadding(Utils.dpToPx(10, mContext.getResources()), Utils.dpToPx(4, mContext.getResources()), Utils.dpToPx(10, mContext.getResources()), Utils.dpToPx(4, mContext.getResources()));
        mTextView.setTextSize(12);
        return mTextView;
    }

    /**
     * position is an adapter position that counts the header, and childPosition is a reply index
     * or -1.
     */
    public interface OnCommentClickListener {
        // 点击评论
        void replyComment(int position, int childPosition);

        // 点赞
        void clickLike(int position, int childPosition);

        // 更多评论
        void clickMore(int position);

        // 点击商品
        void clickProduct();

        // 点击提问
        void clickTalk();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        // All other rows fall back to the default view type.
        return super.getItemViewType(position);
    }

    public void addComments(List<DiaryComment.DataBeanX.ListBean.DataBean> comments) {
        // Keys appended at showCounts.size() stay dense from 0 to n-1, in step with comment
        // indexes, and each new comment starts at one step.
        for (int i = 0; i < comments.size(); i++) {
            showCounts.put(showCounts.size(), STEP_SHOW_COMMENT_COUNT);
        }
        // position 0 is the header, so comments start at 1
        int insertPosition = this.comments.size() + 1;
        this.comments.addAll(comments);
        notifyItemRangeInserted(insertPosition, comments.size());
    }

    public void addComment(DiaryComment.DataBeanX.ListBean.DataBean comment) {
        if (this.comments == null) {
            this.comments = new ArrayList<>();
        }
        showCounts.put(showCounts.size(), STEP_SHOW_COMMENT_COUNT);
        // The position is computed before adding. With 3 comments, the new one lands at index 3
        // and adapter position 4.
        int insertPosition = this.comments.size() + 1;
        comments.add(comment);
        notifyItemRangeInserted(insertPosition, 1);
    }

    public void addComment(DiaryComment.DataBeanX.ListBean.DataBean.ChildBean reply, int position) {
        // Appends the reply to the comment at position - 1 and rebinds only that row. The reply
        // becomes visible only if it falls within that comment's current cap.
        comments.get(position - 1).getChild().add(reply);
        notifyItemChanged(position);
    }

    public void setComments(List<DiaryComment.DataBeanX.ListBean.DataBean> comments) {
        // A fresh map discards caps raised by clickMore, so every comment restarts at one step.
        this.showCounts = new SparseArray<>();
        for (int i = 0; i < comments.size(); i++) {
            showCounts.put(showCounts.size(), STEP_SHOW_COMMENT_COUNT);
        }
        this.comments = comments;
        notifyDataSetChanged();
    }

    public DiaryDetail getDiaryDetail() {
        return diaryDetail;
    }

    public void bindHead(DiaryDetail diaryDetail) {
        this.diaryDetail = diaryDetail;
        // Rebinds only the header row.
        notifyItemChanged(0);
    }

    public void clickMore(int position) {
        // Raises the cap of the comment at position - 1 by one step, for example from 5 to 10.
        // Rebinding the row passes the new cap into the nested adapter.
        int newCount = showCounts.get(position - 1) + STEP_SHOW_COMMENT_COUNT;
        showCounts.put(position - 1, newCount);
        notifyItemChanged(position);
    }

    public String getBid(int position, int childPosition) {
        // A childPosition of -1 selects the comment's own user id; any other value selects that
        // reply's user id.
        return childPosition == -1 ? comments.get(position - 1).getUser_id() : comments.get(position - 1).getChild().get(childPosition).getUser_id();
    }

    public String getCid(int position, int childPosition) {
        return childPosition == -1 ? comments.get(position - 1).getId() : comments.get(position - 1).getChild().get(childPosition).getId();
    }

    public void controlLike(int position, int childPosition) {
        // Flips the like state in the held data. A fabulous value of 1 becomes 2 and the count
        // drops by one; any other value becomes 1 and the count rises by one, so 1 and 7 become 2
        // and 6. The whole comment row rebinds, which also redraws its nested replies.
        if (childPosition != -1) {
            int fabulous = comments.get(position - 1).getChild().get(childPosition).getFabulous();
            int fabulousNum = comments.get(position - 1).getChild().get(childPosition).getFabulous_num();
            comments.get(position - 1).getChild().get(childPosition).setFabulous(fabulous == 1 ? 2 : 1);
            comments.get(position - 1).getChild().get(childPosition).setFabulous_num(fabulousNum + (fabulous == 1 ? -1 : 1));
        } else {
            int fabulous = comments.get(position - 1).getFabulous();
            int fabulousNum = comments.get(position - 1).getFabulous_num();
            comments.get(position - 1).setFabulous(fabulous == 1 ? 2 : 1);
            comments.get(position - 1).setFabulous_num(fabulousNum + (fabulous == 1 ? -1 : 1));
        }
        notifyItemChanged(position);
    }
}
