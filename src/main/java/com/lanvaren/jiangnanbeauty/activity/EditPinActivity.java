/*
 * Handles the first step of changing the trade password, checking the old one. The user types the
 * current password, which is hashed with getMd5Value and sent with the user token to validate_pwd.
 * On success the screen opens EditYesPinActivity with type 1 and closes itself. The forgot link
 * instead opens WjPinActivity with the phone number from the intent and also closes this screen.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

/***
 * 修改交易密码
 *
 * **/
public class EditPinActivity extends MyAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pin);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("修改交易密码");
        // Final so the listener below can capture it; it is null if the intent carried no phone
        // extra.
        final String phone = getIntent().getStringExtra("phone");
        TextView tv_wj = findViewById(R.id.tv_wj);
        tv_wj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WjPinActivity.start(EditPinActivity.this, phone);
                // Finishing after the start means back does not return to this screen.
                finish();
            }
        });
        final EditText et_pass = findViewById(R.id.et_pass);
        Button bt_xyb = findViewById(R.id.bt_xyb);
        bt_xyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Str = et_pass.getText().toString();
                // Empty input shows a toast and sends nothing; only text that is not empty is
                // hashed and checked.
                if (Str != null && !"".equals(Str)) {
                    String pass = TestUtils.getMd5Value(Str);
                    validate_pwd(pass);
                } else {
                    ToastUtils.showToast("请输入原密码");
                }

            }
        });

    }

    /**
     * 校验原密码
     *
     * @param password
     */
    private void validate_pwd(String password) {
        RetrofitUtil.getInstance().getRetrofitApi().validate_pwd(getUserInfo.getusertoken
                (this), password).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData data) {
                // Type 1 makes the next screen show the change title instead of the set title.
                EditYesPinActivity.start(EditPinActivity.this, 1);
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

    public static void start(Context context, String phone) {
        Intent starter = new Intent(context, EditPinActivity.class);
        // NEW_TASK lets callers start this screen from a Context that is not an activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("phone", phone);
        context.startActivity(starter);
    }
}
