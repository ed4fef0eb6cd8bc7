/*
 * Screen that submits a new login password, entered twice. With type "1" the old-password row is
 * hidden and the pair goes to modifyPassFirst. With any other type, etEzm carries the old
 * password, which is sent as y_pass to modifyPass. Three text watchers share one rule: each edit
 * first disables the next button and greys its background. afterTextChanged then restores both
 * only when every field needed for the current type holds text. A parsed response shows the server
 * message, and code 200 closes the page.
 */
package com.lanvaren.jiangnanbeauty.Mine.security.pass.remember;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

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
 * 介绍:修改登录密码的页面
 */
public class RememberActivity extends MyAppCompatActivity {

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
    @BindView(R.id.view)
    TextView view;
    @BindView(R.id.new_pass_head)
    TextView newPassHead;
    @BindView(R.id.new_pass)
    EditText newPass;
    @BindView(R.id.new_pass_layout)
    RelativeLayout newPassLayout;

    @BindView(R.id.confirm_pass_head)
    TextView confirmPassHead;
    @BindView(R.id.confirm_pass)
    EditText confirmPass;
    @BindView(R.id.confirm_pass_layout)
    RelativeLayout confirmPassLayout;

    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.old_layout)
    RelativeLayout oldLayout;
    private String type,user_id;//type 0请求原密码接口的修改密码 1请求修改密码第一步接口的修改密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember);
        ButterKnife.bind(this);
        // The title is the same for both types; only the visible fields and the endpoint depend on
        // type.
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("修改登录密码");
        user_id = getIntent().getStringExtra("user_id");
        type = getIntent().getStringExtra("type");
        // Any value other than "1", including a missing extra, shows the old-password row.
        if (TextUtils.equals(type,"1")){
            oldLayout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }else {
            oldLayout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        // This watcher on the old-password field requires all three fields regardless of type. The
        // other two watchers drop this field from their check when type is "1".
        etEzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Because both pre-change callbacks disable and grey the button, every edit starts
                // with it off, and afterTextChanged decides whether it comes back.
                btnNext.setEnabled(false);
                btnNext.setBackground(ContextCompat.getDrawable(RememberActivity.this,R.drawable.bg_btn_unselect));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnNext.setEnabled(false);
                btnNext.setBackground(ContextCompat.getDrawable(RememberActivity.this,R.drawable.bg_btn_unselect));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any empty field returns early and leaves the button disabled. For example,
                // clearing confirmPass after all three were filled keeps it off.
                if (TextUtils.isEmpty(editable)||TextUtils.isEmpty(newPass.getText())||TextUtils.isEmpty(confirmPass.getText())){
                    return;
                }
                btnNext.setEnabled(true);
                btnNext.setBackground(ContextCompat.getDrawable(RememberActivity.this,R.drawable.bg_btn));
            }
        });
        newPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                btnNext.setEnabled(false);
                btnNext.setBackground(ContextCompat.getDrawable(RememberActivity.this,R.drawable.bg_btn_unselect));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnNext.setEnabled(false);
                btnNext.setBackground(ContextCompat.getDrawable(RememberActivity.this,R.drawable.bg_btn_unselect));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For type "1" only the two new-password fields count. For example, new "abc" and
                // confirm "abc" enable the button while the old field is empty. Otherwise the old
                // field must be filled too.
                if (TextUtils.equals(type,"1")){
                    if (TextUtils.isEmpty(editable)||TextUtils.isEmpty(confirmPass.getText())){
                        return;
                    }
                }else{
                    if (TextUtils.isEmpty(editable)||TextUtils.isEmpty(etEzm.getText())||TextUtils.isEmpty(confirmPass.getText())){
                        return;
                    }
                }

                btnNext.setEnabled(true);
                btnNext.setBackground(ContextCompat.getDrawable(RememberActivity.this,R.drawable.bg_btn));
            }
        });
        confirmPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                btnNext.setEnabled(false);
                btnNext.setBackground(ContextCompat.getDrawable(RememberActivity.this,R.drawable.bg_btn_unselect));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnNext.setEnabled(false);
                btnNext.setBackground(ContextCompat.getDrawable(RememberActivity.this,R.drawable.bg_btn_unselect));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This mirrors the new-password rule with the two fields swapped, so the button
                // ends in the same state whichever field is edited last.
                if (TextUtils.equals(type,"1")){
                    if (TextUtils.isEmpty(editable)||TextUtils.isEmpty(newPass.getText())){
                        return;
                    }
                }else{
                    if (TextUtils.isEmpty(editable)||TextUtils.isEmpty(etEzm.getText())||TextUtils.isEmpty(newPass.getText())){
                        return;
                    }
                }

                btnNext.setEnabled(true);
                btnNext.setBackground(ContextCompat.getDrawable(RememberActivity.this,R.drawable.bg_btn));
            }
        });
        // The lambda parameter named view shadows the bound TextView field of the same name inside
        // this listener.
        btnNext.setOnClickListener(view -> {

            // Both entries are sent as new_pass and true_pass; the page itself does not compare
            // them.
            if (TextUtils.equals(type,"1")){
                OkHttpUtils.post()
                        .url("https://www.app-server.example/index/personal/modifyPassFirst")
                        .addParams("token", getUserInfo.getusertoken(this))
                        .addParams("new_pass", newPass.getText().toString())
                        .addParams("true_pass", confirmPass.getText().toString())
                        .build()
                        .execute(new StringCallback()
                        {
                            @Override
                            public void onError(Call call, Exception e, int id)
                            {
                                Log.d("okhttpError",String.valueOf(e));
                                // Transport failures only show a toast, and the entered passwords
                                // stay in place for another attempt.
                                ToastUtils.showToast("网络错误，请稍后重试");

                            }

                            @Override
                            public void onResponse(String response, int id)
                            {

                                Log.d("okhttpResponse", String.valueOf(response));
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(response);
                                    // msg is read before code, so a body without msg raises
                                    // JSONException and leaves the page open. In this branch that
                                    // also shows a generic failure toast.
                                    ToastUtils.showToast(object.getString("msg"));
                                    // org.json's getInt accepts code sent either as a number or as
                                    // a numeric string.
                                    if(object.getInt("code")==200){
                                        // finish starts no other screen, so the user returns to
                                        // whatever launched this page.
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("修改失败，请稍后重试");
                                }
                            }
                        });
            }else{
                // In this branch etEzm holds the old password rather than a verification code.
                OkHttpUtils.post()
                        .url("https://www.app-server.example/index/personal/modifyPass")
                        .addParams("token", getUserInfo.getusertoken(this))
                        .addParams("y_pass", etEzm.getText().toString())
                        .addParams("new_pass", newPass.getText().toString())
                        .addParams("true_pass", confirmPass.getText().toString())
                        .build()
                        .execute(new StringCallback()
                        {
                            @Override
                            public void onError(Call call, Exception e, int id)
                            {
                                Log.d("okhttpError",String.valueOf(e));
                                ToastUtils.showToast("网络错误，请稍后重试");

                            }

                            @Override
                            public void onResponse(String response, int id)
                            {

                                Log.d("okhttpResponse", String.valueOf(response));
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(response);
                                    ToastUtils.showToast(object.getString("msg"));
                                    // The code is compared as a string here. org.json's getString
                                    // turns a numeric 200 into "200", so both forms pass.
                                    if(object.getString("code").equals("200")){
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    // Unlike the type "1" branch, a parse failure here only logs
                                    // and adds no failure toast.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * The back arrow in the title bar closes the page without submitting anything.
     */
    private View.OnClickListener LeftReturnListener = view -> finish();

    /**
     * Only the type extra is set. FLAG_ACTIVITY_NEW_TASK allows starting from a context that is
     * not an Activity.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, RememberActivity.class);
        intent.putExtra("type",type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
