/*
 * Shows a feed of recommendation cards in a RecyclerView, or a single placeholder row when there
 * is no data. setData stores the list, puts either a two-column staggered grid or a linear layout
 * manager on the parent RecyclerView, and redraws; addData appends later pages. onBindViewHolder
 * hides every optional badge first, then shows parts of the card according to the item's type
 * string. Taps on a card, its user area or its like icon go to a RecommendControlListener with the
 * adapter position, and clickLike flips the liked state stored in the list and redraws that row.
 */
package com.lanvaren.jiangnanbeauty.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvaren.jiangnanbeauty.Home.bean.HomeCommentBean;
import com.lanvaren.jiangnanbeauty.Home.bean.RankingBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.base.BaseEmptyAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeRecommendTuiJianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference: setData stores the caller's list, and addData and clickLike change it in
     * place. It stays null until the first setData, so getData can return null.
     */
    List<HomeCommentBean.DataBeanX.DataBean> mData;

    private Context mContext;
    /**
     * The RecyclerView whose layout manager setData replaces on every call.
     */
    RecyclerView parent;

    public HomeRecommendTuiJianAdapter(RecyclerView parent, Context mContext, RecommendControlListener recommendControlListener) {
        super();
        this.mContext = mContext;
        this.recommendControlListener = recommendControlListener;
        this.parent = parent;
    }


    public List<HomeCommentBean.DataBeanX.DataBean> getData() {
        return mData;
    }

    private RecommendControlListener recommendControlListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType returns -1 when the list is null or empty. That row gets the shared
        // empty holder, and every other type gets the card holder.
        if (viewType == -1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_empty, viewGroup, false);
            return new BaseEmptyAdapter.EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend_new, viewGroup, false);
            return new ViewHolder(view, recommendControlListener);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The placeholder row has nothing to fill. Returning here also keeps the cast to
        // ViewHolder below from running on the empty holder.
        if (mData == null || mData.size() == 0) {
            return;
        }


        ViewHolder itemHolder = (ViewHolder) holder;
        GlideUtil.getInstance().setPic(mContext, mData.get(position).getApp_image(), itemHolder.ivImg);
        itemHolder.tvTitle.setText(mData.get(position).getTitle());
        // is_essence and fabulous are numeric strings. Integer.valueOf throws
        // NumberFormatException if either is not numeric.
        itemHolder.ivBoutique.setVisibility(Integer.valueOf(mData.get(position).getIs_essence()) == 1 ? View.VISIBLE : View.GONE);
        itemHolder.tvUser.setText(mData.get(position).getNick_name());

        itemHolder.tvLike.setText(String.valueOf(mData.get(position).getFabulous_num()));
        GlideUtil.getInstance().setPic(mContext, mData.get(position).getHeader_pic(), itemHolder.civUser);
        // The filled heart is used when fabulous is 1. clickLike toggles this value between 1 and
        // 2.
        itemHolder.ivLike.setImageResource(Integer.valueOf(mData.get(position).getFabulous()) == 1 ? R.drawable.xinxin180 : R.drawable.xinxin2180);
