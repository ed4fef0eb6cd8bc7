/*
 * Shows a list of address entries in a RecyclerView, one address_item row per element of the
 * supplied list. onCreateViewHolder inflates a row and MyViewHolder caches its views.
 * onBindViewHolder fills in name, phone and address and shows or hides the default badge. Taps on
 * the edit icon pass their index to whatever onListener was registered through setClickListener.
 * The list is held by reference, so a caller that changes it must then notify the adapter.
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
import com.lanvaren.jiangnanbeauty.bean.AddressListBean;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {
    Context context;
    /**
     * Replaced by the constructor argument, which the adapter reads directly rather than copying.
     */
    List<AddressListBean.DataBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    private onListener listener;

    public AddressAdapter(List<AddressListBean.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.address_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_name.setText(mdatas.get(position).getName());
        holder.tv_tel.setText(mdatas.get(position).getTel());
        String province = mdatas.get(position).getProvince();
        // Only is_default == 1 counts as default; any other value hides the badge. Both branches
        // set visibility because holders are reused across rows.
        if (mdatas.get(position).getIs_default() == 1) {
            holder.tv_isdefouat.setVisibility(View.VISIBLE);
            // leave room for the "default" badge
            province = "          " + province;
        } else {
            holder.tv_isdefouat.setVisibility(View.GONE);
        }
        // Province and address are joined with no separator; for a default row the padded province
        // comes first.
        holder.tv_address.setText(province + mdatas.get(position).getAddress());

        holder.iv_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until setClickListener has been called. The index is the
                // position captured when this row was bound.
                if (listener != null) {
                    listener.OnListener(position); //传递索引
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_tel, tv_address, tv_isdefouat;
        ImageView iv_bj;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_tel = (TextView) view.findViewById(R.id.tv_tel);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_isdefouat = (TextView) view.findViewById(R.id.tv_isdefouat);
            iv_bj = (ImageView) view.findViewById(R.id.iv_bj);
        }
    }

    //点击回调
    public interface onListener {
        void OnListener(int position);
    }

    /**
     * Replaces any earlier listener; passing null turns the edit callbacks off.
     */
    public void setClickListener(onListener listener) {
        this.listener = listener;
    }
}
