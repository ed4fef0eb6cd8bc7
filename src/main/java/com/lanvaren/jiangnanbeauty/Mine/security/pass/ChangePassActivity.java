/*
 * Shows the user's phone number and offers two ways to change the login password. One way opens
 * RememberActivity and the other opens NoRememberActivity with the phone number. Each choice
 * starts the next screen and then finishes this one. The phone number arrives as the "phone" extra
 * set by start.
 */
package com.lanvaren.jiangnanbeauty.Mine.security.pass;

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

import com.lanvaren.jiangnanbeauty.Mine.security.pass.no_remember.NoRememberActivity;
import com.lanvaren.jiangnanbeauty.Mine.security.pass.remember.RememberActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

public class ChangePassActivity extends MyAppCompatActivity {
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
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.no_remember)
    TextView noRemember;
    @BindView(R.id.remember)
    TextView remember;

    /**
     * Taken from the Intent in onCreate, shown in phoneText and forwarded only to
     * NoRememberActivity.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        ButterKnife.bind(this);
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("修改登录密码");
        phone=getIntent().getStringExtra("phone");
        phoneText.setText(phone);
        remember.setOnClickListener(view -> {
            // RememberActivity receives only "2" and no phone number; finishing means going back
            // from it skips this screen.
            RememberActivity.start(ChangePassActivity.this,"2");
            finish();
        });

        noRemember.setOnClickListener(view -> {
            // This path passes "1", while SecurityActivity's phone row passes "2" to the same
            // screen.
            NoRememberActivity.start(mContext,phone,"1");
            finish();
        });



    }

    /**
     * Set when the object is constructed, before onCreate hands it to TitleBuilder, so it is never
     * null there.
     */
    private View.OnClickListener LeftReturnListener = v -> {
        finish();

    };


    public static void start(Context mContext, String phone) {
        Intent intent = new Intent(mContext, ChangePassActivity.class);
        intent.putExtra("phone", phone);
        // The new-task flag allows start to be called with a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


}
