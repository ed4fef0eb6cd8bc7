/*
 * Screen for binding a new phone number, in two steps: request a verification code, then submit
 * the phone number with that code. Two text watchers keep the next button enabled and styled only
 * while both the phone and code fields hold text. Tapping the code label checks the phone number,
 * disables the label and sends a signed code request; on success a shared 60-second countdown
 * runs, and the label is re-enabled when the countdown ends or the request fails. The next button
 * sends the token, phone and code, shows the server message, and closes the screen when the server
 * returns code "200". onDestroy cancels the countdown and nulls it.
 */
package com.lanvaren.jiangnanbeauty.Mine.security.phone;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.RegexUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends AppCompatActivity {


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
    @BindView(R.id.new_pass_layout)
    RelativeLayout newPassLayout;
    @BindView(R.id.new_phone)
    EditText newPhone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.confirm_pass_layout)
    RelativeLayout confirmPassLayout;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_ezm)
    TextView tvEzm;

    /**
     * Back icon in the title bar simply closes this screen.
     */
    private View.OnClickListener LeftReturnListener = view -> finish();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("绑定新手机号");

        // Any edit disables the next button first; afterTextChanged re-enables it only when both
        // fields are non-empty. For example, if a phone number is typed while the code is still
        // empty, the button stays disabled with the unselected background.
        newPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                btnNext.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnNext.setEnabled(false);
                btnNext.setBackground(ContextCompat.getDrawable(ChangePhoneActivity.this, R.drawable.bg_btn_unselect));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(code.getText())) {
                    btnNext.setEnabled(true);
                    btnNext.setBackground(ContextCompat.getDrawable(ChangePhoneActivity.this, R.drawable.bg_btn));
                }
            }
        });

        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                btnNext.setEnabled(false);
                btnNext.setBackground(ContextCompat.getDrawable(ChangePhoneActivity.this, R.drawable.bg_btn_unselect));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnNext.setEnabled(false);
                btnNext.setBackground(ContextCompat.getDrawable(ChangePhoneActivity.this, R.drawable.bg_btn_unselect));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher, so whichever field is filled last turns the button
                // on, and clearing either field turns it off.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(newPhone.getText())) {
                    btnNext.setEnabled(true);
                    btnNext.setBackground(ContextCompat.getDrawable(ChangePhoneActivity.this, R.drawable.bg_btn));
                }
            }
        });


        //下一步点击处理
        btnNext.setOnClickListener(view -> {
            // An empty code stops here with a toast, and no request is sent.
            if (TextUtils.isEmpty(code.getText())) {
                ToastUtils.showToast("请输入验证码");
                return;
            }

            // The phone number is trimmed but the code is sent as typed, and the token comes from
            // the stored user info.
            OkHttpUtils.get()
                    .url("https://www.app-backend.example/index/personal/modifyPhoneTwo")
                    .addParams("token", getUserInfo.getusertoken(this))
                    .addParams("phone", newPhone.getText().toString().trim())
                    .addParams("code", code.getText().toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.d("okhttpError", String.valueOf(e));
                            ToastUtils.showToast("网络异常，请稍后重试");
                        }


                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("okhttpResponse", String.valueOf(response));
                            // The response must be JSON with string "msg" and "code" keys; msg is
                            // shown in every case, and only "200" closes the screen. Text that is
                            // not JSON, or a missing key, raises JSONException and shows the
                            // generic network toast.
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                ToastUtils.showToast(jsonObject.getString("msg"));
                                if (jsonObject.getString("code").equals("200")) {
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("网络异常，请稍后重试");
                            }
                        }
                    });
        });

        tvEzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected first, then RegexUtil checks the format; the same
                // trimmed value is used for both checks and for the request.
                if (stringIsEmpty(newPhone.getText().toString().trim())) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }

                if (!RegexUtil.isPhoneNum(newPhone.getText().toString().trim())) {
                    ToastUtils.showToast("请输入正确手机号");
                    return;
                }

                // Disabling the label blocks repeat taps while a request is pending; onFail or the
                // countdown's onFinish enables it again.
                tvEzm.setEnabled(false);
                //调用获取验证码的接口
                verification_code(newPhone.getText().toString().trim(), "4");
            }
        });


    }

    //统一跳转入口
    public static void start(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        Intent starter = new Intent(context, ChangePhoneActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Returns true for null or a zero-length string; whitespace counts as content, so callers trim
     * before calling.
     */
    protected boolean stringIsEmpty(String string) {
        return "".equals(string) || TextUtils.isEmpty(string);
    }


    /**
     * 依据手机号和类型获取验证码信息
     *
     * @param phone 手机号
     * @param type  获取验证码类型
     */
    private void verification_code(String phone, String type) {
        // The signature is the MD5 of the salt, platform, version name, timestamp and salt joined
        // in that order. For example, with version "1.0" and timestamp 123, the hashed text is
        // salt + "android" + "1.0" + "123" + salt. The same platform, version and timestamp are
        // also sent as plain parameters.
        long timestamp = new Date().getTime();
        String platform = "android";
        String version = TestUtils.getVersionName(this);
        String originalPassword = "SIGN_SALT_PLACEHOLDER" + platform + version + timestamp + "SIGN_SALT_PLACEHOLDER";

        // timestamp + "" sends the millisecond value as a decimal string.
        RetrofitUtil.getInstance().getRetrofitApi().verification_code(
                phone, type, platform, version, timestamp + "", TestUtils.md5(originalPassword))

                .enqueue(new BaseRetrofitCallBack<BaseData>(this) {
                    @Override
                    public void onSuccess(BaseData bean) {
                        // Shows the server message and starts the countdown. The null check
                        // matters because onDestroy nulls the timer, and a response can still
                        // arrive after that.
                        ToastUtils.showToast(bean.msg);
                        //验证码倒计时
                        if (timer != null) {
                            timer.start();
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        // Lets the base callback handle the failure first, then re-enables the
                        // label so the user can request a new code.
                        super.onFail(msg);
                        tvEzm.setEnabled(true);
                    }
                });

    }

    //验证码倒计时
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // The countdown runs for 60000 ms with 1000 ms ticks, and each tick shows the whole
        // seconds left. For example, 59400 ms remaining / 1000 shows "59s".
        @Override
        public void onTick(long millisUntilFinished) {
            // The view reference is guarded so a tick after teardown does not dereference null.
            if (tvEzm != null) {
                tvEzm.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
            }
        }

        @Override
        public void onFinish() {
            // Restores the request label and re-enables it, ending the lockout.
            if (tvEzm != null) {
                tvEzm.setText("获取验证码");
                tvEzm.setEnabled(true);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks once the screen is gone, and nulling the timer makes a
        // later success callback skip timer.start().
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
