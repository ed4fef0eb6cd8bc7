package com.lanvaren.jiangnanbeauty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;

/**
 * Shows an agreement in a WebView: 1 用户实名认证协议, 2 星河全球合伙人协议, 3 会员服务协议,
 * 5 账户注销须知, 6 提现服务协议 (made out to the name given). The text is the backend's
 * (RetrofitUtil.server()) page /index/agreement/show?type=..[&name=..].
 */
public class AgreementActivity extends MyAppCompatActivity {

    public static void start(Context context, int type) {
        start(context, type, null);
    }

    /** name: the party the agreement is made out to (the withdrawal agreement, type 6). */
    public static void start(Context context, int type, String name) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The page shown for type and name (name may be null). */
    public static String url(int type, String name) {
        String url = RetrofitUtil.server() + "/index/agreement/show?type=" + type;
        if (name != null) {
            url += "&name=" + Uri.encode(name);
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        int type = getIntent().getIntExtra("type", 0);
        String name = getIntent().getStringExtra("name");
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish())
                .setTitleText(title(type));
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url(type, name));
    }

    private static String title(int type) {
        switch (type) {
            case 1:
                return "用户实名认证协议";
            case 2:
                return "星河全球合伙人协议";
            case 3:
                return "会员服务协议";
            case 5:
                return "账户注销须知";
            case 6:
                return "提现服务协议";
            default:
                return "";
        }
    }
}
