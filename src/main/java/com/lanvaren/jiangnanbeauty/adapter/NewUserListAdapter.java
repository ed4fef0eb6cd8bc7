/*
 * Shows a list of new-user goods in a RecyclerView, each row with a name prefixed by a shared
 * badge bitmap, a thumbnail loaded through Glide, a current price and a struck-through original
 * price. The constructor keeps the caller's list and decodes and scales the badge once, so every
 * bound row reuses the same Bitmap. A row click passes the position captured at bind time to
 * whichever onListener was last set, and with none set the click is ignored.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.MyIm;
import com.lanvaren.jiangnanbeauty.bean.NewUserGoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class NewUserListAdapter extends RecyclerView.Adapter<NewUserListAdapter.MyViewHolder> {

    /**
     * Decoded from R.drawable.xyhbq and scaled at construction to 40 x 12 dp, converted to pixels,
     * then shared by every row's span.
     */
    private final Bitmap newBmp;

    List<NewUserGoodsListBean.DataBeanX.DataBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    /**
     * Read at click time, so a listener set after rows are bound still receives clicks.
     */
    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

    public NewUserListAdapter(List<NewUserGoodsListBean.DataBeanX.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        newBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.xyhbq), dpToPx(40),
                dpToPx(12), true);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.newuser_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Leading spaces leave room for the badge image span
        SpannableString sps = new SpannableString("  "+mdatas.get(position).getGoods_name());
        // The span covers only index 0, the first of the two added spaces, and the second space
        // stays as plain text between the span and the goods name.
        sps.setSpan(new MyIm(context, newBmp), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tv_name.setText(sps);

        Glide.with(context).load(mdatas.get(position).getThumbnail()).diskCacheStrategy(
                DiskCacheStrategy.AUTOMATIC).into(holder.iv_icon);
        holder.tv_price.setText("￥"+ mdatas.get(position).getReal_price());
        holder.tv_yuanprice.setText("￥"+ mdatas.get(position).getShow_price());
        // OR-ing keeps the TextView's existing paint flags and adds strike-through on top of them.
        holder.tv_yuanprice.setPaintFlags(holder.tv_yuanprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_price;
        private final ImageView iv_icon;
        private final TextView tv_yuanprice;
        private final TextView tv_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_yuanprice = itemView.findViewById(R.id.tv_yuanprice);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    private int dpToPx(int dp) {
        // Rounds half away from zero before the int cast truncates. At density 1.33, 40 dp gives
        // 53.2 + 0.5 = 53.7, which becomes 53, and 12 dp gives 15.96 + 0.5 = 16.46, which becomes
        // 16. A negative dp subtracts 0.5 instead, so it rounds the same way on the other side of
        // zero.
        return (int) (dp * context.getResources().getDisplayMetrics().density + ((dp >= 0) ? .5f : -.5f));
    }

}
