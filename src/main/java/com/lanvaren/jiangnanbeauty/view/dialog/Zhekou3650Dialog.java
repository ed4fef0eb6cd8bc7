/*
 * Shows a full-screen, transparent dialog whose panel slides up from the bottom and lets the user
 * apply the 3650 deduction once or twice. onCreate inflates the layout through the host activity
 * and then calls initView, which looks up the views and wires the click handlers. setlayout fills
 * in the texts and decides whether the two-use row is offered, so it only has an effect after the
 * dialog has been shown. Choosing a row passes 1 or 2 to the listener and closes the dialog.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

/**
 * 3650抵扣金“使用1次 2次”的选择对话框
 */

public class Zhekou3650Dialog extends Dialog {
    /**
     * Must be a MyAppCompatActivity, because onCreate casts it to one to inflate the layout; any
     * other context throws ClassCastException there.
     */
    private Context mContext;
    private LeaveMyDialogListener listener;
    private LinearLayout ll_2ci;
    private TextView tv_shengjin;
    private TextView tv_tqtext;
    View localView;

    public interface LeaveMyDialogListener {
        //事件
        void onxuanClick(int parameter);
    }

    public Zhekou3650Dialog(Context context, LeaveMyDialogListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        localView = ((MyAppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.dialog_zhekou3650, null);
        Animation rota_enter = AnimationUtils.loadAnimation(mContext, R.anim.slide_bottom_to_top);
        // The slide-up animation is attached to the view rather than started, so it runs when the
        // content is first drawn.
        localView.setAnimation(rota_enter);
        setContentView(localView);

        // MATCH_PARENT both ways, so the transparent window covers the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * A kaquan of 1 always limits the order to one use and hides the two-use row. Otherwise the
     * row appears only when userxiancitype is 1 and count is above 1. For example, kaquan 2,
     * userxiancitype 1 and count 3 shows a limit of 3650*2 with the row visible, while count 1
     * hides it.
     */
    public void setlayout(int kaquan, int count, int userxiancitype, int jiacishuyu) {
        // The views are null until onCreate runs, so a call made before the first show does
        // nothing.
        if (null == tv_tqtext) return;
        if (kaquan==1){
            tv_tqtext.setText("银卡会员特权");
            tv_shengjin.setText("剩余项目抵扣金：¥3650*" + count + "（本单最多可使用¥3650*1）");
            ll_2ci.setVisibility(View.GONE);
        }else {
            tv_tqtext.setText("铂金会员特权");
            if (userxiancitype == 1) {
                if (count > 1) {
                    tv_shengjin.setText("剩余项目抵扣金：¥3650*" + count + "（本单最多可使用¥3650*2）");
                    ll_2ci.setVisibility(View.VISIBLE);
                } else {
                    tv_shengjin.setText("剩余项目抵扣金：¥3650*" + count + "（本单最多可使用¥3650*1）");
                    ll_2ci.setVisibility(View.GONE);               //2次消失
                }
            } else {
                tv_shengjin.setText("剩余项目抵扣金：¥3650*" + count + "（本单最多可使用¥3650*1）");
                ll_2ci.setVisibility(View.GONE);               //2次消失
            }
        }

    }


    /*
     * 设置点击事件
     */
    private void initView() {
        tv_tqtext = (TextView) findViewById(R.id.tv_tqtext);
        tv_shengjin = (TextView) findViewById(R.id.tv_shengjin);
        LinearLayout ll_di = (LinearLayout) this.findViewById(R.id.ll_di);
        // The empty listener makes the panel consume its own taps, so they never reach
        // onTouchEvent and do not close the dialog.
        ll_di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        ImageView iv_gb = (ImageView) this.findViewById(R.id.iv_gb);
        iv_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        ll_2ci = (LinearLayout) this.findViewById(R.id.ll_2ci);
        ll_2ci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so a null listener throws here.
                listener.onxuanClick(2);
                dismiss();
            }
        });

        LinearLayout ll_1ci = (LinearLayout) this.findViewById(R.id.ll_1ci);
        ll_1ci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onxuanClick(1);
                dismiss();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog.onTouchEvent only receives touches that no view consumed, such as taps on the
        // transparent area around the panel.
        dismiss();
        return super.onTouchEvent(event);
    }
}
