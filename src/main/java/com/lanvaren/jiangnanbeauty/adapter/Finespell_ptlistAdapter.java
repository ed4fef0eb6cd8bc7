/*
 * Lists GroupBean entries: a circle-cropped avatar, how many members are still missing, the
 * nick_name followed by 的团, and a live countdown to the group's end time; tapping tv_ct passes the
 * row's position to the listener from setClickListener. Each holder owns at most one
 * CountDownTimer: binding cancels the old one and starts a fresh one, detaching a row cancels it
 * and sets it to null, and attaching a row whose timer is null binds it again. A listener added in
 * onAttachedToRecyclerView drives the same cycle when the whole list leaves or re-enters the
 * window.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class Finespell_ptlistAdapter extends RecyclerView.Adapter<Finespell_ptlistAdapter.MyViewHolder> {

    List<GroupBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    public Finespell_ptlistAdapter(List<GroupBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.finespellpt_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {

        Glide.with(context)
                .load(mdatas.get(position).getHeader_pic())
                .circleCrop()
                .into(myViewHolder.iv_icon);

        // Missing members: group_amount 5 with current_group_amount 3 shows 2.
        long difference = (mdatas.get(position).getGroup_amount()) - mdatas.get(position).getCurrent_group_amount();
        myViewHolder.tv_chanum.setText(""+difference);
        myViewHolder.tv_name.setText(mdatas.get(position).getNick_name()+"的团");

        long l = System.currentTimeMillis();
       long l1 = mdatas.get(position).getEnd_time();
        // end_time is multiplied by 1000 to match the milliseconds of currentTimeMillis; once that
        // moment has passed, enetime is zero or negative.
        l1 = l1*1000;
        long enetime =l1-l;
        // a recycled holder may still run the timer of its previous item
        if (myViewHolder.timer != null) {
            myViewHolder.timer.cancel();
        }
        // Ticks every 1000 ms; onTick writes the label and onFinish zeroes it (at once for an ended group).
        myViewHolder.timer = new CountDownTimer(enetime, 1000) {
            @Override
            public void onTick(long l) {
                // Splits the remaining milliseconds: 3,723,500 gives 1 hour, (3,723,500 -
                // 3,600,000) / 60,000 = 2 minutes and 3,500 / 1,000 = 3 seconds; hours are not
                // capped, so 90,000,000 ms shows 25.
                long hour = l / (60 * 60 * 1000);
                long min = (l - hour * (60 * 60 * 1000)) / (60 * 1000);
                long s = (l - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;

                myViewHolder.tv_time.setText("剩余"+ DateUtil.setTIME(hour) + "：" + DateUtil.setTIME(min)+ "：" + DateUtil.setTIME(s));
            }

            @Override
            public void onFinish() {
                myViewHolder.tv_time.setText("剩余"+ DateUtil.setTIME(0) + "：" + DateUtil.setTIME(0)+ "：" + DateUtil.setTIME(0));
            }
        };
        // Started only after it is stored on the holder, so a later bind or detach can cancel this
        // exact timer.
        myViewHolder.timer.start();

        myViewHolder.tv_ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    @Override
    public void onViewAttachedToWindow(MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition returns NO_POSITION when the row's position is not known, and such
        // rows are skipped; a timer that is still set means the countdown never stopped, so only
        // rows cancelled on detach are rebound.
        int position = holder.getAdapterPosition();
        if (holder.timer == null && position != RecyclerView.NO_POSITION) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The rows are not told when the whole list leaves the window (the screen closes, the
        // dialog is dismissed), so their timers stop here and start again when it is shown.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Rebinding every row builds a new timer per visible holder from the current time,
                // so the countdown includes the time that passed while hidden.
                notifyDataSetChanged();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Each child's holder is cast to MyViewHolder and passed to this adapter's own
                // detach method, which cancels and nulls its timer.
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    Finespell_ptlistAdapter.this.onViewDetachedFromWindow((MyViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i)));
                }
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Nulling the timer marks the holder for onViewAttachedToWindow to rebind.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_icon;
        private final TextView tv_name;
        private final TextView tv_chanum;
        private final TextView tv_time;
        private final TextView tv_ct;
        /**
         * Null whenever no countdown runs for this holder.
         */
        private CountDownTimer timer;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView)itemView.findViewById(R.id.iv_icon);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_chanum = (TextView)itemView.findViewById(R.id.tv_chanum);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_ct = (TextView)itemView.findViewById(R.id.tv_ct);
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
