/*
 * Account cancellation confirmation screen: the cancel button sends a request with the stored user
 * token, but only if the consent box is ticked. The reply is read as a raw string and parsed as
 * JSON, and only a code of 200 counts as success. On success the live user is reset, QYNimUtil
 * logs out and stored user data is removed before MainActivity and then LoginActivity are started.
 * An empty body, another code, unreadable JSON or a network failure all show the same failure
 * toast and change nothing locally.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WriteOffActivity extends MyAppCompatActivity {
    private View.OnClickListener LeftReturnListener = view -> finish();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("注销确认");
        TextView tv_xy=findViewById(R.id.tv_xy);
        // setFlags replaces the whole flag set, including anti-aliasing, which is why the next
        // line has to turn anti-aliasing back on.
        tv_xy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
        tv_xy.getPaint().setAntiAlias(true);//抗锯齿
        tv_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Opens the notice screen with argument 5; opening it is not required, since only the
             // checkbox state gates the request.
             AgreementActivity.start(WriteOffActivity.this,5);
            }
        });
        Button bt_zx=findViewById(R.id.bt_zx);
        // The checkbox is read when the button is clicked, not here, so ticking it later still
        // counts.
        CheckBox ck_ck=findViewById(R.id.ck_ck);
        bt_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without consent no request is sent; the user only sees a prompt to read and
                // accept the notice.
                if (ck_ck.isChecked()){
                    // A plain Callback<String> is used here, so the reply is parsed by hand below
                    // and each failure path shows its own toast.
                    RetrofitUtil.getInstance().getRetrofitApi().cancellation(getUserInfo.getusertoken(mContext)).
                            enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // Retrofit leaves the body null for non-2xx responses as well, so
                            // server errors are reported here as a failure.
                            if (response.body()==null){
                                ToastUtils.showLongToast("注销失败");
                                return;
                            }
                            Log.e("TAG",response.body());
                            try {
                                String body=response.body();
                                // A body that is not valid JSON lands in the catch block, which
                                // reports the failure.
                                JSONObject jsonObject=new JSONObject(body);
                                // getInt throws JSONException if code is absent or cannot be read
                                // as an int, which also ends in the failure toast.
                                int code=jsonObject.getInt("code");
                                // Only code 200 counts as success. Any other code reports the
                                // failure.
                                if (code==200){
                                    ToastUtils.showLongToast("注销成功");
                                    //去除云信数据
                                    UserLive.onUserChange(new UserLive.UserInfo());
                                    QYNimUtil.logOut();
                                    getUserInfo.removeuserdata(mContext);
                                    // Back to the main screen's home tab, which closes settings and
                                    // this screen, with login on top.
                                    MainActivity.start(mContext, null);
                                    Intent intent=new Intent(mContext, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showLongToast("注销失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showLongToast("注销失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Reached on network or conversion errors; nothing local is cleared,
                            // so the user stays signed in.
                            ToastUtils.showLongToast("注销失败");
                        }
                    });
                }else {
                    ToastUtils.showToast("请阅读并同意账户注销须知");
                }

            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WriteOffActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
