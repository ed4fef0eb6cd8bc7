/*
 * Lists goods from GroupGoodsBean.DataBeanX.DataBean with thumbnail, name, the real price, the
 * show price struck through, and the group_amount value followed by 人拼. A tap on a row passes its
 * position to the listener set through setClickListener, if any. dpToPx converts dp values to
 * pixels using the context's display density.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.GroupGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class FineSpellAdapter extends RecyclerView.Adapter<FineSpellAdapter.MyViewHolder> {

    List<GroupGoodsBean.DataBeanX.DataBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    public FineSpellAdapter(List<GroupGoodsBean.DataBeanX.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fine_spell_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GroupGoodsBean.DataBeanX.DataBean dataBean = mdatas.get(position);
        holder.tv_name.setText(dataBean.getGoods_name());
        RequestOptions options1 = new RequestOptions();

        // AUTOMATIC lets Glide choose which forms of the image to keep in its disk cache.
        Glide.with(context)
                .load(dataBean.getThumbnail())
                .apply(options1.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(holder.iv_icon);
        // Both prices are shown as their getters return them with ￥ in front; no rounding or
        // formatting happens here.
        holder.tv_price.setText("￥"+ dataBean.getReal_price());
        holder.tv_yuanprice.setText("￥"+ dataBean.getShow_price());
        holder.tv_jrp.setText(dataBean.getGroup_amount()+"人拼");

        // ORing keeps the view's other paint flags, and repeating it on a recycled holder changes
        // nothing.
        holder.tv_yuanprice.setPaintFlags(holder.tv_yuanprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
    }

    /**
     * Adding 0.5 with the sign of dp before the int cast rounds to the nearest pixel, halves away
     * from zero: at density 1.5, 3 dp gives 4.5 + 0.5 = 5 and -3 dp gives -4.5 - 0.5 = -5.
     */
    private int dpToPx(int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_icon;

      private final TextView  tv_yuanprice;
        private final TextView tv_name;
        private final TextView tv_price;
        private final TextView tv_jrp;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView)itemView.findViewById(R.id.iv_icon);
            tv_yuanprice = itemView.findViewById(R.id.tv_yuanprice);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            tv_jrp = (TextView)itemView.findViewById(R.id.tv_jrp);
        }
    }

    private onListener listener;

    public interface onListener{
        void OnListener(int position);
    }

    public void setClickListener(onListener listener){
        this.listener = listener;
    }
}
