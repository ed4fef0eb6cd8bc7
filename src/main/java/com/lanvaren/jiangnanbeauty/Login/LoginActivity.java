package com.lanvaren.jiangnanbeauty.Login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TabFragmentPagerAdapter;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.bean.LoginXyBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录: password login (page 0, LoginFragment) and SMS-code login (page 1, PhoneLoginFragment)
 * in a pager under two tabs, and the agreement box below them. Ticking or unticking the box posts
 * a LoginXyBean on the default EventBus; the fragments refuse to log in while it is unticked. A
 * successful login finishes this screen (the fragments do).
 */
public class LoginActivity extends MyAppCompatActivity {

    /** The pager of the two login forms; each form hands its view in through setViewPosition. */
    public AutoHeightViewPager myViewPager;
    private TextView tvPwdLogin;
    private TextView tvCodeLogin;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish())
                .setTitleText("登录");

        tvPwdLogin = findViewById(R.id.tv_pwd_login);
        tvCodeLogin = findViewById(R.id.tv_code_login);
        myViewPager = findViewById(R.id.my_view_pager);
        CheckBox cbXy = findViewById(R.id.cb_xy);
        TextView tvYhxy = findViewById(R.id.tv_yhxy);
        TextView tvYszc = findViewById(R.id.tv_yszc);

        tvPwdLogin.setText("密码登录");
        tvCodeLogin.setText("验证码登录");
        cbXy.setText("我已阅读并同意");
        tvYhxy.setText("《用户协议》");
        tvYszc.setText("《隐私政策》");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(page(new LoginFragment(), 0));
        fragments.add(page(new PhoneLoginFragment(), 1));
        myViewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        myViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);

        tvPwdLogin.setOnClickListener(v -> myViewPager.setCurrentItem(0));
        tvCodeLogin.setOnClickListener(v -> myViewPager.setCurrentItem(1));
        cbXy.setOnCheckedChangeListener((button, checked) -> EventBus.getDefault().post(new LoginXyBean(checked)));
        tvYhxy.setOnClickListener(v -> WebViewActivity.start(this, WebViewActivity.USER_AGREEMENT));
        tvYszc.setOnClickListener(v -> WebViewActivity.start(this, WebViewActivity.PRIVACY_POLICY));
    }

    /** The fragment, told its page index ("position"), which it passes to setViewPosition. */
    private static Fragment page(Fragment fragment, int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows which form is on screen: the current tab black, the other grey. */
    private void selectTab(int position) {
        tvPwdLogin.setTextColor(position == 0 ? Color.BLACK : Color.GRAY);
        tvCodeLogin.setTextColor(position == 1 ? Color.BLACK : Color.GRAY);
    }
}
