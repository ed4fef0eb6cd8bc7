/*
 * Renders the coupons that cannot be used, with the same dialog layout as the available list. It
 * shows the same category tag, amount and validity text but keeps no selection state. Rows are
 * never greyed or disabled here, and a click only forwards the position to the optional listener.
 * The background is set from the category on every bind, so a reused holder always gets the look
 * of its current row.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.bean.GetCouponByidBean;

import java.util.ArrayList;
import java.util.List;

public class CouponcenteDialogAdapter2 extends RecyclerView.Adapter<CouponcenteDialogAdapter2.MyViewHolder> {
    /**
     * Holds the caller's list by reference; items are only read, never modified.
     */
    List<GetCouponByidBean.DataBean.DisableDataBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    public CouponcenteDialogAdapter2(List<GetCouponByidBean.DataBean.DisableDataBean> mdatas, Context context) {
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
        // The yellow shape and color are defaults that only categories 1 and 5 replace. A
        // category-2 coupon keeps yellow with its label, and a category of 0 keeps yellow with an
        // empty label.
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
        // Sizing follows the screen. On a 720×1280 display width2 is 720/25 = 28 and gao is
        // 1280/38 = 33. A four-character label then gives a tag 112 pixels wide and (int)(33×0.8)
        // = 26 high, with font size (int)(33×0.5) = 16.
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
        // Sets bounds from the configured size so the drawable has an area to draw in when
        // setTextStyle places it beside the alias name.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        TestUtils.setTextStyle(mdatas.get(position).getCoupon_alias_name(),drawable,holder.tv_name);

        int type = mdatas.get(position).getType();//类型 type  1：按金额  2：按折扣
        String qian = mdatas.get(position).getAmount();
        // Both unit views are hidden and one is shown again below, resetting whatever a reused row
        // showed before.
        holder.tv_qian1.setVisibility(View.GONE);
        holder.tv_qian2.setVisibility(View.GONE);
        // For type 2 the amount is parsed as a double, and a non-numeric string throws
        // NumberFormatException. Every other type shows the raw amount text at 15sp.
        if(type==2){//2：按折扣
            double dou = Double.valueOf(qian);
            double click = TestUtils.mul(dou,10.00);//转换成剩多少折
            holder.tv_qian.setTextSize(30);
            holder.tv_qian.setText(""+click);
            holder.tv_qian2.setVisibility(View.VISIBLE);
        }else{//不是折扣的
            holder.tv_qian.setTextSize(15);
            holder.tv_qian.setText(""+qian);
            holder.tv_qian1.setVisibility(View.VISIBLE);
        }
        // String concatenation prints a null minimum amount as the text null.
        holder.tv_man.setText("满"+mdatas.get(position).getMin_amount()+"元可用");


        // The listener is read at click time, and the position is the one captured when this row
        // was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
        //过期时间
        String start = DateUtil.timeStamp2Date(mdatas.get(position).getStart_time() * 1000L, "yyyy.MM.dd");
        // Both times are multiplied by 1000L as longs before formatting, so a seconds value like
        // 1600000000 does not overflow int.
        String end = DateUtil.timeStamp2Date(mdatas.get(position).getEnd_time() * 1000L, "yyyy.MM.dd");
        holder.tv_time.setText(start + "-" + end);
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
