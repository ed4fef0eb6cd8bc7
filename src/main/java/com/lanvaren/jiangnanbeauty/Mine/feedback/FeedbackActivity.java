/*
 * Sends the user's problem text and an optional phone number as one form POST, and closes the
 * screen once the server accepts it. submit checks the text, hides the keyboard and shows a wait
 * dialog. Both callback paths dismiss the dialog, and only code "200" finishes the activity.
 * Unlike MyCouponNewActivity, it uses OkHttpUtils and parses the JSON reply itself.
 */
package com.lanvaren.jiangnanbeauty.Mine.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题反馈: the user describes a problem, optionally with a phone number, and sends it.
 */
public class FeedbackActivity extends MyAppCompatActivity {

    private EditText etContent;
    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish())
                .setTitleText("问题反馈");
        etContent = findViewById(R.id.et_content);
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // Only the content is required. It is checked after trim, so spaces alone are refused; the
        // phone field is sent even when it is empty.
        if (stringIsEmpty(content)) {
            ToastUtils.showToast("请描述您遇到的问题");
            return;
        }
        hideKeyboard(etContent.getWindowToken());
        // Paired with dismissWait in both onError and onResponse, so the dialog closes however the
        // call ends.
        showWait();
        OkHttpUtils.post().url("https://www.shop.example/index/others/feedback")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("content", content)
                .addParams("phone", etPhone.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                        dismissWait();
                        ToastUtils.showToast("网络异常，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissWait();
                        // A reply that is not JSON is caught below; the dialog is already
                        // dismissed, no toast shows and the screen stays open.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns an empty string when msg is absent, so the toast
                            // can be blank.
                            ToastUtils.showToast(jsonObject.optString("msg"));
                            // Only "200" closes the screen; otherwise the text stays for another try.
                            if ("200".equals(jsonObject.optString("code"))) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
}
