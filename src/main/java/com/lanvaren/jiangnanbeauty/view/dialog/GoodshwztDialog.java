package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.adapter.DialogGoodshwztAdapter;
import com.lanvaren.jiangnanbeauty.bean.Goods_tkYyBean;

import java.util.List;

/**
 * Bottom panel to pick one entry of a list (goods status or refund reason). A tap checks that row
 * only and reports its position; the close icon is handed to the listener.
 */
public class GoodshwztDialog extends Dialog implements View.OnClickListener {
    private LeaveMyDialogListener listener;//接口
    private List<Goods_tkYyBean.DataBean> data;

    public GoodshwztDialog(Context context, LeaveMyDialogListener listener, List<Goods_tkYyBean.DataBean> data) {
        super(context, R.style.MyDialog);
        this.listener = listener;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goodshwzt);
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottomAnim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        RecyclerView recy_hwzt = findViewById(R.id.recy_hwzt);
        recy_hwzt.setLayoutManager(new LinearLayoutManager(getContext()));
        DialogGoodshwztAdapter adapter = new DialogGoodshwztAdapter(data, getContext());
        recy_hwzt.setAdapter(adapter);
        adapter.setClickListener(position -> {
            // The adapter leaves the check marks to its owner: only the tapped row stays checked.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setIscheck(i == position);
            }
            adapter.notifyDataSetChanged();
            listener.onxzClick(position);
        });
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    public interface LeaveMyDialogListener {
        void onClick(View view);

        void onxzClick(int postion);
    }
}
