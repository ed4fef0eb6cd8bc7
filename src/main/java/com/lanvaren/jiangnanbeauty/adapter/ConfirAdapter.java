/*
 * Shows order-confirmation lines from a list of ConfirBean. Each row has a name, a description, a
 * unit price, a quantity, an icon, a line total rounded to two decimals and a shipping label. A
 * flag set through setIslq replaces both prices with zero on every later bind. It must therefore
 * be set before the list is shown, or be followed by a data change notification.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.ConfirBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ConfirAdapter extends RecyclerView.Adapter<ConfirAdapter.MyViewHolder> {
    List<ConfirBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    public ConfirAdapter(List<ConfirBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.confir_item, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each bind reads one bean from the caller's list, which the adapter holds by reference.
        ConfirBean confirBean = mdatas.get(position);
        holder.tv_name.setText(confirBean.getGoods_name());
        holder.tv_goods_text.setText(confirBean.getGoods_text());
        holder.tv_goods_price.setText("¥"+confirBean.getGoods_price());
        // Both strings are parsed as doubles, so a non-numeric value throws NumberFormatException.
        // For example, price "12.5" and num "2" show "¥25.00".
        double doublepr = Double.valueOf(confirBean.getGoods_price())*Double.valueOf(confirBean.getGoods_num());
        // BigDecimal.valueOf rounds the double product with HALF_UP, and toPlainString prints no
        // exponent. For example, price 2.375 times num 3 is exactly 7.125 and is shown as ¥7.13.
        holder.tv_spprice.setText("¥"+BigDecimal.valueOf(doublepr).setScale(2, RoundingMode.HALF_UP).toPlainString());
        holder.tv_num.setText("x"+confirBean.getGoods_num());
        Glide.with(context).load(confirBean.getGoods_icon()).into(holder.iv_icon);
        // The color is reset to grey first because holders are reused. Only the pay-on-delivery
        // case turns the text red, and without this reset a reused row would keep red text.
        holder.tv_isyunfei.setTextColor(0xff9c9c9c);
        // goods_postal decides the label: "0" shows free shipping, the literal pay-on-delivery
        // text is echoed in red, and any other value is shown as a price. A null value throws
        // NullPointerException at equals.
        if(confirBean.getGoods_postal().equals("0")){
            holder.tv_isyunfei.setText("免运费");
        }else{
            if(confirBean.getGoods_postal().equals("邮费到付")){
                holder.tv_isyunfei.setText("邮费到付");
                holder.tv_isyunfei.setTextColor(0XFFFF0000);
            }else{
                holder.tv_isyunfei.setText("¥"+confirBean.getGoods_postal());
            }
        }
        // This runs after both prices are set, so when islq is 1 the zero texts win. The shipping
        // label and quantity are left as computed above.
        if(islq==1){//领取的就免费
            holder.tv_goods_price.setText("¥0.0");
            holder.tv_spprice.setText("¥0.0");
        }
    }
    /**
     * Defaults to 0, and only the value 1 changes what bind shows.
     */
    private int islq=0;

    public void setIslq(int islq) {
        this.islq = islq;
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_goods_text;
        private final TextView tv_goods_price;
        private final TextView tv_num;
        private final ImageView iv_icon;
        private final TextView tv_spprice;
        private final TextView tv_isyunfei;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_goods_text = (TextView) view.findViewById(R.id.tv_goods_text);
            tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_spprice = (TextView) view.findViewById(R.id.tv_spprice);
            tv_isyunfei = (TextView) view.findViewById(R.id.tv_isyunfei);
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
