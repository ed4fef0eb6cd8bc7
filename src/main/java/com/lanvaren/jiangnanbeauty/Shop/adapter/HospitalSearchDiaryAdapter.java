/*
 * Binds diary search results into item_diary rows. Each HomeComment entry fills the author avatar
 * and name, a follow badge, before and after photos, and the linked product with its price and
 * order count. It also fills comment and like counts and the member-price and VIP-logo badges.
 * convert sets or resets every conditional view, because holders are reused across items. Taps are
 * routed from the ViewHolder to OnDiaryControlListener with the adapter position read at tap time,
 * and taps on the product strip are kept apart from taps on the rest of the row.
 */
package com.lanvaren.jiangnanbeauty.Shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.Home.bean.HomeComment;
import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.base.BaseEmptyAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class HospitalSearchDiaryAdapter extends BaseEmptyAdapter<HomeComment.DataBeanX.DataBean, HospitalSearchDiaryAdapter.ViewHolder> {

    /**
     * Receives product-strip and whole-row taps; when null, rows get no click handlers at all.
     */
    private OnDiaryControlListener onDiaryControlListener;

    public HospitalSearchDiaryAdapter(Context context, int layoutId, OnItemClickListener onItemClickListener, OnDiaryControlListener onDiaryControlListener) {
        super(context, layoutId, onItemClickListener);
        this.onDiaryControlListener = onDiaryControlListener;
    }

    @Override
    protected ViewHolder getItemViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false so the RecyclerView adds the row itself; the listener
        // goes to each holder so clicks are wired once per inflated row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_diary, parent, false);
        return new ViewHolder(view, onDiaryControlListener);
    }

    @Override
    protected void convert(ViewHolder holder, HomeComment.DataBeanX.DataBean item, int position) {

        GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), holder.ivDiary);
        holder.tvDiaryUser.setText(item.getNick_name());
        // The follow badge is hidden when the diary's user_id equals the logged-in member id from
        // UserLive; TextUtils.equals treats two nulls as equal, so a null user id with no member
        // id also hides it.
        if (TextUtils.equals(item.getUser_id(), UserLive.getMemberId())) {
            holder.tvDiaryAttention.setVisibility(View.GONE);
        } else {
            holder.tvDiaryAttention.setVisibility(View.VISIBLE);
            // getFollow must hold an integer string, or Integer.valueOf throws
            // NumberFormatException; 1 gives the guanzhu background, any other number weiguanzhu.
            int flag = Integer.valueOf(item.getFollow());
            if (flag == 1) {
                holder.tvDiaryAttention.setBackgroundResource(R.drawable.guanzhu);
            } else {
                holder.tvDiaryAttention.setBackgroundResource(R.drawable.weiguanzhu);
            }
        }
        holder.tvDiaryText.setText(item.getName());
        GlideUtil.getInstance().setPic(mContext, item.getPositive_img(), holder.ivDiaryBefore);
        // The essence marker over the before photo shows only when is_essence parses to 1, while
        // the marker over the after photo is always hidden.
        holder.ivDiaryBeforeJing.setVisibility(Integer.valueOf(item.getIs_essence()) == 1 ? View.VISIBLE : View.GONE);
        holder.ivDiaryAfterJing.setVisibility(View.GONE);
        GlideUtil.getInstance().setPic(mContext, item.getNew_img(), holder.ivDiaryAfter);

        GlideUtil.getInstance().setPic(mContext, item.getGoods_image(), holder.ivCommodity);

        holder.tvCommodityTitle.setText(item.getGoods_name());

        holder.tvCommodityPrice.setText(String.format(mContext.getString(R.string.order_price), item.getPrice()));
        //会员价格
        double priceS = TestUtils.sub(Double.valueOf(item.getPrice()), 3650);
        double priceP = TestUtils.sub(Double.valueOf(item.getPrice()), 7300);

        holder.tvCommodityYuding.setText(String.format(mContext.getString(R.string.diary_product_order), String.valueOf(item.getOrdernum())));
        holder.tvDiaryPinglun.setText(String.valueOf(item.getComment_num()));
        holder.tvDiaryZan.setText(String.valueOf(item.getFabulous_num()));
        // The like count carries a heart on its left: xinxin180 when fabulous parses to 1,
        // otherwise xinxin2180; the padding of 2 is in pixels.
        Drawable drawable = mContext.getDrawable(Integer.valueOf(item.getFabulous()) == 1 ? R.drawable.xinxin180 : R.drawable.xinxin2180);
        holder.tvDiaryZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        holder.tvDiaryZan.setCompoundDrawablePadding(2);

        //判断是否是星美vip钻石黑金vip
        holder.ll_xmvip.setVisibility(View.GONE);
        // Because the badge row was hidden just before, a reused row loses an earlier item's badge
        // when this item is neither special nor platinum; is_special wins when both flags are 1,
        // showing priceS with xm_vip in colour 0xff465E82.
        if(item.getIs_special()==1){
            holder.ll_xmvip.setVisibility(View.VISIBLE);
            holder.tv_ykprice.setText(String.format(mContext.getString(R.string.order_price), String.valueOf(priceS)));
            holder.iv_xmvip.setImageResource(R.drawable.xm_vip);
            holder.tv_ykprice.setTextColor(0xff465E82);
        }else if(item.getIs_platinum()==1){
            holder.ll_xmvip.setVisibility(View.VISIBLE);
            holder.tv_ykprice.setText(String.format(mContext.getString(R.string.order_price), String.valueOf(priceP)));
            holder.tv_ykprice.setTextColor(0xffE6B58B);
            holder.iv_xmvip.setImageResource(R.drawable.xm_bjvip);
        }

        // special_flag 1 shows vip_logo, 2 shows vip_bjlogo and any other value hides the logo;
        // each branch sets visibility, so reuse cannot leave a stale logo.
        if(item.getSpecial_flag()==1){
            holder.iv_logo.setVisibility(View.VISIBLE);
            holder.iv_logo.setImageResource(R.drawable.vip_logo);
        }else if(item.getSpecial_flag()==2){
            holder.iv_logo.setVisibility(View.VISIBLE);
            holder.iv_logo.setImageResource(R.drawable.vip_bjlogo);
        }else{
            holder.iv_logo.setVisibility(View.GONE);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivDiary;
        TextView tvDiaryUser;
        TextView tvDiaryAttention;
        TextView tvDiaryText;
        ImageView ivDiaryBefore;
        TextView ivDiaryBeforeJing;
        ImageView ivDiaryAfter;
        TextView ivDiaryAfterJing;
        ImageView ivCommodity;
        TextView tvCommodityTitle;
        TextView tvCommodityPrice;
        TextView tvCommodityYuding;
        TextView tvDiaryPinglun;
        TextView tvDiaryZan;
        LinearLayout llCommodity;
        private final ImageView iv_logo;
        private final LinearLayout ll_xmvip;
        private final ImageView iv_xmvip;
        private final TextView tv_ykprice;

        public ViewHolder(View itemView, OnDiaryControlListener onDiaryControlListener) {
            super(itemView);
            ivDiary = (CircleImageView) itemView.findViewById(R.id.iv_diary);
            tvDiaryUser = (TextView) itemView.findViewById(R.id.tv_diary_user);
            tvDiaryAttention = (TextView) itemView.findViewById(R.id.tv_diary_attention);
            tvDiaryText = (TextView) itemView.findViewById(R.id.tv_diary_text);
            ivDiaryBefore = (ImageView) itemView.findViewById(R.id.iv_diary_before);
            ivDiaryBeforeJing = (TextView) itemView.findViewById(R.id.iv_diary_before_jing);
            ivDiaryAfter = (ImageView) itemView.findViewById(R.id.iv_diary_after);
            ivDiaryAfterJing = (TextView) itemView.findViewById(R.id.iv_diary_after_jing);
            ivCommodity = (ImageView) itemView.findViewById(R.id.iv_commodity);
            tvCommodityTitle = (TextView) itemView.findViewById(R.id.tv_commodity_title);
            tvCommodityPrice = (TextView) itemView.findViewById(R.id.tv_commodity_price);
            tvCommodityYuding = (TextView) itemView.findViewById(R.id.tv_commodity_yuding);
            tvDiaryPinglun = (TextView) itemView.findViewById(R.id.tv_diary_pinglun);
            tvDiaryZan = (TextView) itemView.findViewById(R.id.tv_diary_zan);
            llCommodity = itemView.findViewById(R.id.ll_commodity);
            iv_logo=itemView.findViewById(R.id.iv_logo);
            ll_xmvip=itemView.findViewById(R.id.ll_xmvip);
            iv_xmvip=itemView.findViewById(R.id.iv_xmvip);
            tv_ykprice=itemView.findViewById(R.id.tv_ykprice);

            //商品
            if (onDiaryControlListener != null) {
                // A tap on the product strip goes to clickGoods, and a tap elsewhere on the row
                // goes to clickIItem. The position is read when the tap happens, so it follows
                // later inserts and removals and can be RecyclerView.NO_POSITION (-1) while a
                // removal is pending.
                llCommodity.setOnClickListener(v -> onDiaryControlListener.clickGoods(getAdapterPosition()));
                itemView.setOnClickListener(v -> onDiaryControlListener.clickIItem(getAdapterPosition()));
            }

        }
    }

    /**
     * Both callbacks receive the adapter position of the tapped row, not an item id.
     */
    public interface OnDiaryControlListener {
        void clickGoods(int position);

        void clickIItem(int position);
    }
}
