/*
 * Lists invite records in a RecyclerView, one invitelist_item row each, showing the invited phone,
 * the integral count and the creation time. onCreateViewHolder inflates a row, MyViewHolder caches
 * its three TextViews, and onBindViewHolder fills them from the record at that position.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.bean.InvitelistBean;

import java.util.List;

public class InviteAcitListAdapter extends RecyclerView.Adapter<InviteAcitListAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * The caller's list is stored as given, with no copy or default, so a null list fails in
     * getItemCount.
     */
    List<InvitelistBean.DataBean.InviteBean> mdatas;
    Context context;
    public InviteAcitListAdapter(List<InvitelistBean.DataBean.InviteBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context= context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.invitelist_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
    InvitelistBean.DataBean.InviteBean bean =  mdatas.get(position);
   // Concatenating with an empty string turns any getter type into a String, so a numeric value is
   // never taken as a resource id by TextView.setText(int).
   holder.tv_hao.setText(""+bean.getInvite_phone());
   holder.tv_fen.setText(""+bean.getIntegral_num());
   // The 1000L literal makes the scaling long arithmetic, so 1600000000 becomes 1600000000000
   // without overflow before DateUtil formats it.
   String time = DateUtil.timeStamp2Date(bean.getCreate_time()*1000L,"");
        holder.tv_time.setText(time);
    }
    @Override
    public int getItemCount() {
        return mdatas.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_hao;
        private final TextView tv_time;
        private final TextView tv_fen;

        public MyViewHolder(View view) {
            super(view);
            tv_hao = view.findViewById(R.id.tv_hao);
            tv_time = view.findViewById(R.id.tv_time);
            tv_fen = view.findViewById(R.id.tv_fen);
        }
    }
    /**
     * Set through setClickListener and null until then.
     */
    private onListener listener;
    //定义接口
    public interface onListener {
        void OnListener(int position);
    }
    //由外部界面调用这个方法传入接口的对象
    public void setClickListener(onListener listener) {
        this.listener = listener;
    }
}
