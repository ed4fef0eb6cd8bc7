/*
 * Feeds a RecyclerView with one fixed "create" header at adapter position 0, followed by one card
 * per diary-book entry, so each list index is the adapter position minus one. Both holder types
 * report clicks to OnItemClick using adapter positions. The caller then drives state back through
 * setControl, removeMask, deleteDiary, setData and addData, each of which notifies the matching
 * rows. A single controlPosition records which card shows its management group, and setData has to
 * run before addData because addData reads mData directly.
 */
package com.lanvaren.jiangnanbeauty.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.mingle.widget.Utils;
import com.lanvaren.jiangnanbeauty.Mine.data.MyDiaryData;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;

import java.util.List;

/**
 * 我的日记本
 */
public class MyDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_NORMAL = 0;

    /**
     * Stays null until setData; getItemCount treats null as empty, so only the header row shows.
     */
    List<MyDiaryData.DataBeanX.DataBean> mData;
    Context mContext;
    /**
     * Holds the adapter position (not the list index) of the card whose management group is open;
     * -1 means no card has it open.
     */
    private int controlPosition = -1;
    OnItemClick onItemClick;

    public List<MyDiaryData.DataBeanX.DataBean> getData() {
        return mData;
    }

    public MyDiaryAdapter(Context context, OnItemClick onItemClick) {
        mContext = context;
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only position 0 gets the header layout.
        if (viewType == TYPE_HEAD) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_diary_create_head, parent, false);
            return new HeadViewHolder(inflate, onItemClick);
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_diary_book, parent, false);
            return new NormalViewHolder(inflate, onItemClick);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has nothing to bind because its listener is set when it is created. Every
        // other row reads entry position - 1, so row 3 binds mData.get(2).
        if (position != 0) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            GlideUtil.getInstance().setPic(mContext, mData.get(position - 1).getPositive_img(), normalViewHolder.rivPic);
            normalViewHolder.tvName.setText(mData.get(position - 1).getName());
            normalViewHolder.tvTimeCount.setText(String.format(mContext.getString(R.string.diary_time_count),
                    mData.get(position - 1).getTime(), mData.get(position - 1).getCount()));
            setTagLayout(normalViewHolder.flTag, mData.get(position - 1).getLabel());
            //确定是否显示管理框
            normalViewHolder.gpControl.setVisibility(controlPosition == position ? View.VISIBLE : View.GONE);
            //设置显示或隐藏状态
            normalViewHolder.tvHide.setText(mData.get(position - 1).getStatus() == 0 ? "隐藏该日记本" : "显示该日记本");
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: 5 entries give 6 rows, and a null list gives 1 row.
        int count = mData != null ? mData.size() : 0;
        return count + 1;
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView, OnItemClick onItemClick) {
            super(itemView);
            // Unlike the card listeners, the header uses the banner library's no-double-click
            // listener and checks the callback for null at click time.
            itemView.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.clickHead();
                    }
                }
            });
        }
    }


    public class NormalViewHolder extends RecyclerView.ViewHolder {
        RoundedRectangleImageView rivPic;
        TextView tvName;
        TextView tvTimeCount;
        FlexboxLayout flTag;
        TextView tvWrite;
        ImageView ivControl;
        Group gpControl;
        TextView tvDelete;
        TextView tvHide;
        View vMask;

        public NormalViewHolder(View itemView, OnItemClick onItemClick) {
            super(itemView);
            rivPic = itemView.findViewById(R.id.riv_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTimeCount = itemView.findViewById(R.id.tv_time_count);
            flTag = itemView.findViewById(R.id.fl_tag);
            tvWrite = itemView.findViewById(R.id.tv_write);
            ivControl = itemView.findViewById(R.id.iv_control);
            gpControl = itemView.findViewById(R.id.gp_control);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvHide = itemView.findViewById(R.id.tv_hide);
            vMask = itemView.findViewById(R.id.v_mask);

            // Listeners are attached only when a callback exists. Each reports
            // getAdapterPosition(), which includes the header offset, so the callback must
            // subtract one to index getData(); the value may be RecyclerView.NO_POSITION while a
            // change is pending.
            if (onItemClick != null) {
                itemView.setOnClickListener(v -> {
                    onItemClick.clickItem(getAdapterPosition());
                });
                ivControl.setOnClickListener(v -> {
                    onItemClick.clickControl(getAdapterPosition());
                });
                tvWrite.setOnClickListener(v -> {
                    onItemClick.clickWrite(getAdapterPosition());
                });
                tvDelete.setOnClickListener(v -> {
                    onItemClick.clickDelete(getAdapterPosition());
                });
                tvHide.setOnClickListener(v -> {
                    onItemClick.clickHide(getAdapterPosition());
                });
                vMask.setOnClickListener(v -> {
                    onItemClick.clickMask(getAdapterPosition());
                });
            }
        }
    }

    private void setTagLayout(FlexboxLayout fb, String tagStr) {
        // Cleared first because a recycled holder still carries the chips from its previous entry.
        fb.removeAllViews();
        // The label is split on commas, so "a,b" gives two chips; an empty label still yields one
        // empty chip, because splitting "" returns a single empty string.
        String[] tag = tagStr.split(",");
        for (int i = 0; i < tag.length; i++) {
            TextView textView = getText(tag[i]);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left margin 0, and 2dp on top, right and bottom, so chips sit close together in the
            // wrapping row.
            layoutParams.setMargins(CommonUtil.dip2px(mContext, 0), CommonUtil.dip2px(mContext, 2),
                    CommonUtil.dip2px(mContext, 2), CommonUtil.dip2px(mContext, 2));
            fb.addView(textView, i, layoutParams);
        }
    }

    /**
     * Builds one chip with a grey rounded background, 10dp horizontal and 4dp vertical padding,
     * and 12sp text.
     */
    private TextView getText(String content) {
        TextView textView = new TextView(mContext);
        textView.setText(content);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.black_666));
        textView.setBackgroundResource(R.drawable.bg_solid_grey_corner_14);
        textView.setPadding(Utils.dpToPx(10, mContext.getResources()),
                Utils.dpToPx(4, mContext.getResources()),
                Utils.dpToPx(10, mContext.getResources()),
                Utils.dpToPx(4, mContext.getResources()));
        textView.setTextSize(12);
        return textView;
    }

    /**
     * Every position passed here is an adapter position, where 0 is the header.
     */
    public interface OnItemClick {
        void clickHead();//新建

        void clickItem(int position);//点击日记本

        void clickControl(int position);//展开

        void clickWrite(int position);//点击日记

        void clickDelete(int position);

        void clickHide(int position);

        void clickMask(int position);
    }

    /**
     * Stores the caller's list itself and rebinds every row, including the header.
     */
    public void setData(List<MyDiaryData.DataBeanX.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<MyDiaryData.DataBeanX.DataBean> data) {
        // Needs an earlier setData with a list that supports addAll. For example, with 4 entries
        // (rows 1–4) and 3 added, len is 4 and rows 5, 6 and 7 are reported as inserted.
        int len = this.mData.size();
        this.mData.addAll(data);
        // adapter positions are shifted by one because of the header item
        notifyItemRangeInserted(len + 1, data.size());
    }

    /**
     * Moves the management group by rebinding the old row so it hides and the new row so it shows.
     * For example, if the group is open at 2, setControl(4) stores 4 and rebinds rows 2 and 4.
     */
    public void setControl(int position) {
        int controlPosition = this.controlPosition;
        this.controlPosition = position;
        if (controlPosition != -1) {
            notifyItemChanged(controlPosition);
        }
        notifyItemChanged(position);
    }

    /**
     * Closes any open group and rebinds only that row; it does nothing when none is open.
     */
    public void removeMask() {
        int controlPosition = this.controlPosition;
        this.controlPosition = -1;
        if (controlPosition != -1) {
            notifyItemChanged(controlPosition);
        }
    }

    public void deleteDiary(int position) {
        // Takes an adapter position, so the list index is one less, while the removal notice uses
        // the adapter position itself.
        mData.remove(position - 1);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the position != 0 check in onBindViewHolder and the +1 in getItemCount.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_NORMAL;
        }
    }
}
