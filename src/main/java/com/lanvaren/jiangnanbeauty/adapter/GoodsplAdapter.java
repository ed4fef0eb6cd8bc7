/*
 * Shows product reviews, each with an avatar that falls back to a drawable on error, a nickname, a
 * time formatted from a seconds timestamp, the text, a badge chosen by special_flag, and a nested
 * three-column grid of review images. The grid uses GoodsplerjiAdapter. Its image taps are
 * combined with the review's row index and passed to the host as OnListener(position,
 * imageposition).
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.bean.Goods_commentBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsplAdapter extends RecyclerView.Adapter<GoodsplAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor argument; the adapter only reads it.
     */
    List<Goods_commentBean.DataBeanX.DataBean> mdatas = new ArrayList<>();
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
         * position is the review row; imageposition is the index of the tapped image within that
         * review.
         */
        void OnListener(int position, int imageposition);

    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setClickListener(GoodsplAdapter.onListener listener) {
        this.listener = listener;
    }

    public GoodsplAdapter(List<Goods_commentBean.DataBeanX.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goodspl_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // If the avatar fails to load, the yonghuming drawable is shown instead.
        Glide.with(context).load(mdatas.get(position).getHeader_pic()).error(R.drawable.yonghuming).into(myViewHolder.iv_pltx);
        myViewHolder.tv_plname.setText(mdatas.get(position).getNick_name());

        // create_time is in seconds; casting to long before multiplying by 1000 keeps values above
        // about 2,147,484 seconds from overflowing int.
        String format1 = DateUtil.timeStamp2Date((long) mdatas.get(position).getCreate_time() * 1000, "");
        myViewHolder.tv_pltime.setText(format1);
        myViewHolder.tv_plcount.setText(mdatas.get(position).getContent());


        myViewHolder.recy_plerji.setLayoutManager(new GridLayoutManager(context, 3));
        // A new inner adapter is built on every bind, over the review's image list.
        GoodsplerjiAdapter goodsplerjiAdapter = new GoodsplerjiAdapter(mdatas.get(position).getComment_image(), context);
        myViewHolder.recy_plerji.setAdapter(goodsplerjiAdapter);


        // Wraps the inner tap so the host gets both the review index and the image index.
        goodsplerjiAdapter.setClickListener(new GoodsplerjiAdapter.onListener() {
            @Override
            public void OnListener(int positiony) {
                //点击事件
                if (listener != null) {
                    listener.OnListener(position, positiony);
                }
            }

        });

        // Flag 1 shows vip_logo and flag 2 shows vip_bjlogo.
        if (mdatas.get(position).getSpecial_flag() == 1) {
            myViewHolder.iv_logo.setVisibility(View.VISIBLE);
            myViewHolder.iv_logo.setImageResource(R.drawable.vip_logo);
        }else if(mdatas.get(position).getSpecial_flag() == 2){
            myViewHolder.iv_logo.setVisibility(View.VISIBLE);
            myViewHolder.iv_logo.setImageResource(R.drawable.vip_bjlogo);
        }else {
            // Any other flag hides the badge, so a recycled row does not keep one from an earlier
            // review.
            myViewHolder.iv_logo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    /**
     * Caches the row's views, including the nested image grid.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_pltx;
        private final TextView tv_plname;
        private final TextView tv_pltime;
        private final TextView tv_plcount;
        private final RecyclerView recy_plerji;
        private final ImageView iv_logo;


        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pltx = itemView.findViewById(R.id.iv_pltx);
            tv_plname = itemView.findViewById(R.id.tv_plname);
            tv_pltime = itemView.findViewById(R.id.tv_pltime);
            tv_plcount = itemView.findViewById(R.id.tv_plcount);
            recy_plerji = itemView.findViewById(R.id.recy_plerji);
            iv_logo = itemView.findViewById(R.id.iv_logo);


        }
    }
}
