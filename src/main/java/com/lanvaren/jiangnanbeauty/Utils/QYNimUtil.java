package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * The user's NetEase IM (云信) session: login, logout and opening a one-to-one chat.
 *
 * The IM SDK is never initialised in this app (MyApplication does not call NIMClient.init), so
 * its services refuse every call with IllegalStateException before anything is sent; login then
 * reports that to the callback's onException, which the callers treat as "云信登录失败".
 */
public class QYNimUtil {

    /**
     * Logs the stored user into IM: the account is the user's member_id, the token the user's
     * token, both from the user data saved at login.
     */
    public static void login(Context context, RequestCallback<LoginInfo> callback) {
        LoginInfo loginInfo = new LoginInfo(getUserInfo.getuserId(context), getUserInfo.getusertoken(context));
        try {
            NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
        } catch (IllegalStateException e) {
            callback.onException(e);
        }
    }

    /** Ends the IM session; without a session (SDK not initialised) there is nothing to end. */
    public static void logOut() {
        try {
            NIMClient.getService(AuthService.class).logout();
        } catch (IllegalStateException e) {
            // not logged in to IM
        }
    }

    /** Opens the chat with the given IM account. */
    public static void P2pTalk(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }
}
