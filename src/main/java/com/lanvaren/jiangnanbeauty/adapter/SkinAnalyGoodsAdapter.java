/*
 * Lists the goods held in GetSkinAnalysisGoodsBean items as rows with a rounded thumbnail, name,
 * detail text and price. A row tap is reported by its position to an optional listener set through
 * setClickListener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.bean.GetSkinAnalysisGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class SkinAnalyGoodsAdapter extends RecyclerView.Adapter<SkinAnalyGoodsAdapter.MyViewHolder>
{

    private onListener listener;
    private LayoutInflater inflater;
    List<GetSkinAnalysisGoodsBean.DataBean> mdatas = new ArrayList<>();
    Context context;
    /**
     * Built once in the constructor with a GlideRoundTransform and applied to every image load, so
     * all rows share one options object.
     */
    private final RequestOptions myOptions;

    public SkinAnalyGoodsAdapter(List<GetSkinAnalysisGoodsBean.DataBean> mdatas, Context context)
    {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context, 5));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View inflate = inflater.inflate(R.layout.skin_analygoods_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {

        // Glide loads the thumbnail into iv_tu. Loading into a recycled ImageView replaces any
        // request still pending for it, so a late image from an earlier row does not land here.
        Glide.with(context)
                .load(mdatas.get(position).getThumbnail())
                .apply(myOptions)
                .into(holder.iv_tu);
        holder.tv_goodcontent.setText(mdatas.get(position).getText_detail());
        holder.tv_goodsname.setText(mdatas.get(position).getGoods_name());
        // The price is the real_price value behind a full-width yen sign, for example "￥59".
        holder.tv_price.setText("￥"+mdatas.get(position).getReal_price());

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Taps are ignored until setClickListener has been called, and the position is the
                // one captured at bind time.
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
        private final ImageView iv_tu;
        private final TextView tv_goodsname;
        private final TextView tv_goodcontent;
        private final TextView tv_price;

        public MyViewHolder(View chiids)
        {
            super(chiids);
            iv_tu = chiids.findViewById(R.id.iv_tu);
            tv_goodsname = chiids.findViewById(R.id.tv_goodsname);
            tv_goodcontent = chiids.findViewById(R.id.tv_goodcontent);
            tv_price = chiids.findViewById(R.id.tv_price);
        }
    }

    /**
     * Can be called before or after the adapter is attached, because the listener is only read
     * when a tap happens.
     */
    public void setClickListener(onListener listener)
    {
        this.listener = listener;
    }

    public interface onListener
    {
        void OnListener(int position);
    }

}
