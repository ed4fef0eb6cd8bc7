/*
 * Sets a new password for the account in the "user_id" extra. onCreate reads the extras, fills in
 * the titles, hints and password masking of the two fields, and wires the confirm button to
 * submit. submit checks the fields locally, then posts user_id, new_pass and true_pass. It shows
 * the reply's "msg" and closes only when the reply's code is 200.
 */
package com.lanvaren.jiangnanbeauty.Login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码, step two: after BandOrForgetActivity has checked the SMS code (login/forget_code), sets
 * a new password for the account "user_id" (extras "title", "user_id", "phone") through
 * personal/modifyPassFirst, then closes so the user logs in with it.
 */
public class ForgetPwdActivity extends MyAppCompatActivity {
    private EditText etNewPass;
    private EditText etTruePass;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // May be null when the extra is missing; submit then sends an empty user_id.
        userId = getIntent().getStringExtra("user_id");
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish())
                .setTitleText(getIntent().getStringExtra("title"));

        etNewPass = findViewById(R.id.et_new_pass);
        etTruePass = findViewById(R.id.et_true_pass);
        TextView tvSure = findViewById(R.id.tv_sure);
        etNewPass.setHint("请输入新密码");
        etTruePass.setHint("请再次输入新密码");
        etNewPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etTruePass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        tvSure.setText("确定");
        tvSure.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Both values are trimmed, so leading and trailing spaces neither count nor are sent.
        String newPass = etNewPass.getText().toString().trim();
        String truePass = etTruePass.getText().toString().trim();
        if (TextUtils.isEmpty(newPass)) {
            ToastUtils.showToast("请输入新密码");
            return;
        }
        // An empty confirmation also lands here, since a non-empty new password never equals "".
        if (!newPass.equals(truePass)) {
            ToastUtils.showToast("两次输入的密码不一致");
            return;
        }
        // The wait dialog is dismissed in both callbacks, on error and on reply.
        showWait();
        OkHttpUtils.post()
                .url(RetrofitUtil.server() + "/index/personal/modifyPassFirst")
                .addParams("user_id", userId == null ? "" : userId)
                .addParams("new_pass", newPass)
                .addParams("true_pass", truePass)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only logs and toasts; the entered passwords stay in
                        // the fields for another try.
                        Log.d("okhttpError", String.valueOf(e));
                        dismissWait();
                        ToastUtils.showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed before parsing, so a reply that is not JSON still closes the
                        // dialog.
                        dismissWait();
                        try {
                            JSONObject object = new JSONObject(response);
                            // The server's msg is shown for success and failure alike. A reply
                            // without msg or code throws and ends in the catch, with no toast and
                            // the screen left open.
                            ToastUtils.showToast(object.getString("msg"));
                            // Any other code keeps the screen open so the user can correct and
                            // resend.
                            if (object.getInt("code") == 200) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
