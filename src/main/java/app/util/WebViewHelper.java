package app.util;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnolix.water_sdk.WaterConfig;

/**
 * 预览用 WebView 的设置与释放
 */
public class WebViewHelper {

    /**
     * Lets the page from the app's assets run its script and show the device's live picture; links
     * open inside the view.
     */
    public static void setup(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new DevicePage(), "device");
    }

    /** What the preview page (assets/camera.html) asks as window.device: where the device's live picture is. */
    public static class DevicePage {
        /** The device's snapshot (WaterConfig.TAKE, on the device's address setting). */
        @JavascriptInterface
        public String snapshot() {
            return WaterConfig.TAKE;
        }
    }

    /**
     * Takes the view out of its parent (root when it has none) and destroys it; a null view is
     * ignored, so it is safe before setup.
     */
    public static void release(ViewGroup root, WebView webView) {
        if (webView == null) {
            return;
        }
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        } else if (root != null) {
            root.removeView(webView);
        }
        webView.stopLoading();
        webView.destroy();
    }
}
