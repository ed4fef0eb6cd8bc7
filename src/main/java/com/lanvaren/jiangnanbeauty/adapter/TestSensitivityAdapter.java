/*
 * Shows multiple-choice questions, each with a title and up to five options a–e, using
 * test_sensitivity_item. Each bind first resets the option backgrounds and visibility, then hides
 * trailing empty options and highlights the option whose number equals the item's ischeck. A tap
 * on an option reports the position and an option number 1–5 through OnListeneroption, and a tap
 * elsewhere on the row reports only the position through OnListener. The adapter never writes
 * ischeck itself, so a tap moves the highlight only after the listener updates the data and the
 * row is bound again.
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
import com.lanvaren.jiangnanbeauty.bean.GetQuestionsListBean;

import java.util.ArrayList;
import java.util.List;

public class TestSensitivityAdapter extends RecyclerView.Adapter<TestSensitivityAdapter.MyViewHolder> {
    /**
     * Option taps call this without a null check, so it must be set before the list is shown. Only
     * the whole-row tap allows it to be null.
     */
    private onListener listener;
    List<GetQuestionsListBean.DataBean> mdatas = new ArrayList<>();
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
     * The list is stored by reference. Edits the listener makes to an item's ischeck are read on
     * the next bind of that position.
     */
    public TestSensitivityAdapter(List<GetQuestionsListBean.DataBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.test_sensitivity_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_title.setText(mdatas.get(position).getTitle());
        holder.tv_optiona.setText(mdatas.get(position).getOptions_a());
        holder.tv_optionb.setText(mdatas.get(position).getOptions_b());
        holder.tv_optionc.setText(mdatas.get(position).getOptions_c());
        holder.tv_optiond.setText(mdatas.get(position).getOptions_d());
        holder.tv_optione.setText(mdatas.get(position).getOptions_e());

        // Every option is reset to the unselected background before one is highlighted, because a
        // recycled holder still has the previous row's highlight.
        holder.ll_optiona.setBackgroundResource(R.drawable.test_huikuangshape);
        holder.ll_optionb.setBackgroundResource(R.drawable.test_huikuangshape);
        holder.ll_optionc.setBackgroundResource(R.drawable.test_huikuangshape);
        holder.ll_optiond.setBackgroundResource(R.drawable.test_huikuangshape);
        holder.ll_optione.setBackgroundResource(R.drawable.test_huikuangshape);

        // Options a and b are never hidden here. Options c to e start out visible so a recycled
        // row that hid them can show them again.
        holder.ll_optionc.setVisibility(View.VISIBLE);
        holder.ll_optiond.setVisibility(View.VISIBLE);
        holder.ll_optione.setVisibility(View.VISIBLE);

        // Options are treated as a leading run. An empty c hides c, d and e even when d has text:
        // with c "" and d "x", the next check finds d non-empty and does nothing, so d stays
        // hidden.
        if (mdatas.get(position).getOptions_c() == null || "".equals(mdatas.get(position).getOptions_c())) {
            holder.ll_optionc.setVisibility(View.GONE);
            holder.ll_optiond.setVisibility(View.GONE);
            holder.ll_optione.setVisibility(View.GONE);
        }

        // An empty d likewise hides both d and e. The e check below can only hide more options,
        // never show one again.
        if (mdatas.get(position).getOptions_d() == null || "".equals(mdatas.get(position).getOptions_d())) {
            holder.ll_optiond.setVisibility(View.GONE);
            holder.ll_optione.setVisibility(View.GONE);
        }

        if (mdatas.get(position).getOptions_e() == null || "".equals(mdatas.get(position).getOptions_e())) {
            holder.ll_optione.setVisibility(View.GONE);
        }
        // ischeck values 1 to 5 select options a to e. Any other value, such as 0, leaves every
        // option unselected. A selected option that is hidden stays hidden.
        int ischeck = mdatas.get(position).getIscheck();
        switch (ischeck) {
            case 1:
                holder.ll_optiona.setBackgroundResource(R.drawable.test_lankuang);
                break;
            case 2:
                holder.ll_optionb.setBackgroundResource(R.drawable.test_lankuang);
                break;
            case 3:
                holder.ll_optionc.setBackgroundResource(R.drawable.test_lankuang);
                break;
            case 4:
                holder.ll_optiond.setBackgroundResource(R.drawable.test_lankuang);
                break;
            case 5:
                holder.ll_optione.setBackgroundResource(R.drawable.test_lankuang);
                break;
        }


        // Each option passes a fixed number matching the ischeck numbering above, so the listener
        // can store it directly as the new ischeck.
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


        // Taps on an option are consumed by that option's own listener. This one fires only for
        // taps outside the options, such as on the title.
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
     * Caches the title, the five option texts and the five option containers that bind shows,
     * hides and restyles.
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
