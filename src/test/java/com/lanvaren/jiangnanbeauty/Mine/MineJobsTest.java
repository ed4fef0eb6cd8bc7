/*
 * Runs the user's own screens end to end under Robolectric against two local HTTP servers, Backend
 * and Uploads, whose URLs are published through the system properties that RetrofitUtil and
 * OSSUtils name. Each test logs in a phone number through Screens.logIn and often seeds data by
 * posting forms straight to the backend with as, sometimes under another user's token. It then
 * taps through the screens with the Screens helpers and checks both what the screens show and what
 * the backend reports afterwards. Both servers start once and are shared by every test in the
 * class, and the tests log in with distinct phone numbers. The private helpers find list rows,
 * pager pages and views outside pagers, tap the latest dialog and answer a screen's picture
 * picker.
 */
package com.lanvaren.jiangnanbeauty.Mine;

import static com.lanvaren.jiangnanbeauty.Screens.click;
import static com.lanvaren.jiangnanbeauty.Screens.logIn;
import static com.lanvaren.jiangnanbeauty.Screens.next;
import static com.lanvaren.jiangnanbeauty.Screens.text;
import static com.lanvaren.jiangnanbeauty.Screens.type;
import static com.lanvaren.jiangnanbeauty.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;
import backend.Uploads;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Login.WebViewActivity;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.Mine.bk.BKDetailActivity;
import com.lanvaren.jiangnanbeauty.Mine.collection.MyCollectionActivity;
import com.lanvaren.jiangnanbeauty.Mine.collection.fragment.EncyclopediasFragment;
import com.lanvaren.jiangnanbeauty.Mine.collection.fragment.ProjectFragment;
import com.lanvaren.jiangnanbeauty.Mine.coupon.CouponCenterActivity;
import com.lanvaren.jiangnanbeauty.Mine.coupon.MyCouponNewActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.DiaryDetailActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.DiaryWriteActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.Mine.evaluate.my.MyEvaluateActivity;
import com.lanvaren.jiangnanbeauty.Mine.fans.MyFansActivity;
import com.lanvaren.jiangnanbeauty.Mine.feedback.FeedbackActivity;
import com.lanvaren.jiangnanbeauty.Mine.follow.MyFollowActivity;
import com.lanvaren.jiangnanbeauty.Mine.follow.fragment.DoctorFragment;
import com.lanvaren.jiangnanbeauty.Mine.follow.fragment.HospitalFragment;
import com.lanvaren.jiangnanbeauty.Mine.follow.fragment.UserFragment;
import com.lanvaren.jiangnanbeauty.Mine.footprint.MyFootPrintActivity;
import com.lanvaren.jiangnanbeauty.Mine.homepage.EditUserInfoActivity;
import com.lanvaren.jiangnanbeauty.Mine.homepage.HomePageActivity;
import com.lanvaren.jiangnanbeauty.Mine.homepage.UserInfoActivity;
import com.lanvaren.jiangnanbeauty.Mine.homepage.fragment.HomeDiaryFragment;
import com.lanvaren.jiangnanbeauty.Mine.security.SecurityActivity;
import com.lanvaren.jiangnanbeauty.Mine.security.pass.ChangePassActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.OSSUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.AboutUsActivity;
import com.lanvaren.jiangnanbeauty.activity.AddressActivity;
import com.lanvaren.jiangnanbeauty.activity.CouponusageHistoryActivity;
import com.lanvaren.jiangnanbeauty.activity.NewaddressActivity;
import com.lanvaren.jiangnanbeauty.activity.WriteOffActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's own pages through their screens, against the backend and upload stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Shared by every test; started once before the first test and stopped after the last.
     */
    private static Backend backend;
    private static Uploads uploads;

    @BeforeClass
    public static void startStandIns() throws Exception {
        backend = Backend.start();
        uploads = Uploads.start();
        // Publishes each server's URL under the property keys defined by RetrofitUtil and
        // OSSUtils, before any test builds a screen.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
        System.setProperty(OSSUtils.ENDPOINT_PROPERTY, uploads.url());
    }

    @AfterClass
    public static void stopStandIns() {
        // The properties are cleared as well as the servers stopped, so later test classes in the
        // same JVM do not find the URL of a stopped server.
        System.clearProperty(RetrofitUtil.SERVER_PROPERTY);
        System.clearProperty(OSSUtils.ENDPOINT_PROPERTY);
        backend.stop();
        uploads.stop();
    }

    /** Another user's call to the backend (as their own app would make it); returns the answer. */
    private static String as(String token, String path, String... params) {
        // Form body: the token comes first, unencoded, then params read as name/value pairs where
        // only the values are URL-encoded. For example, as(t, "personal/followAdd", "id", "5",
        // "type", "0") sends token=t&id=5&type=0. An odd number of params throws
        // ArrayIndexOutOfBoundsException.
        StringBuilder form = new StringBuilder("token=" + token);
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/index/" + path).openConnection();
            // Asking for output turns the HttpURLConnection request into a POST.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reads the whole answer as UTF-8; on an error status getInputStream throws
            // IOException, which leaves as UncheckedIOException, so as can also be called inside
            // the lambdas given to waitFor.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The user tab's page of MainActivity. */
    private static View tab(MainActivity main) {
        // The page exists only if the user's tab was opened while logged in; otherwise
        // findFragmentByTag gives null and this throws NullPointerException.
        return main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    /** Taps the view with that id on the dialog shown last (a confirmation). */
    private static void confirm(int id) {
        // Takes whichever dialog was shown last, so it must come right after the tap that opens
        // the confirmation.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Whether the list at that path is empty for the token's user. */
    private static boolean empty(String token, String path, String... params) {
        // Plain text match on the raw answer: true only if the JSON holds "data":[] written
        // exactly so, with no spaces.
        return as(token, path, params).contains("\"data\":[]");
    }

    private static View rowOf(Activity screen, int listId, int i, int markerId) throws InterruptedException {
        // Searches from the screen's decor view, so rows inside dialogs or pagers of the window
        // are found too.
        return rowOf(screen.getWindow().getDecorView(), listId, i, markerId);
    }

    private static MainActivity userTab() {
        // Callers log in first; without a token the tap starts LoginActivity and tab() finds no
        // page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        return main;
    }

    @org.junit.Rule
    public final org.junit.rules.TestRule phone = com.lanvaren.jiangnanbeauty.Screens.onAPhone();

    @Test
    public void theUserTabShowsTheUserAndOpensEachEntry() throws Exception {
        String token = logIn(backend, "13100000001");
        // A second user follows the logged-in one (type "0" follows a user), so the fan count is
        // expected to read 1.
        String fan = backend.addUser("13100000002", "pass");
        as(fan, "personal/followAdd", "id", backend.memberIdOf(token), "type", "0");

        MainActivity main = userTab();
        View tab = tab(main);
        // The expected default nickname is 用户 plus the last four digits of the phone, e.g.
        // 13100000001 gives 用户0001.
        waitFor(() -> text(tab, R.id.tv_name).equals("用户0001"));
        assertEquals("1", text(tab, R.id.tv_fans_num));
        assertEquals("0", text(tab, R.id.tv_gz_num));
        assertEquals("0", text(tab, R.id.tv_post_num));
        assertEquals("0", text(tab, R.id.tv_diary_num));

        // Parallel arrays: the entry at index i is expected to open the screen at index i, e.g.
        // tv_wdsc opens MyCollectionActivity.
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
    private static void row(Activity screen, int id, int i) {
        ((RecyclerView) screen.findViewById(id)).getChildAt(i).performClick();
        // Taps the i-th child view, which is the i-th row on screen and not adapter position i, so
        // rows up to i must be laid out; the idle then runs the work the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for row i of the list to be an item (one holding the view markerId), not the empty view; scrolls to it and returns it. */
    private static View rowOf(View root, int listId, int i, int markerId) throws InterruptedException {
        // waitFor retries until the lambda returns something other than null.
        RecyclerView list = root.findViewById(listId);
        return waitFor(() -> {
            // Keeps waiting while there is no adapter, the adapter is too short, the holder at i
            // is not bound yet, or that row lacks markerId, as the empty-state row does.
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= i) return null;
            // Scrolling first makes position i get laid out, so findViewHolderForAdapterPosition
            // can return its holder.
            list.scrollToPosition(i);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            return row != null && row.itemView.findViewById(markerId) != null ? row.itemView : null;
        });
    }

    /** The screen's own view with that id (not one of the same id in its pages). */
    private static TextView own(Activity screen, int id) {
        // Starts at the content root, so a view with the same id inside a pager page, such as a
        // follow button in a list row, is not taken.
        return own((ViewGroup) screen.findViewById(android.R.id.content), id);
    }

    /** The view with that id in the group, outside its pagers. */
    private static TextView own(ViewGroup group, int id) {
        // Depth-first over children in order: the first match wins, a ViewPager subtree is never
        // entered, and null comes back when nothing matches. A match that is not a TextView throws
        // ClassCastException.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) return (TextView) child;
            if (child instanceof ViewGroup && !(child instanceof ViewPager)) {
                TextView found = own((ViewGroup) child, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Opens profile row i and either taps the female option (value null) or types value, then
     * saves and waits for the edit screen to finish. The later checks tie row 1 to nick_name, row
     * 2 to sex and row 7 to address.
     */
    private static void edit(UserInfoActivity info, int i, String value) throws Exception {
        row(info, R.id.rv_user_info, i);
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
        View tab = tab(main);
        waitFor(() -> text(tab, R.id.tv_name).equals("用户0011"));
        click(tab, R.id.iv_avatar);
        HomePageActivity home = next(main, HomePageActivity.class);
        waitFor(() -> text(home, R.id.nick_name).equals("用户0011"));
        click(home, R.id.revised);
        UserInfoActivity info = next(home, UserInfoActivity.class);

        // Each edit returns to the same UserInfoActivity, so the calls run one after another.
        edit(info, 1, "小美");
        edit(info, 2, null);
        edit(info, 7, "杭州");
        row(info, R.id.rv_user_info, 3);           // birthday: picker (a year gone by), then a warning
        // The latest AlertDialog is the date picker; its first child is taken as the year
        // NumberPicker and set to 1995.
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setValue(1995);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The warning dialog that follows the picker has to be confirmed before the birthday is
        // saved.
        confirm(R.id.tv_yes);
        row(info, R.id.rv_user_info, 0);           // avatar: picked, uploaded, saved
        // pick answers the picker that the avatar row started; the upload and the save happen in
        // the background, hence the two waits.
        pick(info, "face.jpg");
        waitFor(() -> uploads.named("face.jpg") != null);
        // Waits until the profile's header_pic holds the uploaded file's name ending in _face.jpg.
        waitFor(() -> as(token, "personal/index").matches("(?s).*\"header_pic\":\"http://media\\.example/Android/[^\"]+_face\\.jpg\".*"));

        String profile = as(token, "personal/index");
        // The female option is expected to be stored as sex 2.
        for (String field : new String[]{"\"nick_name\":\"小美\"", "\"sex\":2", "\"address\":\"杭州\""}) {
            assertTrue(profile, profile.contains(field));
        }
        // A birthday of 0 would mean the picked date never reached the server.
        assertFalse(profile.contains("\"birthday\":0"));
        RecyclerView rows = info.findViewById(R.id.rv_user_info);
        // Rows are read by child index, which matches the edit indexes while the whole list is on
        // screen.
        waitFor(() -> text(rows.getChildAt(1), R.id.tv_content).equals("小美"));
        assertEquals("女", text(rows.getChildAt(2), R.id.tv_content));
        waitFor(() -> text(rows.getChildAt(3), R.id.tv_content).startsWith("1995-"));
        // The main tab's name is expected to follow the edit without reopening it.
        assertEquals("小美", text(tab, R.id.tv_name));
    }

    @Test
    public void profileRulesAnEmptyNicknameAndABirthdaySetOnce() throws Exception {
        String token = logIn(backend, "13100000012");
        // Opens the edit screen on its own with EDIT_POSITION 1, the nickname row.
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class,
                new Intent().putExtra(EditUserInfoActivity.EDIT_POSITION, 1)).setup().get();
        assertFalse(edit.findViewById(R.id.tv_save).isEnabled());        // nothing typed: no save
        // Spaces enable the save button, but the trimmed value is empty, so the server refuses it
        // and the screen shows its generic network error toast and stays open.
        type(edit, R.id.et_content, "   ");                               // spaces: sent trimmed, refused
        click(edit, R.id.tv_save);
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // The refused save leaves the default nickname unchanged.
        assertTrue(as(token, "personal/index").contains("用户0012"));

        // The backend accepts the first birthday and refuses any later change; an unknown token
        // gets code 9.
        assertTrue(as(token, "personal/personalInfoAlter", "birthday", "946656000").contains("\"code\":200"));
        assertTrue(as(token, "personal/personalInfoAlter", "birthday", "1").contains("生日不可修改"));
        assertTrue(as("nobody", "personal/personalInfoAlter", "nick_name", "x").contains("\"code\":9"));
    }

    @Test
    public void followAFanBackFromTheirHomePageThenUnfollow() throws Exception {
        String token = logIn(backend, "13100000021");
        String other = backend.addUser("13100000022", "pass");
        as(other, "personal/personalInfoAlter", "nick_name", "阿花");
        // The other user names themself, follows the test user and opens a diary on goods 2, so
        // all three show up on their home page.
        as(other, "personal/followAdd", "id", backend.memberIdOf(token), "type", "0");
        as(other, "diary/myDiaryAdd", "name", "阿花的水光针日记", "goods_id", "2", "operation_time", "2026-12-01");
        MainActivity main = userTab();
        View tab = tab(main);
        waitFor(() -> text(tab, R.id.tv_fans_num).equals("1"));
        click(tab, R.id.fans_layout);
        MyFansActivity fans = next(main, MyFansActivity.class);
        // Waits for the fan row to carry its follow button (a real item), then taps the row itself
        // to open that fan's home page.
        rowOf(fans, R.id.recyclerView, 0, R.id.follow).performClick();
        HomePageActivity home = next(fans, HomePageActivity.class);
        waitFor(() -> text(home, R.id.nick_name).equals("阿花"));
        assertEquals("Ta的主页", text(home, R.id.title_text));
        // Page 0 of the home page's pager holds the diary list; goods 2 is expected to show as the
        // product named below.
        View diary = rowOf(page(home, 0, HomeDiaryFragment.class), R.id.recyclerView, 0, R.id.text_content);
        assertEquals("阿花的水光针日记", text(diary, R.id.text_content));
        assertEquals("光子嫩肤", text(diary, R.id.product_name));
        // own skips the pager pages, whose rows may reuse R.id.follow, and finds the home page's
        // own button.
        assertEquals("未关注", own(home, R.id.follow).getText().toString());
        own(home, R.id.follow).performClick();
        waitFor(() -> own(home, R.id.follow).getText().toString().equals("已关注"));
        // Following from the home page must raise the other user's fan count on the server.
        assertTrue(as(other, "personal/index").contains("\"fans\":1"));

        click(tab, R.id.gz_layout);
        MyFollowActivity follows = next(main, MyFollowActivity.class);
        // Page 0 of the follow screen lists followed users; unfollowing there asks for
        // confirmation first.
        View users = page(follows, 0, UserFragment.class);
        View followed = rowOf(users, R.id.recyclerView, 0, R.id.name);
        assertEquals("阿花", text(followed, R.id.name));
        click(followed, R.id.follow);
        confirm(R.id.sure);
        waitFor(() -> as(other, "personal/index").contains("\"fans\":0"));
    }

    @Test
    public void collectAnEncyclopediaEntryAndAProjectThenManageTheCollections() throws Exception {
        String token = logIn(backend, "13100000031");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor hands back the view once the home page has inflated it.
        waitFor(() -> main.<View>findViewById(R.id.iv_ymbk)).performClick();                 // home: 医美百科
        com.lanvaren.jiangnanbeauty.Home.AllTypeActivity all = next(main, com.lanvaren.jiangnanbeauty.Home.AllTypeActivity.class);
        // Nested lookup: the first label row must hold its inner rv_third_label list, whose first
        // entry opens an encyclopedia detail.
        View eyes = rowOf(all.findViewById(android.R.id.content), R.id.rv_label, 0, R.id.rv_third_label);
        click(rowOf(eyes, R.id.rv_third_label, 0, R.id.tv_label), R.id.tv_label);    // 眼部整形 > 双眼皮 > 全切双眼皮
        BKDetailActivity entry = next(all, BKDetailActivity.class);
        click(entry, R.id.title_collection);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The project (pid 1, type 0) is collected straight through the backend, not through the
        // screens.
        as(token, "others/add_collection", "pid", "1", "type", "0");                   // the project page's star
        click(main, R.id.rb_mine);
        click(tab(main), R.id.tv_wdsc);
        MyCollectionActivity collections = next(main, MyCollectionActivity.class);

        // Page 0 of the collection screen lists projects; pid 1 is expected to be the project
        // named below.
        View project = rowOf(page(collections, 0, ProjectFragment.class), R.id.recyclerView, 0, R.id.commodity_name);
        assertEquals("双眼皮手术", text(project, R.id.commodity_name));
        // Delete works in three steps: edit mode, tick the row, then the delete button and its
        // confirmation.
        click(collections, R.id.title_righttvnobac);                                  // 编辑
        project.findViewById(R.id.commodity_select).performClick();
        click(collections, R.id.btn_delete);
        confirm(R.id.sure);
        waitFor(() -> as(token, "personal/collectionGoods").contains("\"data\":[]"));

        // Page 4 of the same pager lists encyclopedia entries.
        View wiki = rowOf(page(collections, 4, EncyclopediasFragment.class), R.id.recyclerView, 0, R.id.name);
        assertEquals("全切双眼皮", text(wiki, R.id.name));
        wiki.performClick();
        BKDetailActivity opened = next(collections, BKDetailActivity.class);
        // On an entry already collected, the same star removes it from the collection.
        click(opened, R.id.title_collection);                                          // collected already: let go
        waitFor(() -> as(token, "personal/pedia").contains("\"data\":[]"));
        // An unknown pid is refused by the backend.
        assertTrue(as(token, "others/add_collection", "pid", "99", "type", "4").contains("收藏对象不存在"));
    }

    @Test
    public void followedHospitalsAndDoctorsAndAFanFollowedBack() throws Exception {
        String token = logIn(backend, "13100000041");
        String fan = backend.addUser("13100000042", "pass");
        as(fan, "personal/followAdd", "id", backend.memberIdOf(token), "type", "0");
        // Type 1 follows a hospital and type 2 a doctor; the count of 2 expected below covers
        // these two, not the fan's follow of this user.
        as(token, "personal/followAdd", "id", "1", "type", "1");                       // the hospital's and doctor's pages
        as(token, "personal/followAdd", "id", "2", "type", "2");
        MainActivity main = userTab();
        View tab = tab(main);
        waitFor(() -> text(tab, R.id.tv_gz_num).equals("2"));
        click(tab, R.id.gz_layout);
        MyFollowActivity follows = next(main, MyFollowActivity.class);
        // Pages 1 and 2 of the follow screen list hospitals and doctors.
        assertEquals("江南医疗美容医院", text(rowOf(page(follows, 1, HospitalFragment.class), R.id.recyclerView, 0, R.id.name), R.id.name));
        View doctor = rowOf(page(follows, 2, DoctorFragment.class), R.id.recyclerView, 0, R.id.name);
        assertEquals("李医生", text(doctor, R.id.name));
        click(doctor, R.id.follow);
        confirm(R.id.sure);
        // Only the doctor was unfollowed, so the type 2 list must turn empty.
        waitFor(() -> as(token, "personal/follow", "type", "2").contains("\"data\":[]"));

        click(tab, R.id.fans_layout);
        MyFansActivity fans = next(main, MyFansActivity.class);
        click(rowOf(fans, R.id.recyclerView, 0, R.id.follow), R.id.follow);   // following back asks nothing
        waitFor(() -> as(token, "personal/fans").contains("\"follow\":1"));
        // The latest dialog is the one dismissed after the doctor's unfollow; following back must
        // not open another.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The row's label is read again through its holder because the list rebinds after the
        // change.
        waitFor(() -> {
            RecyclerView.ViewHolder row = ((RecyclerView) fans.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0);
            return row != null && text(row.itemView, R.id.follow).equals("已关注");
        });
        // Unfollowing the fan, unlike following back, must go through a confirmation.
        click(rowOf(fans, R.id.recyclerView, 0, R.id.follow), R.id.follow);   // unfollowing asks first
        confirm(R.id.sure);
        waitFor(() -> as(token, "personal/fans").contains("\"follow\":0"));
        // The backend refuses a follow of one's own member id.
        assertTrue(as(token, "personal/followAdd", "id", backend.memberIdOf(token), "type", "0").contains("不能关注自己"));
    }

    @Test
    public void footprintsListedByDayThenCleared() throws Exception {
        String token = logIn(backend, "13100000051");
        // Three visits, goods 1 twice, are expected to give two entries in today's group: goods 1
        // first, then goods 2.
        as(token, "home/project_show", "goods_id", "1");                               // the project pages seen
        as(token, "home/project_show", "goods_id", "2");
        as(token, "home/project_show", "goods_id", "1");
        MainActivity main = userTab();
        click(tab(main), R.id.tv_wdzj);
        MyFootPrintActivity footprints = next(main, MyFootPrintActivity.class);
        View day = rowOf(footprints, R.id.recyclerView, 0, R.id.time);
        // The day's header is expected to show today's date in ISO form.
        assertEquals(java.time.LocalDate.now().toString(), text(day, R.id.time));
        View first = rowOf(day, R.id.commodity_recycler, 0, R.id.commodity_name);
        assertEquals("双眼皮手术", text(first, R.id.commodity_name));
        assertEquals("光子嫩肤", text(rowOf(day, R.id.commodity_recycler, 1, R.id.commodity_name), R.id.commodity_name));

        // Edit mode, select all, delete and confirm together must clear every footprint on the
        // server.
        click(footprints, R.id.title_righttvnobac);
        click(footprints, R.id.all_select);
        click(footprints, R.id.btn_delete);
        confirm(R.id.sure);
        waitFor(() -> as(token, "personal/footmark").contains("\"data\":[]"));
    }

    @Test
    public void myPostsListWhatTheUserPosted() throws Exception {
        String token = logIn(backend, "13100000061");
        // The post is created straight through the backend; the post count and the list come from
        // it.
        as(token, "diary/createPost", "name", "术后第一周", "text", "恢复得不错", "other_img", "http://oss/a.jpg", "label_id", "眼部");
        MainActivity main = userTab();
        View tab = tab(main);
        waitFor(() -> text(tab, R.id.tv_post_num).equals("1"));
        click(tab, R.id.post_layout);
        MyPostActivity posts = next(main, MyPostActivity.class);
        View post = rowOf(posts, R.id.rv, 0, R.id.tv_text);
        assertEquals("术后第一周", text(post, R.id.tv_text));
        assertEquals("用户0061", text(post, R.id.tv_name));
        // A title of only a space is refused by the backend.
        assertTrue(as(token, "diary/createPost", "name", " ").contains("请输入标题"));
    }

    /**
     * A note long enough to be accepted, unlike the short one that
     * diaryRulesAShortNoteAndHidingAndDeletingADiary sends.
     */
    private static final String NOTE = "术后第十四天，肿胀基本消退，双眼皮的褶皱自然了很多，每天坚持冰敷和按时涂药膏，复查时医生说恢复得很好。";

    /** A picture picked on the screen's album (the picker's answer), as a file in its cache. */
    private static void pick(Activity screen, String name) throws Exception {
        // Writes three bytes as the picture, then answers the screen's latest
        // startActivityForResult with RESULT_OK and the file's Uri. It must follow the tap that
        // opened the picker; otherwise getNextStartedActivityForResult gives null and this throws.
        File picture = new File(screen.getCacheDir(), name);
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void writeADiaryNoteWithAPictureThenReadItAndComment() throws Exception {
        String token = logIn(backend, "13100000071");
        // Seeds a diary book so the count on the user's tab reads 1.
        as(token, "diary/myDiaryAdd", "name", "双眼皮日记", "goods_id", "1", "operation_time", "2026-12-01", "label_id", "眼部");
        MainActivity main = userTab();
        View tab = tab(main);
        waitFor(() -> text(tab, R.id.tv_diary_num).equals("1"));
        click(tab, R.id.ll_diary);
        MyDiaryActivity diaries = next(main, MyDiaryActivity.class);
        View diaryList = diaries.getWindow().getDecorView();
        // The seeded book is expected at adapter position 1 of rv_diary; its write button opens
        // the note editor.
        click(rowOf(diaryList, R.id.rv_diary, 1, R.id.tv_write), R.id.tv_write);
        DiaryWriteActivity write = next(diaries, DiaryWriteActivity.class);
        type(write, R.id.et_record, NOTE);
        // Commit stays disabled until a picture is picked, even with the text typed.
        assertFalse(write.findViewById(R.id.tv_commit).isEnabled());                   // no picture yet
        rowOf(write, R.id.rv_pic, 0, R.id.iv_pic).findViewById(R.id.iv_pic).performClick();
        pick(write, "note.jpg");
        click(write, R.id.tv_commit);
        waitFor(write::isFinishing);
        // A committed note must have sent its picture to the upload server.
        assertTrue(uploads.named("note.jpg") != null);
        RecyclerView books = diaries.findViewById(R.id.rv_diary);
        // The book's counter is expected to end with the count of one note after the commit.
        waitFor(() -> books.getChildCount() > 1 && text(books.getChildAt(1), R.id.tv_time_count).endsWith(" · 1篇"));

        rowOf(diaryList, R.id.rv_diary, 1, R.id.tv_write).performClick();
        MyDiaryNoteDetailActivity diary = next(diaries, MyDiaryNoteDetailActivity.class);
        // In the book's detail, the new note is expected at position 1; its title shows the note's
        // text.
        View note = rowOf(diary, R.id.rv_diary, 1, R.id.tv_time_duration);
        assertEquals(NOTE, text(note, R.id.tv_title));
        note.performClick();
        DiaryDetailActivity noteScreen = next(diary, DiaryDetailActivity.class);
        type(noteScreen, R.id.et_comment, "恢复得真快");
        click(noteScreen, R.id.tv_send);
        // The sent comment is expected as row 1 of the detail list.
        assertEquals("恢复得真快", text(rowOf(noteScreen, R.id.rv_detail, 1, R.id.tv_content), R.id.tv_content));
    }

    @Test
    public void diaryRulesAShortNoteAndHidingAndDeletingADiary() throws Exception {
        String token = logIn(backend, "13100000081");
        String reader = backend.addUser("13100000082", "pass");
        as(token, "diary/myDiaryAdd", "name", "光子嫩肤日记", "goods_id", "2", "operation_time", "2026-12-01");
        MyDiaryActivity diaries = Robolectric.buildActivity(MyDiaryActivity.class).setup().get();
        View list = diaries.getWindow().getDecorView();
        View book = rowOf(list, R.id.rv_diary, 1, R.id.tv_write);
        // Takes the diary's id from the backend's answer at data.data[0].id, for the direct calls
        // below.
        String id = new org.json.JSONObject(as(token, "diary/myDiary")).getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("id");
        click(book, R.id.tv_write);
        DiaryWriteActivity write = next(diaries, DiaryWriteActivity.class);
        type(write, R.id.et_record, "消肿了");
        rowOf(write, R.id.rv_pic, 0, R.id.iv_pic).findViewById(R.id.iv_pic).performClick();
        pick(write, "short.jpg");
        click(write, R.id.tv_commit);
        // The toast is read at once, with no wait, so the screen refuses the short note before any
        // request.
        assertEquals("字数不能低于50字", ShadowToast.getTextOfLatestToast());
        // The backend on its own also refuses blank diary text.
        assertTrue(as(token, "diary/keepAdiary", "diary_id", id, "text", " ", "image", "x").contains("请填写日记内容"));

        // The control button opens the book's menu; hide and delete are then found as rows holding
        // tv_hide or tv_delete.
        click(book, R.id.iv_control);
        click(rowOf(list, R.id.rv_diary, 1, R.id.tv_hide), R.id.tv_hide);
        confirm(R.id.sure);
        // Once hidden, another user sees the book as hidden and may not delete it.
        waitFor(() -> as(reader, "diarypersonal/diaryDetails", "id", id).contains("该日记本已隐藏"));
        assertTrue(as(reader, "diary/myDiaryDel", "id", id).contains("无权操作"));
        click(rowOf(list, R.id.rv_diary, 1, R.id.tv_write), R.id.iv_control);
        click(rowOf(list, R.id.rv_diary, 1, R.id.tv_delete), R.id.tv_delete);
        confirm(R.id.sure);
        waitFor(() -> as(token, "diary/myDiary").contains("\"data\":[]"));
        // An unknown token gets code 9 from the diary list.
        assertTrue(as("nobody", "diary/myDiary").contains("\"code\":9"));
    }

    @Test
    public void settingsPagesFeedbackClearCacheAndLogOut() throws Exception {
        logIn(backend, "13100000091");
        MainActivity main = userTab();
        View tab = tab(main);
        waitFor(() -> text(tab, R.id.tv_name).equals("用户0091"));
        click(tab, R.id.tv_xtsz);
        SettingActivity settings = next(main, SettingActivity.class);
        // Waits for the service phone the settings screen loads from the backend.
        waitFor(() -> text(settings, R.id.tv_kf_phone).equals("400-800-1234"));
        // Parallel arrays: row i is expected to open pages[i]; after the loop, page holds the last
        // one, SecurityActivity.
        int[] rows = {R.id.re_celue, R.id.rela_about, R.id.rela_beat, R.id.rela_salf};      // privacy, about us, security
        Class<?>[] pages = {WebViewActivity.class, WebViewActivity.class, AboutUsActivity.class, SecurityActivity.class};
        Activity page = null;
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            page = next(settings, pages[i].asSubclass(Activity.class));
        }
        SecurityActivity security = (SecurityActivity) page;                        // opens the password screen
        click(security, R.id.pass);
        // The password screen is expected to show the logged-in phone.
        assertEquals("13100000091", text(next(security, ChangePassActivity.class), R.id.phone_text));

        click(settings, R.id.rela_fankui);
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        click(feedback, R.id.tv_submit);
        // Empty feedback is refused on the screen itself, with no wait.
        assertEquals("请描述您遇到的问题", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "日记图片加载慢");
        click(feedback, R.id.tv_submit);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // A file placed in the cache directory must be gone once clear cache is confirmed.
        File cached = new File(settings.getCacheDir(), "old.jpg");
        Files.write(cached.toPath(), new byte[4096]);
        click(settings, R.id.rela_clear);
        confirm(R.id.tv_yes);
        assertFalse(cached.exists());

        // After logging out, a new MainActivity's user tab must send the user to login again, so
        // the stored login is gone.
        click(settings, R.id.tv_logou);
        confirm(R.id.tv_yes);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(again, R.id.rb_mine);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelTheAccountThenItsTokenIsRefused() throws Exception {
        String token = logIn(backend, "13100000101");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rela_cancellation);
        WriteOffActivity writeOff = next(settings, WriteOffActivity.class);
        click(writeOff, R.id.bt_zx);
        // Without ticking the agreement checkbox, cancelling is refused on the screen.
        assertEquals("请阅读并同意账户注销须知", ShadowToast.getTextOfLatestToast());
        click(writeOff, R.id.ck_ck);
        click(writeOff, R.id.bt_zx);
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        // After cancelling, the server answers the old token with code 9.
        assertTrue(as(token, "personal/index").contains("\"code\":9"));
        // the login, over the main screen brought back over settings (the latest start first)
        assertEquals(LoginActivity.class.getName(), shadowOf(writeOff).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(writeOff).getNextStartedActivity().getComponent().getClassName());
        // the gone account once more: the server refuses, and the screen says so
        getUserInfo.setuserdata(writeOff, "{\"token\":\"" + token + "\"}");
        click(writeOff, R.id.bt_zx);
        waitFor(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast()));

        // Logs in another user, then writes the cancelled token over the stored login, so the next
        // request carries a token the server refuses.
        logIn(backend, "13100000102");                                                 // a token the server no longer knows
        getUserInfo.setuserdata(settings, "{\"token\":\"" + token + "\"}");
        MyPostActivity posts = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused token sends the user to login and is expected to clear the stored login
        // state.
        assertEquals(LoginActivity.class.getName(), shadowOf(posts).getNextStartedActivity().getComponent().getClassName());
        assertFalse(getUserInfo.userdata_boolean(posts));
    }

    @Test
    public void claimCouponsInTheCentreAndByCode() throws Exception {
        String token = logIn(backend, "13100000111");
        // Another user takes the last of coupon 2, so its row in the centre is expected to show as
        // sold out.
        as(backend.addUser("13100000112", "pass"), "coupon/receive_coupon", "id", "2");   // the last of coupon 2 goes
        MainActivity main = userTab();
        click(tab(main), R.id.tv_yhq);
        MyCouponNewActivity mine = next(main, MyCouponNewActivity.class);
        click(mine, R.id.to_coupon_center);
        CouponCenterActivity centre = next(mine, CouponCenterActivity.class);
        View soldOut = rowOf(centre, R.id.recyclerView, 1, R.id.bt_lq);
        assertEquals("已抢光", text(soldOut, R.id.bt_lq));
        View offer = rowOf(centre, R.id.recyclerView, 0, R.id.bt_lq);
        // The coupon name is trimmed before comparison because its text may carry padding.
        assertEquals("项目满1000减100", text(offer, R.id.tv_name).trim());
        click(offer, R.id.bt_lq);
        waitFor(() -> "已领取".equals(text(((RecyclerView) centre.findViewById(R.id.recyclerView)).getChildAt(0), R.id.bt_lq)));
        // Claiming the same coupon twice is refused by the backend.
        assertTrue(as(token, "coupon/receive_coupon", "id", "1").contains("您已领取过该优惠券"));

        type(mine, R.id.et_code, "JN2026");
        click(mine, R.id.tv_convert);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // The code adds a second coupon to the claimed one, so the list holds two; redeeming the
        // same code again is refused.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("新人项目券", text(rowOf(mine, R.id.recyclerView, 0, R.id.tv_name), R.id.tv_name).trim());
        type(mine, R.id.et_code, "JN2026");
        click(mine, R.id.tv_convert);
        waitFor(() -> "兑换码已使用".equals(ShadowToast.getTextOfLatestToast()));

        click(mine, R.id.title_righttvnobac);                                          // 使用记录: nothing used yet
        Activity history = next(mine, CouponusageHistoryActivity.class);
        // No coupon has been used yet, so the usage history is expected to show its empty view.
        waitFor(() -> history.findViewById(R.id.noDataTv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addressesAddEditSetDefaultAndDelete() throws Exception {
        String token = logIn(backend, "13100000121");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rela_city);
        AddressActivity addresses = next(settings, AddressActivity.class);
        // Three forms: the second has no phone, so the screen refuses it and only two addresses
        // are saved.
        for (String[] a : new String[][]{{"王小美", "13100000121", "西湖区文三路1号"}, {"王小美", "", "上城区解放路2号"}, {"李阿姨", "13100000122", "滨江区江南大道3号"}}) {
            click(addresses, R.id.tv_add);
            NewaddressActivity form = next(addresses, NewaddressActivity.class);
            type(form, R.id.et_consignee, a[0]);
            type(form, R.id.et_tel, a[1]);
            ((TextView) form.findViewById(R.id.tv_diqu)).setText("浙江省杭州市");      // as the city picker fills it
            type(form, R.id.et_xiangxi, a[2]);
            click(form, R.id.bt_sure);
            // The refusal happens on the screen, with no request, so the form stays open and the
            // loop moves on.
            if (a[1].isEmpty()) {
                assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());    // no phone: not sent
                continue;
            }
            waitFor(form::isFinishing);
        }
        // A fresh AddressActivity reloads the list with both saved addresses.
        addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
        View second = rowOf(addresses, R.id.recyclerView, 1, R.id.tv_name);
        assertEquals("李阿姨", text(second, R.id.tv_name));
        click(second, R.id.iv_bj);                                                     // edit: the new default
        NewaddressActivity edit = next(addresses, NewaddressActivity.class);
        type(edit, R.id.et_xiangxi, "滨江区江南大道33号");
        ((CheckBox) edit.findViewById(R.id.ck_defoult)).setChecked(true);
        click(edit, R.id.bt_sure);
        waitFor(edit::isFinishing);
        String list = as(token, "address/address_list");
        // indexOf compares positions in the raw answer: the edited default must appear before the
        // first address.
        assertTrue(list, list.indexOf("滨江区江南大道33号") < list.indexOf("西湖区文三路1号"));
        // The backend refuses a phone number that is not valid.
        assertTrue(as(token, "address/add_address", "name", "x", "tel", "123", "province", "p", "address", "a").contains("请输入正确的手机号码"));

        // second still belongs to the reloaded list, so tapping it again opens the same address
        // for deletion.
        click(second, R.id.iv_bj);
        NewaddressActivity delete = next(addresses, NewaddressActivity.class);
        click(delete, R.id.tv_delete);
        confirm(R.id.tv_yes);
        waitFor(() -> !as(token, "address/address_list").contains("李阿姨"));
    }

    @Test
    public void myReviewsListedThenOneDeleted() throws Exception {
        String token = logIn(backend, "13100000131");
        // The review is added straight through the backend; a blank text is refused.
        as(token, "others/evaluate", "order_id", "1", "goods_id", "2", "goods_evaluate", "5", "goods_text", "效果很自然");  // the order's review
        assertTrue(as(token, "others/evaluate", "order_id", "1", "goods_id", "2", "goods_text", " ").contains("请输入评价内容"));
        MainActivity main = userTab();
        click(tab(main), R.id.tv_wdpj);
        MyEvaluateActivity reviews = next(main, MyEvaluateActivity.class);
        View review = rowOf(reviews, R.id.recyclerView, 0, R.id.remark);
        // goods 2 is expected to show as the project named here.
        assertEquals("项目：光子嫩肤", text(review, R.id.project_text));
        assertEquals("效果很自然", text(review, R.id.remark));
        click(review, R.id.delete_evaluate);
        confirm(R.id.sure);
        // Deleting from the list must clear the user's reviews on the server.
        waitFor(() -> as(token, "others/my_evaluate").contains("\"data\":[]"));
    }

    /** The screen's page (tab) at that position, of that class, shown. */
    private static View page(FragmentActivity screen, int position, Class<?> type) {
        // Moves the pager to position and idles so the page is created. It then returns the view
        // of the first fragment in the activity's manager whose class is exactly type, so
        // subclasses do not match. If there is none, get() throws NoSuchElementException.
        ViewPager pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == type).findFirst().get().getView();
    }
}