//        0:攻略日记，1话题文章，2纯文章，3医院
        itemHolder.ll_bang.setVisibility(View.GONE);
        // Holders are recycled across rows of every type, so these badges are hidden before each
        // bind and each case below turns on only its own. Without this, a rank or VIP block from a
        // hospital card could appear on a diary card.
        itemHolder.iv_jiangpai.setVisibility(View.GONE);
        itemHolder.tv_label_rank.setVisibility(View.GONE);
        itemHolder.iv_logo.setVisibility(View.GONE);
        itemHolder.tv_price.setVisibility(View.GONE);
        itemHolder.ll_xmvip.setVisibility(View.GONE);
        itemHolder.tvDiaryCount.setVisibility(View.GONE);


        // getType is matched as a string. A type with no case here, such as 2, gets no
        // type-specific changes.
        switch (mData.get(position).getType()) {
            case "0":
//                攻略日记
                itemHolder.llUser.setVisibility(View.VISIBLE);
                itemHolder.tvDiaryCount.setVisibility(View.VISIBLE);
                itemHolder.tvLabel.setVisibility(View.INVISIBLE);
                itemHolder.tvDiaryCount.setText(mData.get(position).getCount() + "篇日记");
                itemHolder.ivLike.setVisibility(View.GONE);
                itemHolder.tvLike.setVisibility(View.GONE);
                itemHolder.typeLabel.setVisibility(View.GONE);

                // special_flag 1 and 2 select two different logo drawables. Any other value leaves
                // iv_logo hidden from the reset.
                if (mData.get(position).getSpecial_flag() == 1) {
                    itemHolder.iv_logo.setVisibility(View.VISIBLE);
                    itemHolder.iv_logo.setImageResource(R.drawable.vip_logo);
                }
                if (mData.get(position).getSpecial_flag() == 2) {
                    itemHolder.iv_logo.setVisibility(View.VISIBLE);
                    itemHolder.iv_logo.setImageResource(R.drawable.vip_bjlogo);
                }


                break;
            case "1":
//                话题文章
                itemHolder.llUser.setVisibility(View.VISIBLE);
                itemHolder.tvLabel.setVisibility(View.VISIBLE);
                itemHolder.tvLabel.setText("#" + mData.get(position).getLabel());

                itemHolder.ivLike.setVisibility(View.VISIBLE);
                itemHolder.tvLike.setVisibility(View.VISIBLE);
                itemHolder.typeLabel.setVisibility(View.GONE);


                if (mData.get(position).getSpecial_flag() == 1) {
                    itemHolder.iv_logo.setVisibility(View.VISIBLE);
                    itemHolder.iv_logo.setImageResource(R.drawable.vip_logo);
                }
                if (mData.get(position).getSpecial_flag() == 2) {
                    itemHolder.iv_logo.setVisibility(View.VISIBLE);
                    itemHolder.iv_logo.setImageResource(R.drawable.vip_bjlogo);
                }

                break;
            case "3":
                itemHolder.tv_price.setVisibility(View.VISIBLE);
                itemHolder.tvLabel.setVisibility(View.GONE);
                itemHolder.llUser.setVisibility(View.GONE);
                itemHolder.typeLabel.setVisibility(View.VISIBLE);
                // ranking may be null. In that case every ranking view stays hidden from the
                // reset.
                RankingBean ranking = mData.get(position).getRanking();
                if (ranking!=null){
                    // Only flag 1 shows the ranking strip. Orders 1 to 3 get a medal image loaded
                    // through GlideUtil, and any other order gets a text label; for example, order
                    // 7 shows NO.7.
                    if (ranking.getFlag()==1){
                        itemHolder.ll_bang.setVisibility(View.VISIBLE);
                        int order = ranking.getOrder();
                        if (order==1){
                            itemHolder.iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext,R.drawable.icon_yiyuanxiangqing_yisheng_jingpai,itemHolder.iv_jiangpai);
                        }else if (order==2){
                            itemHolder.iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext,R.drawable.img_paihang_2,itemHolder.iv_jiangpai);
                        }else if (order==3){
                            itemHolder.iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext,R.drawable.img_paihang_3,itemHolder.iv_jiangpai);
                        }else{
                            itemHolder.tv_label_rank.setVisibility(View.VISIBLE);
                            itemHolder.tv_label_rank.setText("NO."+order);
                        }




                    }else{
                        itemHolder.iv_jiangpai.setVisibility(View.GONE);
                        itemHolder.tv_label_rank.setVisibility(View.GONE);
                    }

                }


                itemHolder.tv_price.setText("￥ "+mData.get(position).getPrice());
                // getPrice is a numeric string, and Double.valueOf throws NumberFormatException on
                // anything else. Both figures are computed for every hospital card, though at most
                // one is shown.
                double yongjinjian = TestUtils.sub(Double.valueOf(mData.get(position).getPrice()), 3650.0);
                double yongjinjianbj = TestUtils.sub(Double.valueOf(mData.get(position).getPrice()), 7300.0);
                // is_special is checked before is_platinum. A card with both set to 1 shows the
                // figure derived with 3650.0, in the blue tint with the xm_vip icon.
                if (mData.get(position).getIs_special()==1){
                    itemHolder.ll_xmvip.setVisibility(View.VISIBLE);
                    itemHolder.tv_ykprice.setText("¥ "+yongjinjian);
                    itemHolder.tv_ykprice.setTextColor(0xff465E82);
                    itemHolder.iv_xmvip.setImageResource(R.drawable.xm_vip);
                }else if (mData.get(position).getIs_platinum()==1){
                    itemHolder.ll_xmvip.setVisibility(View.VISIBLE);
                    itemHolder.tv_ykprice.setText("¥ "+yongjinjianbj);
                    itemHolder.tv_ykprice.setTextColor(0xffE6B58B);
                    itemHolder.iv_xmvip.setImageResource(R.drawable.xm_bjvip);
                }
                break;
            case "4":
//                qiu福利
                itemHolder.tvLabel.setVisibility(View.GONE);
                itemHolder.llUser.setVisibility(View.GONE);
                itemHolder.typeLabel.setVisibility(View.GONE);
                break;
            case "5":
