/*
 * Shows skin quality records, each as a time label above a column of empty placeholder rows with a
 * dashed background drawable. The rows are built in code on every bind and sized in pixels through
 * dp2px. A tap on a record is reported by its position to an optional listener.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.SkinqualityBean;

import java.util.ArrayList;
import java.util.List;

public class SkinqualityAdapter extends RecyclerView.Adapter<SkinqualityAdapter.MyViewHolder>
{

    private onListener listener;
    private LayoutInflater inflater;
    List<SkinqualityBean> mdatas = new ArrayList<>();
    /**
     * Number of placeholder rows added to each item's ll_item_xu.
     */
    int count = 4;
    Context context;

    public SkinqualityAdapter(List<SkinqualityBean> mdatas, Context context)
    {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View inflate = inflater.inflate(R.layout.skinquality_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        // Clearing first is needed because holders are recycled. Without it, a reused item would
        // gain another four rows on each bind, showing 8, then 12.
        holder.ll_item_xu.removeAllViews();
        for (int i = 0; i < count; i++)
        {
            TextView textView = new TextView(context);
            // Each row spans the full width and is 20dp high, converted to pixels for the current
            // screen.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(context, 20));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xffB0B0B0);
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(R.drawable.xuxian_shape);
            // Each row gets a software layer, so its xuxian_shape background is drawn by the
            // software renderer rather than the hardware one.
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holder.ll_item_xu.addView(textView);
        }
        // Only the time comes from the bean, and the placeholder rows stay without text.
        holder.tv_time.setText(mdatas.get(position).getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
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
        private final ImageView iv_slt;
        private final LinearLayout ll_item_xu;
        private final TextView tv_time;

        public MyViewHolder(View chiids)
        {
            super(chiids);
            iv_slt = chiids.findViewById(R.id.iv_slt);
            ll_item_xu = chiids.findViewById(R.id.ll_item_xu);
            tv_time = chiids.findViewById(R.id.tv_time);
        }
    }

    public void setClickListener(onListener listener)
    {
        this.listener = listener;
    }

    public interface onListener
    {
        void OnListener(int position);
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before the int cast. At
     * density 2.625, 20dp gives 52.5, and adding 0.5 gives 53.
     */
    private int dp2px(Context context, float dp)
    {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}
