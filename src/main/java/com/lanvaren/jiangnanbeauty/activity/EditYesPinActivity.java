/*
 * Sets a new trade password, both for first-time setup and as the second step of a change. The
 * intent's type only picks the title: 1 means change, and any other value, including a missing
 * extra, means set. The confirm button validates the two entries, hashes the first with
 * getMd5Value and sends it with the user token to set_transaction_pwd, closing the screen on
 * success.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;

public class EditYesPinActivity extends MyAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_yes_pin);
        // Defaults to 0 when the extra is absent, which selects the set title.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                    .setLeftIcoListening(LeftReturnListener)
                    .setTitleText("修改交易密码");
        } else {
            new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                    .setLeftIcoListening(LeftReturnListener)
                    .setTitleText("设置交易密码");
        }
        final EditText et_pass1 = findViewById(R.id.et_pass1);
        final EditText et_pass2 = findViewById(R.id.et_pass2);
        Button bt_qd = findViewById(R.id.bt_qd);
        bt_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass1 = et_pass1.getText().toString();
                String pass2 = et_pass2.getText().toString();
                // Checks run in order: empty, fewer than six characters, then mismatch, and the
                // first failure shows its toast and stops. For example "12345" stops at the length
                // check, while "123456" against "123457" stops at the mismatch.
                if (pass1 == null || "".equals(pass1)) {
                    ToastUtils.showToast("请输入密码");
                } else if (pass1.length() < 6) {
                    ToastUtils.showToast("密码需为6位数字");
                } else if (!pass1.equals(pass2)) {
                    ToastUtils.showToast("两次密码不一致");
                } else {
                    // Only the hash of the first entry is passed on, and the two entries are known
                    // to be equal by this point.
                    String pass = TestUtils.getMd5Value(pass1);
                    set_transaction_pwd(pass);
                }
            }
        });
    }

    /**
     * 设置交易密码
     *
     * @param newPassword
     */
    private void set_transaction_pwd(String newPassword) {
        RetrofitUtil.getInstance().getRetrofitApi().set_transaction_pwd(getUserInfo
                        .getusertoken(this),
                newPassword).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData data) {
                // Shows a fixed success message whatever the response holds, then closes.
                ToastUtils.showToast("设置成功");
                finish();
            }

            @Override
            public void onFail(String message) {
                // Passes straight to the base callback; the screen stays open so the user can try
                // again.
                super.onFail(message);
            }
        });
    }

    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, EditYesPinActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // onCreate reads type to choose the title; the caller in EditPinActivity passes 1.
        starter.putExtra("type", type);
        context.startActivity(starter);
    }
}
