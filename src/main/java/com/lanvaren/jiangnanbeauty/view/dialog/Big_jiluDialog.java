/*
 * Shows a full-screen dialog with a transparent background that slides up from the bottom and
 * lists prize records in a RecyclerView. The constructor stores the context, a click listener and
 * the data list. onCreate inflates the layout, binds views through ButterKnife, then fills the
 * list with DialogBig_jiluAdapter. The context must be a MyAppCompatActivity, because onCreate
 * casts it to reach its layout inflater.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.adapter.DialogBig_jiluAdapter;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.bean.Prize_list_byBean;

import java.util.List;

public class Big_jiluDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv)
    RecyclerView rv;

    private Context mContext;
    View localView;
    private LeaveMyDialogListener listener;
    List<Prize_list_byBean.DataBean> data;

    public Big_jiluDialog(Context context, LeaveMyDialogListener leaveMyDialogListener, List<Prize_list_byBean.DataBean> data) {
        super(context);
        mContext = context;
        listener = leaveMyDialogListener;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to the caller's listener; a null listener here throws
        // NullPointerException.
        listener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        localView = ((MyAppCompatActivity) mContext).getLayoutInflater().inflate(
                R.layout.dialog_big_jl, null);
        localView.setAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.slide_bottom_to_top));
        setContentView(localView);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding runs after setContentView so the views exist. It also attaches a click handler
        // to the close icon, which initListener then replaces.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(new DialogBig_jiluAdapter(data, mContext));
    }

    public interface LeaveMyDialogListener {
        void onClick(View view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A Dialog receives touches that no view consumed, so any such touch dismisses it.
        dismiss();
        return super.onTouchEvent(event);
    }

    private void initListener() {
        // Replaces the close handler set during binding, so taps on the close icon reach onClick
        // and the caller's listener rather than onViewClicked.
        ivClose.setOnClickListener(this);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        this.dismiss();
    }
}
