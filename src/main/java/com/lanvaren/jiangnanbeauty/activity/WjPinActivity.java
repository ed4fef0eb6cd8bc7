/*
 * Screen for a forgotten trade password: it shows the phone number passed in, asks the server to
 * send a verification code to it and checks the code the user types. The code button is disabled
 * on tap and re-enabled either when the request fails or when a 60-second countdown ends; that
 * countdown starts only after the send succeeds. A code the server accepts opens
 * EditYesPinActivity with the argument 1 and closes this screen. onDestroy cancels the timer.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;

import java.util.Date;

public class WjPinActivity extends MyAppCompatActivity {
    private View.OnClickListener LeftReturnListener = view -> finish();
    private Button bt_yzm;
    /**
     * Counts 60000 ms in 1000 ms ticks; each tick shows whole seconds left by integer division,
     * e.g. 41999 ms remaining shows 41s.
     */
    private CountDownTimer timer=new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (null!=bt_yzm)
            bt_yzm.setText("重新获取("+millisUntilFinished/1000+"s)");
        }

        @Override
        public void onFinish() {
            if (null!=bt_yzm){
                bt_yzm.setText("获取验证码");
                bt_yzm.setEnabled(true);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_pin);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("忘记交易密码");
        // Whatever arrives, even null, is shown and later passed unchanged to the code request.
        final String phone=getIntent().getStringExtra("phone");
        TextView tv_phone=findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
        bt_yzm=findViewById(R.id.bt_yzm);
        bt_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeat taps cannot send more requests while one is in
                // flight; onFail or the timer's onFinish turns it back on.
                bt_yzm.setEnabled(false);
                verification_code(phone,"6");
            }
        });
        final EditText et_yzm=findViewById(R.id.et_yzm);
        Button bt_xyb=findViewById(R.id.bt_xyb);
        bt_xyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so only a fully empty field is rejected here; a code
                // made of spaces still goes to the server.
                String code=et_yzm.getText().toString();
                if (null!=et_yzm&&!code.equals("")){
                    validate_code(code);
                }else {
                    ToastUtils.showToast("请输入验证码");
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void verification_code(String phone,String type){
        // The millisecond timestamp, platform and version name are sent as plain parameters and
        // also inside signParam, whose MD5 is sent as the last argument, so all of them must come
        // from the same values.
        long timestamps=new Date().getTime();
        String signParam = "SIGN_SALT_PLACEHOLDER" + "android"+ TestUtils.getVersionName(this)+timestamps+"SIGN_SALT_PLACEHOLDER";
        RetrofitUtil.getInstance().getRetrofitApi().verification_code(phone,type,"android",
                TestUtils.getVersionName(this),timestamps+"", TestUtils.md5(signParam))
                .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData data) {
                        // Starting the countdown only here means a failed send leaves no countdown
                        // running and the button usable again.
                        ToastUtils.showToast(data.msg);
                        timer.start();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        bt_yzm.setEnabled(true);
                    }
                });
    }

    /**
     * 校验验证码
     */
    private void validate_code(String code){
        // Sends the stored user token together with the typed code; on success finish removes this
        // screen so back does not return to it.
        RetrofitUtil.getInstance().getRetrofitApi().validate_code(getUserInfo.getusertoken(this),code)
                .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData data) {
                        EditYesPinActivity.start(WjPinActivity.this,1);
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });

    }
    @Override
    protected void onDestroy() {
        // Cancelling stops any pending ticks from changing the button of a screen that is being
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity.
     */
    public static void start(Context context, String phone) {
        Intent starter = new Intent(context, WjPinActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("phone",phone);
        context.startActivity(starter);
    }
}
