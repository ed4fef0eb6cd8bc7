package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls from the app.
 */
public class CallPhoneUtil {

    /** Opens the dialer with the number filled in; the user places the call (no call permission needed). */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
