/*
 * Shows the point-use options held by OrderDianDialog as rows, each with a checked or unchecked
 * icon, a "使用…美人点" label and a price in yuan. Which option is selected lives in each DianBean's
 * ischeck flag. The adapter only draws that flag and reports taps by position, so a tap changes
 * nothing on screen until the flags are updated and the adapter is notified.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.OrderDianDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogDianAdapter extends RecyclerView.Adapter<DialogDianAdapter.MyViewHolder> {

    List<OrderDianDialog.DianBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;

    public DialogDianAdapter(List<OrderDianDialog.DianBean> datas, Context context) {
        this.mdatas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.diandialog_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both branches set an image, so a recycled holder never shows the previous row's icon.
        if (mdatas.get(position).isIscheck()) {
            GlideUtil.getInstance().setPic(context, R.drawable.icon_gouwuche_xuanzhong, holder.iv_usage);
        } else {
            GlideUtil.getInstance().setPic(context, R.drawable.icon_gouwuche_weixuanzhong, holder.iv_usage);
        }

        // For a bean with dian 100 and price 9.9, the row reads "使用100美人点" and "￥9.9".
        holder.tv_dian.setText("使用" + mdatas.get(position).getDian() + "美人点");
        holder.tv_price.setText("￥" + mdatas.get(position).getPrice());

        // The listener is looked up at click time, so a listener registered after binding still
        // receives taps; with none set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_usage;
        private final TextView tv_price;
        private final TextView tv_dian;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_usage = (ImageView) itemView.findViewById(R.id.iv_usage);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_dian = (TextView) itemView.findViewById(R.id.tv_dian);
        }
    }

    /**
     * The count comes straight from the caller's list, so adding or removing options there needs a
     * notify call before the RecyclerView sees the change.
     */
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
