/*
 * Runs a screen that either binds a phone number to an existing account or starts password
 * recovery, chosen by the Intent's title and type extras. Edits to the phone field and the SMS
 * code field both run one check that shows or hides viewHide. The code button sends a signed
 * request for an SMS code, and a 60-second countdown keeps that button disabled. The submit button
 * validates the input. For recovery it posts the phone and code and passes the returned user id to
 * ForgetPwdActivity; for binding it calls one of two Retrofit endpoints, stores the returned user,
 * starts the IM login and opens MainActivity.
 */
package com.lanvaren.jiangnanbeauty.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.RegexUtil;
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

import retrofit2.Callback;
import retrofit2.Response;

//绑定手机号 或  忘记密码
public class BandOrForgetActivity extends MyAppCompatActivity {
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
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_ezm)
    EditText etEzm;
    @BindView(R.id.tv_ezm)
    TextView tvEzm;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.view_hide)
    View viewHide;
    /**
     * Invite code field. Its row is shown only in bind mode, and whether it is filled decides
     * which bind endpoint is called.
     */
    @BindView(R.id.et_yqm)
    EditText et_yqm;//邀请码
    @BindView(R.id.ll_yqm)
    LinearLayout ll_yqm;
    /**
     * Set to -1 when the launching Intent has no type extra, and onViewClicked treats -1 as
     * password recovery. Any other value is sent to the server as a string by both bind calls.
     */
    private int type=-1;
    /**
     * Account id from the Intent. It is passed as the first argument to both bind endpoints and is
     * not used in recovery.
     */
    private String userId;
    /**
     * Attached to the title bar's left icon in initView; tapping it closes this screen.
     */
    private View.OnClickListener LeftReturnListener=new View.OnClickListener(){//返回

          @Override
          public void onClick(View v) {
            finish();
          }
        };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bandorforget);
        // Binding must come after setContentView and before initView, because initView uses the
        // bound views at once.
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Shows viewHide while either the phone field or the code field is empty, and hides it once
     * both have text. It runs only after edits, so before the first edit viewHide keeps its state
     * from the layout.
     */
    private void login_type(){
        if (stringIsEmpty(etAccount.getText().toString())||stringIsEmpty(etEzm.getText().toString())){
            viewHide.setVisibility(View.VISIBLE);
        }else {
            viewHide.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // title selects the labels for the mode, and type later selects the endpoints. start sets
        // both for binding; a caller that leaves out type gets -1, the recovery path.
        String title=getIntent().getStringExtra("title");
        userId=getIntent().getStringExtra("userId");
        type=getIntent().getIntExtra("type",-1);
        //标题事件
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener)
                .setTitleText(title);
        // Only the two known titles change the button text, and bind mode also shows the invite
        // code row. Any other title leaves the layout's defaults.
        switch (title){
            case"绑定手机号":
                tvLogin.setText("立即绑定");
                ll_yqm.setVisibility(View.VISIBLE);
                break;
            case"忘记密码":
                tvLogin.setText("下一步");
                break;
        }

        // Only afterTextChanged does any work, so the visibility check sees the text after each
        // edit is complete.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                login_type();
            }
        });
        etEzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                login_type();
            }
        });
    }
    /**
     * Counts down 60 seconds in 1-second ticks. One timer is created with the activity and
     * restarted on each code request.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59 400 ms left shows 59s.
            if (tvEzm != null)
                tvEzm.setText("重新获取(" + millisUntilFinished / 1000 + "s)");

        }

        @Override
        public void onFinish() {

            // When the countdown ends, the button text is reset and the button is enabled again,
            // so a new code can be requested.
            if (tvEzm != null) {
                tvEzm.setText("获取验证码");
                tvEzm.setEnabled(true);
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further tick and finish calls once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Handles the code button and the submit button. A failed check shows a toast and leaves the
     * switch through break, so nothing is sent.
     */
    @OnClick({R.id.tv_ezm, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ezm://获取验证码
                // The phone must be non-empty after trimming and must pass RegexUtil.isPhoneNum.
                // If either check fails, the button stays enabled and no request is made.
                if (stringIsEmpty(etAccount.getText().toString().trim())) {
                    ToastUtils.showToast("请输入手机号");
                    break;
                }
                if (!RegexUtil.isPhoneNum(etAccount.getText().toString().trim())) {
                    ToastUtils.showToast("请输入正确的手机号");
                    break;
                }
                // The button is disabled and the countdown started before the request returns, so
                // it stays locked for 60 seconds even if sending fails.
                tvEzm.setEnabled(false);
                timer.start();
                // Both modes use the same endpoint: recovery sends code type "3" and binding sends
                // "4".
                if(type==-1){//忘记密码
                    verification_code(etAccount.getText().toString().trim(),"3");
                }else {
                    verification_code(etAccount.getText().toString().trim(),"4");
                }
                break;
            case R.id.tv_login:
                // Submit repeats the phone checks and also requires a non-empty code.
                if (stringIsEmpty(etAccount.getText().toString().trim())) {
                    ToastUtils.showToast("请输入手机号");
                    break;
                }
                if (!RegexUtil.isPhoneNum(etAccount.getText().toString().trim())) {
                    ToastUtils.showToast("请输入正确的手机号");
                    break;
                }
                if (stringIsEmpty(etEzm.getText().toString().trim())) {
                    ToastUtils.showToast("请输入验证码");
                    break;
                }
                if(type==-1){//忘记密码

                    // Recovery posts phone and code as form parameters through OkHttpUtils, not
                    // through the Retrofit API used by the other requests.
                    OkHttpUtils
                            .post() //
                            .url("https://www.sample-host.example/index/login/forget_code") //
                            .addParams("phone", etAccount.getText().toString().trim()) //
                            .addParams("code", etEzm.getText().toString()) //
                            .build()//
                            .execute(new StringCallback() {

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.d("okhttpError", String.valueOf(e));
                                    ToastUtils.showToast("网络异常");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.d("okhttpResponse", String.valueOf(response));
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // getString turns a numeric code into text, so both 200
                                        // and "200" pass. data is read back as text and parsed
                                        // again to get user_id.
                                        if (jsonObject.getString("code").equals("200")) {
                                            JSONObject j=new JSONObject(jsonObject.getString("data"));
                                            String uid=j.getString("user_id");
                                            // On success, ForgetPwdActivity is opened with the
                                            // user id and the trimmed phone, and this screen
                                            // closes.
                                            startActivity(new Intent(mContext, ForgetPwdActivity.class)
                                                    .putExtra("title","忘记密码")
                                                    .putExtra("user_id",uid)
                                                    .putExtra("phone",etAccount.getText().toString().trim()));
                                            finish();
                                        }
                                        // The server's msg is shown on success as well as on
                                        // failure. A missing code, data, user_id or msg throws
                                        // JSONException, which is only printed.
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                }else {
                    // A non-empty invite code selects bind_phone, which takes the code as an extra
                    // argument; an empty one selects thirdBindPhone.
                    String yqm=et_yqm.getText().toString();
                    if (yqm!=null&&!"".equals(yqm)){//填写了邀请码
                        RetrofitUtil.getInstance().getRetrofitApi().bind_phone(userId,
                                etAccount.getText().toString().trim(),
                                etEzm.getText().toString().trim(),
                                String.valueOf(type),yqm).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                                String body=response.body();
                                // A null body, which Retrofit gives for non-2xx responses, is
                                // reported as a network error.
                                if (body==null){
                                    ToastUtils.showToast("网络异常");
                                    return;
                                }
                                try {
                                    JSONObject jsonObject=new JSONObject(body);
                                    // has guards against a body with no code field, and getInt
                                    // also accepts "200" given as a string.
                                    if (jsonObject.has("code")&&jsonObject.getInt("code")==200){
                                        // data is parsed into UserInfo, published through
                                        // UserLive, and also saved as raw text through getUserInfo
                                        // before the IM login starts.
                                        UserLive.UserInfo user= new Gson().fromJson(jsonObject.getString("data"), UserLive.UserInfo.class);
                                        UserLive.userLive.setValue(user);
                                        UserLive.onUserChange(user);
                                        getUserInfo.setuserdata(mContext,jsonObject.getString("data"));
                                        // The IM login is started but not waited for: MainActivity
                                        // opens and this screen finishes at once. Only a
                                        // successful login is passed on to NimUIKit.
                                        QYNimUtil.login(BandOrForgetActivity.this, new RequestCallback<LoginInfo>() {
                                            @Override
                                            public void onSuccess(LoginInfo loginInfo) {
                                                NimUIKit.loginSuccess(loginInfo.getAccount());
                                            }

                                            @Override
                                            public void onFailed(int i) {

                                            }

                                            @Override
                                            public void onException(Throwable throwable) {

                                            }
                                        });
                                        MainActivity.start(BandOrForgetActivity.this, new Intent());
                                        finish();
                                    }else {
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                                ToastUtils.showToast("网络异常");
                            }
                        });
                    }else {//第三方  绑定手机号
                        // The success handling matches the invite-code branch; only the endpoint
                        // differs, and no invite code is sent.
                        RetrofitUtil.getInstance().getRetrofitApi().thirdBindPhone(userId,
                                etAccount.getText().toString().trim(),
                                etEzm.getText().toString().trim(),
                                String.valueOf(type)).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                                String body=response.body();
                                if (body==null){
                                    ToastUtils.showToast("网络异常");
                                    return;
                                }
                                try {
                                    JSONObject jsonObject=new JSONObject(body);
                                    if (jsonObject.has("code")&&jsonObject.getInt("code")==200){
                                        UserLive.UserInfo user= new Gson().fromJson(jsonObject.getString("data"), UserLive.UserInfo.class);
                                        UserLive.userLive.setValue(user);
                                        UserLive.onUserChange(user);
                                        getUserInfo.setuserdata(mContext,jsonObject.getString("data"));
                                        QYNimUtil.login(BandOrForgetActivity.this, new RequestCallback<LoginInfo>() {
                                            @Override
                                            public void onSuccess(LoginInfo loginInfo) {
                                                NimUIKit.loginSuccess(loginInfo.getAccount());
                                            }

                                            @Override
                                            public void onFailed(int i) {

                                            }

                                            @Override
                                            public void onException(Throwable throwable) {

                                            }
                                        });
                                        MainActivity.start(BandOrForgetActivity.this, new Intent());
                                        finish();
                                    }else {
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                                ToastUtils.showToast("网络异常");
                            }
                        });
                    }
                }
                break;
        }
    }
    /**
     * Opens this screen in bind mode. The title selects the bind labels and the invite row, and a
     * type other than -1 keeps submission on the bind path.
     */
    public static void start(Context context, String userId, int type) {
        Intent intent = new Intent(context, BandOrForgetActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("type",type);
        intent.putExtra("title","绑定手机号");
        context.startActivity(intent);
    }
    /**
     * Asks for an SMS code for mobile, with a signature. The current time in milliseconds is
     * turned into text and placed, after "android" and the app version, between two copies of a
     * fixed string. That string is hashed with TestUtils.md5 and sent together with the same
     * timestamp, platform and version. For example, with version 1.2 at time 1000, the hash covers
     * the fixed string, then android1.21000, then the fixed string again.
     */
    private void verification_code(String mobile,String type){
        String str= new Date().getTime()+"";
        String token="<SIGN_SALT>"+"android"+ TestUtils.getVersionName(this)+str+"<SIGN_SALT>";
        RetrofitUtil.getInstance().getRetrofitApi().verification_code(mobile,type
                ,"android",TestUtils.getVersionName(this),str,TestUtils.md5(token))
                .enqueue(new BaseRetrofitCallBack<BaseData>(mContext){
                    @Override
                    public void onSuccess(BaseData data) {
                        // The server's message is shown on success; a failure falls back to the
                        // base callback's onFail.
                        ToastUtils.showToast(data.msg);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);

                    }
                });
    }
}
