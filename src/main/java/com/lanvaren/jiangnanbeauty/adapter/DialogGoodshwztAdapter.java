/*
 * Lists Goods_tkYyBean entries as rows of a name and a check icon. Each entry's ischeck flag
 * decides whether its icon is the checked one. A tap reports the row position through the one
 * registered listener and does not change any flag itself, so the icon changes only after the data
 * is updated and the adapter is notified.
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
import com.lanvaren.jiangnanbeauty.bean.Goods_tkYyBean;

import java.util.ArrayList;
import java.util.List;

public class DialogGoodshwztAdapter extends RecyclerView.Adapter<DialogGoodshwztAdapter.MyViewHolder> {

    List<Goods_tkYyBean.DataBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;

    public DialogGoodshwztAdapter(List<Goods_tkYyBean.DataBean> datas, Context context) {
        this.mdatas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dialoggoodshwzt_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_name.setText(mdatas.get(position).getName());
        // The icon is set on both the checked and the unchecked path, so a recycled row cannot
        // keep a stale check mark.
        holder.iv_check.setImageResource(mdatas.get(position).isIscheck() ? R.drawable.icon_gouwuche_xuanzhong : R.drawable.icon_gouwuche_weixuanzhong);

        // The listener is read at click time, so it may be registered after binding; with none
        // set, taps do nothing.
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

        private final TextView tv_name;
        private final ImageView iv_check;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);

        }
    }

    /**
     * The count is read from the caller's list, so changes there need a notify call before they
     * show.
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
