// Replacement for the NetEase IM UI kit (com.netease.nim.uikit), not served here: a plain stand-in; its chat UI is not available.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.widget.Toast;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Keeps the signed-in IM account. The kit's own login and chat screens are not available: login
 * reports an exception to its callback and opening a chat shows a short notice.
 */
public class NimUIKit {
    public static final String NOT_AVAILABLE = "NetEase IM chat is not available here";

    private static String account;

    /** Nothing to set up: the kit's screens are not there. */
    public static void init(Context ctx) {
    }

    /** Records the account the app signed in with through the IM SDK. */
    public static void loginSuccess(String acc) {
        account = acc;
    }

    public static String getAccount() {
        return account;
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        if (callback != null) {
            callback.onException(new UnsupportedOperationException(NOT_AVAILABLE));
        }
    }

    public static void startP2PSession(Context ctx, String peerAccount) {
        Toast.makeText(ctx, NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
    }
}
