/*
 * Shows a security settings screen whose rows open the password, phone, identity verification and
 * transaction PIN screens, passing on the phone number from the launching Intent. onCreate binds
 * the views, wires each row and then asks the server for the verification status. onRestart asks
 * again, so the status shown is current after coming back from a screen this one started without
 * finishing. The verification row can be tapped only after get_auth_info returns a status other
 * than 1.
 */
package com.lanvaren.jiangnanbeauty.Mine.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.Mine.security.pass.ChangePassActivity;
import com.lanvaren.jiangnanbeauty.Mine.security.pass.no_remember.NoRememberActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.RealnameActivity;
import com.lanvaren.jiangnanbeauty.activity.TransactionPinActivity;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetAuthInfoBean;

public class SecurityActivity extends MyAppCompatActivity {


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
    @BindView(R.id.pass)
    RelativeLayout pass;
    @BindView(R.id.phone)
    RelativeLayout phone;

    /**
     * Read from the "phone" extra in onCreate and passed unchanged to ChangePassActivity,
     * NoRememberActivity and TransactionPinActivity; it is null if the starter left the extra out.
     */
    String tPhone;
    @BindView(R.id.my_rz)
    RelativeLayout my_rz;
    @BindView(R.id.tv_rzzt)
    TextView tv_rzzt;
    @BindView(R.id.iv_rz)
    ImageView iv_rz;
    @BindView(R.id.jy_pass)
    RelativeLayout jy_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        // Must follow setContentView so the annotated fields can be found in the inflated layout;
        // every listener below uses those fields.
        ButterKnife.bind(this);
        tPhone = getIntent().getStringExtra("phone");
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("安全中心");

        pass.setOnClickListener(view -> {
            ChangePassActivity.start(SecurityActivity.this,tPhone);
            // Finishing here means going back from the password screen does not return to this
            // one, so onRestart will not refresh it.
            finish();
        });

        phone.setOnClickListener(view -> {
            // This row passes "2" as the last argument, while ChangePassActivity passes "1" to the
            // same screen for its own entry.
            NoRememberActivity.start(mContext,tPhone,"2");
            finish();

        });


        // Kept disabled until get_auth_info's callback decides, so the row cannot be tapped before
        // the status arrives.
        my_rz.setEnabled(false);
        my_rz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealnameActivity.start(SecurityActivity.this);

            }
        });
        get_auth_info();

        // Like the verification row, this one does not finish the screen, so it stays underneath
        // and onRestart re-queries when the user comes back.
        jy_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransactionPinActivity.start(SecurityActivity.this,tPhone);



            }
        });



    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user returns to this screen, for example after RealnameActivity, so the
        // label, arrow and enabled state match the server's current answer.
        get_auth_info();
    }



    //认证信息接口
    private void get_auth_info() {
        // Sends the stored user token; BaseRetrofitCallBack is built with mContext and calls
        // onSuccess with the parsed GetAuthInfoBean.
        RetrofitUtil
                .getInstance()
                .getRetrofitApi()
                .get_auth_info(getUserInfo.getusertoken(mContext))
                .enqueue(new BaseRetrofitCallBack<GetAuthInfoBean>(mContext) {
                    @Override
                    public void onSuccess(GetAuthInfoBean getAuthInfoBean) {
                        // Status 1 hides iv_rz, disables the row and shows 已认证. Any other value,
                        // such as 0, shows the icon, enables the row and shows 未认证.
                        if (getAuthInfoBean.getData().getIs_identity_auth() == 1) {
                            iv_rz.setVisibility(View.GONE);
                            my_rz.setEnabled(false);
                            tv_rzzt.setText("已认证");
                        } else {
                            iv_rz.setVisibility(View.VISIBLE);
                            my_rz.setEnabled(true);
                            tv_rzzt.setText("未认证");

                        }

                    }
                });

    }


    /**
     * Field initializers run when the activity object is constructed, before onCreate, so this
     * listener is already set when TitleBuilder receives it.
     */
    private View.OnClickListener LeftReturnListener = v -> {
        finish();

    };

    public static void start(Context mContext, String phone) {
        Intent intent = new Intent(mContext, SecurityActivity.class);
        intent.putExtra("phone", phone);
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity, such as the application
        // context, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }




}
