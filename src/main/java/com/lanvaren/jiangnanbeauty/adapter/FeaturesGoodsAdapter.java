/*
 * Shows FeaturesBean.HbDataBean entries in two layouts chosen by type and opens a detail screen
 * when a row is tapped. For type 1 the image is loaded from the bean's wikipedia_desc value, the
 * button reads 立即查看 and the title holds the name. For any other type a bundled drawable is shown,
 * the button holds the name and the title the wikipedia_desc text. The same type test routes a
 * tap: type 1 starts ProjectDetailsActivity with the id, other types start BKDetailActivity with
 * the name and id.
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
import com.lanvaren.jiangnanbeauty.Mine.bk.BKDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.bean.FeaturesBean;

import java.util.ArrayList;
import java.util.List;

public class FeaturesGoodsAdapter extends RecyclerView.Adapter<FeaturesGoodsAdapter.MyViewHolder> {

    List<FeaturesBean.HbDataBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    public FeaturesGoodsAdapter(List<FeaturesBean.HbDataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.features_goods_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both branches set the image and both texts so a recycled holder shows nothing of its
        // previous item.
        if (mdatas.get(position).getType() == 1) {
            Glide.with(context)
                    .load(mdatas.get(position).getWikipedia_desc())
                    .centerCrop()
                    .into(holder.iv);
            holder.tv_bt.setText("立即查看");
            holder.tv_title.setText(mdatas.get(position).getName());
        }else {
            Glide.with(context)
                    .load(R.drawable.featurbaike)
                    .centerCrop()
                    .into(holder.iv);
            holder.tv_bt.setText(mdatas.get(position).getName());
            holder.tv_title.setText(mdatas.get(position).getWikipedia_desc());
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mdatas.get(position).getType() == 1) {
                    // The numeric id is concatenated into a String before it is passed on.
                    ProjectDetailsActivity.start(context, mdatas.get(position).getId() + "");
                }else {
                    // Non-type-1 rows also pass the name, ahead of the id.
                    BKDetailActivity.start(context, mdatas.get(position).getName(), mdatas.get(position).getId()+ "");
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv;
        private final TextView tv_bt;
        private final TextView tv_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView)itemView.findViewById(R.id.iv);
            tv_bt = (TextView)itemView.findViewById(R.id.tv_bt);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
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
