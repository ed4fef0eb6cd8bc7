/*
 * Shows preference questions, each with a title and a three-column grid of options handled by a
 * nested PrefercenceAdapter2. The outer adapter prepares each question's selection list and hands
 * that same list object to the inner adapter, which toggles entries in place. As a result, the
 * question beans end up holding the user's choices. Row taps are forwarded as positions to the
 * listener set through setClickListener.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.ProblemBean;

import java.util.ArrayList;
import java.util.List;

public class PrefercenceAdapter extends RecyclerView.Adapter<PrefercenceAdapter.MyViewHolder> {

    List<ProblemBean.DataBean> mdatas = new ArrayList<>();
    ;
    Context context;
    private LayoutInflater inflater;

    public PrefercenceAdapter(List<ProblemBean.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.prefercence_item, parent, false);


        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_name.setText(mdatas.get(position).getTitle());

        // A fresh grid manager and inner adapter are created on every bind, so rebinding a row
        // rebuilds its option grid from the bean's current state.
        holder.rc_nei.setLayoutManager(new GridLayoutManager(context, 3));


        // Initialise selection state when needed: one unchecked entry per option
        List<Boolean> booleans = mdatas.get(position).getBooleans();

        // The bean's list is refilled rather than replaced because the inner adapter writes checks
        // into this same object. Its size must equal the option count, since the inner adapter
        // reads it by option position. Existing selections are kept when a row is rebound.
        if (booleans.size() != mdatas.get(position).getOption().size()) {
            // Example: a question with 4 options and an empty list gets [false, false, false,
            // false]; a list with 5 entries for those 4 options is also cleared and refilled to 4.
            booleans.clear();
            for (int i = 0; i < mdatas.get(position).getOption().size(); i++) {
                booleans.add(false);
            }
        }

        // getSelect tells the inner adapter whether choices are single or multiple; the booleans
        // passed here are the same list prepared above.
        holder.rc_nei.setAdapter(new PrefercenceAdapter2(mdatas.get(position).getOption(), context, mdatas.get(position).getSelect(), mdatas.get(position).getBooleans()));

        // The captured position is the one at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


    /**
     * Null until setClickListener is called; until then, row taps are ignored.
     */
    private onListener listener;


    public interface onListener {
        void OnListener(int position);
    }

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        private final TextView tv_name;
        private final RecyclerView rc_nei;

        public MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            rc_nei = view.findViewById(R.id.rc_nei);

        }
    }


}
