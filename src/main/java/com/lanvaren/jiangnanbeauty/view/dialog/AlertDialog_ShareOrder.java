/*
 * Shows a full-screen picker of a year and one of its months, and reports the choice through
 * OnClickya.onDian before dismissing. initView builds yearlist from 2020 up to the current year
 * and starts on the last entry. It fills monthlist with twelve beans whose ischeck is 0 for a
 * pickable month, 1 for the picked one, and 2 for a month later than the current one in the
 * current year. The arrow icons move yearindex and refill monthlist in place, re-marking the month
 * saved in xzyear and xzmonth when its year is shown again. The all button reports two empty
 * strings instead of a month.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.adapter.DialogShareOrderAdapter;
import com.lanvaren.jiangnanbeauty.bean.DialogShareOrderBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlertDialog_ShareOrder extends Dialog implements View.OnClickListener {

    private Context context;

    private String messageStr;
    private int messageColor;
    private int yesColor;
    private int noColor;
    private String noStr;
    private String yesStr;


    /**
     * Both constructors store the context; initView hands it to the grid layout manager and the
     * adapter.
     */
    public AlertDialog_ShareOrder(Context context) {
        this(context, R.style.MyDialog);
        this.context = context;
    }

    public AlertDialog_ShareOrder(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android refuses a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_shareorder);
        initView();
        initData();
        initEvent();
        // The back key and taps outside both cancel the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // MATCH_PARENT for both width and height, so the window fills the screen and taps on
        // contrainlayout can dismiss it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private DialogShareOrderAdapter dialogShareOrderAdapter;
    private TextView tv_yeartext;
    /**
     * Position in yearlist of the year on screen; initView sets it to the last entry, and the
     * arrows keep it within 0 to size-1.
     */
    int yearindex = 0;
    /**
     * Year strings in ascending order; a current year of 2024 gives 2020, 2021, 2022, 2023 and
     * 2024, and yearindex then starts at 4.
     */
    List<String> yearlist = new ArrayList<>();
    /**
     * Current month from 1 to 12, read once in initView; moving back to the current year reuses it
     * rather than reading the clock again.
     */
    private int nowmonth;
    /**
     * Only ever refilled in place with clear and add and never reassigned, so the field keeps
     * pointing at the list given to the adapter's constructor.
     */
    private List<DialogShareOrderBean> monthlist = new ArrayList<>();

    private void initView() {
        tv_yeartext=findViewById(R.id.tv_yeartext);
        int nowyear=getYear();
        nowmonth=getMonth();
        yearlist.clear();
        for (int i = 2020; i <= nowyear ; i++) {
            yearlist.add(i+"");
        }
        // When the clock reads a year before 2020 the list is empty, so the year text keeps the
        // layout's value and monthlist stays empty, leaving the grid with nothing to show.
        if (yearlist.size()>0){
            //从最后一个年份开始现实
            yearindex=yearlist.size()-1;
            tv_yeartext.setText(yearlist.get(yearindex)+"年");
            //显示到当月
            monthlist.clear();
            for (int i = 0; i < 12; i++) {
                DialogShareOrderBean dialogShareOrderBean=new DialogShareOrderBean();
                dialogShareOrderBean.setMonth((i+1)+"");
                // With nowmonth 5, months 1 to 5 get 0 (pickable) and months 6 to 12 get 2
                // (disabled).
                if ((i+1)<=nowmonth)
                    dialogShareOrderBean.setIscheck(0);
                else
                    dialogShareOrderBean.setIscheck(2);
                monthlist.add(dialogShareOrderBean);
            }
        }
        RecyclerView recyclerView=findViewById(R.id.recycler);
        // Four columns lay the twelve months out as three rows.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(gridLayoutManager);
        dialogShareOrderAdapter=new DialogShareOrderAdapter(monthlist,context);
        recyclerView.setAdapter(dialogShareOrderAdapter);
        dialogShareOrderAdapter.setClickListener(new DialogShareOrderAdapter.onListener() {
            @Override
            public void OnListener(int potion) {
                // potion is the tapped position, used directly as an index into monthlist.
                DialogShareOrderBean dialogShareOrderBean=monthlist.get(potion);
                //判断点击的是否有效
                if (dialogShareOrderBean.getIscheck()==2)
                    return;
                // Without a listener set through setonclick, the tap is ignored and nothing is
                // marked.
                if (onClickya!=null){
                    //将其他月份的单选取消
                    for (int i = 0; i < monthlist.size(); i++) {
                        if (monthlist.get(i).getIscheck()==1)
                            monthlist.get(i).setIscheck(0);
                    }
                    // Saving the year as well as the month lets the arrow handlers re-mark this
                    // month only when its own year is shown again.
                    xzyear=yearlist.get(yearindex);
                    xzmonth=dialogShareOrderBean.getMonth();
                    // Set after the loop above has cleared every other 1, so at most one month is
                    // marked.
                    monthlist.get(potion).setIscheck(1);
                    onClickya.onDian(xzyear,xzmonth);
                    dialogShareOrderAdapter.notifyDataSetChanged();
                    dismiss();
                }
            }
        });

        ((ConstraintLayout)findViewById(R.id.contrainlayout)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_qx)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_quanbu)).setOnClickListener(this);
        ((ImageView)findViewById(R.id.iv_zuo)).setOnClickListener(this);
        ((ImageView)findViewById(R.id.iv_you)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_kk)).setOnClickListener(this);
    }

    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }

    public void setYesColor(int yesColor) {
        this.yesColor = yesColor;
    }

    public void setNoColor(int noColor) {
        this.noColor = noColor;
    }

    public void setMessageTvColor(int messageColor) {
        this.messageColor = messageColor;
    }

    private void initData() {
    }

    private void initEvent() {
    }

    /**
     * Last picked year and month, both empty when nothing is picked or after the all button.
     * yearlist entries are never empty, so empty strings match no month when a year is rebuilt.
     */
    String xzyear="";
    String xzmonth="";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contrainlayout:
                dismiss();
                break;
            case R.id.tv_qx:
                dismiss();
                break;
            // Clears any mark and reports an empty year and month, meaning no single month. Like a
            // month tap, it does nothing without a listener.
            case R.id.tv_quanbu:
                if (onClickya!=null){
                    for (int i = 0; i < monthlist.size(); i++) {
                        if (monthlist.get(i).getIscheck()==1)
                            monthlist.get(i).setIscheck(0);
                    }
                    dialogShareOrderAdapter.notifyDataSetChanged();
                    xzyear="";
                    xzmonth="";
                    onClickya.onDian(xzyear,xzmonth);
                    dismiss();
                }
                break;
            case R.id.iv_zuo:
                // At index 0, the year 2020, the left arrow does nothing.
                if (yearindex>0){
                    yearindex--;
                    tv_yeartext.setText(yearlist.get(yearindex)+"年");
                    monthlist.clear();
                    // Any year before the last one is already over, so all twelve months are
                    // pickable; the saved month is re-marked if its year matches.
                    for (int i = 0; i < 12; i++) {
                        DialogShareOrderBean dialogShareOrderBean=new DialogShareOrderBean();
                        dialogShareOrderBean.setMonth((i+1)+"");
                            dialogShareOrderBean.setIscheck(0);
                            if (xzyear.equals(yearlist.get(yearindex))&&xzmonth.equals((i+1)+""))
                                dialogShareOrderBean.setIscheck(1);
                        monthlist.add(dialogShareOrderBean);
                    }
                    dialogShareOrderAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_you:
                // Stops at the last entry, the current year.
                if (yearindex<yearlist.size()-1){
                    yearindex++;
                    tv_yeartext.setText(yearlist.get(yearindex)+"年");
                    // Reaching the current year brings back the nowmonth cutoff, so later months
                    // become 2 again.
                    if (yearindex==yearlist.size()-1){
                        monthlist.clear();
                        for (int i = 0; i < 12; i++) {
                            DialogShareOrderBean dialogShareOrderBean=new DialogShareOrderBean();
                            dialogShareOrderBean.setMonth((i+1)+"");
                            //只有位于之前的月份才可以被选中
                            if ((i+1)<=nowmonth) {
                                dialogShareOrderBean.setIscheck(0);
                                // A disabled month is never re-marked, because this check sits
                                // inside the pickable branch.
                                if (xzyear.equals(yearlist.get(yearindex))&&xzmonth.equals((i+1)+""))
                                    dialogShareOrderBean.setIscheck(1);
                            }
                            else
                                dialogShareOrderBean.setIscheck(2);
                            monthlist.add(dialogShareOrderBean);
                        }
                        dialogShareOrderAdapter.notifyDataSetChanged();
                    }else
                    {
                        // Years between the first and the last are rebuilt the same way as with
                        // the left arrow.
                        monthlist.clear();
                        for (int i = 0; i < 12; i++) {
                            DialogShareOrderBean dialogShareOrderBean=new DialogShareOrderBean();
                            dialogShareOrderBean.setMonth((i+1)+"");
                            dialogShareOrderBean.setIscheck(0);
                            if (xzyear.equals(yearlist.get(yearindex))&&xzmonth.equals((i+1)+""))
                                dialogShareOrderBean.setIscheck(1);
                            monthlist.add(dialogShareOrderBean);
                        }
                        dialogShareOrderAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
    /**
     * Receives a year such as 2024 and a month from 1 to 12 without a leading zero, both as
     * strings, or two empty strings from the all button.
     */
    public interface OnClickya{
        void onDian(String year,String month);
    }
    OnClickya onClickya;
    /**
     * Needs to be set before the user taps a month or the all button, since both do nothing while
     * it is null.
     */
    public void setonclick(OnClickya onClickya){
        this.onClickya=onClickya;
    }
    //获取当前日期的 年
    public static int getYear() {
        // Uses the device's default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    //获取当前日期的 月
    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January and 12 for December.
        int month = calendar.get(Calendar.MONTH);
        return month+1;
    }

}
