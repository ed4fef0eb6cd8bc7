/*
 * Lists limited-time sale goods with name, sale price, show price, sold/stock count, a Glide
 * thumbnail and a bar whose width follows the sold fraction. The type string given at construction
 * picks the mode for every row: "1" is a live sale, where a row shows 去抢购 or, once buy count
 * reaches stock, 已抢光 with a struck-through show price; any other value shows 即将开始. Row taps pass
 * the position to the listener set through setClickListener.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.bean.LimitbuyGoosListBean;

import java.util.ArrayList;
import java.util.List;

public class SeckillListAdapter extends RecyclerView.Adapter<SeckillListAdapter.MyViewHolder> {
    Context context;
    public interface onListener{
        void OnListener(int position);
    }
    List<LimitbuyGoosListBean.DataBeanX.DataBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * type must be non-null, because onBindViewHolder calls type.equals on it for each row.
     */
    public SeckillListAdapter(List<LimitbuyGoosListBean.DataBeanX.DataBean> mdatas, Context context , String type) {
        this.mdatas = mdatas;
        this.type = type;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    private String type;
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.seckill_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);//获取类对象
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_name.setText(mdatas.get(position).getGoods_name());
        holder.tv_price.setText("￥"+mdatas.get(position).getReal_price());
        holder.tv_yuanpeice.setText("即将恢复"+mdatas.get(position).getShow_price());
        // The strike-through flag is cleared on each bind because the sold-out branch sets it on a
        // reused view.
        holder.tv_yuanpeice.setPaintFlags(holder.tv_yuanpeice.getPaintFlags()  &~ Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_num.setText(mdatas.get(position).getBuy_count() + "/" + mdatas.get(position).getStock());
        // Text colour and background are reset to the defaults here, then overridden by the branch
        // below.
        holder.tv_type.setTextColor(Color.BLACK);
        holder.ll_bg.setBackgroundResource(R.drawable.ms_list_qqg);
        if (type.equals("1")){
            // A row counts as sold out when buy count is at or above stock, so a stock of 0 is
            // also sold out.
            if (mdatas.get(position).getBuy_count()>= mdatas.get(position).getStock()){
                holder.tv_type.setTextColor(Color.parseColor("#868686"));
                holder.tv_type.setText("已抢光");
                // Sold-out rows drop the 即将恢复 prefix and show the bare show price.
                holder.tv_yuanpeice.setText(mdatas.get(position).getShow_price()+"");
                holder.tv_yuanpeice.setPaintFlags(holder.tv_yuanpeice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.ll_bg.setBackgroundResource(R.drawable.ms_list_yqg);
            }else {
                holder.tv_type.setText("去抢购");
            }
        }else {
            holder.ll_bg.setBackgroundResource(R.drawable.ms_list_yqg);
            holder.tv_type.setTextColor(Color.parseColor("#868686"));
            holder.tv_type.setText("即将开始");
        }
        // The bar is only sized when both counts are nonzero, which keeps stock 0 out of the
        // division; otherwise its width is set to 0.
        if(mdatas.get(position).getBuy_count()!=0&&mdatas.get(position).getStock()!=0){

            // Full bar length is 46dp in pixels, e.g. 138 at density 3.
            int i = dp2px(context, 46f);
            //比例系数
            double v = TestUtils.div2(mdatas.get(position).getBuy_count(), mdatas.get(position).getStock(), 2);
            // Capping the ratio at 1 keeps an oversold item's bar from growing past the full 46dp.
            if(v>1){
                v=1;
            }
            Double mul = TestUtils.mul((double) i, v);
            // The cast requires ll_ll's parent to be a RelativeLayout; other params types throw
            // ClassCastException.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)holder.ll_ll.getLayoutParams();
            // intValue truncates toward zero, e.g. a product of 103.5 gives a width of 103px.
            p.width=mul.intValue();
            holder.ll_ll.setLayoutParams(p);

        }else {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)holder.ll_ll.getLayoutParams();
            p.width=0;
            holder.ll_ll.setLayoutParams(p);
        }

        //显示图片
        Glide.with(context)
                .load(mdatas.get(position).getThumbnail())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.iv_icon);
        //设置item监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//设置监听事件
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
    }
    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values, e.g.
     * 46dp at density 2.75 is 126.5 + 0.5 = 127.
     */
    public static int dp2px(Context context, float dpValue)
    {           //获取当前屏幕的密度
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    public int getItemCount() {
        return mdatas.size() ;
    }


    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_icon;
        private final TextView tv_name;
        private final TextView tv_price;
        private final TextView tv_yuanpeice;
        private final TextView tv_num;
        private final LinearLayout ll_ll;
        private final TextView tv_type;
        private final LinearLayout ll_bg;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_yuanpeice = (TextView) view.findViewById(R.id.tv_yuanpeice);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            ll_ll = (LinearLayout) view.findViewById(R.id.ll_ll);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
        }
    }
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

}
