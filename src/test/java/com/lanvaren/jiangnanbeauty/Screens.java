package com.lanvaren.jiangnanbeauty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import com.lanvaren.jiangnanbeauty.Utils.SharedPreferencesUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the job tests do on the screens: tap, type, read, follow to the next screen, wait for the server. */
public final class Screens {
    private Screens() {
    }

    public interface Probe<T> {
        T get();
    }

    /** Runs the main looper until the probe gives a value (true, or non-null), at most 10 s. */
    public static <T> T waitFor(Probe<T> probe) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** A tap, then the main looper's turn (ButterKnife's click handlers take one tap per turn). */
    public static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity that the screen started last, launched from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A new user of the backend stand-in, logged in as the login screen stores it, the preference survey
     * already had (the main screen shows it otherwise); returns its token.
     */
    public static String logIn(Backend backend, String phone) {
        String token = backend.addUser(phone, "pass");
        getUserInfo.setuserdata(RuntimeEnvironment.getApplication(), "{\"token\":\"" + token + "\",\"member_id\":\""
                + backend.memberIdOf(token) + "\",\"phone\":\"" + phone + "\",\"nick_name\":\"用户\",\"header_pic\":\"\"}");
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "preference", 1);
        return token;
    }

    /** A job test's rule: each test runs as on a phone (asOnAPhone) and ends once its answers landed (settle). */
    public static org.junit.rules.TestRule onAPhone() {
        return new org.junit.rules.ExternalResource() {
            @Override
            protected void before() {
                asOnAPhone();
            }

            @Override
            protected void after() {
                try {
                    settle();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
    }

    /**
     * As on a phone: a screen that the manifest does not declare fails to start, and the system's document picker
     * and Wi-Fi settings are there to answer the app's implicit intents.
     */
    public static void asOnAPhone() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        android.content.ComponentName picker = new android.content.ComponentName("com.android.documentsui", "Picker");
        android.content.ComponentName settings = new android.content.ComponentName("com.android.settings", "WifiSettings");
        android.content.IntentFilter pick = new android.content.IntentFilter(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            pick.addDataType("*/*");
        } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        android.content.IntentFilter wifi = new android.content.IntentFilter(android.provider.Settings.ACTION_WIFI_SETTINGS);
        wifi.addCategory(Intent.CATEGORY_DEFAULT);
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(picker);
        packages.addIntentFilterForActivity(picker, pick);
        packages.addActivityIfNotPresent(settings);
        packages.addIntentFilterForActivity(settings, wifi);
    }

    /**
     * The chat SDK as a new process has it: a new default EventBus (a post from the socket's thread that an
     * earlier test's end dropped from the main looper leaves the old one delivering nothing to the main thread
     * again), the old SDK released, the chat setting read again.
     */
    public static void newChatSdk(android.app.Application app) throws ReflectiveOperationException {
        if (com.m7.esdk.YkfManager.instance != null) {
            com.m7.esdk.YkfManager.instance.unregisterEvent();
            com.m7.esdk.YkfManager.instance.release();
        }
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        com.moor.imkf.http.UrlManager.setBaseHttp(com.moor.imkf.http.UrlManager.BaseHttpType.AL);
        com.m7.esdk.YkfManager.getInstance(app);
    }

    /**
     * After a test: waits for the app's requests still on their way and runs their answers, so that a late
     * answer does not reach the next test's start (before its application exists).
     */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil.client().dispatcher();
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(20);
        }
    }
}
