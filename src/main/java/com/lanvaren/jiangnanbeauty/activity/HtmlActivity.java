/*
 * Loads the URL passed as the "url" extra into the layout's WebView. Setting a WebViewClient keeps
 * link navigation inside the view instead of handing it to an external browser.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

public class HtmlActivity extends MyAppCompatActivity {

    @BindView(R.id.web_view)
    WebView web_view;

    /**
     * The NEW_TASK flag lets a non-activity Context launch it.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, HtmlActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        web_view.loadUrl(url);
        web_view.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //这里进行无效SSL证书的错误处理
                super.onReceivedSslError(view, handler, error);
            }
        });
    }
}
