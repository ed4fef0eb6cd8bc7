/*
 * Lets the user pick one of five skin states from image tiles and hands the pick to the confirm
 * listener. All five tiles share onClick. It first resets every tile to the unselected background
 * and hides all five texts, then highlights the tapped tile, shows its text, and records
 * selectedType 1 to 5 with its label in zt_name. The bt_wc button shows a toast while nothing is
 * picked and otherwise passes both values on. The dialog does not dismiss itself, and the back key
 * and outside taps are disabled.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;

public class AlertDialog_cfzt extends Dialog implements View.OnClickListener {

    private Context context;

    private String messageStr;
    private int messageColor;
    private int yesColor;
    private int noColor;
    private String noStr;
    private String yesStr;

    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public AlertDialog_cfzt(Context context) {
        this(context, R.style.MyDialog);
        this.context = context;
    }

    public AlertDialog_cfzt(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_cfzt);

        initView();
        initData();
        initEvent();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * A null str keeps the earlier yesStr; the listener is replaced either way.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }
    /**
     * Tiles 1 to 5, matched by number to tv_text1 through tv_text5 and to selectedType values 1 to
     * 5.
     */
    private LinearLayout ll_zt1;
    private LinearLayout ll_zt2;
    private LinearLayout ll_zt3;
    private LinearLayout ll_zt4;
    private LinearLayout ll_zt5;
    private TextView tv_text1;
    private TextView tv_text2;
    private TextView tv_text3;
    private TextView tv_text4;
    private TextView tv_text5;
    private void initView() {
        // Each iv_zt view gets its picture through Glide; the same local variable is reused for
        // all five.
        ImageView imageView=findViewById(R.id.iv_zt1);
        Glide.with(context).load(R.drawable.testzt1).into(imageView);
        imageView=findViewById(R.id.iv_zt2);
        Glide.with(context).load(R.drawable.testzt2).into(imageView);
        imageView=findViewById(R.id.iv_zt3);
        Glide.with(context).load(R.drawable.testzt3).into(imageView);
        imageView=findViewById(R.id.iv_zt4);
        Glide.with(context).load(R.drawable.testzt4).into(imageView);
        imageView=findViewById(R.id.iv_zt5);
        Glide.with(context).load(R.drawable.testzt5).into(imageView);
        ll_zt1=findViewById(R.id.ll_zt1);
        ll_zt2=findViewById(R.id.ll_zt2);
        ll_zt3=findViewById(R.id.ll_zt3);
        ll_zt4=findViewById(R.id.ll_zt4);
        ll_zt5=findViewById(R.id.ll_zt5);
        // All five tiles route to onClick below, which tells them apart by view id.
        ll_zt1.setOnClickListener(this);
        ll_zt2.setOnClickListener(this);
        ll_zt3.setOnClickListener(this);
        ll_zt4.setOnClickListener(this);
        ll_zt5.setOnClickListener(this);
        tv_text1=findViewById(R.id.tv_text1);
        tv_text2=findViewById(R.id.tv_text2);
        tv_text3=findViewById(R.id.tv_text3);
        tv_text4=findViewById(R.id.tv_text4);
        tv_text5=findViewById(R.id.tv_text5);
        (findViewById(R.id.bt_wc)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 means no tile has been tapped since the dialog was created.
                if (selectedType==0){
                    ToastUtils.showToast("请选择皮肤状态");
                    return;
                }
                // Passes the tile number counted from 1 and its label; tapping ll_zt3 gives 3 and
                // the third label. The dialog stays open.
                yesOnclickListener.onYesClick(selectedType,zt_name);
            }
        });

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
     * 0 until a tile is tapped, then 1 to 5. A later tap on another tile replaces it, and tapping
     * the same tile again keeps it.
     */
    int selectedType=0;
    /**
     * Label paired with selectedType; it stays empty while selectedType is 0.
     */
    String zt_name="";
    @Override
    public void onClick(View v) {
        // Resetting every tile first leaves exactly one tile highlighted after the switch,
        // whichever tile was highlighted before.
        tv_text1.setVisibility(View.GONE);
        tv_text2.setVisibility(View.GONE);
        tv_text3.setVisibility(View.GONE);
        tv_text4.setVisibility(View.GONE);
        tv_text5.setVisibility(View.GONE);
        ll_zt1.setBackgroundResource(R.drawable.test_huikuangshape2);
        ll_zt2.setBackgroundResource(R.drawable.test_huikuangshape2);
        ll_zt3.setBackgroundResource(R.drawable.test_huikuangshape2);
        ll_zt4.setBackgroundResource(R.drawable.test_huikuangshape2);
        ll_zt5.setBackgroundResource(R.drawable.test_huikuangshape2);
        switch (v.getId()){
            case R.id.ll_zt1:
                selectedType=1;
                zt_name="纯素颜";
                tv_text1.setVisibility(View.VISIBLE);
                ll_zt1.setBackgroundResource(R.drawable.test_lankuang3);
                break;
            case R.id.ll_zt2:
                selectedType=2;
                zt_name="刚护肤";
                tv_text2.setVisibility(View.VISIBLE);
                ll_zt2.setBackgroundResource(R.drawable.test_lankuang3);
                break;
            case R.id.ll_zt3:
                selectedType=3;
                zt_name="化妆后";
                tv_text3.setVisibility(View.VISIBLE);
                ll_zt3.setBackgroundResource(R.drawable.test_lankuang3);
                break;
            case R.id.ll_zt4:
                selectedType=4;
                zt_name="医美恢复期";
                tv_text4.setVisibility(View.VISIBLE);
                ll_zt4.setBackgroundResource(R.drawable.test_lankuang3);
                break;
            case R.id.ll_zt5:
                selectedType=5;
                zt_name="特殊时期";
                tv_text5.setVisibility(View.VISIBLE);
                ll_zt5.setBackgroundResource(R.drawable.test_lankuang3);
                break;
        }
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    /**
     * position is selectedType, counted from 1, not an adapter index.
     */
    public interface onYesOnclickListener {
        void onYesClick(int position,String text);
    }
}
