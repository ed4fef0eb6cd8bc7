/*
 * Shows a list of shop orders, one card per order, and turns each order's numeric status into a
 * status label and a set of visible action buttons. Each card hosts a nested
 * ShopOrderslistAdapter2 list of the order's goods lines, sums their quantities, and shows the
 * totals and the first logistics entry. Taps on the card, on a goods row and on the tv_qx,
 * tv_qrsh, tv_sc and tv_fk buttons go to one onListener, identified by the order's position, which
 * setClickListener supplies. The tv_pj button and the logistics strip start activities directly.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.activity.GoodsAssesActivity;
import com.lanvaren.jiangnanbeauty.activity.LogisticsDetailsActivity;
import com.lanvaren.jiangnanbeauty.bean.AddAssesBean;
import com.lanvaren.jiangnanbeauty.bean.GoodeOrderlistBean;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderslistAdapter extends RecyclerView.Adapter<ShopOrderslistAdapter.MyViewHolder>
{

    /**
     * Receives every order-level callback and is set through setClickListener after construction.
     */
    private onListener listener;
    private LayoutInflater inflater;
    List<GoodeOrderlistBean.DataBeanX.DataBean> mdatas = new ArrayList<>();
    Context context;

    /**
     * Keeps the caller's list itself rather than a copy, so the caller changes it and then
     * notifies the adapter. The inflater comes from the same context that the nested lists and
     * started activities use.
     */
    public ShopOrderslistAdapter(List<GoodeOrderlistBean.DataBeanX.DataBean> mdatas, Context context)
    {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View inflate = inflater.inflate(R.layout.shoporders_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {

        GoodeOrderlistBean.DataBeanX.DataBean dataBean = mdatas.get(position);
        // Multiplying by 1000L does the product in long arithmetic, so a value such as
        // 1,700,000,000 becomes 1,700,000,000,000 instead of wrapping as an int product would.
        String time = DateUtil.timeStamp2Date(dataBean.getCreate_time() * 1000L, "");
        holder.tv_time.setText(time);
        // Holders are recycled, so all five buttons are hidden first and only the branch for this
        // status turns some back on. Without this, a card would keep the buttons of the order it
        // showed before.
        holder.tv_fk.setVisibility(View.GONE);
        holder.tv_qx.setVisibility(View.GONE);
        holder.tv_qrsh.setVisibility(View.GONE);
        holder.tv_pj.setVisibility(View.GONE);
        holder.tv_sc.setVisibility(View.GONE);
        int status = dataBean.getStatus();
        // Status -1 shows tv_fk and tv_qx, 2 shows tv_qrsh and 3 shows tv_pj and tv_sc. Statuses
        // 4, 5 and 7 show only tv_sc, and 1 and 8 only set the label. Any other value sets no
        // label here and leaves every button hidden.
        if (status == -1)
        {
            // 待付款
            holder.tv_zhuangt.setText("待付款");
            holder.tv_fk.setVisibility(View.VISIBLE);
            holder.tv_qx.setVisibility(View.VISIBLE);
        } else if (status == 1)
        {
            // 待发货
            holder.tv_zhuangt.setText("待发货");
        } else if (status == 2)
        {
            // 待收货
            holder.tv_zhuangt.setText("待收货");
            holder.tv_qrsh.setVisibility(View.VISIBLE);
        } else if (status == 3)
        {
            // 交易成功
            holder.tv_zhuangt.setText("交易成功");
            holder.tv_pj.setVisibility(View.VISIBLE);
            holder.tv_sc.setVisibility(View.VISIBLE);
        } else if (status == 4)
        {
            // 订单关闭
            holder.tv_zhuangt.setText("订单关闭");
            holder.tv_sc.setVisibility(View.VISIBLE);
        } else if (status == 5)
        {
            // 交易成功
            holder.tv_zhuangt.setText("交易成功");
            holder.tv_sc.setVisibility(View.VISIBLE);
        } else if (status == 7)
        {
            // 交易关闭
            holder.tv_zhuangt.setText("交易关闭");
            holder.tv_sc.setVisibility(View.VISIBLE);
        } else if (status == 8)
        {
            // 待成团
            holder.tv_zhuangt.setText("待成团");
        }

        List<GoodeOrderlistBean.DataBeanX.DataBean.OrderDetailBean> order_detail =
                dataBean.getOrder_detail();
        // A fresh layout manager and goods adapter are made on each bind, because the holder may
        // last have shown another order. The status goes in as a string, which the goods adapter
        // compares with "7".
        holder.recy_goods.setLayoutManager(new LinearLayoutManager(context));
        ShopOrderslistAdapter2 adapter = new ShopOrderslistAdapter2(order_detail, context, dataBean.getStatus() + "",dataBean.getIs_refund());
        holder.recy_goods.setAdapter(adapter);
        // A tap on a goods row reports the outer order position, not the row index it receives, so
        // it reaches the same OnListener as a tap on the card.
        adapter.setClickListener(new ShopOrderslistAdapter2.onListener()
        {
            @Override
            public void OnListener(int positions)
            {
                listener.OnListener(position);
            }
        });

        // Counts items, not lines: quantities 2 and 3 on two lines give "共5件".
        int gnum = 0;
        for (int i = 0; i < order_detail.size(); i++)
        {
            GoodeOrderlistBean.DataBeanX.DataBean.OrderDetailBean o = order_detail.get(i);
            gnum = gnum + o.getQuantity();
        }
        holder.tv_gnum.setText("共" + gnum + "件");

        holder.tv_heji.setText("合计 ¥" + dataBean.getTotal_price());
        holder.tv_payprice.setText("¥" + dataBean.getPayment_price());

        // Every handler below captures the position passed to this bind call and reports that
        // value.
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

        holder.tv_qx.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.OnqxListener(position);
            }
        });

        holder.tv_qrsh.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.OnqrshListener(position);
            }
        });

        holder.tv_sc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.OnscListener(position);
            }
        });

        holder.tv_pj.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Builds one review entry per goods line from its name, type_value_str, thumbnail
                // and goods id as a string. It then passes the whole list and the order id to
                // GoodsAssesActivity.
                ArrayList<AddAssesBean> clist = new ArrayList<>();

                for (int i = 0; i < order_detail.size(); i++)
                {
                    GoodeOrderlistBean.DataBeanX.DataBean.OrderDetailBean od =
                            order_detail.get(i);
                    AddAssesBean l = new AddAssesBean();
                    l.setName(od.getGoods_name());
                    l.setText(od.getType_value_str());
                    l.setUrl(od.getThumbnail());
                    l.setGoods_id(od.getGoods_id()+"");
                    clist.add(l);
                }
                GoodsAssesActivity.start(context,clist,dataBean.getOrder_id());
            }
        });

        holder.tv_fk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.OnfkListener(position);
            }
        });

        // 物流信息展示
        List<GoodeOrderlistBean.DataBeanX.DataBean.TransportInfo> transport_info = mdatas.get(position).getTransport_info();
        // Only the first transport entry is shown, and the strip appears whenever the list has any
        // entry.
        if (transport_info!=null && transport_info.size()>0){
            GoodeOrderlistBean.DataBeanX.DataBean.TransportInfo transportInfo = transport_info.get(0);
            if (transportInfo!=null){
                holder.tv_wlxx.setText(transportInfo.getContext());
                holder.tv_time2.setText(transportInfo.getTime());
            }
            holder.ll_wl.setVisibility(View.VISIBLE);
        }else{
            // Texts are cleared as well as hidden, so a recycled card does not keep the previous
            // order's logistics.
            holder.tv_wlxx.setText("");
            holder.tv_time2.setText("");
            holder.ll_wl.setVisibility(View.GONE);
        }
        // Opens LogisticsDetailsActivity for this order. The handler is attached even when the
        // strip is hidden, but a GONE view receives no taps.
        holder.ll_wl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogisticsDetailsActivity.start(context,dataBean.getOrder_id(),0);
            }
        });


    }

    @Override
    public int getItemCount()
    {
        return mdatas.size();
    }

    /**
     * Looks up every child view once per inflated card, so each bind reuses the references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView tv_time;
        private final TextView tv_zhuangt;
        private final RecyclerView recy_goods;
        private final TextView tv_gnum;
        private final TextView tv_heji;
        private final TextView tv_payprice;
        private final TextView tv_fk, tv_qx, tv_qrsh, tv_pj, tv_sc;
        private final TextView tv_wlxx;
        private final TextView tv_time2;
        private final LinearLayout ll_wl;

        public MyViewHolder(View chiids)
        {
            super(chiids);
            ll_wl = chiids.findViewById(R.id.ll_wl);
            tv_time2 = chiids.findViewById(R.id.tv_time2);
            tv_wlxx = chiids.findViewById(R.id.tv_wlxx);
            tv_time = chiids.findViewById(R.id.tv_time);
            tv_zhuangt = chiids.findViewById(R.id.tv_zhuangt);
            recy_goods = chiids.findViewById(R.id.recy_goods);
            tv_gnum = chiids.findViewById(R.id.tv_gnum);
            tv_heji = chiids.findViewById(R.id.tv_heji);
            tv_payprice = chiids.findViewById(R.id.tv_payprice);
            // The layout's tv_bt1 to tv_bt5 back tv_fk, tv_qx, tv_qrsh, tv_pj and tv_sc, in that
            // order.
            tv_fk = chiids.findViewById(R.id.tv_bt1);
            tv_qx = chiids.findViewById(R.id.tv_bt2);
            tv_qrsh = chiids.findViewById(R.id.tv_bt3);
            tv_pj = chiids.findViewById(R.id.tv_bt4);
            tv_sc = chiids.findViewById(R.id.tv_bt5);
        }
    }

    public void setClickListener(onListener listener)
    {
        this.listener = listener;
    }

    /**
     * Each method receives the order's adapter position. OnListener fires for a card tap or a
     * goods-row tap, and the other four fire for the tv_qx, tv_sc, tv_qrsh and tv_fk buttons
     * respectively.
     */
    public interface onListener
    {
        void OnListener(int position);
        void OnqxListener(int position);
        void OnscListener(int position);
        void OnqrshListener(int position);
        void OnfkListener(int position);
    }

}
