/*
 * Lets a signed-in user replace the Alipay account bound to their wallet. On create it shows the
 * phone number passed in the intent, fetches the current binding to fill in the shown account and
 * the record id, and prepares a confirmation dialog. The code button requests an SMS code and
 * starts a 60-second countdown. The bind button checks the three fields and then shows the dialog;
 * the dialog's confirm sends name, account, code and the stored id to update_bind_wallet, which
 * closes the screen on success.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetBindWalletBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_bindzfb;

import java.util.Date;

public class EditAlipayActivity extends MyAppCompatActivity {

    @BindView(R.id.tv_dqphone)
    TextView tv_dqphone;
    @BindView(R.id.tv_myphone)
    TextView tv_myphone;
    @BindView(R.id.bt_hqyzm)
    TextView bt_hqyzm;
    @BindView(R.id.et_xm)
    EditText et_xm;
    @BindView(R.id.et_hao)
    EditText et_hao;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Created once in onCreate; its yes listener is what actually submits the change.
     */
    private AlertDialog_bindzfb alertDialog_bindzfb;
    /**
     * Phone number from the launching intent; it is shown on screen and is where the SMS code is
     * sent.
     */
    private String phone;
    /**
     * Binding record id, set only when get_bind_wallet succeeds, and sent back with the update.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_alipay);
        ButterKnife.bind(this);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("修改支付宝");

        phone = getIntent().getStringExtra("phone");
        tv_myphone.setText(phone);
        get_bind_wallet();
        alertDialog_bindzfb = new AlertDialog_bindzfb(this);
        alertDialog_bindzfb.setYesOnclickListener(new AlertDialog_bindzfb.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Dismisses first, then submits the current field text; the account text goes into
                // the parameter named phone.
                alertDialog_bindzfb.dismiss();
                update_bind_wallet(et_xm.getText().toString(), et_hao.getText().toString()
                        , et_code.getText().toString());
            }
        });
    }
    @OnClick({R.id.bt_hqyzm, R.id.bt_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_hqyzm:
                // Disabled before the request so repeated taps send no more requests; it is
                // enabled again on failure or when the countdown ends.
                bt_hqyzm.setEnabled(false);
                verification_code(phone, "5");
                break;
            case R.id.bt_bind:
                String name = et_xm.getText().toString();
                String account = et_hao.getText().toString();
                String code = et_code.getText().toString();
                // Checks run in the order name, account, code and stop at the first empty one, so
                // only one toast shows and the dialog stays hidden.
                if ("".equals(name)) {
                    ToastUtils.showToast("请输入姓名");
                    return;
                } else if ("".equals(account)) {
                    ToastUtils.showToast("请输入支付宝账号");
                    return;
                } else if ("".equals(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                alertDialog_bindzfb.show();
                break;
        }
    }
    /**
     * 获取验证码
     *
     * @param phone
     * @param event
     */
    private void verification_code(String phone, String event) {
        // 当前时间
        long time = new Date().getTime();
        // md5加密 sign 用于验证请求的合法性
        String md5 = "YOUR_SIGN_SECRET" + "android" + TestUtils
                .getVersionName(this) + time + "YOUR_SIGN_SECRET";
        // The sign is the md5 of the prefix, "android", the version name, the timestamp and the
        // suffix; the same version and time value are also sent as plain arguments, so all of them
        // must come from this one call.
        RetrofitUtil.getInstance().getRetrofitApi().verification_code(phone, event, "android",
                TestUtils.getVersionName(this), "" + time,
                TestUtils.md5(md5)).enqueue(new BaseRetrofitCallBack<BaseData>(this) {
            @Override
            public void onSuccess(BaseData data) {
                ToastUtils.showToast(data.msg);
                // The countdown starts only after a successful response; on failure it is skipped
                // and the button is enabled again below.
                timer.start();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                bt_hqyzm.setEnabled(true);
            }
        });
    }

    /***
     * 修改支付宝
     *
     * **/
    private void update_bind_wallet(String name, String phone, String code) {
        // The id here comes from the earlier get_bind_wallet response; on success the screen
        // closes.
        RetrofitUtil.getInstance().getRetrofitApi().update_bind_wallet(getUserInfo.getusertoken
                (mContext), id, name, phone, code).enqueue(new BaseRetrofitCallBack<BaseData>
                (mContext) {
            @Override
            public void onSuccess(BaseData data) {
                ToastUtils.showToast(data.msg);
                finish();
            }
        });
    }

    /**
     * 获取绑定支付宝信息
     **/
    private void get_bind_wallet() {

        RetrofitUtil.getInstance().getRetrofitApi().get_bind_wallet(getUserInfo.getusertoken
                (mContext)).enqueue(new BaseRetrofitCallBack<GetBindWalletBean>(mContext) {
            @Override
            public void onSuccess(GetBindWalletBean getBindWalletBean) {
                GetBindWalletBean.DataBean dataBean = getBindWalletBean.getData();
                // Keeps the record id for the later update and shows the account number that is
                // bound now.
                id=dataBean.getId();
                tv_dqphone.setText(dataBean.getWallet_no());
            }
        });
    }
    //验证码倒计时
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Called every second for 60 s; the argument is the milliseconds left, so 59000 becomes
        // "59s" in the label.
        @Override
        public void onTick(long seconds) {
            // Skips the update once the view field has been cleared to null.
            if (bt_hqyzm != null) {
                bt_hqyzm.setText("重新获取(" + seconds / 1000 + "s)");
            }

        }

        //结束定时
        @Override
        public void onFinish() {
            // Restores the label and enables the button again for another request.
            if (bt_hqyzm != null) {
                bt_hqyzm.setText("获取验证码");
                bt_hqyzm.setEnabled(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public static void start(Context context, String phone) {
        Intent starter = new Intent(context, EditAlipayActivity.class);
        // NEW_TASK lets callers start this screen from a Context that is not an activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("phone", phone);
        context.startActivity(starter);
    }


}
