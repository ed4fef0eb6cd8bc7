/*
 * Shows BzDataBean entries as rows of an icon, a name and detail text. The icon is loaded through
 * Glide from the bean's getIcon() value. Rows have no click handling, so the list is for display
 * only.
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
import com.lanvaren.jiangnanbeauty.bean.BzDataBean;

import java.util.ArrayList;
import java.util.List;

public class DialogGoodsbzAdapter extends RecyclerView.Adapter<DialogGoodsbzAdapter.MyViewHolder> {

    /**
     * The constructor replaces this default with the caller's list, kept by reference; a null
     * argument would make getItemCount throw.
     */
    List<BzDataBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;

    public DialogGoodsbzAdapter(List<BzDataBean> datas, Context context) {
        this.mdatas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dialoggoodsbz_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // If Glide fails to load getIcon(), it shows ic_launcher in iv_slt, so a row is not left
        // with a blank image.
        Glide.with(context).load(mdatas.get(position).getIcon()).error(R.drawable.ic_launcher).into(holder.iv_slt);

        holder.tv_name.setText(mdatas.get(position).getName());

        holder.tv_detail.setText(mdatas.get(position).getText_detail());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_slt;
        private final TextView tv_name;
        private final TextView tv_detail;

        /**
         * The views are looked up once per holder and reused for every bind, so onBindViewHolder
         * does no findViewById work.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_slt = (ImageView) itemView.findViewById(R.id.iv_slt);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);

        }
    }

    /**
     * The count follows the caller's list, so changes to that list need a notify call on the
     * adapter before they appear.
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
