/*
 * Starts the backend, chat and upload servers once per class and puts their URLs into the system
 * properties named by RetrofitUtil, UrlManager and OSSUtils before any activity exists. The single
 * test then looks up the launcher activity through the package manager and builds it with
 * Robolectric. It waits on Screens.settle, counts the rows in the DAO from getSession4, and
 * appends a depth-first dump of the window's view tree to one buffer, which it prints in a single
 * call.
 */
package com.lanvaren.jiangnanbeauty;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Backend;
import backend.ChatServer;
import backend.Uploads;
import com.lanvaren.jiangnanbeauty.Utils.OSSUtils;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.moor.imkf.http.UrlManager;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "Starts" the app: starts the backend, chat and upload stand-ins (stubs/backend) and points the app at them, then boots Robolectric, launches the manifest's MAIN/LAUNCHER activity and prints its view tree.
 * Not matched by Surefire's default includes (*Test), so it runs only on request:
 *   mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /** The stand-ins are up before the app starts, as a phone's servers are. */
    @BeforeClass
    public static void startStandIns() throws Exception {
        // These run in @BeforeClass, so the properties hold their URLs before start() builds the
        // first activity.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, Backend.start().url());
        System.setProperty(UrlManager.SERVER_PROPERTY, ChatServer.start().url());
        System.setProperty(OSSUtils.ENDPOINT_PROPERTY, Uploads.start().url());
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity declares MAIN/LAUNCHER, which
        // the assert below turns into a readable failure.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // the view tree has been laid out before it is dumped.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        Screens.settle();
        StringBuilder out = new StringBuilder("Launched " + cls.getName() + ", goods guarantees stored: "
                + MyApplication.getSession4().getBzDataBeanDao().count() + "\n");
        dump(activity.getWindow().getDecorView(), "", out);
        System.out.print(out);
    }

    /**
     * Pre-order walk: a view is written before its children, and each level adds two spaces, so
     * the decor view is at column 0 and its first child at column 2.
     */
    private static void dump(View v, String indent, StringBuilder out) {
        out.append(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceName throws Resources.NotFoundException, a RuntimeException, for ids
                // not defined in resources (such as ids from View.generateViewId), so the raw id
                // is printed in hex instead.
                out.append(" id=").append(v.getResources().getResourceName(v.getId()));
            } catch (RuntimeException e) {
                out.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Bounds are relative to the parent and printed as [left,top][right,bottom], for example
        // [0,0][480,96].
        out.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append("][")
                .append(v.getRight()).append(',').append(v.getBottom()).append(']');
        // Visible views print no flag, so only GONE or INVISIBLE ever shows.
        if (v.getVisibility() != View.VISIBLE) out.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView) out.append(" text=\"").append(((TextView) v).getText()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", out);
        }
    }
}
