/*
 * Shows cart rows with a check icon, name, option text, price, quantity and thumbnail. Tapping the
 * check icon flips the bean's check flag, tells the host through Onischecktener and redraws that
 * row. The minus and plus buttons only pass the row position to the host, which must change the
 * quantity and refresh the list itself. Rows whose status is not 1, or whose sales have reached
 * stock, show the tv_shixiao label and hide the quantity controls. Tapping a row opens it only
 * when its status is 1.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.bean.Pick_goode_carBean;

import java.util.ArrayList;
import java.util.List;

//购物车
public class GoodsCartListAdapter extends RecyclerView.Adapter<GoodsCartListAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor argument; the check flags are toggled on the caller's beans.
     */
    List<Pick_goode_carBean.DataBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    /**
     * 声明接口实例
     */
    private onListener listener;

    /**
     * 接口 回调点击
     */
    public interface onListener {
        /**
         * Row tap on an item whose status is 1.
         */
        void OnListener(int position);
        /**
         * Minus button tapped; the adapter itself does not change the quantity.
         */
        void OnjianListener(int position);

        /**
         * Plus button tapped; the host handles the quantity change.
         */
        void OnjiaListener(int position);

        /**
         * Fired after a row's check flag is flipped, before that row is redrawn.
         */
        void Onischecktener();
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setClickListener(GoodsCartListAdapter.onListener listener) {
        this.listener = listener;
    }

    public GoodsCartListAdapter(List<Pick_goode_carBean.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goodscard_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // The icon follows the bean's check flag on every bind, so recycled views never keep
        // another row's state.
        if (mdatas.get(position).isIscheck()) {
            myViewHolder.iv_click.setImageResource(R.drawable.icon_gouwuche_xuanzhong);
        } else {
            myViewHolder.iv_click.setImageResource(R.drawable.icon_gouwuche_weixuanzhong);
        }
        myViewHolder.iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag in the data; the redraw below picks the matching icon.
                if (mdatas.get(position).isIscheck()) {
                    mdatas.get(position).setIscheck(false);
                } else {
                    mdatas.get(position).setIscheck(true);
                }
                // Called with no null check, so a listener must be set before the check icon is
                // tapped.
                listener.Onischecktener();
                // Only this row is redrawn, which rebinds it with the new icon.
                notifyItemChanged(position);
            }
        });

        Pick_goode_carBean.DataBean item = mdatas.get(position);
        myViewHolder.tv_goods_name.setText(item.getGoods_name());
        myViewHolder.tv_choose_text.setText(item.getChoose_text());
        // Prefixes the price with the yuan sign.
        myViewHolder.tv_price.setText("¥" + item.getReal_price());
        // Joining with "" turns the quantity into text, so the String overload of setText is used.
        myViewHolder.content.setText(item.getQuantity() + "");
        GlideUtil.getInstance().setPic(context, item.getThumbnail(), myViewHolder.iv_image);

        // Only forwards the position; the shown quantity changes only after the host updates the
        // data and the row is rebound.
        myViewHolder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击事件
                if (null != listener) {
                    listener.OnjianListener(position);


                }
            }
        });


        myViewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击事件
                if (null != listener) {
                    listener.OnjiaListener(position);


                }
            }
        });


        // Status 1 shows the quantity controls; any other status shows the label instead.
        if (mdatas.get(position).getStatus() == 1) {
            myViewHolder.tv_shixiao.setVisibility(View.GONE);
            myViewHolder.ll_ll.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tv_shixiao.setVisibility(View.VISIBLE);
            myViewHolder.ll_ll.setVisibility(View.INVISIBLE);
        }

        // This later check sets the final visibility: a row is also treated as unavailable when
        // sales reach stock, for example 50 sold of 50 stocked, even with status 1. INVISIBLE
        // keeps the controls' space in the layout.
        if (mdatas.get(position).getStatus() != 1 || mdatas.get(position).getNumber_sales()>=mdatas.get(position).getNumber_stock()) {
            myViewHolder.tv_shixiao.setVisibility(View.VISIBLE);
            myViewHolder.ll_ll.setVisibility(View.INVISIBLE);
        } else {
            myViewHolder.tv_shixiao.setVisibility(View.GONE);
            myViewHolder.ll_ll.setVisibility(View.VISIBLE);
        }


        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                if (listener != null) {
                    // Only status is checked here, so a status-1 row that is sold out still
                    // reaches OnListener.
                    if (mdatas.get(position).getStatus() == 1) {
                        listener.OnListener(position);
                    } else {
                        ToastUtils.showToast("商品已失效");
                    }

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    /**
     * Caches the row's views, looked up once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_image;
        private final ImageView iv_click;

        private final TextView tv_shixiao;
        private final LinearLayout ll_ll;


        private final TextView add;


        private final TextView tv_goods_name;

        private final TextView tv_choose_text;
        private final TextView tv_price;
        private final TextView content;
        private final TextView reduce;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_choose_text = itemView.findViewById(R.id.tv_choose_text);
            tv_price = itemView.findViewById(R.id.tv_price);
            content = itemView.findViewById(R.id.content);
            iv_image = itemView.findViewById(R.id.iv_image);
            reduce = itemView.findViewById(R.id.reduce);
            add = itemView.findViewById(R.id.add);

            tv_shixiao = itemView.findViewById(R.id.tv_shixiao);
            ll_ll = itemView.findViewById(R.id.ll_ll);
            iv_click = itemView.findViewById(R.id.iv_click);


        }
    }
}
