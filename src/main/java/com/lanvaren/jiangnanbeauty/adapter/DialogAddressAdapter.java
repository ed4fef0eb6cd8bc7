/*
 * Shows address entries in a RecyclerView, one row per entry, with name, phone and the province
 * joined to the address. Tapping a row calls OnListener with its position, and tapping the row's
 * iv_bj view calls OnbjListener. Both go to the one listener set through setClickListener. The
 * constructor keeps the caller's list by reference, so changes made to that list show up in the
 * next bind.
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

public class DialogAddressAdapter extends RecyclerView.Adapter<DialogAddressAdapter.MyViewHolder> {

    /**
     * The empty list is only a default; the constructor replaces it with the caller's list, and a
     * null argument would make getItemCount throw.
     */
    List<AddressListBean.DataBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;

    public DialogAddressAdapter(List<AddressListBean.DataBean> datas, Context context) {
        this.mdatas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dialogaddress_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_name.setText(mdatas.get(position).getName());
        holder.tv_tel.setText(mdatas.get(position).getTel());
        // Province and address are joined with no separator, so "Zhejiang" and "No. 1 Road"
        // display as "ZhejiangNo. 1 Road".
        holder.tv_address.setText(mdatas.get(position).getProvince() + mdatas.get(position).getAddress());

        // The listener field is read when the click happens, not when the row is bound, so
        // setClickListener can be called after the list is shown; with no listener set, taps do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });

        // This is separate from the row click, so a tap on iv_bj reports through OnbjListener
        // while a tap elsewhere on the row reports through OnListener.
        holder.iv_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnbjListener(position);
                }
            }
        });

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_tel;
        TextView tv_address;
        ImageView iv_bj;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            iv_bj = (ImageView) itemView.findViewById(R.id.iv_bj);
        }
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    /**
     * All rows share this single listener, and each call to setClickListener replaces the previous
     * one.
     */
    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);

        void OnbjListener(int position);
    }

}
