/*
 * Binds coupon records into grey rows of the same layout the my-coupon list uses. The category
 * only picks the badge label, while the color and background stay fixed. A single adapter-wide
 * status chooses which of two drawables Glide loads into every row's stamp image. The note toggle,
 * the whole-row click callback, the amount formatting and the date range work as in the other
 * coupon adapters.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.bean.Coupon_UsagListBean;

import java.util.ArrayList;
import java.util.List;

public class CouponcenterMyUsageAdapter extends RecyclerView.Adapter<CouponcenterMyUsageAdapter.MyViewHolder> {
    /**
     * Backing rows. The constructor replaces this with the caller's list reference, so the caller
     * must notify the adapter after changing it.
     */
    List<Coupon_UsagListBean.DataBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    /**
     * This applies to all rows at once and defaults to 2. setStatus only assigns the field, so
     * rows already on screen keep their old stamp until they are rebound or the adapter is
     * notified.
     */
    int status = 2;

    public void setStatus(int s) {
        status = s;
    }

    public CouponcenterMyUsageAdapter(List<Coupon_UsagListBean.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses CouponcenterMyAdapter's row layout. This holder also looks up iv_usage, so that
        // layout must contain it.
        View view = inflater.inflate(R.layout.couponcenter_my_item, parent, false);
        CouponcenterMyUsageAdapter.MyViewHolder holder = new CouponcenterMyUsageAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int category = mdatas.get(position).getCategory();//优惠券类型 1、5:商品券, 2:项目券, 3:尾款券, 4:预约金券
        String leixing = "";
        // The grey color and background are the same for every category, so the switch below sets
        // only the label. An unlisted category still gives an empty label and a zero-width badge.
        String yanse = "#D8D8D8";
        holder.rl_bj.setBackgroundResource(R.drawable.couponceshape_hui);
        switch (category) {
            case 1:
            case 5:
                leixing = "商品券";
                break;
            case 2:
                leixing = "项目券";
                break;
            case 3:
                leixing = "尾款券";
                break;
            case 4:
                leixing = "预约金券";
                break;
        }

        //优惠卷类型背景
        //高
        int height = context.getResources().getDisplayMetrics().heightPixels;
        //宽
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Sizes follow the screen through integer division. On 720x1280, gao = 33 and kuan = 28,
        // so a three-character label is 84 wide, 26 high, with font size 16.
        int gao = height / 38;
        int kuan = width / 25;
        int zhengkuan = (leixing.length()) * kuan;

        TextDrawable.IShapeBuilder builder = TextDrawable.builder().beginConfig()
                .width(zhengkuan)
                .height(Double.valueOf(gao * 0.8).intValue())
                .textColor(Color.parseColor("#ffffff"))
                .fontSize((int) (gao * 0.5))
                .endConfig();
        // The padded label is drawn in white on #D8D8D8 with corner radius 20.
        Drawable rectangleleixing = builder.buildRoundRect("  " + leixing + "  ", Color.parseColor(yanse), 20);
        // Bounds must be set before the drawable is passed to TestUtils.setTextStyle, because a
        // Drawable draws only inside its bounds.
        rectangleleixing.setBounds(0, 0, rectangleleixing.getMinimumWidth(), rectangleleixing.getMinimumHeight());

        TestUtils.setTextStyle(mdatas.get(position).getCoupon_alias_name(), rectangleleixing, holder.tv_name);


        int type = mdatas.get(position).getType();
        String xj_qian = mdatas.get(position).getAmount();
        // Both unit views are hidden first and exactly one is shown again below, since holders are
        // recycled across rows of either type.
        holder.tv_qian1.setVisibility(View.GONE);
        holder.tv_qian2.setVisibility(View.GONE);
        // For type 2, the amount is parsed, passed with 10.0 to TestUtils.mul and shown at size
        // 30. Double.valueOf throws if the amount is null or not numeric.
        if (type == 2) {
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


        // The expanded flag lives on the bean, so the arrow and the note visibility follow the
        // coupon rather than the recycled holder.
        if (mdatas.get(position).isIsvisi()) {
            holder.tv_sj.setText("▲");
            holder.tv_sm.setVisibility(View.VISIBLE);
            holder.view_heng.setVisibility(View.VISIBLE);
        } else {
            holder.tv_sj.setText("▼");
            holder.tv_sm.setVisibility(View.GONE);
            holder.view_heng.setVisibility(View.INVISIBLE);
        }
        // Flipping the flag and then rebinding every row redraws this row with the new state and
        // gives all handlers fresh positions.
        holder.ll_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isvisi = mdatas.get(position).isIsvisi();
                mdatas.get(position).setIsvisi(!isvisi);
                notifyDataSetChanged();
            }
        });
        // Row taps outside the header are passed to the listener with the bound position, and
        // dropped while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });

        // Epoch seconds become milliseconds through a long multiply, which avoids int overflow,
        // and are shown as a yyyy.MM.dd range.
        holder.tv_time.setText(DateUtil.timeStamp2Date(mdatas.get(position).getStart_time() * 1000L, "yyyy.MM.dd") + "-" + DateUtil.timeStamp2Date(mdatas.get(position).getEnd_time() * 1000L, "yyyy.MM.dd"));

        // The stamp is made visible on every bind, so its visibility does not depend on what the
        // holder showed before.
        holder.iv_usage.setVisibility(View.VISIBLE);
        // Status 2 loads couponusage. Any other value, including one never set through setStatus,
        // loads couponceguoqi.
        if (status == 2) {
            Glide.with(context).load(R.drawable.couponusage).into(holder.iv_usage);
        } else {
            Glide.with(context).load(R.drawable.couponceguoqi).into(holder.iv_usage);
        }
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    /**
     * This stays null until setClickListener is called, and only the most recent listener is kept.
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
     * Caches child views once per inflated row, including the stamp image the other my-coupon
     * holder lacks. A missing id leaves a null field, and binding fails on it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_time;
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
        private final ImageView iv_usage;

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
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_usage = itemView.findViewById(R.id.iv_usage);

        }
    }


}
