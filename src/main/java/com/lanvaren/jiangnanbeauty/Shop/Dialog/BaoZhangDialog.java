/*
 * Builds its whole content in onCreate, the first time it is shown: title text, close icon and a
 * RecyclerView whose CommonAdapter binds each LabelBean of the given list to one item_baozhang
 * row. The window is made white, full width and as tall as its content, placed at the bottom with
 * the bottom animation. Nothing here calls dismiss, so the panel closes only through what the
 * listener does with the click, or through the dialog's default cancel behaviour.
 */
package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.data.GoodsDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Bottom panel listing a project's service guarantees, each with its name and explanation. The
 * close icon is handed to the listener, which dismisses.
 */
public class BaoZhangDialog extends Dialog implements View.OnClickListener {
    private LeaveMyDialogListener listener;
    /**
     * Held as passed and handed to the adapter when the dialog is first created.
     */
    private List<GoodsDetailBean.DataBean.LabelBean> list;

    public BaoZhangDialog(Context context, LeaveMyDialogListener listener, List<GoodsDetailBean.DataBean.LabelBean> list) {
        // Uses MyDialog, the same style the AlertDialog_* dialogs use.
        super(context, R.style.MyDialog);
        this.listener = listener;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android does not accept window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_baozhang);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        // Width is MATCH_PARENT and height WRAP_CONTENT, so the panel spans the screen and grows
        // with the number of guarantee rows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("服务保障");
        ImageView ivClose = findViewById(R.id.iv_close);
        // The dialog itself handles the click and forwards it in onClick.
        ivClose.setOnClickListener(this);

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built once, on first show; each list element becomes one row with its name and
        // explanation.
        rv.setAdapter(new CommonAdapter<GoodsDetailBean.DataBean.LabelBean>(getContext(), R.layout.item_baozhang, list) {
            @Override
            protected void convert(ViewHolder holder, GoodsDetailBean.DataBean.LabelBean labelBean, int position) {
                holder.setText(R.id.tv_name, labelBean.getName());
                holder.setText(R.id.tv_text, labelBean.getText());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Needs a non-null listener. The click is only passed on, so the listener has to close the
        // dialog for the close icon to have any visible effect.
        listener.onClick(v);
    }

    /**
     * Receives the clicked view, which here is always the close icon.
     */
    public interface LeaveMyDialogListener {
        void onClick(View view);
    }
}
