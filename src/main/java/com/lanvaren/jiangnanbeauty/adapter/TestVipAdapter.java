/*
 * Shows exam questions with a title and up to five options a–e, reusing the test_sensitivity_item
 * row layout but with its own backgrounds and text sizes. Each bind resets the backgrounds, text
 * sizes and visibility of c–e, hides trailing empty options, and highlights the option whose
 * number equals the item's ischeck. A tap on an option reports the position and an option number
 * 1–5 through OnListeneroption, and a tap elsewhere on the row reports only the position through
 * OnListener. The adapter does not change ischeck, so the listener must update the data and have
 * the row bound again for the highlight to move.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.GeteExamListBean;

import java.util.ArrayList;
import java.util.List;

public class TestVipAdapter extends RecyclerView.Adapter<TestVipAdapter.MyViewHolder> {
    /**
     * Option taps call this without a null check, so setClickListener must run before the list is
     * shown. Only the whole-row tap allows it to be null.
     */
    private onListener listener;
    List<GeteExamListBean.DataBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    public interface onListener {
        void OnListener(int pos);

        // option runs from 1 (a) to 5 (e)
        void OnListeneroption(int pos, int option);
    }

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }


    /**
     * Keeps the caller's list, not a copy. Later ischeck updates to its items are picked up when a
     * row is bound again.
     */
    public TestVipAdapter(List<GeteExamListBean.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same row layout as the sensitivity questions, so the holder's view ids must match
        // that layout.
        View view = inflater.inflate(R.layout.test_sensitivity_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_title.setText(mdatas.get(position).getQuestion());
        holder.tv_optiona.setText(mdatas.get(position).getOption_a());
        holder.tv_optionb.setText(mdatas.get(position).getOption_b());
        holder.tv_optionc.setText(mdatas.get(position).getOption_c());
        holder.tv_optiond.setText(mdatas.get(position).getOption_d());
        holder.tv_optione.setText(mdatas.get(position).getOption_e());

        // All options start with the unselected background so a recycled holder does not keep
        // another question's highlight.
        holder.ll_optiona.setBackgroundResource(R.drawable.d5xiankuang);
        holder.ll_optionb.setBackgroundResource(R.drawable.d5xiankuang);
        holder.ll_optionc.setBackgroundResource(R.drawable.d5xiankuang);
        holder.ll_optiond.setBackgroundResource(R.drawable.d5xiankuang);
        holder.ll_optione.setBackgroundResource(R.drawable.d5xiankuang);

        // setTextSize with a single float uses scaled sp units, so the title is 16sp and each
        // option 14sp. These values replace whatever sizes the shared layout sets.
        holder.tv_title.setTextSize(16);
        holder.tv_optiona.setTextSize(14);
        holder.tv_optionb.setTextSize(14);
        holder.tv_optionc.setTextSize(14);
        holder.tv_optiond.setTextSize(14);
        holder.tv_optione.setTextSize(14);

        // Options a and b are always shown. Options c to e are made visible again before the empty
        // checks, which only ever hide.
        holder.ll_optionc.setVisibility(View.VISIBLE);
        holder.ll_optiond.setVisibility(View.VISIBLE);
        holder.ll_optione.setVisibility(View.VISIBLE);

        // An empty or null c hides c, d and e together, even if d or e has text. The options shown
        // are therefore always a leading run such as a–b or a–d.
        if (mdatas.get(position).getOption_c() == null || "".equals(mdatas.get(position).getOption_c())) {
            holder.ll_optionc.setVisibility(View.GONE);
            holder.ll_optiond.setVisibility(View.GONE);
            holder.ll_optione.setVisibility(View.GONE);
        }

        // An empty d hides d and e. With d "" and e "y", e is still hidden.
        if (mdatas.get(position).getOption_d() == null || "".equals(mdatas.get(position).getOption_d())) {
            holder.ll_optiond.setVisibility(View.GONE);
            holder.ll_optione.setVisibility(View.GONE);
        }

        if (mdatas.get(position).getOption_e() == null || "".equals(mdatas.get(position).getOption_e())) {
            holder.ll_optione.setVisibility(View.GONE);
        }
        // ischeck 1 to 5 maps to options a to e. Any other value, such as 0 for an unanswered
        // question, leaves every option with the unselected background.
        int ischeck = mdatas.get(position).getIscheck();
        switch (ischeck) {
            case 1:
                holder.ll_optiona.setBackgroundResource(R.drawable.d247xiankuang2);
                break;
            case 2:
                holder.ll_optionb.setBackgroundResource(R.drawable.d247xiankuang2);
                break;
            case 3:
                holder.ll_optionc.setBackgroundResource(R.drawable.d247xiankuang2);
                break;
            case 4:
                holder.ll_optiond.setBackgroundResource(R.drawable.d247xiankuang2);
                break;
            case 5:
                holder.ll_optione.setBackgroundResource(R.drawable.d247xiankuang2);
                break;
        }


        // The fixed numbers 1 to 5 follow the same order as the ischeck switch, so a tap on b
        // reports 2 and the listener can store it as ischeck.
        holder.ll_optiona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnListeneroption(position, 1);
            }
        });
        holder.ll_optionb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnListeneroption(position, 2);
            }
        });
        holder.ll_optionc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnListeneroption(position, 3);
            }
        });
        holder.ll_optiond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnListeneroption(position, 4);
            }
        });
        holder.ll_optione.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnListeneroption(position, 5);
            }
        });


        // Fires only for taps that no option container consumes, such as taps on the question
        // title.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.OnListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    /**
     * Caches the title, the five option texts and the five option containers that each bind
     * restyles.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        private final TextView tv_optiona;
        private final TextView tv_optionb;
        private final TextView tv_optionc;
        private final TextView tv_optiond;
        private final TextView tv_optione;
        private final LinearLayout ll_optiona;
        private final LinearLayout ll_optionb;
        private final LinearLayout ll_optionc;
        private final LinearLayout ll_optiond;
        private final LinearLayout ll_optione;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_optiona = itemView.findViewById(R.id.tv_optiona);
            tv_optionb = itemView.findViewById(R.id.tv_optionb);
            tv_optionc = itemView.findViewById(R.id.tv_optionc);
            tv_optiond = itemView.findViewById(R.id.tv_optiond);
            tv_optione = itemView.findViewById(R.id.tv_optione);
            ll_optiona = itemView.findViewById(R.id.ll_optiona);
            ll_optionb = itemView.findViewById(R.id.ll_optionb);
            ll_optionc = itemView.findViewById(R.id.ll_optionc);
            ll_optiond = itemView.findViewById(R.id.ll_optiond);
            ll_optione = itemView.findViewById(R.id.ll_optione);

        }
    }

}
