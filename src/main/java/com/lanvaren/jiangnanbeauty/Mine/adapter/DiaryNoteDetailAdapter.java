/*
 * Shows a diary note as a list whose position 0 is a header built from the note's top-level data
 * (title, tag chips, product card, three photos, collection icon, sort label) and whose later
 * positions each bind one entry of the note's nested list. The adapter keeps the DiaryNoteDetail
 * it was given and changes it in place: addDiary appends entries, setDiaryNoteDetail replaces
 * them, and notifyCollection and notifyOrder change header state and then request a partial rebind
 * of position 0 with an Integer payload. The payload overload of onBindViewHolder reads that
 * payload to refresh only the collection icon or only the sort label. Clicks in both holders are
 * forwarded to the DiaryControlListener when one is supplied.
 */
package com.lanvaren.jiangnanbeauty.Mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.mingle.widget.Utils;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryNoteDetail;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;

import java.util.List;

public class DiaryNoteDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Also passed as the payload of a collection-icon refresh, so the header view type and that
     * payload share the value 1.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_NORMAL = 0;
    private Context mContext;
    private DiaryNoteDetail diaryNoteDetail;
    /**
     * Only the value 1 lets the header's describe section show.
     */
    private int type;
    /**
     * The value 2 picks the first of the two sort-label texts; any other value picks the second.
     */
    private int order;
    private DiaryControlListener diaryControlListener;

    public DiaryNoteDetailAdapter(Context context, DiaryNoteDetail diaryNoteDetail, int type, int order, DiaryControlListener diaryControlListener) {
        this.mContext = context;
        this.diaryNoteDetail = diaryNoteDetail;
        this.type = type;
        this.order = order;
        this.diaryControlListener = diaryControlListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.diary_note_detail_top, viewGroup, false);
            return new HeadViewHolder(view, diaryControlListener);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_diary_note_detail, viewGroup, false);
        return new NormalViewHolder(view, diaryControlListener);
    }

    // Payload 1 refreshes the collection icon, payload 2 the sort order label
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is examined, and it is unboxed as an int, so every payload sent
        // to this adapter must be an Integer. Both branches cast to HeadViewHolder, which holds
        // because notifyCollection and notifyOrder only target position 0.
        if (payloads != null && payloads.size() > 0 && (int) payloads.get(0) == TYPE_HEAD) {
            ((HeadViewHolder) holder).tvCollection.setImageResource(diaryNoteDetail.getData().getCollection() == 1 ?
                    R.drawable.icon_shangpinxiangqing_shouchanghou : R.drawable.icon_shangpinxiangqing_shouchang);
        } else if (payloads != null && payloads.size() > 0 && (int) payloads.get(0) == 2) {
            ((HeadViewHolder) holder).tvDesc.setText(order == 2 ? "时间倒序" : "时间正序");
        } else {
            // With no matching payload the base class falls back to the two-argument
            // onBindViewHolder, which rebinds the whole row.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Position 0 is always the header; every other position maps to a list entry.
        if (position == 0) {
            HeadViewHolder holder = (HeadViewHolder) viewHolder;
            holder.tvTitle.setText(diaryNoteDetail.getData().getName());
            // The label string is comma-separated, and each piece becomes one chip.
            setTagLayout(holder.flTag, diaryNoteDetail.getData().getLabel());
            GlideUtil.getInstance().setPic(mContext, diaryNoteDetail.getData().getGoods_image(), holder.rivPic);
            holder.tvNameProduct.setText(diaryNoteDetail.getData().getGoods_name());
            holder.tvPrice.setText(String.format(mContext.getString(R.string.order_price), String.valueOf(diaryNoteDetail.getData().getPrice())));
            holder.tvOrder.setText(String.format(mContext.getString(R.string.diary_product_order), diaryNoteDetail.getData().getOrdernum() + ""));
            holder.tvCollection.setImageResource(diaryNoteDetail.getData().getCollection() == 1 ?
                    R.drawable.icon_shangpinxiangqing_shouchanghou : R.drawable.icon_shangpinxiangqing_shouchang);

            holder.llDescribe.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            // This second call decides the final state: the section shows only when type is 1 and
            // the note text is non-empty.
            holder.llDescribe.setVisibility(type != 1 || TextUtils.isEmpty(diaryNoteDetail.getData().getText()) ? View.GONE : View.VISIBLE);
            holder.tvDescribe.setText(diaryNoteDetail.getData().getText());
            holder.ivEssence.setVisibility(diaryNoteDetail.getData().getIs_essence() == 1 ? View.VISIBLE : View.GONE);

            // A missing photo URL hides its slot with INVISIBLE, so the other two photos keep
            // their places.
            loadPicWithInvisible(diaryNoteDetail.getData().getPositive_img(), holder.riv1);
            loadPicWithInvisible(diaryNoteDetail.getData().getSide_img(), holder.riv2);
            loadPicWithInvisible(diaryNoteDetail.getData().getOther_img(), holder.riv3);
            holder.tvDesc.setText(order == 2 ? "时间倒序" : "时间正序");
        } else {
            NormalViewHolder holder = (NormalViewHolder) viewHolder;
            // The header takes position 0, so an entry sits one index lower than its position; for
            // example, position 3 binds list entry 2.
            DiaryNoteDetail.DataBeanX.ListBean.DataBean dataBean = diaryNoteDetail.getData().getList().getData().get(position - 1);
            holder.tvTimeDuration.setText(String.format(mContext.getString(R.string.diary_data_duration), dataBean.getStart_time(), dataBean.getDay()));
            holder.tvLabel1.setText(String.format(mContext.getString(R.string.diary_piece), dataBean.getPiece()));
            holder.tvTitle.setText(dataBean.getText());
            holder.tvTalk.setText(String.valueOf(dataBean.getComment_num()));
            holder.tvLike.setText(String.valueOf(dataBean.getFabulous_num()));
            // A fabulous value of 1 shows the liked icon; any other value shows the not-liked
            // icon.
            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(dataBean.getFabulous() == 1
                    ? R.drawable.dianzan_yidianzan_icon : R.drawable.dianzan_wei_icon), null, null, null);
            showPic(dataBean.getImage(), holder);
        }
    }

    /**
     * Splits a comma-separated URL string. Fewer than three URLs use the two-slot row (gp1, riv1
     * and riv2); three or more use the three-slot row (gp2, riv3 to riv5), and any URL after the
     * third is not shown. For example, "a,b" fills riv1 and riv2, while "a,b,c,d" fills riv3, riv4
     * and riv5 with a, b and c. An empty string splits into one empty piece, which hides riv1.
     */
    private void showPic(String pic, NormalViewHolder holder) {
        String[] urls = pic.split(",");
        if (urls.length < 3) {
            holder.gp1.setVisibility(View.VISIBLE);
            holder.gp2.setVisibility(View.GONE);
            loadPicWithInvisible(urls[0], holder.riv1);
            if (urls.length > 1) {
                loadPicWithInvisible(urls[1], holder.riv2);
            } else {
                // A recycled holder may still show an earlier row's second image, so it is
                // cleared.
                holder.riv2.setImageDrawable(null);
            }
        } else {
            holder.gp1.setVisibility(View.GONE);
            holder.gp2.setVisibility(View.VISIBLE);
            loadPicWithInvisible(urls[0], holder.riv3);
            loadPicWithInvisible(urls[1], holder.riv4);
            loadPicWithInvisible(urls[2], holder.riv5);
        }
    }

    @Override
    public int getItemCount() {
        // A null anywhere in the data chain is caught here and leaves the count at 0.
        int number = 0;
        try {
            number = diaryNoteDetail.getData().getList().getData().size();
        } catch (NullPointerException e) {
        }
        // The header row is always counted: 0 entries give 1 row and 5 entries give 6 rows.
        return number == 0 ? 1 : number + 1;
    }

    /**
     * Appends entries to the end of the list. The insert position is shifted by one for the
     * header; for example, with 4 existing entries, adding 3 inserts rows 5 to 7.
     */
    public void addDiary(@NonNull List<DiaryNoteDetail.DataBeanX.ListBean.DataBean> data) {
        int itemCount = diaryNoteDetail.getData().getList().getData().size();
        diaryNoteDetail.getData().getList().getData().addAll(data);
        notifyItemRangeInserted(itemCount + 1, data.size());
    }

    /**
     * Replaces all entries while leaving the header row alone. The removal is announced after
     * clear and before addAll, so each notification matches the list size at that moment.
     */
    public void setDiaryNoteDetail(@NonNull List<DiaryNoteDetail.DataBeanX.ListBean.DataBean> data) {
        int itemCount = diaryNoteDetail.getData().getList().getData().size();
        diaryNoteDetail.getData().getList().getData().clear();
        notifyItemRangeRemoved(1, itemCount);
        diaryNoteDetail.getData().getList().getData().addAll(data);
        notifyItemRangeInserted(1, data.size());
    }

    /**
     * Existing chips are removed first, so rebinding a recycled header does not stack new chips
     * onto old ones. Each chip gets a 4dp right and bottom margin so chips space out as they wrap.
     */
    private void setTagLayout(FlexboxLayout layout, String tagStr) {
        layout.removeAllViews();
        String[] tags = tagStr.split(",");
        for (int i = 0; i < tags.length; i++) {
            TextView v = getText(tags[i]);
            FlexboxLayout.LayoutParams paramsLabPrice = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            paramsLabPrice.setMargins(CommonUtil.dip2px(mContext, 0), CommonUtil.dip2px(mContext, 0),
                    CommonUtil.dip2px(mContext, 4), CommonUtil.dip2px(mContext, 4));
            layout.addView(v, i, paramsLabPrice);
        }
    }

    /**
     * Builds one grey rounded tag chip with 12sp text and 10dp by 4dp padding.
     */
    private TextView getText(String tag) {
        TextView tv = new TextView(mContext);
        tv.setText(tag);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.black_666));
        tv.setBackgroundResource(R.drawable.bg_solid_grey_corner_14);
        tv.setPadding(Utils.dpToPx(10, mContext.getResources()), Utils.dpToPx(4, mContext.getResources()),
                Utils.dpToPx(10, mContext.getResources()), Utils.dpToPx(4, mContext.getResources()));
        tv.setTextSize(12);
        return tv;
    }

    /**
     * Keeps the view in the layout (INVISIBLE rather than GONE) when there is no URL; otherwise it
     * shows the view and hands the load to GlideUtil.
     */
    private void loadPicWithInvisible(String url, RoundedRectangleImageView riv) {
        if (TextUtils.isEmpty(url)) {
            riv.setVisibility(View.INVISIBLE);
        } else {
            riv.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().setPic(mContext, url, riv);
        }
    }

    public DiaryNoteDetail getDiaryNoteDetail() {
        return diaryNoteDetail;
    }

    /**
     * Flips collection between 1 and 2, so any value other than 1 becomes 1. The TYPE_HEAD payload
     * then redraws only the icon, not the whole header.
     */
    public void notifyCollection() {
        int isCollection = diaryNoteDetail.getData().getCollection();
        diaryNoteDetail.getData().setCollection(isCollection == 1 ? 2 : 1);
        notifyItemChanged(0, TYPE_HEAD);
    }

    /**
     * Returns early when the order is unchanged, so no rebind is requested; otherwise the payload
     * 2 redraws only the sort label.
     */
    public void notifyOrder(int order) {
        if (this.order == order) return;
        this.order = order;
        notifyItemChanged(0, 2);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * Click listeners are attached once, when the holder is created, and only if a listener was
     * given. Binding never touches them, so recycling keeps them in place.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        FlexboxLayout flTag;
        RoundedRectangleImageView rivPic;
        TextView tvNameProduct;
        TextView tvPrice;
        TextView tvOrder;
        TextView tvTalk;
        RoundedRectangleImageView riv1;
        RoundedRectangleImageView riv2;
        RoundedRectangleImageView riv3;
        TextView tvDesc;
        LinearLayout llDescribe;
        ImageView tvCollection;
        ImageView ivEssence;
        ConstraintLayout clProduct;
        TextView tvDescribe;

        public HeadViewHolder(View itemView, DiaryControlListener diaryControlListener) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            flTag = itemView.findViewById(R.id.fl_tag);
            rivPic = itemView.findViewById(R.id.riv_pic);
            tvNameProduct = itemView.findViewById(R.id.tv_name_product);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvOrder = itemView.findViewById(R.id.tv_order);
            tvTalk = itemView.findViewById(R.id.tv_talk);
            riv1 = itemView.findViewById(R.id.riv_1);
            riv2 = itemView.findViewById(R.id.riv_2);
            riv3 = itemView.findViewById(R.id.riv_3);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            llDescribe = itemView.findViewById(R.id.ll_describe);
            tvCollection = itemView.findViewById(R.id.tv_collection);
            ivEssence = itemView.findViewById(R.id.iv_essence);
            clProduct = itemView.findViewById(R.id.cl_product);
            tvDescribe = itemView.findViewById(R.id.tv_describe);
            if (diaryControlListener != null) {
                tvCollection.setOnClickListener(v -> {
                    diaryControlListener.clickCollection();
                });
                tvTalk.setOnClickListener(v -> {
                    diaryControlListener.clickTalk();
                });
                tvDesc.setOnClickListener(v -> diaryControlListener.clickOrder());
                clProduct.setOnClickListener(v -> diaryControlListener.clickProduct());
            }
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimeDuration;
        TextView tvLabel1;
        TextView tvTitle;
        RoundedRectangleImageView riv1;
        RoundedRectangleImageView riv2;
        RoundedRectangleImageView riv3;
        RoundedRectangleImageView riv4;
        RoundedRectangleImageView riv5;
        Group gp1;
        Group gp2;
        TextView tvLike;
        TextView tvTalk;

        public NormalViewHolder(View itemView, DiaryControlListener diaryControlListener) {
            super(itemView);
            tvTimeDuration = itemView.findViewById(R.id.tv_time_duration);
            tvLabel1 = itemView.findViewById(R.id.tv_label_1);
            tvTitle = itemView.findViewById(R.id.tv_title);
            riv1 = itemView.findViewById(R.id.riv_1);
            riv2 = itemView.findViewById(R.id.riv_2);
            riv3 = itemView.findViewById(R.id.riv_3);
            riv4 = itemView.findViewById(R.id.riv_4);
            riv5 = itemView.findViewById(R.id.riv_5);
            gp1 = itemView.findViewById(R.id.gp_1);
            gp2 = itemView.findViewById(R.id.gp_2);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvTalk = itemView.findViewById(R.id.tv_talk);

            if (diaryControlListener != null) {
                // Reports the row position minus one, which is the entry's index in the nested
                // list.
                itemView.setOnClickListener(v -> diaryControlListener.clickItem(getAdapterPosition() - 1));
            }
        }
    }

    /**
     * Callbacks for header taps (product card, sort label, comment, collection) and for entry
     * rows, where clickItem receives the list index.
     */
    public interface DiaryControlListener {
        void clickProduct();

        void clickOrder();

        void clickTalk();

        void clickCollection();

        void clickItem(int position);
    }
}
