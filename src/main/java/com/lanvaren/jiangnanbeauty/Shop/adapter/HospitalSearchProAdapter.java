/*
 * Binds product search results into item_commodity rows, filling image, name, list price and order
 * count, then a ranking marker and a member-price badge. convert hides the ranking and badge views
 * before deciding on them, since holders are reused across items. A tap anywhere on a row calls
 * the inherited onItemClickListener with the adapter position read at tap time.
 */
package com.lanvaren.jiangnanbeauty.Shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyGoodsBean;
import com.lanvaren.jiangnanbeauty.Home.bean.RankingBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.base.BaseEmptyAdapter;

public class HospitalSearchProAdapter extends BaseEmptyAdapter<ClassifyGoodsBean.DataBeanX.DataBean, HospitalSearchProAdapter.ViewHolder> {


    public HospitalSearchProAdapter(Context context, int layoutId, OnItemClickListener onItemClickListener) {
        super(context, layoutId, onItemClickListener);
    }

    @Override
    protected ViewHolder getItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commodity, parent, false);
        // The inherited onItemClickListener is handed to the holder so its click handler is set
        // once per inflated row rather than on every bind.
        return new ViewHolder(view, onItemClickListener);
    }

    @Override
    protected void convert(ViewHolder holder, ClassifyGoodsBean.DataBeanX.DataBean item, int position) {
        GlideUtil.setPic(holder.ivCommodity, item.getHeader_pic());
        holder.tvCommodityTitle.setText(item.getName());
        holder.tvCommodityPrice.setText(String.format(mContext.getString(R.string.order_price), "" + item.getPrice()));
        holder.tvCommodityYuding.setText(String.format(mContext.getString(R.string.order_count), "" + item.getOrdernum()));

        //会员价格
        double priceS = TestUtils.sub(Double.valueOf(item.getPrice()), 3650);
        // Both member prices come from the list price with fixed offsets, 3650 for priceS and 7300
        // for priceP, through TestUtils.sub, and are computed for every row even when no badge is
        // shown.
        double priceP = TestUtils.sub(Double.valueOf(item.getPrice()), 7300);

        //排名
        holder.iv_jiangpai.setVisibility(View.GONE);
        holder.row_num.setVisibility(View.GONE);
        // With no ranking, both markers stay hidden by the reset above. With flag 1, orders 1 to 3
        // show an image loaded through Glide and hide the text. Any other order shows text, such
        // as "NO.7" for order 7, and this includes 0 or negative values. A flag other than 1 hides
        // both markers.
        RankingBean ranking = item.getRanking();
        if(ranking!=null){
            if(ranking.getFlag()==1){
                int order = ranking.getOrder();
                if(order==1){
                    holder.row_num.setVisibility(View.GONE);
                    holder.iv_jiangpai.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().setPic(mContext,R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, holder.iv_jiangpai);
                }else if(order==2){
                    holder.row_num.setVisibility(View.GONE);
                    holder.iv_jiangpai.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().setPic(mContext,R.drawable.img_paihang_2, holder.iv_jiangpai);
                }else if(order==3){
                    holder.row_num.setVisibility(View.GONE);
                    holder.iv_jiangpai.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().setPic(mContext,R.drawable.img_paihang_3, holder.iv_jiangpai);
                }else {
                    holder.iv_jiangpai.setVisibility(View.GONE);
                    holder.row_num.setVisibility(View.VISIBLE);
                    holder.row_num.setText("NO."+order);
                }
            }else{
                holder.iv_jiangpai.setVisibility(View.GONE);
                holder.row_num.setVisibility(View.GONE);
            }
        }

        //判断是否是星美vip钻石黑金vip
        holder.ll_xmvip.setVisibility(View.GONE);
        // Because the badge row was hidden just before, a reused row loses an earlier item's badge
        // here. is_special wins over is_platinum and shows priceS with xm_vip. Otherwise platinum
        // shows priceP with xm_bjvip in colour 0xffE6B58B.
        if(item.getIs_special()==1){
            holder.ll_xmvip.setVisibility(View.VISIBLE);
            holder.tv_ykprice.setText(String.format(mContext.getString(R.string.order_price), ""+priceS));
            holder.iv_xmvip.setImageResource(R.drawable.xm_vip);
            holder.tv_ykprice.setTextColor(0xff465E82);
        }else if(item.getIs_platinum()==1){
            holder.ll_xmvip.setVisibility(View.VISIBLE);
            holder.tv_ykprice.setText(String.format(mContext.getString(R.string.order_price), ""+priceP));
            holder.tv_ykprice.setTextColor(0xffE6B58B);
            holder.iv_xmvip.setImageResource(R.drawable.xm_bjvip);
        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCommodity;
        TextView tvCommodityTitle;
        TextView tvCommodityPrice;
        TextView tvCommodityYuding;
        LinearLayout llCommodity;

        private final TextView row_num;
        private final ImageView iv_jiangpai;
        private final TextView tv_ykprice;
        private final LinearLayout ll_xmvip;
        private final ImageView iv_xmvip;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            tv_ykprice=itemView.findViewById(R.id.tv_ykprice);
            ll_xmvip=itemView.findViewById(R.id.ll_xmvip);
            iv_xmvip=itemView.findViewById(R.id.iv_xmvip);
            row_num=itemView.findViewById(R.id.row_num);
            iv_jiangpai=itemView.findViewById(R.id.iv_jiangpai);
            ivCommodity = itemView.findViewById(R.id.iv_commodity);
            tvCommodityTitle = itemView.findViewById(R.id.tv_commodity_title);
            tvCommodityPrice = itemView.findViewById(R.id.tv_commodity_price);
            tvCommodityYuding = itemView.findViewById(R.id.tv_commodity_yuding);
            llCommodity = itemView.findViewById(R.id.ll_commodity);

            if (onItemClickListener != null) {
                // The position is read when the tap happens, so it follows later inserts and
                // removals and can be RecyclerView.NO_POSITION (-1) while a removal is pending.
                itemView.setOnClickListener(v -> onItemClickListener.clickItem(getAdapterPosition()));
            }
        }
    }

}
