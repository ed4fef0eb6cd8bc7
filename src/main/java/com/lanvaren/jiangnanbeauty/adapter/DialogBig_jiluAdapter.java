/*
 * Lists prize records in a RecyclerView. Each row shows the prize name, a fixed picture chosen by
 * prize type, a creation time formatted through DateUtil, and a status text in tv_ff. The status
 * defaults to "已发放" (issued) and is replaced only for type 2. Pictures are loaded with Glide using
 * the context passed to the constructor.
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
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.bean.Prize_list_byBean;

import java.util.ArrayList;
import java.util.List;

public class DialogBig_jiluAdapter extends RecyclerView.Adapter<DialogBig_jiluAdapter.MyViewHolder> {

    List<Prize_list_byBean.DataBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;

    public DialogBig_jiluAdapter(List<Prize_list_byBean.DataBean> datas, Context context) {
        this.mdatas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dialogbig_jilu_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int prize_type = mdatas.get(position).getPrize_type();
        // The default text is set again on every bind because holders are recycled; without it, a
        // row reused from a type 2 record would keep that record's 30-day message.
        holder.tv_ff.setText("已发放");
        // Types 1, 2 and 3 each map to their own drawable. Any other value, such as 0, 4 or a
        // negative number, falls through to the default drawable.
        switch (prize_type) {
            case 1:
                Glide.with(context).load(R.drawable.henyihan).into(holder.iv_iv);
                break;
            case 2:
                holder.tv_ff.setText("请30日内联系客服");
                Glide.with(context).load(R.drawable.ruye).into(holder.iv_iv);
                break;
            case 3:
                Glide.with(context).load(R.drawable.jifen4).into(holder.iv_iv);
                break;
            default:
                Glide.with(context).load(R.drawable.yhjqian).into(holder.iv_iv);
                break;
        }
        holder.tv_name.setText(mdatas.get(position).getPrize_name());
        // create_time is taken as seconds and scaled to milliseconds. The L suffix makes the
        // product a long, so 1,700,000,000 becomes 1,700,000,000,000 instead of overflowing int.
        String s = DateUtil.timeStamp2Date(mdatas.get(position).getCreate_time() * 1000L, "");
        holder.tv_time.setText(s);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_iv;
        private final TextView tv_name;
        private final TextView tv_time;
        private final TextView tv_ff;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_iv = (ImageView) itemView.findViewById(R.id.iv_iv);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_ff = (TextView) itemView.findViewById(R.id.tv_ff);
        }
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

}
