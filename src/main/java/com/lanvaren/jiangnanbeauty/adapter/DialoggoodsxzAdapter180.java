/*
 * Builds a two-level picker from SpecsBean entries. Each outer row shows the spec name and an
 * inner 3-column grid driven by DialoggoodsxzerjiAdapter180. Before the grid is built, entries
 * whose isCheck() is false are removed, so only checked entries appear. Inner clicks reach this
 * adapter's listener as an index into that filtered list.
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
import com.lanvaren.jiangnanbeauty.bean.SpecsBean;

import java.util.ArrayList;
import java.util.List;

public class DialoggoodsxzAdapter180 extends RecyclerView.Adapter<DialoggoodsxzAdapter180.MyViewHolder> {

    List<SpecsBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;

    public DialoggoodsxzAdapter180(List<SpecsBean> datas, Context context) {
        this.mdatas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dialog_xz_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        SpecsBean bean = mdatas.get(position);

        holder.tv_yiname.setText(bean.getName());

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        holder.rc_erji.setLayoutManager(manager);

        // The filtering below changes this list object in place, so any other code holding the
        // same list sees it shortened.
        List<SpecsBean.ListBean> items = bean.getList();

        // After each removal, later items shift left, so i-- makes the loop check the same index
        // again. For [A checked, B unchecked, C unchecked, D checked]: at i=1, B is removed and i
        // goes back to 1. C is now at 1 and is removed too. D then sits at 1 and is kept, leaving
        // [A, D].
        for(int i=0;i<items.size();i++){
            SpecsBean.ListBean listBean=items.get(i);

            if(!listBean.isCheck()){
                items.remove(i);
                i--;
            }
        }

        // The inner adapter sees only the remaining checked entries. A reported index like 1
        // therefore means D in the example above, not the original fourth entry.
        DialoggoodsxzerjiAdapter180 adapter = new DialoggoodsxzerjiAdapter180(items, context);
        holder.rc_erji.setAdapter(adapter);

        // Only the inner index is passed on, not the outer row's position. Two spec groups can
        // therefore report the same number.
        adapter.setClickListener(new DialoggoodsxzerjiAdapter180.onListener() {
            @Override
            public void OnListener(int i) {
                if (listener != null) {
                    listener.OnListener(i);
                }
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_yiname;
        private final RecyclerView rc_erji;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_yiname = (TextView) itemView.findViewById(R.id.tv_yiname);
            rc_erji = (RecyclerView) itemView.findViewById(R.id.rc_erji);
        }
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

}
