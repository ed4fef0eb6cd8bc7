/*
 * Shows a bottom sheet listing the guarantees for the ids passed to the constructor. onCreate
 * reads every row of a locally stored table through MyApplication.getSession4() and keeps the rows
 * whose id is in security_arr. It hands them to DialogGoodsbzAdapter in a vertical RecyclerView.
 * The sheet never closes itself: the close tap goes to the listener.
 */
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

import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.adapter.DialogGoodsbzAdapter;
import com.lanvaren.jiangnanbeauty.bean.BzDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom panel explaining a goods item's guarantees. security_arr holds the guarantee ids; their
 * icon, name and detail come from the locally stored guarantee table. The close icon is handed to
 * the listener, which dismisses.
 */
public class GoodebzDialog extends Dialog implements View.OnClickListener {
    /**
     * Must not be null, because onClick calls it without a check.
     */
    private LeaveMyDialogListener listener;//接口
    /**
     * Each entry must parse as a long, or Long.valueOf throws NumberFormatException inside
     * onCreate.
     */
    private List<String> security_arr;

    public GoodebzDialog(Context context, LeaveMyDialogListener listener, List<String> security_arr) {
        super(context, R.style.MyDialog);
        this.listener = listener;
        this.security_arr = security_arr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goodebz);
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottomAnim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        // Same matching as the pages' one-line summary: table order, ids compared as numbers.
        List<BzDataBean> bzList = new ArrayList<>();
        // The result follows the table's order, not security_arr's order.
        List<BzDataBean> bzData = MyApplication.getSession4().getBzDataBeanDao().loadAll();
        for (int i = 0; i < bzData.size(); i++) {
            for (int j = 0; j < security_arr.size(); j++) {
                // Ids are compared as numbers, so "03" matches id 3. An id missing from the table
                // is dropped. A duplicate id adds its row once per occurrence, so ["3","3"] lists
                // row 3 twice.
                if (bzData.get(i).getId().equals(Long.valueOf(security_arr.get(j)))) {
                    bzList.add(bzData.get(i));
                }
            }
        }
        RecyclerView recy_bz = findViewById(R.id.recy_bz);
        recy_bz.setLayoutManager(new LinearLayoutManager(getContext()));
        recy_bz.setAdapter(new DialogGoodsbzAdapter(bzList, getContext()));
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    public interface LeaveMyDialogListener {
        void onClick(View view);
    }
}
