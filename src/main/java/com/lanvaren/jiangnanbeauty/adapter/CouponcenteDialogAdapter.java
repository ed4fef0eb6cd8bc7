/*
 * Renders the available coupons in a selection dialog and enforces which coupons may be picked
 * together. Each bean carries two flags that the adapter reads and writes: ischeck marks a chosen
 * coupon, and yescheck marks one that may be clicked. Rows with yescheck false are drawn grey and
 * disabled. A row click flips ischeck and recomputes yescheck for every coupon from the stacking
 * flag is_overlay. It then rebinds the whole list with notifyDataSetChanged and reports the
 * clicked position to the optional listener, so the caller reads the choices back from its own
 * list.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.bean.GetCouponByidBean;

import java.util.ArrayList;
import java.util.List;

public class CouponcenteDialogAdapter extends RecyclerView.Adapter<CouponcenteDialogAdapter.MyViewHolder> {
    List<GetCouponByidBean.DataBean.AvailableDataBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    public CouponcenteDialogAdapter(List<GetCouponByidBean.DataBean.AvailableDataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.couponcenter_dialog_item, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The yellow shape and color are the defaults and are set again on every bind because
        // holders are reused. Only categories 1 and 5 switch to the other shape and color. A
        // category outside 1 to 5 keeps the defaults with an empty label.
        holder.rl_bj.setBackgroundResource(R.drawable.couponceshape_yellow);//黄色背景
        String dizhi = "#F7B500";
        String lx = "";
        int category = mdatas.get(position).getCategory();//优惠券分类 category 1：商品券  2：项目券  3: 尾款券  4:预约金券
        switch (category){
            case 1:
                dizhi = "#40CABC";//蓝色背景
                lx = "商品券";
                holder.rl_bj.setBackgroundResource(R.drawable.couponceshape);
                break;
            case 2:
                lx = "项目券";
                break;
            case 3:
                lx = "尾款券";
                break;
            case 4:
                lx = "预约金券";
                break;
            case 5:
                dizhi = "#40CABC";
                lx = "商品券";
                holder.rl_bj.setBackgroundResource(R.drawable.couponceshape);
                break;
        }
        // Enabled is restored before the check below. Otherwise a reused view that was disabled
        // for an earlier row would stay unclickable.
        holder.itemView.setEnabled(true);//是否禁用点击事件
        // A disabled itemView does not fire its click listener, so a greyed coupon cannot be
        // picked until a later click sets its yescheck back to true.
        if(mdatas.get(position).isYescheck()==false){
            holder.rl_bj.setBackgroundResource(R.drawable.couponceshape_hui);
            holder.itemView.setEnabled(false);
            dizhi = "#D8D8D8";
        }

        // The tag size scales with the screen. On a 1080×1920 display width2 is 1080/25 = 43 and
        // gao is 1920/38 = 50. A three-character label then gives a tag 129 pixels wide and 40
        // pixels high, with font size 25. An empty label gives width 0.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int gao=dm.heightPixels/38;
        int width2 = width/25;
        Drawable drawable = TextDrawable.builder().beginConfig()
                .width((lx.length())*width2)  // 宽度
                .height((int) (gao*0.8))  // 高度
                .textColor(Color.parseColor("#ffffff"))  // 文字颜色
                .fontSize((int) (gao*0.5)) // 字体大小
                .endConfig()
                .buildRoundRect("  " + lx + "  ", Color.parseColor(dizhi), 20);
        // Gives the drawable bounds equal to its configured size, since a Drawable draws inside
        // its bounds and they start empty.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        TestUtils.setTextStyle(mdatas.get(position).getCoupon_alias_name(),drawable,holder.tv_name);

        int type = mdatas.get(position).getType();//类型 type  1：按金额  2：按折扣
        String qian = mdatas.get(position).getAmount();
        // Both unit views are hidden first and exactly one is shown again below, so a reused row
        // never shows both.
        holder.tv_qian1.setVisibility(View.GONE);
        holder.tv_qian2.setVisibility(View.GONE);
        if(type==2){//2：按折扣
            // The amount must parse as a number here, or Double.valueOf throws
            // NumberFormatException. The value returned by mul is shown at 30sp with tv_qian2
            // visible.
            double dou = Double.valueOf(qian);
            double click = TestUtils.mul(dou,10.00);//转换成剩多少折
            holder.tv_qian.setTextSize(30);
            holder.tv_qian.setText(""+click);
            holder.tv_qian2.setVisibility(View.VISIBLE);
        }else{//不是折扣的
            holder.tv_qian.setTextSize(22);
            holder.tv_qian.setText(""+qian);
            holder.tv_qian1.setVisibility(View.VISIBLE);
        }
        holder.tv_man.setText("满"+mdatas.get(position).getMin_amount()+"元可用");


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips only the clicked coupon's choice; choices on other coupons are kept.
                if(mdatas.get(position).isIscheck()==false){
                    mdatas.get(position).setIscheck(true);
                }else{
                    mdatas.get(position).setIscheck(false);
                }
                // Every coupon is made clickable again before the rules below disable some, so
                // yescheck reflects only the current set of choices.
                for (int i = 0; i < mdatas.size(); i++) {//点击改背景
                    mdatas.get(i).setYescheck(true);
                }
                if(mdatas.get(position).isIscheck()==true){//选中时改背景

                    // For example, say A and B are stackable (is_overlay 1) and C is not. Choosing
                    // A disables only C, while choosing C disables both A and B.
                    if (mdatas.get(position).getIs_overlay() == 1) {//是否可叠加，1可叠加
                        //可叠加，不可叠加的都不能点
                        for (int i = 0; i < mdatas.size(); i++) {
                            if (i != position) {//哪条数据是可叠的就不设置
                                if (mdatas.get(i).getIs_overlay() != 1) {
                                    mdatas.get(i).setYescheck(false);
                                }
                            }
                        }
                    }else{//不可叠加
                        //所有都不能点
                        for (int i = 0; i < mdatas.size(); i++) {
                            if(i!=position){
                                mdatas.get(i).setYescheck(false);
                            }
                        }
                    }
                }else{
                    // After an uncheck, isb records whether any coupon is still chosen; the
                    // clicked one was just set false, so it cannot count. If none is chosen, all
                    // coupons stay clickable. If some are, the non-stackable others are disabled.
                    // For example, if B is still chosen when A is unchecked, C stays grey.
                    boolean isb = false;
                    for (int i = 0; i < mdatas.size(); i++) {//判断有没有勾选的
                        if (mdatas.get(i).isIscheck() == true) {
                            isb = true;
                        }
                    }
                    if(isb==true){//其他的中有选中的
                        //不包括可叠加的都不能点
                        for (int i = 0; i < mdatas.size(); i++) {
                            if(i!=position){
                                if (mdatas.get(i).getIs_overlay() != 1) {
                                    mdatas.get(i).setYescheck(false);
                                }
                            }
                        }
                    }
                }
                // Rebinding every row applies the new yescheck and ischeck values to backgrounds,
                // enabled state and check icons. The listener runs after this, with the clicked
                // position.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
        //过期时间
        String start = DateUtil.timeStamp2Date(mdatas.get(position).getStart_time() * 1000L, "yyyy.MM.dd");
        String end = DateUtil.timeStamp2Date(mdatas.get(position).getEnd_time() * 1000L, "yyyy.MM.dd");
        holder.tv_time.setText(start + "-" + end);

        // The check icon follows ischeck and is loaded through GlideUtil from local drawables on
        // each bind, so a reused row shows the right state.
        holder.iv_usage.setVisibility(View.VISIBLE);//是否适用优惠券，复选框
        boolean ischeck = mdatas.get(position).isIscheck();
        if(ischeck){
            GlideUtil.getInstance().setPic(context,R.drawable.icon_gouwuche_xuanzhong,holder.iv_usage);
        }else{
            GlideUtil.getInstance().setPic(context,R.drawable.icon_gouwuche_weixuanzhong,holder.iv_usage);
        }
    }


    @Override
    public int getItemCount() {
        return mdatas.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_qian;
        private final TextView tv_qian2;
        private final TextView tv_qian1;
        private final TextView tv_man;
        private final TextView tv_sm;
        private final View view_heng;
        private final LinearLayout ll_xx;
        private final TextView tv_sj;
        private final RelativeLayout rl_bj;
        private final TextView tv_time;
        private final ImageView iv_usage;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_qian = (TextView) view.findViewById(R.id.tv_qian);
            tv_qian2 = (TextView) view.findViewById(R.id.tv_qian2);
            tv_qian1 = (TextView) view.findViewById(R.id.tv_qian1);
            tv_man = (TextView) view.findViewById(R.id.tv_man);
            tv_sm = (TextView) view.findViewById(R.id.tv_sm);
            view_heng = (View) view.findViewById(R.id.view_heng);
            ll_xx = (LinearLayout) view.findViewById(R.id.ll_xx);
            tv_sj = (TextView) view.findViewById(R.id.tv_sj);
            rl_bj = (RelativeLayout) view.findViewById(R.id.rl_bj);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            iv_usage = (ImageView) view.findViewById(R.id.iv_usage);
        }
    }
    public interface onListener {
        void OnListener(int posttion);
    }
    private onListener listener;
    public void setClickListener(onListener listener) {
        this.listener = listener;
    }
}
