package com.lanvaren.jiangnanbeauty.Mine;

import static com.lanvaren.jiangnanbeauty.Screens.click;
import static com.lanvaren.jiangnanbeauty.Screens.logIn;
import static com.lanvaren.jiangnanbeauty.Screens.next;
import static com.lanvaren.jiangnanbeauty.Screens.text;
import static com.lanvaren.jiangnanbeauty.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import backend.Backend;
import backend.Uploads;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.Mine.collection.MyCollectionActivity;
import com.lanvaren.jiangnanbeauty.Mine.coupon.MyCouponNewActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryActivity;
import com.lanvaren.jiangnanbeauty.Mine.evaluate.my.MyEvaluateActivity;
import com.lanvaren.jiangnanbeauty.Mine.fans.MyFansActivity;
import com.lanvaren.jiangnanbeauty.Mine.follow.MyFollowActivity;
import com.lanvaren.jiangnanbeauty.Mine.footprint.MyFootPrintActivity;
import com.lanvaren.jiangnanbeauty.Mine.homepage.HomePageActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.OSSUtils;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's own pages through their screens, against the backend and upload stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static Backend backend;
    private static Uploads uploads;

    @BeforeClass
    public static void startStandIns() throws Exception {
        backend = Backend.start();
        uploads = Uploads.start();
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
        System.setProperty(OSSUtils.ENDPOINT_PROPERTY, uploads.url());
    }

    @AfterClass
    public static void stopStandIns() {
        System.clearProperty(RetrofitUtil.SERVER_PROPERTY);
        System.clearProperty(OSSUtils.ENDPOINT_PROPERTY);
        backend.stop();
        uploads.stop();
    }

    /** Another user's call to the backend (as their own app would make it); returns the answer. */
    private static String as(String token, String path, String... params) throws Exception {
        StringBuilder form = new StringBuilder("token=" + token);
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/index/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static MainActivity userTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        return main;
    }

    @Test
    public void theUserTabShowsTheUserAndOpensEachEntry() throws Exception {
        String token = logIn(backend, "13100000001");
        String fan = backend.addUser("13100000002", "pass");
        as(fan, "personal/followAdd", "id", backend.memberIdOf(token), "type", "0");

        MainActivity main = userTab();
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        waitFor(() -> text(tab, R.id.tv_name).equals("用户0001"));
        assertEquals("1", text(tab, R.id.tv_fans_num));
        assertEquals("0", text(tab, R.id.tv_gz_num));
        assertEquals("0", text(tab, R.id.tv_post_num));
        assertEquals("0", text(tab, R.id.tv_diary_num));

        int[] entries = {R.id.iv_avatar, R.id.post_layout, R.id.gz_layout, R.id.fans_layout, R.id.tv_wdsc,
                R.id.tv_wdzj, R.id.tv_wdpj, R.id.tv_xtsz, R.id.tv_yhq, R.id.ll_diary};
        Class<?>[] screens = {HomePageActivity.class, MyPostActivity.class, MyFollowActivity.class, MyFansActivity.class,
                MyCollectionActivity.class, MyFootPrintActivity.class, MyEvaluateActivity.class, SettingActivity.class,
                MyCouponNewActivity.class, MyDiaryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            next(main, screens[i].asSubclass(Activity.class));
        }
    }
}
