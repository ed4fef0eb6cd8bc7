/*
 * Runs the SMS-code sign-in page. Tapping tv_yzm checks the phone number, disables the button and
 * requests a code through the Retrofit API with a timestamped token. Success starts a 60-second
 * countdown that re-enables the button when it ends, and failure re-enables it at once. Tapping
 * login checks the fields and posts phone and code to the login endpoint; on a 200 code it
 * publishes and stores the user, starts the messaging login and finishes the activity. The
 * agreement flag arrives through EventBus, and onDestroy both unregisters and cancels the
 * countdown.
 */
package com.lanvaren.jiangnanbeauty.Login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.LoadProgressDialog;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.RegexUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.LoginXyBean;
import com.lanvaren.jiangnanbeauty.view.CustomPopWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号登录
 */
public class PhoneLoginFragment extends MyFragment {
    private View view;
    private Unbinder unbinder;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forgetpwd)
    TextView tvForgetpwd;
    /**
     * Send-code button; it stays disabled from the tap until the request fails or the countdown
     * ends.
     */
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    /**
     * Visible while either the number or the code is empty; login_type keeps it in step.
     */
    @BindView(R.id.view_hide)
    View viewHide;
    /**
     * Shown during the login request only; the code request does not use it.
     */
    private LoadProgressDialog loadProgressDialog;
    @BindView(R.id.ll_diqu)
    LinearLayout ll_diqu;
    @BindView(R.id.tv_diqu)
    TextView tv_diqu;
    @BindView(R.id.iv_diqujaintou)
    ImageView iv_diqujaintou;
    private CustomPopWindow customPopWindow;
    /**
     * Agreement flag. It starts false, so login is refused until a LoginXyBean event sets it true.
     */
    private boolean ischeck = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_phone_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        int position = getArguments().getInt("position");
        ((LoginActivity) getActivity()).myViewPager.setViewPosition(view, position);

        initView();
        return view;
    }

    /**
     * 验证码时间类
     *
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        // The countdown lasts 60,000 ms with a tick every 1,000 ms, and onTick shows the remaining
        // whole seconds by integer division. Example: 59,984 ms left shows 59s.
        @Override
        public void onTick(long l) {
            if (tvYzm != null) {
                tvYzm.setText(("重新获取(" + l / 1000 + "s)"));
            }
        }

        // Restores the label and re-enables the button that the tv_yzm click disabled.
        @Override
        public void onFinish() {
            if (tvYzm != null) {
                tvYzm.setText(("获取验证码"));
                tvYzm.setEnabled(true);
            }

        }
    };

    /**
     * Same set-up as the password page: both watchers drive login_type, and dismissing the pop-up
     * resets the arrow icon.
     */
    private void initView() {
        loadProgressDialog = new LoadProgressDialog(mContext,getResources().getString(R.string.loading_text));
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                login_type();
            }
        });
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                login_type();
            }
        });
        customPopWindow = new CustomPopWindow(getActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });
        customPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_diqujaintou.setImageResource(R.drawable.jtxia);
            }
        });
    }

    /**
     * Uses untrimmed text, so a code of only spaces hides view_hide here yet fails the trimmed
     * check on login.
     */
    private void login_type() {
        if (stringIsEmpty(etAccount.getText().toString()) || stringIsEmpty(etPassword.getText().toString())) {
            viewHide.setVisibility(View.VISIBLE);
        } else {
            viewHide.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_yzm, R.id.tv_forgetpwd, R.id.view_hide,R.id.ll_diqu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks stop at the first failure: agreement flag, empty number, phone format, empty
            // code. Here etPassword holds the SMS code.
            case R.id.tv_login:
                if (!ischeck) {
                    ToastUtils.showToast("阅读同意底部相关协议才可登录");
                    return;
                }
                if (stringIsEmpty(etAccount.getText().toString().trim())) {
                    ToastUtils.showToast("请输入手机号");
                } else {
                    if (!RegexUtil.isPhoneNum(etAccount.getText().toString().trim())){
                        ToastUtils.showToast("请输入正确手机号");
                        return;
                    }

                    if (stringIsEmpty(etPassword.getText().toString().trim())) {
                        ToastUtils.showToast("请输入验证码");
                    } else {
                        loadProgressDialog.show();
                        // Same endpoint as password login, but with type "2" and the entry sent as
                        // code instead of pwd.
                        OkHttpUtils
                                .post()
                                .url("https://api.sample-portal.example/index/login/login")
                                .addParams("phone", etAccount.getText().toString().trim())
                                .addParams("type", "2")
                                .addParams("code", etPassword.getText().toString())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // Network failures are only logged; the dialog closes with
                                        // no message.
                                        Log.d("okhttpError", String.valueOf(e));
                                        loadProgressDialog.dismiss();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.d("okhttpResponse", String.valueOf(response));
                                        // Dismissed before parsing, so the dialog closes even on a
                                        // body that is not JSON.
                                        loadProgressDialog.dismiss();
                                        try {
                                            JSONObject object = new JSONObject(response);
                                            // getString turns a numeric code into text, so 200 and
                                            // "200" both match; other codes show the server's msg.
                                            if (object.getString("code").equals("200")) {

                                                // Parsed into UserInfo for the LiveData, while the
                                                // raw data string goes to getUserInfo.setuserdata.
                                                UserLive.UserInfo userInfo = new Gson().fromJson(object.getString("data"), UserLive.UserInfo.class);

                                                UserLive.userLive.setValue(userInfo);
                                                UserLive.onUserChange(userInfo);
                                                getUserInfo.setuserdata(mContext,object.getString("data"));

//                                                登录云信
                                                QYNimUtil.login(getActivity(),new RequestCallback<LoginInfo>() {
                                                    @Override
                                                    public void onSuccess(LoginInfo loginInfo) {
                                                        NimUIKit.loginSuccess(loginInfo.getAccount());
                                                    }

                                                    @Override
                                                    public void onFailed(int i) {
                                                        ToastUtils.showToast("云信登录失败");
                                                    }

                                                    @Override
                                                    public void onException(Throwable throwable) {
                                                        ToastUtils.showToast("云信登录失败");
                                                    }
                                                });

                                                // Finishes without waiting for the messaging
                                                // callbacks, so their toasts may appear after the
                                                // screen closes.
                                                mContext.finish();
                                                ToastUtils.showToast("登录成功");
                                            } else {
                                                ToastUtils.showToast(object.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }
                break;
            case R.id.tv_yzm:
                // The number is checked before the button is disabled, so an invalid entry leaves
                // it usable. While the request is in flight the button stays disabled, which
                // blocks duplicate sends.
                if (stringIsEmpty(etAccount.getText().toString().trim())) {
                    ToastUtils.showToast("请输入手机号");
                } else {
                    if (!RegexUtil.isPhoneNum(etAccount.getText().toString().trim())
                    )
                        ToastUtils.showToast("请输入正确手机号");
                    else {
                        tvYzm.setEnabled(false);
                        verification_code(etAccount.getText().toString().trim(), "2");
                    }
                }
                break;
            case R.id.tv_forgetpwd:
                startActivity(new Intent(mContext, BandOrForgetActivity.class).putExtra("title","忘记密码"));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);

        // Cancelling stops ticks after the fragment is gone. Nulling the field lets a late code
        // response see null and skip starting the countdown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onxyBean(LoginXyBean loginXyBean) {
        // Delivered on the main thread; a later false event disables login again.
        ischeck = loginXyBean.isIscheck();
    }

    private void verification_code(String pone, String type) {
        // pone is the trimmed phone number and type is passed through unchanged. The token joins
        // the salt string, "android", the version name, the millisecond timestamp and the salt
        // again, then goes through TestUtils.md5. The platform, version and timestamp are also
        // sent as separate parameters. Example: version 2.3 at time 1234567890123 hashes salt +
        // "android2.3" + "1234567890123" + salt.
        long time = new Date().getTime();
        String token = "YOUR_SIGN_SALT" + "android" + TestUtils.getVersionName(getContext()) + time + "YOUR_SIGN_SALT";

        RetrofitUtil.getInstance().getRetrofitApi()
                .verification_code(pone, type, "android", TestUtils.getVersionName(getContext()), "" + time, TestUtils.md5(token))
                .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData baseData) {
                        ToastUtils.showToast(baseData.msg);
                        if (timer != null) {
                            timer.start();
                        }
                    }

                    @Override
                    public void onFail(String description) {
                        super.onFail(description);
                        tvYzm.setEnabled(true);
                    }
                });
    }



}
