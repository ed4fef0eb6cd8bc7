/*
 * Shows skin log entries grouped by month. Each row shows a year_month label over a nested list
 * that TakeRecordAdapter2 builds from that month's getLogArr entries. A tap anywhere on a month
 * row is reported by its position to an optional listener.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.bean.GetskinloglistBean;

import java.util.ArrayList;
import java.util.List;

public class TakeRecordAdapter extends RecyclerView.Adapter<TakeRecordAdapter.MyViewHolder>
{

    private onListener listener;
    private LayoutInflater inflater;
    List<GetskinloglistBean.DataBean> mdatas = new ArrayList<>();
    Context context;
    private final RequestOptions myOptions;

    public TakeRecordAdapter(List<GetskinloglistBean.DataBean> mdatas, Context context)
    {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context, 5));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View inflate = inflater.inflate(R.layout.take_record_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {

        holder.tv_month.setText(mdatas.get(position).getYear_month());

        // A new layout manager and inner adapter are set on every bind, because a recycled holder
        // may have shown another month.
        holder.recy_recy.setLayoutManager(new LinearLayoutManager(context));
        // The nested list is made non-focusable, which leaves focus with the outer list.
        holder.recy_recy.setFocusable(false);
        holder.recy_recy.setAdapter(new TakeRecordAdapter2(mdatas.get(position).getLogArr(),context));

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Nothing happens on a tap until setClickListener has been called.
                if (listener != null)
                {
                    listener.OnListener(position);
                }
            }
        });

    }

    @Override
    public int getItemCount()
    {
        return mdatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private final RecyclerView recy_recy;
        private final TextView tv_month;

        public MyViewHolder(View chiids)
        {
            super(chiids);
            recy_recy = chiids.findViewById(R.id.recy_recy);
            tv_month = chiids.findViewById(R.id.tv_month);
        }
    }

    public void setClickListener(onListener listener)
    {
        this.listener = listener;
    }

    /**
     * Implemented by the screen that uses this adapter. The position indexes the list passed to
     * the constructor.
     */
    public interface onListener
    {
        void OnListener(int position);
    }

}
