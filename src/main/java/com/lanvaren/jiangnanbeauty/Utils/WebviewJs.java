/*
 * Prepares a JS-bridge WebView in one call: starts loading the URL, enables JavaScript, DOM
 * storage, databases, app cache under the app's cache directory and file access, sets
 * wide-viewport fitting, installs a chrome client with a blank video poster, and makes the Back
 * key walk the page history before the activity sees it.
 */
package com.lanvaren.jiangnanbeauty.Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebviewJs {
    public static void WebViewSetting(String url, Activity activity, BridgeWebView mBridgeWebView) {
        mBridgeWebView.loadUrl(url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            mBridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mBridgeWebView.getSettings().setLoadWithOverviewMode(true);//页面缩放至屏幕大小
        mBridgeWebView.getSettings().setUseWideViewPort(true);
        mBridgeWebView.getSettings().setJavaScriptEnabled(true);
        mBridgeWebView.getSettings().setDomStorageEnabled(true);//设置dom缓存开启
        mBridgeWebView.getSettings().setDatabaseEnabled(true);
        mBridgeWebView.getSettings().setAppCacheEnabled(true);
        mBridgeWebView.getSettings().setAllowFileAccess(true);//设置可以访问文件

        // 8 * 1024 * 1024 bytes gives an 8 MB cap on the application cache.
        mBridgeWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);//设置应用缓存的最大尺寸

        String appCacheDir = activity.getApplicationContext().getCacheDir().getAbsolutePath(); //获得APP的缓存路径
        mBridgeWebView.getSettings().setAppCachePath(appCacheDir);
        mBridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                // A new ARGB_8888 bitmap starts fully transparent, so video elements show a blank
                // 1x1 poster instead of the WebView's default image.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
        });
        mBridgeWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Back is consumed on both key down and key up while history exists, but goBack
                // runs only on ACTION_DOWN so one press steps back one page; with no history false
                // is returned and the activity handles Back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && mBridgeWebView.canGoBack()) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBridgeWebView.goBack();
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });

    }
}
