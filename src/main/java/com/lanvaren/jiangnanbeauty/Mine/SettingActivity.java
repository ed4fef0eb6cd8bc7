/*
 * Runs the settings screen for the signed-in user. It shows the cache size, the customer-service
 * phone number, the app version and whether an Alipay wallet is bound, and sends each row tap to
 * another screen or to a confirm dialog. onCreate binds the views first, then initView reads the
 * "phone" extra and starts the cache and wallet lookups, and kefu fetches the service number. The
 * Retrofit requests are enqueued, so their results arrive later and write into the bound
 * TextViews. The wallet result also sets isbindali, which onViewClicked reads to choose between
 * binding and editing Alipay, and onRestart repeats that lookup.
 */
package com.lanvaren.jiangnanbeauty.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Login.WebViewActivity;
import com.lanvaren.jiangnanbeauty.Mine.data.KefuBean;
import com.lanvaren.jiangnanbeauty.Mine.feedback.FeedbackActivity;
import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.Mine.security.SecurityActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_My;
import com.lanvaren.jiangnanbeauty.Utils.CallPhoneUtil;
import com.lanvaren.jiangnanbeauty.Utils.CleanDataUtils;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.SharedPreferencesUtils;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.AboutUsActivity;
import com.lanvaren.jiangnanbeauty.activity.AddressActivity;
import com.lanvaren.jiangnanbeauty.activity.BindAlipayActivity;
import com.lanvaren.jiangnanbeauty.activity.EditAlipayActivity;
import com.lanvaren.jiangnanbeauty.activity.WriteOffActivity;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetBindWalletBean;
import com.lanvaren.jiangnanbeauty.bean.SelectMainBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends MyAppCompatActivity {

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
    @BindView(R.id.rela_salf)
    RelativeLayout relaSalf;
    @BindView(R.id.tv_kf_phone)
    TextView tvKfPhone;
    @BindView(R.id.rela_kefu)
    RelativeLayout relaKefu;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rela_clear)
    RelativeLayout relaClear;
    @BindView(R.id.rela_about)
    RelativeLayout relaAbout;
    @BindView(R.id.rela_city)
    RelativeLayout rela_city;
    @BindView(R.id.tv_logou)
    TextView tvLogou;
    /**
     * Phone number taken from the "phone" extra that start puts in; it is passed on to the account
     * security and Alipay edit screens, and is null if the extra is absent.
     */
    private String phone;
    @BindView(R.id.rela_cancellation)
    RelativeLayout rela_cancellation;
    /**
     * Wallet state: 0 until get_bind_wallet succeeds, 1 when a wallet id exists, 2 when none does;
     * while it is still 0, a tap on the Alipay row opens nothing.
     */
    private int isbindali = 0;
    @BindView(R.id.rela_fankui)
    RelativeLayout relaFankui;
    @BindView(R.id.tv_bindali)
    TextView tv_bindali;
    @BindView(R.id.tv_bbh)
    TextView tv_bbh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come after setContentView, because the bindings look the views up in the inflated
        // layout, and initView and kefu write into those fields right after.
        ButterKnife.bind(this);

        initView();
        kefu();
    }

    private void initView() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener)
                .setTitleText("设置");

        // Read before the click handler can run, since the security and Alipay edit screens
        // receive this value.
        phone = getIntent().getStringExtra("phone");

        // getCache fills its label synchronously, while get_bind_wallet only enqueues a request,
        // so the bind label stays at its layout text until the response comes back.
        getCache();
        get_bind_wallet();
        // Prefixes the version name with "V", so a version name "2.0.1" is shown as "V2.0.1".
        tv_bbh.setText("V" + TestUtils.getVersionName(this));
    }

    /**
     * Shows the total cache size as formatted by CleanDataUtils; on any exception the trace is
     * printed and the label keeps its previous text. clearDialog calls it again after clearing so
     * the label shows the new size.
     */
    public void getCache() {
        try {
            String size = CleanDataUtils.getTotalCacheSize(this);
            tvCache.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handler for the title bar's back icon; it only closes this screen.
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };


    /**
     * One handler serves every listed row; each id here must also be wired in the generated
     * binding, or taps on it never reach this method.
     */
    @OnClick({R.id.rela_salf, R.id.rela_kefu, R.id.rela_clear, R.id.rela_about, R.id.rela_city
            , R.id.rela_fankui, R.id.tv_logou, R.id.rela_cancellation, R.id.rela_beat, R.id.rela_zfb, R.id.re_celue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_salf:
                SecurityActivity.start(mContext, phone);//进入账号安全界面
                break;
            case R.id.rela_kefu://客服电话
                kefuDialog();
                break;
            case R.id.rela_clear://清楚缓存
                clearDialog();
                break;
            case R.id.rela_about://关于我们
                WebViewActivity.start(this, WebViewActivity.ABOUT_US);
                break;
            case R.id.rela_city://收货地址
                AddressActivity.start(this);
                break;
            case R.id.rela_beat:
                AboutUsActivity.start(this);
                break;
            case R.id.re_celue://隐私政策
                WebViewActivity.start(this, WebViewActivity.PRIVACY_POLICY);
                break;
            case R.id.tv_logou:
                LogOutDialog();
                break;
            case R.id.rela_cancellation:
                WriteOffActivity.start(this);
                break;
            case R.id.rela_fankui://问题反馈
                FeedbackActivity.start(this);
                break;
            case R.id.rela_zfb://支付宝绑定
                // 2 (no wallet id) opens the bind screen, and 1 (wallet id present) opens the edit
                // screen with the phone; 0, the state before the lookup succeeds, matches neither
                // branch, so the tap is ignored.
                if (isbindali == 2) {
                    BindAlipayActivity.start(this);
                } else if (isbindali == 1) {
                    EditAlipayActivity.start(this, phone);
                }
                break;
        }
    }

    /**
     * Asks for confirmation before clearing. Only the yes button clears, and it then calls
     * getCache so the size label updates in place; the no button just closes the dialog.
     */
    private void clearDialog() {
        AlertDialog_My alertDialog_my = new AlertDialog_My(this);
        alertDialog_my.setTitle("提示");
        alertDialog_my.setMessage("你确定要清楚缓存？");
        alertDialog_my.setYesColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setNoColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setMessageTvColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setNoOnclickListener("取消", new AlertDialog_My.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                alertDialog_my.dismiss();
                alertDialog_my.cancel();
            }
        });
        alertDialog_my.setYesOnclickListener("确定", new AlertDialog_My.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                alertDialog_my.dismiss();
                alertDialog_my.cancel();
                CleanDataUtils.clearAllCache(SettingActivity.this);
                getCache();
            }
        });
        alertDialog_my.show();
    }


    /**
     * The number shown and dialled is read from tvKfPhone at tap time, so it is whatever kefu
     * wrote there, or the layout's text if that request has not answered yet.
     */
    private void kefuDialog() {
        AlertDialog_My alertDialog_my = new AlertDialog_My(this);
        alertDialog_my.setTitle("客服电话");
        alertDialog_my.setMessage(tvKfPhone.getText().toString());
        alertDialog_my.setYesColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setNoColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setMessageTvColor(getResources().getColor(R.color.blue_green_43D8C9));
        alertDialog_my.setNoOnclickListener("取消", () -> {
            alertDialog_my.dismiss();
            alertDialog_my.cancel();
        });
        alertDialog_my.setYesOnclickListener("呼叫", () -> {
            alertDialog_my.dismiss();
            alertDialog_my.cancel();
            CallPhoneUtil.call(mContext, tvKfPhone.getText().toString());
        });
        alertDialog_my.show();
    }

    /**
     * On confirm, the yes handler resets the user LiveData to an empty UserInfo, logs out of
     * QYNim, removes stored user data and two questionnaire keys, and sets "preference" to 0. It
     * then opens login, posts a SelectMainBean with index 0 on EventBus for its subscribers, and
     * finishes this screen.
     */
    private void LogOutDialog() {
        AlertDialog_My alertDialog_my = new AlertDialog_My(this);
        alertDialog_my.setTitle("退出登录");
        alertDialog_my.setMessage("确定要退出登录？");
        alertDialog_my.setYesColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setNoColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setMessageTvColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setNoOnclickListener("取消", () -> {
            alertDialog_my.dismiss();
            alertDialog_my.cancel();
        });
        alertDialog_my.setYesOnclickListener("确定", () -> {
            UserLive.onUserChange(new UserLive.UserInfo());
            QYNimUtil.logOut();
            getUserInfo.removeuserdata(SettingActivity.this);
            alertDialog_my.dismiss();
            alertDialog_my.cancel();
            // These keys are cleared on logout so the next user does not see the cached
            // questionnaire answers.
            SharedPreferencesUtils.removeParam(this, "testquestions");
            SharedPreferencesUtils.removeParam(this, "seasontestquestions");
            SharedPreferencesUtils.setParam(this, "preference", 0);
            startActivity(new Intent(SettingActivity.this, LoginActivity.class));
            SelectMainBean selectMainBean = new SelectMainBean();
            selectMainBean.setIndex(0);
            EventBus.getDefault().post(selectMainBean);
            finish();
        });
        alertDialog_my.show();
    }


    /**
     * Fetches the service phone text and, on success, writes bean.getData().getText() into
     * tvKfPhone, which kefuDialog later shows and dials.
     */
    private void kefu() {
        RetrofitUtil.getInstance().getRetrofitApi().kefu().enqueue(new BaseRetrofitCallBack<KefuBean>(mContext) {
            @Override
            public void onSuccess(KefuBean bean) {
                tvKfPhone.setText(bean.getData().getText());
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void start(Context context, String phone) {
        Intent starter = new Intent(context, SettingActivity.class);
        starter.putExtra("phone", phone);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    /**
     * Confirm dialog for deleting the account. On yes it sends the user token and parses the
     * response body as JSON. Only "code" 200 shows the success toast, clears the same user state
     * as logout and opens login. Any other code leaves the dialog open and shows nothing, and a
     * transport failure shows a failure toast.
     */
    private void cancellation() {
        AlertDialog_My alertDialog_my = new AlertDialog_My(this);
        alertDialog_my.setTitle("提示");
        alertDialog_my.setMessage("注销账号后,账号数据将全部删除,数据将无法再次恢复,确定注销？");
        alertDialog_my.setYesColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setNoColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setMessageTvColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setNoOnclickListener("取消", new AlertDialog_My.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                alertDialog_my.dismiss();
                alertDialog_my.cancel();
            }
        });
        alertDialog_my.setYesOnclickListener("确定", new AlertDialog_My.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Call<String> cancellation = RetrofitUtil.getInstance().getRetrofitApi().cancellation(getUserInfo.getusertoken(mContext));
                cancellation.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("TAG", response.body());
                        try {
                            String body = response.body();
                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(body);

                            int code = jsonObject.getInt("code");
                            // Only 200 counts as success; any other code leaves the user signed in
                            // with the dialog still showing.
                            if (code == 200) {
                                ToastUtils.showLongToast("注销成功");
                                alertDialog_my.dismiss();
                                alertDialog_my.cancel();
                                UserLive.onUserChange(new UserLive.UserInfo());
                                QYNimUtil.logOut();
                                getUserInfo.removeuserdata(mContext);
                                alertDialog_my.dismiss();
                                alertDialog_my.cancel();
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        ToastUtils.showLongToast("注销失败");
                    }
                });
            }
        });
        alertDialog_my.show();
    }

    /**
     * Refreshes the wallet state when the user comes back to this screen, for example after
     * binding Alipay, so the label and isbindali match the new state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        get_bind_wallet();
    }

    /**
     * Asks for the bound wallet with the user token. A non-null, non-empty id sets isbindali to 1
     * and shows "已绑定"; a null or empty id sets 2 and shows "未绑定".
     */
    private void get_bind_wallet() {
        RetrofitUtil.getInstance().getRetrofitApi()
                .get_bind_wallet(getUserInfo.getusertoken(mContext))
                .enqueue(new BaseRetrofitCallBack<GetBindWalletBean>(mContext) {
                    @Override
                    public void onSuccess(GetBindWalletBean bean) {
                        String id = bean.getData().getId();

                        if (id != null && !"".equals(id)) {
                            isbindali = 1;
                            tv_bindali
                                    .setText("已绑定");

                        } else {
                            isbindali = 2;
                            tv_bindali
                                    .setText("未绑定");
                        }
                    }
                });
    }
}
