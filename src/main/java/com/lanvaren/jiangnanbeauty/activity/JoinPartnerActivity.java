/*
 * Lets the user apply to join as a partner. It shows one of two panels based on an identity-auth
 * status, re-fetches that status on creation and on each restart, and submits the application once
 * the agreement checkbox is ticked. The status first comes from the launching intent, then the
 * apply_union reply overwrites it and repeats the same visibility choice. ButterKnife binding in
 * onCreate must come before any view field is used.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lanvaren.jiangnanbeauty.bean.ApplyUnionBean;

public class JoinPartnerActivity extends MyAppCompatActivity {
    @BindView(R.id.ll_wrz)
    LinearLayout ll_wrz;
    @BindView(R.id.ll_yrz)
    LinearLayout ll_yrz;
    @BindView(R.id.tv_xy)
    TextView tv_xy;
    @BindView(R.id.check_xy)
    CheckBox check_xy;
    /**
     * A value of 2 shows ll_wrz and hides ll_yrz; any other value shows ll_yrz and hides ll_wrz.
     */
    private int is_identity_auth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_partner);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent, which takes the ll_yrz branch below until the
        // server reply arrives.
        is_identity_auth = getIntent().getIntExtra("is_identity_auth",0);
        if(is_identity_auth==2){
            ll_wrz.setVisibility(View.VISIBLE);
            ll_yrz.setVisibility(View.GONE);
        }else {
            ll_yrz.setVisibility(View.VISIBLE);
            ll_wrz.setVisibility(View.GONE);
        }
        // setFlags replaces all paint flags with only the underline flag, which is why
        // anti-aliasing is switched back on in the next line.
        tv_xy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tv_xy.getPaint().setAntiAlias(true);
        apply_union();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the status when the user comes back, for example from the real-name screen
        // opened by bt_smrz, so the panels show any change made there.
        apply_union();
    }

    @OnClick({R.id.title_leftIco,R.id.bt_smrz,R.id.bt_sqjr,R.id.ll_xy})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.bt_smrz:
                RealnameActivity.start(this);
                break;
            case R.id.bt_sqjr:
                // Without the checkbox ticked, a toast is shown and no request is sent.
                if(!check_xy.isChecked()){
                    ToastUtils.showToast("请阅读并同意《星河全球合伙人协议》");
                    return;
                }
                confirm_apply_union();
                break;
            case R.id.ll_xy:
                AgreementActivity.start(this,2);
                break;
        }
    }
    public static void start(Context context,int is_identity_auth) {
        Intent intent = new Intent(context, JoinPartnerActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_identity_auth",is_identity_auth);
        context.startActivity(intent);
    }

    private void apply_union(){
        // The request carries the stored user token and runs asynchronously, so the panels keep
        // their intent-based state until the reply arrives.
        RetrofitUtil.getInstance().getRetrofitApi().apply_union(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<ApplyUnionBean>(this) {
            @Override
            public void onSuccess(ApplyUnionBean applyUnionBean) {
                ApplyUnionBean.DataBean data = applyUnionBean.getData();
                // Overwrites the intent-supplied value with the server's, so visibility follows
                // the latest reply.
                is_identity_auth = data.getIs_identity_auth();

                if(is_identity_auth==2){
                    ll_wrz.setVisibility(View.VISIBLE);
                    ll_yrz.setVisibility(View.GONE);
                }else {
                    ll_yrz.setVisibility(View.VISIBLE);
                    ll_wrz.setVisibility(View.GONE);
                }
            }
        });
    }

    private void confirm_apply_union(){
        RetrofitUtil.getInstance().getRetrofitApi().confirm_apply_union(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<BaseData>(this) {
            @Override
            public void onSuccess(BaseData baseData) {
                // Only the success path is handled here: it shows the server's message and closes
                // the screen.
                ToastUtils.showToast(baseData.msg);
                finish();
            }
        });
    }
}
