package com.lanvaren.jiangnanbeauty.Mine;

import static com.lanvaren.jiangnanbeauty.Screens.click;
import static com.lanvaren.jiangnanbeauty.Screens.logIn;
import static com.lanvaren.jiangnanbeauty.Screens.next;
import static com.lanvaren.jiangnanbeauty.Screens.text;
import static com.lanvaren.jiangnanbeauty.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lanvaren.jiangnanbeauty.Mine.homepage.EditUserInfoActivity;
import com.lanvaren.jiangnanbeauty.Mine.homepage.UserInfoActivity;
import java.io.File;
import java.nio.file.Files;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static com.lanvaren.jiangnanbeauty.Screens.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.annotation.Config;

/** The user's own pages through their screens, against the backend and upload stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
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
    private static String as(String token, String path, String... params) {
        StringBuilder form = new StringBuilder("token=" + token);
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/index/" + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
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

    /** Taps row i of a list, then the main looper's turn. */
    private static void row(View list, int id, int i) {
        ((RecyclerView) list.findViewById(id)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for row i of the list to be an item (one holding the view markerId), not the empty view; returns it. */
    private static View rowOf(View root, int listId, int i, int markerId) throws InterruptedException {
        RecyclerView list = root.findViewById(listId);
        return waitFor(() -> list.getChildCount() > i && list.getChildAt(i).findViewById(markerId) != null ? list.getChildAt(i) : null);
    }

    /** The screen's own view with that id (not one of the same id in its pages). */
    private static TextView own(Activity screen, int id) {
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) return (TextView) root.getChildAt(i);
        }
        return null;
    }

    private static void edit(UserInfoActivity info, int i, String value) throws Exception {
        row(info.getWindow().getDecorView(), R.id.rv_user_info, i);
        EditUserInfoActivity edit = next(info, EditUserInfoActivity.class);
        if (value == null) {
            click(edit, R.id.v_female);
        } else {
            type(edit, R.id.et_content, value);
        }
        click(edit, R.id.tv_save);
        waitFor(edit::isFinishing);
    }

    @Test
    public void editTheProfileFromTheHomePage() throws Exception {
        String token = logIn(backend, "13100000011");
        MainActivity main = userTab();
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        waitFor(() -> text(tab, R.id.tv_name).equals("用户0011"));
        click(tab, R.id.iv_avatar);
        HomePageActivity home = next(main, HomePageActivity.class);
        waitFor(() -> text(home, R.id.nick_name).equals("用户0011"));
        click(home, R.id.revised);
        UserInfoActivity info = next(home, UserInfoActivity.class);

        edit(info, 1, "小美");
        edit(info, 2, null);
        edit(info, 7, "杭州");
        row(info.getWindow().getDecorView(), R.id.rv_user_info, 3);           // birthday: picker, then a warning
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        File picture = new File(info.getCacheDir(), "face.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        row(info.getWindow().getDecorView(), R.id.rv_user_info, 0);           // avatar: picked, uploaded, saved
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> uploads.object("Android/face.jpg") != null);
        waitFor(() -> as(token, "personal/index").contains("\"header_pic\":\"http://media.example/Android/face.jpg\""));

        String profile = as(token, "personal/index");
        for (String field : new String[]{"\"nick_name\":\"小美\"", "\"sex\":2", "\"address\":\"杭州\""}) {
            assertTrue(profile, profile.contains(field));
        }
        assertFalse(profile.contains("\"birthday\":0"));
        RecyclerView rows = info.findViewById(R.id.rv_user_info);
        waitFor(() -> text(rows.getChildAt(1), R.id.tv_content).equals("小美"));
        assertEquals("女", text(rows.getChildAt(2), R.id.tv_content));
        assertEquals("小美", text(tab, R.id.tv_name));
    }

    @Test
    public void profileRulesAnEmptyNicknameAndABirthdaySetOnce() throws Exception {
        String token = logIn(backend, "13100000012");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class,
                new Intent().putExtra(EditUserInfoActivity.EDIT_POSITION, 1)).setup().get();
        assertFalse(edit.findViewById(R.id.tv_save).isEnabled());        // nothing typed: no save
        type(edit, R.id.et_content, "   ");                               // spaces: sent trimmed, refused
        click(edit, R.id.tv_save);
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertTrue(as(token, "personal/index").contains("用户0012"));

        assertTrue(as(token, "personal/personalInfoAlter", "birthday", "946656000").contains("\"code\":200"));
        assertTrue(as(token, "personal/personalInfoAlter", "birthday", "1").contains("生日不可修改"));
        assertTrue(as("nobody", "personal/personalInfoAlter", "nick_name", "x").contains("\"code\":9"));
    }

    @Test
    public void followAFanBackFromTheirHomePageThenUnfollow() throws Exception {
        String token = logIn(backend, "13100000021");
        String other = backend.addUser("13100000022", "pass");
        as(other, "personal/personalInfoAlter", "nick_name", "阿花");
        as(other, "personal/followAdd", "id", backend.memberIdOf(token), "type", "0");
        MainActivity main = userTab();
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        waitFor(() -> text(tab, R.id.tv_fans_num).equals("1"));
        click(tab, R.id.fans_layout);
        MyFansActivity fans = next(main, MyFansActivity.class);
        rowOf(fans.getWindow().getDecorView(), R.id.recyclerView, 0, R.id.follow).performClick();
        HomePageActivity home = next(fans, HomePageActivity.class);
        waitFor(() -> text(home, R.id.nick_name).equals("阿花"));
        assertEquals("Ta的主页", text(home, R.id.title_text));
        assertEquals("未关注", own(home, R.id.follow).getText().toString());
        own(home, R.id.follow).performClick();
        waitFor(() -> own(home, R.id.follow).getText().toString().equals("已关注"));
        assertTrue(as(other, "personal/index").contains("\"fans\":1"));

        click(tab, R.id.gz_layout);
        MyFollowActivity follows = next(main, MyFollowActivity.class);
        View users = follows.getSupportFragmentManager().getFragments().get(0).getView();
        View followed = rowOf(users, R.id.recyclerView, 0, R.id.name);
        assertEquals("阿花", text(followed, R.id.name));
        click(followed, R.id.follow);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitFor(() -> as(other, "personal/index").contains("\"fans\":0"));
    }
}
