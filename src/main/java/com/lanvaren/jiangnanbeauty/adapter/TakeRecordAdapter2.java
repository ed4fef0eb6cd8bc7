/*
 * Shows skin-log records as rows with the day of month, the time, a status label and a
 * whole-number score. The constructor keeps the caller's list as is, and getItemCount reads its
 * size on every call, so changes the caller makes to that list show up only after the adapter is
 * notified. Tapping a row first opens SkinReportActivity for that record's id and then tells the
 * optional listener the row position.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.activity.SkinReportActivity;
import com.lanvaren.jiangnanbeauty.bean.GetskinloglistBean;

import java.util.ArrayList;
import java.util.List;

public class TakeRecordAdapter2 extends RecyclerView.Adapter<TakeRecordAdapter2.MyViewHolder> {
    /**
     * Optional: the row click handler checks it for null, so a list with no listener still opens
     * the report.
     */
    private onListener listener;
    List<GetskinloglistBean.DataBean.LogArrBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    private final RequestOptions myOptions;

    public interface onListener {
        void OnListener(int pos);
    }

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    /**
     * The list is stored by reference, not copied, so the caller and the adapter share it.
     */
    public TakeRecordAdapter2(List<GetskinloglistBean.DataBean.LogArrBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context, 5));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.take_record_item2, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The stored time is scaled by 1000 before formatting. If the getter returns an int, the L
        // suffix makes the product a long, so 1700000000 becomes 1700000000000 instead of wrapping
        // past int's 2147483647 limit.
        String day = DateUtil.timeStamp2Date(mdatas.get(position).getCreate_time() * 1000L, "dd");
        holder.tv_ri.setText(day + "日");
        String time = DateUtil.timeStamp2Date(mdatas.get(position).getCreate_time() * 1000L, "HH:mm");
        holder.tv_fen.setText("" + time);

        // The label is made visible again first because holders are recycled. A row that earlier
        // hid tv_zt for an unknown status would otherwise stay hidden.
        holder.tv_zt.setVisibility(View.VISIBLE);
        // Only the statuses 1 to 5 have labels. Any other value, such as 0 or 6, hides tv_zt
        // entirely.
        switch (mdatas.get(position).getSkin_status()) {
            case 1:
                holder.tv_zt.setText("纯素颜");
                break;
            case 2:
                holder.tv_zt.setText("刚护肤");
                break;
            case 3:
                holder.tv_zt.setText("化妆后");
                break;
            case 4:
                holder.tv_zt.setText("医美恢复期");
                break;
            case 5:
                holder.tv_zt.setText("特殊时期");
                break;
            default:
                holder.tv_zt.setVisibility(View.GONE);
                break;
        }

        // intValue truncates toward zero, so a score of 87.9 shows as "87". Concatenating with ""
        // turns the int into text for setText.
        holder.tv_shu.setText("" + Double.valueOf(mdatas.get(position).getTotal_score()).intValue());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record id is made into a String by concatenation. The report opens before
                // the listener runs, so the listener sees the click after the activity start has
                // been requested.
                SkinReportActivity.start(context, mdatas.get(position).getId() + "", 2,0);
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
     * Looks up the four TextViews once for each inflated row, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_ri;
        private final TextView tv_fen;
        private final TextView tv_zt;
        private final TextView tv_shu;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_ri = itemView.findViewById(R.id.tv_ri);
            tv_fen = itemView.findViewById(R.id.tv_fen);
            tv_zt = itemView.findViewById(R.id.tv_zt);
            tv_shu = itemView.findViewById(R.id.tv_shu);

        }
    }

}
