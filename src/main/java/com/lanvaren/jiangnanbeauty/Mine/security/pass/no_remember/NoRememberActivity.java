/*
 * Screen that verifies an SMS code for the phone number passed in, then moves on to the next step.
 * The type extra picks the flow. With "1" the page is titled for changing the login password,
 * requests codes with type "3" and on success opens RememberActivity with "1". Any other value
 * titles it for binding a new phone, requests type "4" and opens ChangePhoneActivity. The next
 * button posts the token, phone and entered code to the modifyPhone endpoint for both types, and
 * the page closes only on code 200.
 */
package com.lanvaren.jiangnanbeauty.Mine.security.pass.no_remember;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.Mine.security.pass.remember.RememberActivity;
import com.lanvaren.jiangnanbeauty.Mine.security.phone.ChangePhoneActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 介绍:忘记登录密码的页面
 */
public class NoRememberActivity extends MyAppCompatActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.code_head)
    TextView codeHead;
    @BindView(R.id.et_ezm)
    EditText etEzm;
    @BindView(R.id.tv_ezm)
    TextView tvEzm;
    @BindView(R.id.phone)
    RelativeLayout phone;

    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.phone_head)
    TextView phoneHead;
    @BindView(R.id.pass)
    RelativeLayout pass;
    @BindView(R.id.phone_text)
    TextView phoneText;

    /**
     * Phone and flow type are read from the launching intent. If the type extra is absent it is
     * null, and TextUtils.equals then treats it as not "1".
     */
    String tPhone,type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_remember);
        ButterKnife.bind(this);
        tPhone = getIntent().getStringExtra("phone");
        type = getIntent().getStringExtra("type");
        if(TextUtils.equals(type,"1")){
            new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                    .setLeftIcoListening(LeftReturnListener)
                    .setTitleText("修改登录密码");
        }else{
            new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                    .setLeftIcoListening(LeftReturnListener)
                    .setTitleText("绑定新手机号");
        }
        // tPhone is shown here and is also the number used for both the code request and the
        // modifyPhone post.
        phoneText.setText(tPhone);
        // The next button is usable only while the code field holds text. Both pre-change
        // callbacks disable it, and afterTextChanged re-enables it when the length is above zero,
        // so clearing the field leaves it disabled.
        etEzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                btnNext.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnNext.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>0){
                    btnNext.setEnabled(true);
                }
            }
        });
        tvEzm.setOnClickListener(view -> {
            // Disabling the label before starting the timer stops repeat taps from sending extra
            // requests. In this class onFinish is the only place that enables it again.
            tvEzm.setEnabled(false);
            timer.start();
            if(TextUtils.equals(type,"1")){
                verification_code(tPhone,"3");
            }else{
                verification_code(tPhone,"4");
            }

        });
        btnNext.setOnClickListener(view -> {
            // This covers a click while the field is empty, for example before any text change has
            // run the watcher.
            if(TextUtils.isEmpty(etEzm.getText())){
                ToastUtils.showToast("请输入验证码");
                return;
            }
            OkHttpUtils.post()
                    .url("https://www.app-server.example/index/personal/modifyPhone")
                    .addParams("token", getUserInfo.getusertoken(mContext))
                    .addParams("phone", tPhone)
                    .addParams("code", etEzm.getText().toString())
                    .build()
                    .execute(new StringCallback()
                    {
                        @Override
                        public void onError(Call call, Exception e, int id)
                        {
                            Log.d("okhttpError",String.valueOf(e));
                            ToastUtils.showToast("网络异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(String response, int id)
                        {

                            Log.d("okhttpResponse", String.valueOf(response));
                            JSONObject object = null;
                            try {
                                object = new JSONObject(response);
                                // The server message is shown whatever the outcome, and only code
                                // 200 advances. msg is read before code, so a body that is not
                                // JSON or lacks msg only logs the exception and the page stays
                                // open for a retry.
                                ToastUtils.showToast(object.getString("msg"));
                                if(object.getInt("code")==200){
                                    if(TextUtils.equals(type,"1")){
                                        RememberActivity.start(mContext,"1");
                                    }else{
                                        ChangePhoneActivity.start(mContext);
                                    }

                                    // finish runs after the next screen is started, so going back
                                    // does not return to this verification step.
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        });
    }

    /**
     * The countdown lasts 60000 ms and ticks every 1000 ms. onTick shows whole seconds left by
     * integer division, e.g. 42500 ms becomes "(42s)". The null checks skip the update when the
     * label field is null.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if(tvEzm != null){
                tvEzm.setText("重新获取("+millisUntilFinished / 1000+"s)");
            }
        }

        @Override
        public void onFinish() {
            if(tvEzm!=null){
                tvEzm.setText("获取验证码");
                tvEzm.setEnabled(true);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and the final onFinish from touching the label once the
        // activity is destroyed. The reference is then released.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    private void verification_code(String phone, String type){
        // The request signature joins the epoch-millisecond timestamp, "android" and the app
        // version name between a fixed prefix and suffix, then hashes the result with
        // TestUtils.md5. It is sent together with the same platform, version and timestamp values
        // it was built from.
        long timestamp = new Date().getTime();
        String method = "SIGN_SALT_PLACEHOLDER"+"android"+TestUtils.getVersionName(NoRememberActivity.this)+timestamp+"SIGN_SALT_PLACEHOLDER";
        RetrofitUtil.getInstance()
                .getRetrofitApi()
                .verification_code(phone,type,"android",TestUtils.getVersionName(NoRememberActivity.this),timestamp+"",TestUtils.md5(method))
                .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData response) {
                        // Success only shows the server message. Failures go to
                        // BaseRetrofitCallBack's own handling. Either way the countdown started by
                        // the click keeps running.
                        ToastUtils.showToast(response.msg);
                    }
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }
    private View.OnClickListener LeftReturnListener = view -> finish();

    /**
     * Passes phone and type as the extras that onCreate reads. FLAG_ACTIVITY_NEW_TASK allows the
     * call with a context that is not an Activity.
     */
    public static void start(Context context, String phone,String type) {
        Intent intent = new Intent(context, NoRememberActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("type",type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
