package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;
import android.content.Intent;

import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.m7.esdk.YkfManager;
import com.m7.esdk.chat.ChatActivity;
import com.moor.imkf.listener.OnInitListener;
import com.moor.imkf.model.CardInfo;

/**
 * The app's entry to the customer-service chat (com.m7.esdk): starts the SDK for the logged-in
 * user and opens ChatActivity on the wanted access point, the shop's service or the doctors'
 * consultation, with the product card that a product page handed over before.
 */
public class ImkfUtils {
    /** The app's account with the chat service. */
    public static final String SYSTEM_ACCOUNT = "jiangnanbeauty";
    /** Access points: the shop's customer service, and the doctors' consultation (医生咨询). */
    public static final String ACCESS_ID = "kf-service";
    public static final String ACCESS_ID_YS = "kf-doctor";

    private static CardInfo cardInfo;

    /** Keeps the product that a following initSdk(context, 1) shows as a card in the chat. */
    public static void setcardinfo(String thumbnail, String name, String subtitle, String price, String id) {
        cardInfo = new CardInfo().setCommodityId(id).setName(name).setDesc(subtitle)
                .setImageUrl(thumbnail).setPrice(price);
    }

    /** type 0: the customer service; 1: the same with the product card of setcardinfo. */
    public static void initSdk(Context context, int type) {
        open(context, ACCESS_ID, type == 1 ? cardInfo : null);
    }

    /** The doctors' consultation. */
    public static void initSdkys(Context context) {
        open(context, ACCESS_ID_YS, null);
    }

    private static void open(final Context context, String accessId, final CardInfo card) {
        if (!getUserInfo.userdata_boolean(context)) {
            LoginActivity.start(context);
            return;
        }
        YkfManager manager = YkfManager.getInstance(context);
        new YkfManager.Launch(context)
                .setSystemAccount(SYSTEM_ACCOUNT)
                .setUserId(getUserInfo.getuserId(context))
                .setMineName(getUserInfo.getnick_name(context))
                .setMineAvatar(getUserInfo.getheader_pic(context))
                .launchSdk();
        manager.initSdk(accessId, new OnInitListener() {
            @Override
            public void onInitSuccess() {
                Intent intent = new Intent(context, ChatActivity.class);
                if (card != null) {
                    intent.putExtra("cardInfo", card);
                }
                context.startActivity(intent);
            }

            @Override
            public void onInitFailed(String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
