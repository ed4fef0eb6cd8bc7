/*
 * Shows the goods lines of one order inside an order card: thumbnail, name, type_value_str text,
 * unit price and quantity, plus a refund tag. The tag depends on two values fixed at construction
 * for the whole order, is_refund and the order status as a string, so every row of one order shows
 * the same tag.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.bean.GoodeOrderlistBean;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderslistAdapter2 extends RecyclerView.Adapter<ShopOrderslistAdapter2.MyViewHolder>
{

    private onListener listener;
    private LayoutInflater inflater;
    List<GoodeOrderlistBean.DataBeanX.DataBean.OrderDetailBean> mdatas = new ArrayList<>();
    Context context;
    String status = "";
    int is_refund = 0;

    /**
     * Holds the caller's list directly. Status must not be null, because bind calls equals on it;
     * ShopOrderslistAdapter passes the text form of its int status.
     */
    public ShopOrderslistAdapter2(List<GoodeOrderlistBean.DataBeanX.DataBean.OrderDetailBean> mdatas, Context context, String status,int is_refund)
    {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.status = status;
        this.is_refund = is_refund;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View inflate = inflater.inflate(R.layout.shoporders2_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        GoodeOrderlistBean.DataBeanX.DataBean.OrderDetailBean dataBean = mdatas.get(position);

        GlideUtil.getInstance().setPic(context,dataBean.getThumbnail(),holder.iv_slt);
        holder.tv_name.setText(dataBean.getGoods_name());
        holder.tv_text.setText(dataBean.getType_value_str());
        // Price and quantity are joined to their prefixes as they come, so a price of 9.9 and
        // quantity 2 show "¥9.9" and "x2".
        holder.tv_price.setText("¥"+dataBean.getGoods_price());
        holder.tv_num.setText("x"+dataBean.getQuantity());
        // The tag is hidden first for recycled holders. The status check runs after the refund
        // check, so it wins: is_refund 1 with status "7" ends on "退款成功".
        holder.tv_tk.setVisibility(View.GONE);
        if (is_refund==1){
            holder.tv_tk.setVisibility(View.VISIBLE);
            holder.tv_tk.setText("退款中");
        }
        if (status.equals("7")){
            holder.tv_tk.setVisibility(View.VISIBLE);
            holder.tv_tk.setText("退款成功");
        }
        // Reports this row's index within the order's goods, and only when a listener is set.
        // ShopOrderslistAdapter sets one that reports its own order position instead.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listener != null)
                {
                    listener.OnListener(position);
                }
            }
        });


    }

    @Override
    public int getItemCount()
    {
        return mdatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private final ImageView iv_slt;
        private final TextView tv_name;
        private final TextView tv_text,tv_tk;
        private final TextView tv_price;
        private final TextView tv_num;

        public MyViewHolder(View chiids)
        {
            super(chiids);
            iv_slt = chiids.findViewById(R.id.iv_slt);
            tv_tk = chiids.findViewById(R.id.tv_tk);
            tv_name = chiids.findViewById(R.id.tv_name);
            tv_text = chiids.findViewById(R.id.tv_text);
            tv_price = chiids.findViewById(R.id.tv_price);
            tv_num = chiids.findViewById(R.id.tv_num);
        }
    }

    public void setClickListener(onListener listener)
    {
        this.listener = listener;
    }

    public interface onListener
    {
        void OnListener(int position);
    }

}
