/*
 * Collects a name and an ID number and submits them for identity verification. The submit click
 * checks, in order, that the agreement box is ticked, that both fields are non-empty, and that the
 * number has at least 18 characters and passes IDUtils.isIDNumber. The first failed check shows a
 * toast and stops. Otherwise a loading dialog appears and the request is sent after a 1000 ms
 * delay on the shared handler. The response text stays in the dialog for 1500 ms before it closes,
 * and on code 200 the screen also finishes. onDestroy removes all pending handler callbacks so
 * none of these delayed steps run after the activity is gone.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.IDUtils;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack2;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_jiazai;

public class RealnameActivity extends MyAppCompatActivity {

    @BindView(R.id.et_xm) EditText et_xm;
    @BindView(R.id.et_hao) EditText et_hao;
    @BindView(R.id.check_xy) CheckBox check_xy;
    @BindView(R.id.tv_xy) TextView tv_xy;

    private AlertDialog_jiazai alertDialog_jiazai;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname);
        ButterKnife.bind(this);

        // setFlags replaces all paint flags with underline only, which is why the next line turns
        // anti-aliasing back on.
        tv_xy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_xy.getPaint().setAntiAlias(true);

        if (alertDialog_jiazai==null){
            alertDialog_jiazai = new AlertDialog_jiazai(this);
        }

        // Requests a numeric keyboard through the raw input type.
        et_hao.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 实名认证
     *
     * @param name
     * @param idNumber
     */
    private void save_identity_auth(String name, String idNumber) {
        RetrofitUtil.getInstance().getRetrofitApi().save_identity_auth(getUserInfo.getusertoken(mContext), name,idNumber)
                .enqueue(new BaseRetrofitCallBack2<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData data) {
                        // Code 200 shows the success text, then dismisses the dialog and finishes
                        // after 1500 ms. Any other code shows the server message and only
                        // dismisses, leaving the form open for another attempt.
                        if (data.code==200){
                            alertDialog_jiazai.settext("审核通过");
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog_jiazai.dismiss();
                                    finish();
                                }
                            },1500);
                        }else {
                            alertDialog_jiazai.settext(data.msg);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog_jiazai.dismiss();
                                }
                            },1500);
                        }
                    }
                });
    }

    /**
     * 点击事件处理
     *
     * @param view
     */
    @OnClick({R.id.title_leftIco, R.id.bt_bind,R.id.ll_xy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.ll_xy://查看实名认证用户协议
                AgreementActivity.start(this,1);
                break;
            case R.id.bt_bind://立即实名
                // The agreement check comes first, so an unticked box is reported even when the
                // fields are also empty.
                if (!check_xy.isChecked()){
                    ToastUtils.showToast("请阅读并同意《用户实名认证协议》");
                    return;
                }
                String name = et_xm.getText().toString();
                String idNumber = et_hao.getText().toString();
                if ("".equals(name)){
                    ToastUtils.showToast("请输入姓名");
                    return;
                }
                if ("".equals(idNumber)){
                    ToastUtils.showToast("请输入身份证号");
                    return;
                }
                // Example: a 17-character entry stops here with the format toast before IDUtils is
                // consulted; 18 or more characters go on to IDUtils.
                if (idNumber.length()<18) {
                    ToastUtils.showToast("请输入正确的身份证号");
                    return;
                }
                boolean is = IDUtils.isIDNumber(idNumber);
                if (!is){
                    ToastUtils.showToast("请输入正确的身份证号");
                    return;
                }
                // The dialog is shown and labelled before the delay, so the pending state is
                // visible for the full 1000 ms before the request starts.
                alertDialog_jiazai.show();
                alertDialog_jiazai.settext("审核中，请稍后");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // name and idNumber are captured by the runnable, so edits made to the
                        // fields during the delay do not change what is sent.
                        save_identity_auth(name,idNumber);
                    }
                },1000);
                break;
        }
    }

    /**
     * 跳转
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RealnameActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this activity be started from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable, including the delayed submit, dismiss and
        // finish.
        handler.removeCallbacksAndMessages(null);
        if (alertDialog_jiazai != null) {
            alertDialog_jiazai.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Used only for postDelayed scheduling; handleMessage adds nothing beyond the default
     * behaviour.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
