/*
 * Shows a dialog that cannot be cancelled, listing GroupBean entries in a RecyclerView, and
 * reports the id of the tapped entry to a listener the caller supplies. The caller passes the list
 * with setaaa and the listener with setYesOnclickListener. onCreate then builds the list view from
 * whatever list is held at that moment. Tapping a row calls onYesClick and leaves the dialog open,
 * while the close image dismisses it.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.adapter.Finespell_ptlistAdapter;
import com.lanvaren.jiangnanbeauty.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通点击的弹窗
 */
public class AlertDialog_ptlist extends Dialog implements View.OnClickListener {

    private Context context;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private int messageColor;
    private int yesColor;
    private int noColor;
    /**
     * Starts as an empty list so onCreate still works when setaaa was never called: the adapter
     * gets no rows and the tv_shi label stays hidden.
     */
    private List<GroupBean> ptlistgroup = new ArrayList<>();
    int aa = 1;

    public AlertDialog_ptlist(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public AlertDialog_ptlist(Context context) {
        this(context, R.style.MyDialog);
        // initView hands context to the layout manager and the adapter.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request must come before setContentView, because Android throws when a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        setContentView(R.layout.dialog_alert_ptlist);
        initView();
        initData();
        initEvent();
        // With both false, back presses and outside taps leave the dialog open, so the close image
        // is the only built-in exit.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param str               内容
     * @param onNoOnclickListener 点击事件取消的监听
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * @param onYesOnclickListener 点击事件确定的监听
     */
    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    private void initView() {
        RecyclerView recyclerview_dialog = findViewById(R.id.recycler);
        recyclerview_dialog.setLayoutManager(new LinearLayoutManager(context));
        Finespell_ptlistAdapter finespell_ptlistAdapter = new Finespell_ptlistAdapter(ptlistgroup, context);
        TextView tv_shi = findViewById(R.id.tv_shi);
        // The label shows only at ten or more entries: a list of 10 makes it VISIBLE, and a list
        // of 9 makes it GONE. The size is read once here, so later list changes do not update it.
        if (ptlistgroup.size()>=10){
            tv_shi.setVisibility(View.VISIBLE);
        }else {
            tv_shi.setVisibility(View.GONE);
        }
        recyclerview_dialog.setAdapter(finespell_ptlistAdapter);
        finespell_ptlistAdapter.setClickListener(new Finespell_ptlistAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                // The listener is read at tap time, so it may be set after show, and without one a
                // tap does nothing. The id is sent as text, so an entry with id 42 is reported as
                // "42".
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(ptlistgroup.get(position).getId()+"");
                }
            }
        });
        ImageView iv_cha = findViewById(R.id.iv_cha);
        iv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * @param str 内容的设置
     */
    public void setMessage(String str) {
        this.messageStr = str;
    }


    public void setYesColor(int color) {
        this.yesColor = color;
    }

    public void setNoColor(int color) {
        this.noColor = color;
    }


    public void setMessageTvColor(int color) {
        this.messageColor = color;
    }

    /**
     * Call this before the first show, because onCreate runs only once per dialog and hands this
     * list to the adapter and sizes the label.
     */
    public void setaaa(List<GroupBean> ptlistgroup){
        this.ptlistgroup=ptlistgroup;
    }

    private void initData() {

    }

    private void initEvent() {

    }



    @Override
    public void onClick(View v) {

    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick(String str);
    }
}
