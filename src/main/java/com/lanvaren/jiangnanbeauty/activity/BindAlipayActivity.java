/*
 * Lets the user bind an Alipay account by entering a name and an account number. The bind button
 * checks that neither field is empty and opens a confirmation dialog. Confirming sends both values
 * with the user's token to the server, and a successful reply shows the server's message and
 * closes the screen.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_bindzfb;

import retrofit2.Call;

public class BindAlipayActivity extends MyAppCompatActivity {
    @BindView(R.id.title_leftIco)
    ImageView fanhui_icon;
    @BindView(R.id.bt_bind)
    Button bt_bind;
    @BindView(R.id.et_xm)
    EditText et_xm;
    @BindView(R.id.et_hao)
    EditText et_hao;
    private AlertDialog_bindzfb alertDialog_bindzfb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);

        ButterKnife.bind(this);
        alertDialog_bindzfb = new AlertDialog_bindzfb(this);
        // The fields are read again at confirm time, so edits made while the dialog is open are
        // the ones sent.
        alertDialog_bindzfb.setYesOnclickListener(new AlertDialog_bindzfb.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                alertDialog_bindzfb.dismiss();
                add_bind_wallet( et_xm.getText().toString(),et_hao.getText().toString());
            }
        });

    }

    @OnClick({R.id.title_leftIco,R.id.bt_bind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.bt_bind:
                String xmSrt = et_xm.getText().toString();
                String haoStr = et_hao.getText().toString();
                // Only an exactly empty field is rejected; input of spaces alone passes the check
                // and goes on to the dialog.
                if ("".equals(xmSrt)) {
                    ToastUtils.showToast("请输入姓名");
                } else if ("".equals(haoStr)) {
                    ToastUtils.showToast("请输入支付宝账号");
                } else {
                    alertDialog_bindzfb.show();
                }
                break;
        }
    }


    /**
     * 绑定支付宝
     */
    private void add_bind_wallet(String name, String alipay_account) {
        // Nothing is handled here when the call fails; the screen stays open so the user can
        // retry.
        Call<BaseData> call = RetrofitUtil.getInstance().getRetrofitApi().add_bind_wallet(getUserInfo.getusertoken(mContext), name, alipay_account);
        call.enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData bean) {
                ToastUtils.showToast(bean.msg);
                // The screen closes only after the server replies with success.
                finish();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BindAlipayActivity.class);
        // NEW_TASK lets callers start this from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