//                视频
                itemHolder.tvLabel.setVisibility(View.GONE);
                itemHolder.llUser.setVisibility(View.GONE);
                itemHolder.typeLabel.setVisibility(View.GONE);

                break;
        }









    }

    @Override
    public int getItemCount() {
        // Returns one row when the list is empty so the placeholder is drawn. getItemViewType
        // makes the same null-or-empty test, and the two must agree.
        return mData != null && mData.size() != 0 ? mData.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // super returns 0 for every position, so all cards share one view type and only the
        // placeholder differs.
        return mData != null && mData.size() != 0 ? super.getItemViewType(position) : -1;

    }


    public void setData(List<HomeCommentBean.DataBeanX.DataBean> mData) {
        this.mData = mData;
        // Cards go in a two-column staggered grid. The empty state uses a vertical linear manager
        // so the lone placeholder row takes the full width.
        if (mData != null && mData.size() != 0) {
//            使用流式布局
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            parent.setLayoutManager(manager);
        } else {
            parent.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // A full refresh is used because both the list object and the layout manager may have
        // changed.
        notifyDataSetChanged();
    }


    /**
     * Needs an earlier setData with a non-null, mutable list, because new items are appended to
     * that same list. Only the new range is notified; e.g. 10 items plus 5 inserts positions 10 to
     * 14. An empty list (the placeholder row) is redrawn whole through setData instead.
     */
    public void addData(List<HomeCommentBean.DataBeanX.DataBean> data) {
        int start = mData.size();
        mData.addAll(data);
        if (start == 0) {
            setData(mData);
            return;
        }
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * An inner, non-static class, so its click handlers read the adapter's current mData at tap
     * time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        ImageView ivImg;
        TextView ivBoutique;
        TextView tvTitle;
        CircleImageView civUser;
        TextView tvUser;
        ImageView ivLike;
        TextView tvLike;
        LinearLayout llUser;
        TextView tvDiaryCount;
        TextView tvLabel;
        LinearLayout typeLabel;


        private final LinearLayout ll_bang;
        private final ImageView iv_jiangpai;
        private final TextView tv_label_rank;
        private final ImageView iv_logo;
        private final TextView tv_price;
        private final LinearLayout ll_xmvip;
        private final ImageView iv_xmvip;
        private final TextView tv_ykprice;


        public ViewHolder(@NonNull View itemView, RecommendControlListener recommendControlListener) {
            super(itemView);

            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            ivBoutique = (TextView) itemView.findViewById(R.id.iv_boutique);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            civUser = (CircleImageView) itemView.findViewById(R.id.civ_user);
            tvUser = (TextView) itemView.findViewById(R.id.tv_user);
            ivLike = (ImageView) itemView.findViewById(R.id.iv_like);
            tvLike = (TextView) itemView.findViewById(R.id.tv_like);
            llUser = (LinearLayout) itemView.findViewById(R.id.ll_user);
            tvDiaryCount = (TextView) itemView.findViewById(R.id.tv_diary_count);
            tvLabel = (TextView) itemView.findViewById(R.id.tv_label);
            typeLabel = (LinearLayout) itemView.findViewById(R.id.type_label);


//            榜单
            ll_bang = (LinearLayout) itemView.findViewById(R.id.ll_bang);
            iv_jiangpai = (ImageView) itemView.findViewById(R.id.iv_jiangpai);
            tv_label_rank = (TextView) itemView.findViewById(R.id.tv_label_rank);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            //            项目vip
            ll_xmvip = (LinearLayout) itemView.findViewById(R.id.ll_xmvip);
            iv_xmvip = (ImageView) itemView.findViewById(R.id.iv_xmvip);
            tv_ykprice = (TextView) itemView.findViewById(R.id.tv_ykprice);


            // With a null listener no click handlers are attached at all.
            if (recommendControlListener != null) {
                itemView.setOnClickListener(v -> {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or
                    // before the adapter's changes are laid out. Taps at such times are dropped.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        // The type is read from the list at tap time, so the listener gets the
                        // type of whichever item is now at pos.
                        recommendControlListener.clickDetail(pos, mData.get(pos).getType());
                    }
                });
                llUser.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        recommendControlListener.clickUser(pos);
                    }
                });
                ivLike.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        recommendControlListener.clickLike(pos);
                    }
                });
            }
        }
    }


    /**
     * Every callback receives the adapter position, which is also the index into getData().
     */
    public interface RecommendControlListener {
        void clickDetail(int position, String type);

        void clickLike(int position);

        void clickUser(int position);
    }


    /**
     * Toggles the like locally: fabulous 1 becomes 2 and the count drops by one, and any other
     * value becomes 1 and the count rises by one. For example, fabulous 1 with fabulous_num 5
     * becomes 2 and 4. Both values are stored back as strings and only this row is rebound.
     */
    public void clickLike(int position) {
        int current = Integer.valueOf(mData.get(position).getFabulous());
        int count = Integer.valueOf(mData.get(position).getFabulous_num());
        mData.get(position).setFabulous((current == 1 ? 2 : 1) + "");
        mData.get(position).setFabulous_num((count + (current == 1 ? -1 : 1)) + "");
        notifyItemChanged(position);
    }
}
