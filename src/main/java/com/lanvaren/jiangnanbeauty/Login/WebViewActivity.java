/*
 * Opens a text page of the backend in a WebView. start puts the type in the "type" extra, and
 * onCreate uses it both for the title bar, through title, and for the address, through url.
 */
package com.lanvaren.jiangnanbeauty.Login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;

/**
 * Shows one of the app's text pages in a WebView: "1" 关于我们, "2" 用户协议, "4" 隐私政策. The
 * page is the backend's (RetrofitUtil.server()) /index/agreement/page?type=..
 */
public class WebViewActivity extends MyAppCompatActivity {
    /**
     * Types accepted by start; each maps to a title in title and is sent as is in the page
     * address.
     */
    public static final String ABOUT_US = "1";
    public static final String USER_AGREEMENT = "2";
    public static final String PRIVACY_POLICY = "4";

    /**
     * Outside an activity, such as from an application context, Android needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The page shown for type. */
    public static String url(String type) {
        // For example, url(USER_AGREEMENT) is the server address followed by
        // "/index/agreement/page?type=2".
        return RetrofitUtil.server() + "/index/agreement/page?type=" + type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String type = getIntent().getStringExtra("type");
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish())
                .setTitleText(title(type));
        WebView webView = findViewById(R.id.web_view);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url(type));
    }

    /**
     * Any type other than the three, null included, gives an empty title; calling equals on the
     * constant means a null type reaches the last return without an exception.
     */
    private static String title(String type) {
        if (ABOUT_US.equals(type)) {
            return "关于我们";
        } else if (USER_AGREEMENT.equals(type)) {
            return "用户协议";
        } else if (PRIVACY_POLICY.equals(type)) {
            return "隐私政策";
        }
        return "";
    }
}
