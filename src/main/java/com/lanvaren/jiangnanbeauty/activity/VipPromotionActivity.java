/*
 * Shows a promotion page in a WebView and lets that page drive native navigation through a
 * JavaScript bridge. On create, and again on every restart, it requests member data with the user
 * token. A reply with code 200 stores status and type, installs a WebViewClient that keeps
 * navigation inside the WebView and records each page URL, then loads the page with status in its
 * query. The bridge, named "android", acts only while the current page is https on the loaded
 * host, and maps codes "0" to "6" onto finishing or opening other screens.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.MemberSpecialBean;

public class VipPromotionActivity extends MyAppCompatActivity {
    private int status = 0;
    private int viptype = 0;
    private WebView webview;
    /**
     * Marked volatile because bridge methods run on a WebView background thread while these are
     * written from callbacks. Both stay null until a successful reply and the first page start,
     * which keeps the bridge inert.
     */
    private volatile String pageHost;
    private volatile String currentUrl;

    private View.OnClickListener LeftReturnListener = (View view) -> {
        this.finish();
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        get_member_special();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_promotion);
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("全年量肤定制计划");
        webview = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new MyJavascriptInterface(this), "android");
        get_member_special();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VipPromotionActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void get_member_special() {
        RetrofitUtil.getInstance().getRetrofitApi().get_member_special(
                getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<MemberSpecialBean>(mContext) {
            @Override
            public void onSuccess(MemberSpecialBean entity) {
                // On a first load, any other code leaves the page blank and pageHost null, so the
                // bridge refuses every call.
                if (entity.code == 200) {
                    status = entity.getData().getStatus();
                    viptype = entity.getData().getType();
                    // status goes into is_special verbatim; for example, status 1 gives
                    // is_special=1. pageHost is taken from this same string, so the bridge check
                    // matches the loaded page.
                    String loadurl= "https://www.app-host.example//app_ext/app_extension/index.html?is_special=" + status;
                    pageHost = Uri.parse(loadurl).getHost();
                    webview.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            currentUrl = url;
                            super.onPageStarted(view, url, favicon);
                        }
                    });
                    webview.loadUrl(loadurl);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    public class MyJavascriptInterface {
        private Context context;

        public MyJavascriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void extendHandleClick(String e) {
            Log.e("startFunction", "----有参" + e);
            if (!isAppPage()) {
                return;
            }
            // The codes are distinct strings, so at most one branch runs. Any other value does
            // nothing after the log line.
            if (e.equals("0")) {
                finish();
            }
            if (e.equals("1")) {
                OpenCustomActivity.start(VipPromotionActivity.this, "1");
            }
            if (e.equals("2")) {
                UsernewVipActivity.start(VipPromotionActivity.this, viptype, status);
            }
            if (e.equals("3")) {
                Vip_ProductdetailsActivity.start(VipPromotionActivity.this, "1");
            }
            if (e.equals("4")) {
                TheSkinActivity.start(VipPromotionActivity.this);
            }
            if (e.equals("5")) {
                BeautyFundActivity.start(VipPromotionActivity.this);
            }
            if (e.equals("6")) {
                ImkfUtils.initSdkys(VipPromotionActivity.this);
            }
        }

        /**
         * True only once a page has started and its URL is https with the loaded host, compared
         * case-insensitively. For example, the same host over http, or any other host, returns
         * false.
         */
        private boolean isAppPage() {
            String host = pageHost;
            String url = currentUrl;
            if (host == null || url == null) {
                return false;
            }
            Uri page = Uri.parse(url);
            return "https".equalsIgnoreCase(page.getScheme()) && host.equalsIgnoreCase(page.getHost());
        }
    }
}
