/*
 * Shows the privacy policy screen: a title bar with a back icon that closes the activity, and one
 * TextView filled with a fixed multi-section policy text.
 */
package com.lanvaren.jiangnanbeauty.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

/**
 * 隐私政策: the privacy policy as plain text.
 */
public class YinSiActivity extends MyAppCompatActivity {
    @BindView(R.id.tv_text)
    TextView tvText;

    /**
     * Starts the screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, YinSiActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_yinsi);
        // Binding must follow setContentView so that tvText is found; before it, tvText would be
        // null when the text is set below.
        ButterKnife.bind(this);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish()).setTitleText("隐私政策");
        // The policy is built in code as one string with "\n" between section headings and
        // paragraphs, so editing it means editing this literal.
        tvText.setText("一、我们收集的信息\n"
                + "为向您提供服务，我们会收集您注册时填写的手机号、您主动填写的个人资料、订单与收货信息，以及您发布的日记、帖子和图片。\n"
                + "二、信息的使用\n"
                + "这些信息仅用于账号登录、订单处理、售后服务与内容展示，不会用于与服务无关的用途。\n"
                + "三、信息的共享\n"
                + "除法律法规要求或为完成您的订单所必需（如配送、支付）外，我们不会向第三方提供您的个人信息。\n"
                + "四、您的权利\n"
                + "您可以在“我的”中查看、修改个人资料，也可以在设置中注销账号。\n");
    }
}
