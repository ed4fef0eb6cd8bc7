/*
 * Lists point-earning tasks with an icon, name, point text and action button, collapsed to the
 * first three tasks until the caller expands the list. onBindViewHolder fills a row and puts the
 * button in a finished or actionable state. Button taps go, as a position, to the listener set
 * through setClickListener. getItemCount and setiszk share the iszk flag: the caller sets it and
 * then has to notify the adapter before the new row count appears.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.Points_renwuBean;

import java.util.ArrayList;
import java.util.List;

public class Points_renwuAdapter extends RecyclerView.Adapter<Points_renwuAdapter.MyViewHolder> {

    List<Points_renwuBean> mdatas = new ArrayList<>();
    ;
    /**
     * While false and the list has more than three tasks, getItemCount reports only three rows.
     */
    boolean iszk = false;
    Context context;
    private LayoutInflater inflater;

    public Points_renwuAdapter(List<Points_renwuBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.points_renwu_item, parent, false);


        return new MyViewHolder(view);
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // The icon value is passed to Glide as an Integer, which Glide treats as a drawable
        // resource id.
        Glide.with(context).load(Integer.valueOf(mdatas.get(position).getIcon())).into(holder.iv_icon);
        holder.tv_name.setText(mdatas.get(position).getName());
        holder.tv_integer.setText(mdatas.get(position).getIntegral());

        // Both branches set text, enabled state and background, so a recycled holder never keeps
        // the previous task's state; a value of 1 means finished, and any other value shows the
        // task's own button text.
        if (mdatas.get(position).isIscomplete() == 1) {
            holder.tv_button.setText("已完成");
            holder.tv_button.setEnabled(false);
            holder.tv_button.setBackgroundResource(R.drawable.button_huishape);


        } else {
            holder.tv_button.setBackgroundResource(R.drawable.button_qdshape);
            holder.tv_button.setText(mdatas.get(position).getButtontext());
            holder.tv_button.setEnabled(true);
        }

        // The listener is attached even when the button is disabled; a disabled view does not
        // deliver clicks, so finished tasks never reach the listener.
        holder.tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
    }


    // Shows at most 3 items unless expanded
    @Override
    public int getItemCount() {
        // Example: with 5 tasks the list shows 3 rows while iszk is false and 5 after
        // setiszk(true); with 2 tasks it shows 2 either way.
        if (mdatas.size() <= 3) {
            return mdatas.size();
        } else {
            if (iszk) {

                return mdatas.size();
            } else {
                return 3;
            }
        }
    }


    private onListener listener;


    public interface onListener {
        void OnListener(int position);
    }

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }


    /**
     * Only stores the flag; the visible rows change after the caller notifies the adapter.
     */
    public void setiszk(boolean zk) {
        this.iszk = zk;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_icon;
        private final TextView tv_name;
        private final TextView tv_integer;
        private final TextView tv_button;


        public MyViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_integer = view.findViewById(R.id.tv_integer);
            tv_button = view.findViewById(R.id.tv_button);

        }
    }


}
