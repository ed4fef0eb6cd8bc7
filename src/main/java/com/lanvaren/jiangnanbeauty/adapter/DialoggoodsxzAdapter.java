/*
 * Builds a two-level picker. Each outer row shows a GoodsParamsBean's name and holds an inner
 * RecyclerView that lays out the bean's items in a 3-column grid through DialoggoodsxzerjiAdapter.
 * Clicks in the inner grid are passed on to this adapter's listener. Only the inner item index is
 * passed, not the outer row's position.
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
import com.lanvaren.jiangnanbeauty.bean.GoodsParamsBean;

import java.util.ArrayList;
import java.util.List;

public class DialoggoodsxzAdapter extends RecyclerView.Adapter<DialoggoodsxzAdapter.MyViewHolder> {

    List<GoodsParamsBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;

    public DialoggoodsxzAdapter(List<GoodsParamsBean> datas, Context context) {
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

        GoodsParamsBean bean = mdatas.get(position);

        holder.tv_yiname.setText(bean.getParam_name());

        // A new GridLayoutManager and a new inner adapter are made on every bind, so a recycled
        // outer row is fully rebuilt for its new bean rather than reusing the old grid.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        holder.rc_erji.setLayoutManager(manager);

        List<GoodsParamsBean.ItemsBean> items = bean.getItems();

        // The inner adapter gets the list returned by getItems() directly, so its positions match
        // indexes in that list.
        DialoggoodsxzerjiAdapter adapter = new DialoggoodsxzerjiAdapter(items, context);
        holder.rc_erji.setAdapter(adapter);

        // The callback's argument is the position inside this group's item grid. Two different
        // groups can therefore report the same number, such as 0 for the first item of each.
        adapter.setClickListener(new DialoggoodsxzerjiAdapter.onListener() {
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
