/*
 * Renders coupon cards from CityUnioCouponListBean.DataBean items in a RecyclerView, using the
 * city_couponcenter_item row. onBindViewHolder picks a background style and a category label from
 * the coupon's category. It draws that label as a rounded TextDrawable sized from the screen
 * dimensions and places it with the coupon name through TestUtils.setTextStyle. It then shows the
 * amount either multiplied by ten or unchanged, depending on type. Each item's isvisi flag,
 * flipped by tapping ll_xx, decides whether the note is expanded, and bt_lq reports its index to
 * the registered onListener.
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

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.bean.CityUnioCouponListBean;

import java.util.ArrayList;
import java.util.List;

public class CityCouponcenterAdapter extends RecyclerView.Adapter<CityCouponcenterAdapter.MyViewHolder> {
    Context context;
    List<CityUnioCouponListBean.DataBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    private onListener listener;

    public CityCouponcenterAdapter(List<CityUnioCouponListBean.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.city_couponcenter_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The default shapes are set first on every bind because holders are reused. Without this
        // reset, a row that last showed category 1 or 5 would keep the alternate shapes.
        holder.rl_bj.setBackgroundResource(R.drawable.couponceshape_yellow);
        holder.bt_lq.setBackgroundResource(R.drawable.couponceshape_yellow2);
        int category = mdatas.get(position).getCategory();
        String color = "#F7B500";
        String category_str = "";
        // Categories 1 and 5 share the alternate shapes, color and label. Categories 2, 3 and 4
        // keep the defaults with their own label. Any other value leaves the label empty and the
        // default color.
        switch (category) {
            case 1://商品券
            case 5:
                holder.rl_bj.setBackgroundResource(R.drawable.couponceshape);
                holder.bt_lq.setBackgroundResource(R.drawable.couponceshape2);
                color = "#40CABC";
                category_str = "商品券";
                break;
            case 2://项目券
                category_str = "项目券";
                break;
            case 3://尾款券
                category_str = "尾款券";
                break;
            case 4://预约金券
                category_str = "预约金券";
                break;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
        int height = context.getResources().getDisplayMetrics().heightPixels; // 屏幕高度（像素）
        // Badge size scales with the screen. On a 1080×2340 display, cwid is 43 and chei is 61, so
        // a three-character label gets a width of 129 px. Its height is 48 px (61 × 0.8 = 48.8,
        // truncated) and its font is 30 px (61 × 0.5 = 30.5, truncated).
        int cwid = width / 25;
        int chei = height / 38;
        TextDrawable.IConfigBuilder builder = TextDrawable.builder()
                .beginConfig()
                .width(cwid * category_str.length())
                .height(Double.valueOf(chei * 0.8).intValue()) // height in px
                .textColor(Color.parseColor("#ffffff"))
                .fontSize((int) (chei * 0.5))
                .endConfig();

        // The label is padded with two spaces on each side and drawn on the chosen color with a
        // corner radius of 20. setBounds gives the drawable its minimum size so it can be placed
        // next to the text. An empty label still yields a badge, configured with zero width.
        Drawable drawable1 = builder.buildRoundRect("  " + category_str + "  ", Color.parseColor(color), 20);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        TestUtils.setTextStyle(mdatas.get(position).getCoupon_alias_name(), drawable1, holder.tv_name);

        //'type；1减现金，2打折，',
        int type = mdatas.get(position).getType();
        // amount is a string. Double.valueOf below throws if it is null or not numeric, but the
        // parse only runs for type 2.
        String amount = mdatas.get(position).getAmount();
        // Both unit views are hidden first and exactly one is shown again below, so a recycled row
        // never shows both.
        holder.tv_qian1.setVisibility(View.GONE);
        holder.tv_qian2.setVisibility(View.GONE);
        // Type 2 shows amount multiplied by ten through TestUtils.mul in a large font; an amount
        // of 0.8 appears as "8.0", because a Double prints with a decimal point. Every other type
        // shows the amount string unchanged in a smaller font.
        if (type == 2) {
            Double amount_d = TestUtils.mul(Double.valueOf(amount), 10.0);
            holder.tv_qian.setTextSize(30);
            holder.tv_qian.setText("" + amount_d);
            holder.tv_qian2.setVisibility(View.VISIBLE);
        } else {
            holder.tv_qian.setTextSize(15);
            holder.tv_qian.setText("" + amount);
            holder.tv_qian1.setVisibility(View.VISIBLE);
        }

        // min_amount goes into the template as-is, so 100 reads "满100元可用".
        holder.tv_man.setText("满" + mdatas.get(position).getMin_amount() + "元可用");
        holder.tv_sm.setText("" + mdatas.get(position).getNote());

        // When collapsed, the divider uses INVISIBLE and keeps its space in the layout, while the
        // note uses GONE and is removed from the layout.
        if (mdatas.get(position).isIsvisi()) {
            holder.tv_sj.setText("▲");
            holder.tv_sm.setVisibility(View.VISIBLE);
            holder.view_heng.setVisibility(View.VISIBLE);
        } else {
            holder.tv_sj.setText("▼");
            holder.tv_sm.setVisibility(View.GONE);
            holder.view_heng.setVisibility(View.INVISIBLE);//隐藏
        }


        holder.ll_xx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag lives on the data item, not on the holder, so the expanded state
                // survives recycling. notifyDataSetChanged rebinds every row to apply it.
                boolean isvisi = mdatas.get(position).isIsvisi();
                mdatas.get(position).setIsvisi(!isvisi);
                notifyDataSetChanged();
            }
        });
        holder.bt_lq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // bt_lq taps are ignored until a listener is registered. The index is the
                    // position captured when the row was bound.
                    listener.OnListener(position); //传递索引
                }
            }
        });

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
        private final Button bt_lq;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_qian = (TextView) view.findViewById(R.id.tv_qian);
            tv_qian2 = (TextView) view.findViewById(R.id.tv_qian2);
            tv_qian1 = (TextView) view.findViewById(R.id.tv_qian1);
            tv_man = (TextView) view.findViewById(R.id.tv_man);
            tv_sm = (TextView) view.findViewById(R.id.tv_sm);
            view_heng = view.findViewById(R.id.view_heng);
            ll_xx = (LinearLayout) view.findViewById(R.id.ll_xx);
            tv_sj = (TextView) view.findViewById(R.id.tv_sj);
            rl_bj = (RelativeLayout) view.findViewById(R.id.rl_bj);
            bt_lq = (Button) view.findViewById(R.id.bt_lq);
        }
    }

    //点击回调
    public interface onListener {
        void OnListener(int position);
    }

    /**
     * Replaces any earlier listener; the ll_xx toggle works whether or not one is set.
     */
    public void setClickListener(onListener listener) {
        this.listener = listener;
    }
}
