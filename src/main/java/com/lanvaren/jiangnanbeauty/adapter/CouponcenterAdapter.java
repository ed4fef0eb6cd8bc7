/*
 * Binds coupon-center records into RecyclerView rows. Each row shows a rounded category badge
 * before the coupon name, the amount, the minimum spend, a collapsible note and a claim button.
 * onBindViewHolder builds the badge text and color from the category, then greys the row when
 * stock is zero or the coupon was already claimed. Each note's expanded state is kept in its bean,
 * so it survives view recycling. The claim button passes the row position to the onListener given
 * through setClickListener.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.bean.Coupon_ListBean;

import java.util.ArrayList;
import java.util.List;

public class CouponcenterAdapter extends RecyclerView.Adapter<CouponcenterAdapter.MyViewHolder> {
    /**
     * Backing rows. The constructor replaces this with the caller's own list, so later changes to
     * that list appear only after the caller notifies the adapter.
     */
    List<Coupon_ListBean.DataBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    /**
     * The context is kept for reading display metrics during every bind, and the inflater is
     * created once here instead of once per row.
     */
    public CouponcenterAdapter(List<Coupon_ListBean.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // without adding it, since the RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.couponcenter_item, parent, false);
        CouponcenterAdapter.MyViewHolder holder = new CouponcenterAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        int category = mdatas.get(position).getCategory();//优惠券类型 1、5:商品券, 2:项目券, 3:尾款券, 4:预约金券
        // These defaults apply to categories 2, 3, 4 and any unlisted value. Both backgrounds are
        // reset on every bind because a recycled holder may still show the colors of a category 1
        // or 5 row, or of a greyed row.
        String leixing = "";
        String yanse = "#F7B500";
        holder.rl_bj.setBackgroundResource(R.drawable.couponceshape_yellow);
        holder.bt_lq.setBackgroundResource(R.drawable.couponceshape_yellow2);
        // Only categories 1 and 5 switch to the alternate backgrounds and color #40CABC. An
        // unlisted category leaves the label empty, which later gives a badge width of zero.
        switch (category) {
            case 1:
            case 5:
                leixing = "商品券";
                yanse = "#40CABC";
                holder.rl_bj.setBackgroundResource(R.drawable.couponceshape);
                holder.bt_lq.setBackgroundResource(R.drawable.couponceshape2);
                break;
            case 2:
                leixing = "项目券";
                yanse = "#F7B500";
                break;
            case 3:
                leixing = "尾款券";
                yanse = "#F7B500";
                break;
            case 4:
                leixing = "预约金券";
                yanse = "#F7B500";
                break;
        }


        int total_count = mdatas.get(position).getTotal_count();
        // The button's enabled state and label are restored first, because a recycled holder may
        // come from a sold-out or claimed row.
        holder.bt_lq.setEnabled(true);
        holder.bt_lq.setText("立即领取");

        if (total_count == 0) {
            holder.rl_bj.setBackgroundResource(R.drawable.couponceshape_hui);
            holder.bt_lq.setBackgroundResource(R.drawable.couponceshape_hui2);
            holder.bt_lq.setText("已抢光");
            holder.bt_lq.setEnabled(false);
            yanse = "#D8D8D8";
        }
        // This check runs after the stock check, so a coupon that is both out of stock and already
        // claimed ends up with the claimed label. Both paths disable the button and switch the
        // badge color to #D8D8D8.
        if (mdatas.get(position).getIs_get() == 1) {
            holder.rl_bj.setBackgroundResource(R.drawable.couponceshape_hui);
            holder.bt_lq.setBackgroundResource(R.drawable.couponceshape_hui2);
            holder.bt_lq.setText("已领取");
            holder.bt_lq.setEnabled(false);
            yanse = "#D8D8D8";
        }

        //优惠卷类型背景
        //高
        int height = context.getResources().getDisplayMetrics().heightPixels;
        //宽
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Badge size scales with the screen, with each step truncated by integer math. On
        // 1080x1920, gao = 1920/38 = 50 and kuan = 1080/25 = 43. A three-character label then gets
        // width 129, height 40 and font size 25.
        int gao = height / 38;
        int kuan = width / 25;
        int zhengkuan = (leixing.length()) * kuan;

        TextDrawable.IShapeBuilder builder = TextDrawable.builder().beginConfig()
                .width(zhengkuan)
                .height(Double.valueOf(gao * 0.8).intValue())
                .textColor(Color.parseColor("#ffffff"))
                .fontSize((int) (gao * 0.5))
                .endConfig();
        // The label is padded with two spaces on each side and drawn in white on the chosen color,
        // with corner radius 20.
        Drawable rectangleleixing = builder.buildRoundRect("  " + leixing + "  ", Color.parseColor(yanse), 20);
        // A Drawable draws only inside its bounds, so they are set to its minimum size before it
        // is passed with the name to TestUtils.setTextStyle.
        rectangleleixing.setBounds(0, 0, rectangleleixing.getMinimumWidth(), rectangleleixing.getMinimumHeight());

        TestUtils.setTextStyle(mdatas.get(position).getCoupon_alias_name(), rectangleleixing, holder.tv_name);


        int type = mdatas.get(position).getType();
        String xj_qian = mdatas.get(position).getAmount();
        // Both unit views are hidden first so a recycled holder never shows both; the branch below
        // then shows exactly one, depending on type.
        holder.tv_qian1.setVisibility(View.GONE);
        holder.tv_qian2.setVisibility(View.GONE);
        if (type == 2) {
            // For type 2, the amount string is parsed and passed with 10.0 to TestUtils.mul, and
            // the result is shown at size 30. Double.valueOf throws on a null or non-numeric
            // amount.
            Double atd = TestUtils.mul(Double.valueOf(xj_qian), 10.0);
            holder.tv_qian.setTextSize(30);
            holder.tv_qian.setText(atd + "");
            holder.tv_qian2.setVisibility(View.VISIBLE);
        } else {
            holder.tv_qian.setTextSize(15);
            holder.tv_qian.setText(xj_qian + "");
            holder.tv_qian1.setVisibility(View.VISIBLE);
        }
        holder.tv_man.setText("满" + mdatas.get(position).getMin_amount() + "元可用");
        holder.tv_sm.setText(mdatas.get(position).getNote() + "");


        // The expanded flag comes from the bean, not the holder, so it stays with the coupon when
        // views are recycled. When collapsed, the note is removed with GONE while the divider
        // keeps its space through INVISIBLE.
        if (mdatas.get(position).isIsvisi()) {
            holder.tv_sj.setText("▲");
            holder.tv_sm.setVisibility(View.VISIBLE);
            holder.view_heng.setVisibility(View.VISIBLE);
        } else {
            holder.tv_sj.setText("▼");
            holder.tv_sm.setVisibility(View.GONE);
            holder.view_heng.setVisibility(View.INVISIBLE);
        }
        // Tapping the header flips the bean's flag and rebinds every row, so this row redraws with
        // the new arrow and note. The captured position is refreshed on each rebind.
        holder.ll_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isvisi = mdatas.get(position).isIsvisi();
                mdatas.get(position).setIsvisi(!isvisi);
                notifyDataSetChanged();
            }
        });

        // A claim tap is forwarded with the bound position only when a listener is set; otherwise
        // it is ignored. Sold-out and claimed rows have a disabled button, so their taps do not
        // reach this handler.
        holder.bt_lq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    /**
     * This is null until setClickListener is called, and each later call replaces the previous
     * listener.
     */
    private onListener listener;

    // 定义一个设置点击事件监听的方法
    public void setClickListener(onListener iClickListener) {
        this.listener = iClickListener;
    }

    // 定义一个点击事件回调接口
    public interface onListener {
        void OnListener(int position);
    }

    /**
     * Caches the row's child views once per inflated layout so binding does not search the view
     * tree each time. Every id looked up here must exist in couponcenter_item, or binding will hit
     * a null view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final Button bt_lq;
        private final RelativeLayout rl_bj;
        private final TextView tv_sj;
        private final LinearLayout ll_xx;
        private final View view_heng;
        private final TextView tv_sm;
        private final TextView tv_man;
        private final TextView tv_qian1;
        private final TextView tv_qian2;
        private final TextView tv_qian;
        private final TextView tv_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_qian = itemView.findViewById(R.id.tv_qian);
            tv_qian2 = itemView.findViewById(R.id.tv_qian2);
            tv_qian1 = itemView.findViewById(R.id.tv_qian1);
            tv_man = itemView.findViewById(R.id.tv_man);
            tv_sm = itemView.findViewById(R.id.tv_sm);
            view_heng = itemView.findViewById(R.id.view_heng);
            ll_xx = itemView.findViewById(R.id.ll_xx);
            tv_sj = itemView.findViewById(R.id.tv_sj);
            rl_bj = itemView.findViewById(R.id.rl_bj);
            bt_lq = itemView.findViewById(R.id.bt_lq);

        }
    }


}
