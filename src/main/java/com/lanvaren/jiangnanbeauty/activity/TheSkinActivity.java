/*
 * Hosts a skin-monitoring web page in a WebView with JavaScript turned on. Page script calls back
 * through the object registered under the name "android". Links the page opens load in the same
 * WebView. The page's extendHandleClick calls can close this screen or open OpenCustomActivity.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

public class TheSkinActivity extends MyAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_skin);

        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("肌肤监测");


        WebView webview = findViewById(R.id.webview);

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // Page script reaches MyJavascriptInterface as window.android, and only methods marked
        // @JavascriptInterface can be called from it.
        webview.addJavascriptInterface(new MyJavascriptInterface(this), "android");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;
            }
        });
        webview.loadUrl("https://www.beauty-app.example//app_ext/app_extension/jfjc.html");
    }

    public class MyJavascriptInterface {
        private Context context;

        public MyJavascriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void extendHandleClick(String type) {
            Log.e("startFunction", "----有参" + type);
            if (type.equals("8")) {
                finish();
            }
            if (type.equals("7")) {
                OpenCustomActivity.start(TheSkinActivity.this, "1");
            }

        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TheSkinActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Handler for the back icon in the title bar; it closes this screen.
     */
    private View.OnClickListener LeftReturnListener = (view) -> {

        finish();
    };
}
