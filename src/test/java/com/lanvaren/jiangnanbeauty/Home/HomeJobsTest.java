/*
 * Drives the app's home, pick, search, message and posting screens under Robolectric against three
 * local servers: the app backend, an upload endpoint and a chat server. The servers are started
 * once for the class, and their URLs reach the app through system properties. Each test logs in
 * with a different phone number and may seed server state through call(), which posts forms the
 * way another client would. It then taps views and waits until lists reach given row counts. The
 * helpers at the end reduce taps, drags, file picks and row reads to single calls. row() and
 * tapRow() bind a fresh view holder, so any adapter position can be read, while shown() waits for
 * the row the list has actually laid out.
 */
package com.lanvaren.jiangnanbeauty.Home;

import static com.lanvaren.jiangnanbeauty.Screens.click;
import static com.lanvaren.jiangnanbeauty.Screens.logIn;
import static com.lanvaren.jiangnanbeauty.Screens.newChatSdk;
import static com.lanvaren.jiangnanbeauty.Screens.next;
import static com.lanvaren.jiangnanbeauty.Screens.text;
import static com.lanvaren.jiangnanbeauty.Screens.type;
import static com.lanvaren.jiangnanbeauty.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.ChatServer;
import backend.Community;
import backend.Uploads;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home, pick, category and post jobs through their screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * These servers are shared by every test in the class, which is why each test uses its own
     * phone number and its own posts or ids.
     */
    private static Backend backend;
    private static Uploads uploads;
    private static ChatServer chat;

    @BeforeClass
    public static void startServers() throws Exception {
        backend = Backend.start();
        uploads = Uploads.start();
        chat = ChatServer.start();
        // The three properties point the chat SDK, the Retrofit client and the upload utility at
        // the local servers. They are set here, before any screen is built.
        System.setProperty(com.moor.imkf.http.UrlManager.SERVER_PROPERTY, chat.url());
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
        System.setProperty(com.lanvaren.jiangnanbeauty.Utils.OSSUtils.ENDPOINT_PROPERTY, uploads.url());
    }

    @AfterClass
    public static void stopServers() {
        // The properties are cleared so that later test classes in the same JVM do not read these
        // local URLs.
        System.clearProperty(RetrofitUtil.SERVER_PROPERTY);
        System.clearProperty(com.lanvaren.jiangnanbeauty.Utils.OSSUtils.ENDPOINT_PROPERTY);
        System.clearProperty(com.moor.imkf.http.UrlManager.SERVER_PROPERTY);
        backend.stop();
        uploads.stop();
        chat.stop();
    }

    @org.junit.Rule
    public final org.junit.rules.TestRule phone = com.lanvaren.jiangnanbeauty.Screens.onAPhone();

    @Test
    public void recommendedFeedWithBannersLabelsRefreshAndLoadMore() throws Exception {
        logIn(backend, "13090000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommFragment recomm = child(main, RecommFragment.class);
        View page = recomm.getView();
        RecyclerView feed = page.findViewById(R.id.rv_tab);
        // The first page of the recommended feed holds 15 rows.
        waitFor(() -> feed.getAdapter().getItemCount() == 15);
        assertEquals("隆鼻第18天", row(feed, 0, R.id.tv_title));
        assertEquals("3篇日记", row(feed, 0, R.id.tv_diary_count));

        SmartRefreshLayout swipe = page.findViewById(R.id.swipe_refresh);
        // Scrolling to the bottom first makes the upward drag a load-more, not a refresh. The
        // count going from 15 to 18 means the second page added 3 rows.
        feed.scrollBy(0, 100000);
        pull(swipe, -200);
        waitFor(() -> feed.getAdapter().getItemCount() == 18);
        // A refresh replaces the rows with the first page again, back to 15.
        swipe.autoRefresh();
        waitFor(() -> feed.getAdapter().getItemCount() == 15);

        // the label tabs (the catalogue's top labels but "全部") list the diaries and posts of that label
        com.google.android.material.tabs.TabLayout labels = page.findViewById(R.id.tablayout);
        // Tab 3 switches the list to HomeRecommendAdapter with the 5 rows of that label, so the
        // wait checks the adapter type as well as the count.
        waitFor(() -> labels.getTabCount() == 4);
        labels.getTabAt(3).select();
        waitFor(() -> feed.getAdapter() instanceof com.lanvaren.jiangnanbeauty.Home.adapter.HomeRecommendAdapter
                && feed.getAdapter().getItemCount() == 5);

        // a banner opens what its type names (1: a project)
        ViewGroup banners = (ViewGroup) ((ViewGroup) page.findViewById(R.id.mzbanner)).getChildAt(0);
        waitFor(() -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the screen
        // started since the last one.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void followedFeedShowsWhatTheFollowedAuthorsWrote() throws Exception {
        String token = logIn(backend, "13090000002");
        // The author 502 is followed (type "0") before the screen opens, so the followed feed has
        // content on first load.
        call("personal/followAdd", "token", token, "id", "502", "type", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        // The child of a TabLayout at index 0 is the strip of tab views. Clicking index 1 selects
        // the second tab, and the idle runs the fragment change that follows.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.tablayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AttentionDiaryFragment diaries = child(main, AttentionDiaryFragment.class);
        RecyclerView diaryList = diaries.getView().findViewById(R.id.recyclerView);
        waitFor(() -> diaryList.getAdapter() != null && diaryList.getAdapter().getItemCount() == 3);
        assertEquals("阿娇", row(diaryList, 0, R.id.tv_diary_user));

        // rb_two switches the followed page from diaries to posts.
        click(child(main, AttentionFragment.class).getView(), R.id.rb_two);
        AttentionPostFragment posts = child(main, AttentionPostFragment.class);
        RecyclerView postList = posts.getView().findViewById(R.id.recyclerView);
        waitFor(() -> postList.getAdapter() != null && postList.getAdapter().getItemCount() == 3);
        assertEquals("隆鼻心得分享14", row(postList, 0, R.id.tv_title));
    }

    @Test
    public void pickTabSectionsOpenTheirScreens() throws Exception {
        logIn(backend, "13090000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_pick);
        PickFragment pick = child(main, PickFragment.class);
        View page = pick.getView();
        RecyclerView goods = page.findViewById(R.id.recy_pick);
        RecyclerView silver = page.findViewById(R.id.recy_xm);
        RecyclerView recommended = page.findViewById(R.id.recy_tj);
        // All three lists fill from separate requests, so the wait covers all of them before any
        // row is read.
        waitFor(() -> goods.getAdapter().getItemCount() == 3 && silver.getAdapter().getItemCount() == 1
                && recommended.getAdapter().getItemCount() == 1);
        assertEquals("补水面膜 ¥79.00", row(goods, 1, R.id.tv_shop_name) + " " + row(goods, 1, R.id.tv_rela_price));
        assertEquals("双眼皮手术", row(silver, 0, R.id.tv_name));

        // The two arrays are paired by index. The last two sections open the same list screen.
        int[] sections = {R.id.ll_newuser, R.id.ll_season, R.id.ll_seckill, R.id.ll_finespell, R.id.tv_ckyklist, R.id.tv_ckbjlist};
        String[] screens = {"NewUserActivity", "SeaasonVipActivity", "SeckillActivity", "FineSpellActivity", "PickVipListActivity", "PickVipListActivity"};
        for (int i = 0; i < sections.length; i++) {
            click(page, sections[i]);
            assertTrue(opened(main).endsWith("." + screens[i]));
        }
        // tapRow binds a fresh holder, so it works whether or not the row is on screen.
        tapRow(goods, 0);
        assertTrue(opened(main).endsWith(".ProductdetailsActivity"));
        tapRow(goods, 1);   // a group buy opens its group's page, the goods as the mall sells them
        com.lanvaren.jiangnanbeauty.activity.ProductdetailsActivityFineSpell group = next(main, com.lanvaren.jiangnanbeauty.activity.ProductdetailsActivityFineSpell.class);
        // The group page shows the price with the full-width yuan sign and the product page with
        // the half-width one. Each assertion matches its own screen's text.
        waitFor(() -> text(group, R.id.tv_goodsname).equals("补水面膜") && text(group, R.id.tv_price).equals("￥79.00"));
        tapRow(goods, 2);
        com.lanvaren.jiangnanbeauty.activity.ProductdetailsActivity product = next(main, com.lanvaren.jiangnanbeauty.activity.ProductdetailsActivity.class);
        waitFor(() -> text(product, R.id.tv_goodsname).equals("修护精华") && text(product, R.id.tv_price).equals("¥299.00"));
        tapRow(silver, 0);
        assertTrue(opened(main).endsWith(".ProjectDetailsActivity"));
        click(page, R.id.ll_jiance);   // the skin check asks which camera
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog is the latest one Robolectric recorded. Tapping bt_pf in it starts
        // DetectionCameraActivity.
        ask.findViewById(R.id.bt_pf).performClick();
        assertTrue(opened(main).endsWith(".DetectionCameraActivity"));
    }

    @Test
    public void categoriesFromAllTypesToAnEntryAndBeautyRecordsByLabel() throws Exception {
        logIn(backend, "13090000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommFragment recomm = child(main, RecommFragment.class);
        RecyclerView icons = recomm.getView().findViewById(R.id.rv_type);
        waitFor(() -> icons.getAdapter() != null && icons.getAdapter().getItemCount() == 3);
        shown(icons, 2).performClick();   // "全部"
        AllTypeActivity all = com.lanvaren.jiangnanbeauty.Screens.next(main, AllTypeActivity.class);
        RecyclerView second = all.findViewById(R.id.rv_label);
        // Row 0 of the second-level list contains its own nested list of third-level labels.
        RecyclerView third = (RecyclerView) shown(second, 0).findViewById(R.id.rv_third_label);
        shown(third, 0).findViewById(R.id.tv_label).performClick();   // 眼部整形 > 双眼皮 > 全切双眼皮
        com.lanvaren.jiangnanbeauty.Home.classify.HomeClassifyActivity entry =
                com.lanvaren.jiangnanbeauty.Screens.next(all, com.lanvaren.jiangnanbeauty.Home.classify.HomeClassifyActivity.class);
        waitFor(() -> text(entry, R.id.tv_detail_name).equals("全切双眼皮"));
        assertEquals("价格区间：3000-8000", text(entry, R.id.tv_price));
        com.lanvaren.jiangnanbeauty.Home.classify.ClassifyGoodsFragment goods = child(entry, com.lanvaren.jiangnanbeauty.Home.classify.ClassifyGoodsFragment.class);
        RecyclerView projects = goods.getView().findViewById(R.id.rv_classify);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // the lists load half a second after they show
        waitFor(() -> projects.getAdapter().getItemCount() == 1);
        assertEquals("双眼皮手术", row(projects, 0, R.id.tv_title));

        // beauty records: the diaries of the label chosen
        click(recomm.getView(), R.id.iv_mlj);
        BeautyRecordActivity records = com.lanvaren.jiangnanbeauty.Screens.next(main, BeautyRecordActivity.class);
        RecyclerView diaries = child(records, com.lanvaren.jiangnanbeauty.Home.classify.ClassifyGoodsFragment.class).getView().findViewById(R.id.rv_classify);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The records screen first lists 6 diaries. Selecting tab 3 narrows them to the 2 of that
        // label.
        waitFor(() -> diaries.getAdapter().getItemCount() == 6);
        com.google.android.material.tabs.TabLayout labels = records.findViewById(R.id.tab_layout);
        labels.getTabAt(3).select();
        waitFor(() -> diaries.getAdapter().getItemCount() == 2);
        assertEquals("隆鼻第18天", row(diaries, 0, R.id.tv_diary_text));
    }

    @Test
    public void readAPostLikeCollectFollowAndComment() throws Exception {
        String token = logIn(backend, "13090000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = child(main, RecommFragment.class).getView().findViewById(R.id.rv_tab);
        shown(feed, 1).performClick();   // 光子嫩肤心得分享17, by 503
        PostItemActivity post = com.lanvaren.jiangnanbeauty.Screens.next(main, PostItemActivity.class);
        waitFor(() -> text(post, R.id.tv_post_title).equals("光子嫩肤心得分享17"));
        assertEquals("关注", text(post, R.id.tv_attention));

        // the bottom bar's views (a diary row below the post has a like count of its own)
        tap(post.tvLike);
        waitFor(() -> post.tvLike.getText().toString().equals("1"));
        tap(post.tvCollection);
        waitFor(() -> post.tvCollection.getText().toString().equals("1"));
        tap(post.tvAttention);
        waitFor(() -> post.tvAttention.getText().toString().equals("已关注"));
        Community state = Community.of(backend);
        // Each action is checked on the backend with its own type code and target: like "1" on 17,
        // collect "3" on 17, follow "0" on author 503.
        assertTrue(state.likes(token, "1", "17") && state.collects(token, "3", "17") && state.follows(token, "0", "503"));

        // With no comment chosen, the first send is a new top-level comment.
        post.etComment.setText("效果真好");
        tap(post.sendLayout);
        RecyclerView comments = post.findViewById(R.id.rv_comment);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertEquals("效果真好", row(comments, 0, R.id.tv_content));
        // a reply to that comment, then a comment on the post again
        shown(comments, 0).performClick();
        post.etComment.setText("谢谢");
        tap(post.sendLayout);
        // A cleared input is the only visible sign that the reply went through, because the reply
        // does not add a top-level row.
        waitFor(() -> post.etComment.getText().length() == 0);   // the reply answered
        post.etComment.setText("再说一句");
        tap(post.sendLayout);
        // The list reaches 2 rows, while the backend holds 3 comments of type "2" on post 17, the
        // reply included.
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals(3, Community.of(backend).commentsOn("2", "17").size());

        // a second like takes the first back
        tap(post.tvLike);
        waitFor(() -> post.tvLike.getText().toString().equals("0"));
        assertTrue(!state.likes(token, "1", "17"));
        // the heart on the feed's row likes it too
        tap(shown(feed, 1).findViewById(R.id.iv_like));
        waitFor(() -> state.likes(token, "1", "17") && row(feed, 1, R.id.tv_like).equals("1"));
    }

    @Test
    public void searchHotWordsHistoryAndResultsOnEveryTab() throws Exception {
        logIn(backend, "13095000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0")).getView(), R.id.tv_search);
        com.lanvaren.jiangnanbeauty.Home.Search.SearchActivity search = next(main, com.lanvaren.jiangnanbeauty.Home.Search.SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.rv_hot), history = search.findViewById(R.id.rv_history);
        waitFor(() -> hot.getAdapter().getItemCount() == 3);
        assertEquals("隆鼻", row(hot, 1, R.id.his_content));
        type(search, R.id.et_search, "双眼皮");
        // An ENTER key down on the search field starts the search and opens the results screen.
        search.findViewById(R.id.et_search).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        com.lanvaren.jiangnanbeauty.Home.Search.SearchResultActivity results = next(search, com.lanvaren.jiangnanbeauty.Home.Search.SearchResultActivity.class);
        // The searched word is now in the history list of the search screen, which stays open
        // behind the results.
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("双眼皮", row(history, 0, R.id.his_content));

        // goods, diaries, posts, hospitals, doctors, encyclopedia, users: the catalogue's entries that hold the words
        int[] found = {1, 1, 3, 0, 0, 1, 0};
        // Maps a tab index to the RecyclerView inside the fragment the pager adapter returns for
        // that index.
        java.util.function.IntFunction<RecyclerView> tab = i -> ((Fragment) ((com.lanvaren.jiangnanbeauty.Utils.TabFragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager)
                results.findViewById(R.id.myViewPager)).getAdapter()).getItem(i)).getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < found.length; i++) {
            RecyclerView list = tab.apply(i);
            // found[i] is copied into the local n because the lambda cannot capture the changing
            // loop variable i.
            int n = found[i];
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        }
        // a goods sort tab that fails leaves the page at 1: the next load more asks for page 2
        View goods = (View) tab.apply(0).getParent().getParent();
        // Port 1 on loopback refuses the connection, so the sort request fails with the "请求失败"
        // toast. The toast record is reset first so an older toast cannot satisfy the wait.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, "http://127.0.0.1:1");
        org.robolectric.shadows.ShadowToast.reset();
        click(goods, R.id.price_text);
        waitFor(() -> "请求失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
        pull(goods.findViewById(R.id.swipe_refresh), -200);
        // lastAsked returns the last request to that path as text. Seeing "page=2, " shows the
        // failed sort left the page at 1, so this load-more asked for 2.
        waitFor(() -> backend.lastAsked("/index/home/shop").contains("page=2, "));
        // searched again there: a hospital shows its score and counts
        type(results, R.id.et_search, "医院");
        results.findViewById(R.id.et_search).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        waitFor(() -> tab.apply(3).getAdapter().getItemCount() == 1);
        // The info line joins doctor, project, booking and case counts for the one matching
        // hospital.
        assertEquals("1医生 | 1项目 | 0预约量 | 0案例", row(tab.apply(3), 0, R.id.tv_info));
        // a sort tab after a load more asks for the first page again
        View hospitals = (View) tab.apply(3).getParent().getParent();
        pull(hospitals.findViewById(R.id.swipe_refresh), -200);
        waitFor(() -> backend.lastAsked("/index/Hospital/hospital").contains("page=2, "));
        click(hospitals, R.id.booking);
        // The booking sort tab, tapped after a load-more that asked for page 2, asks for page 1
        // again.
        waitFor(() -> backend.lastAsked("/index/Hospital/hospital").contains("page=1, "));
        // del_img on the search screen empties the history list.
        click(search, R.id.del_img);
        waitFor(() -> history.getAdapter().getItemCount() == 0);
    }

    @Test
    public void shopSearchListsTheHospitalsProjectsAndDiaries() throws Exception {
        logIn(backend, "13095000002");
        // The shop search is opened for hospital "1" directly, with no path through the app's
        // screens.
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.lanvaren.jiangnanbeauty.Shop.Search.ShopSearchActivity.class).putExtra("hospitalId", "1");
        com.lanvaren.jiangnanbeauty.Shop.Search.ShopSearchActivity search = Robolectric.buildActivity(com.lanvaren.jiangnanbeauty.Shop.Search.ShopSearchActivity.class, start).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 2);
        assertEquals("开眼角", row(hot, 1, R.id.tv));
        type(search, R.id.et_search, "双眼皮");
        click(search, R.id.tv_search);
        com.lanvaren.jiangnanbeauty.Shop.Search.ShopSearchInfoActivity info = next(search, com.lanvaren.jiangnanbeauty.Shop.Search.ShopSearchInfoActivity.class);
        RecyclerView projects = child(info, com.lanvaren.jiangnanbeauty.Shop.Search.ShopSearchProjectFragment.class).getView().findViewById(R.id.recyclerView);
        RecyclerView diaries = child(info, com.lanvaren.jiangnanbeauty.Shop.Search.ShopSearchDirtyFragment.class).getView().findViewById(R.id.recyclerView);
        // The project and diary fragments load separately, so the wait requires both lists to have
        // one row.
        waitFor(() -> projects.getAdapter() != null && projects.getAdapter().getItemCount() == 1
                && diaries.getAdapter() != null && diaries.getAdapter().getItemCount() == 1);
    }

    @Test
    public void messagesFromTheHomeTabNoticesWithTheirGoodsAndTheRepliesToTheUser() throws Exception {
        String other = logIn(backend, "13095000007");
        String token = logIn(backend, "13095000003");
        call("diary/createPost", "token", token, "name", "术后第三天", "text", "消肿中");   // the user's post, which the other answers
        // The regex keeps the first number after "id": in the reply. (?s) lets . cross line
        // breaks, and the lazy .*? stops at the first match. For example,
        // {"data":[{"id":42,"name":...}]} gives "42".
        String post = call("diarypersonal/myDiaryInvitation", "token", token, "type", "1").replaceAll("(?s).*?\"id\":(\\d+).*", "$1");
        // The other user replies with type "2" on that post, which creates the reply the replies
        // list shows later.
        call("diary/writeReplyF", "token", other, "diary_log_id", post, "type", "2", "text", "恢复得真快");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0")).getView(), R.id.iv_message);
        com.lanvaren.jiangnanbeauty.Mes.MessageActivity messages = next(main, com.lanvaren.jiangnanbeauty.Mes.MessageActivity.class);
        RecyclerView notices = messages.findViewById(R.id.rv_notice);
        // Two notices are listed, and the first opens a detail page with its goods.
        waitFor(() -> notices.getAdapter().getItemCount() == 2);
        assertEquals("双眼皮专场开启", row(notices, 0, R.id.tv_title));
        shown(notices, 0).performClick();
        com.lanvaren.jiangnanbeauty.Mes.MessageNoticeActivity notice = next(messages, com.lanvaren.jiangnanbeauty.Mes.MessageNoticeActivity.class);
        RecyclerView goods = notice.findViewById(R.id.rv_goods);
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.ll_ll).getVisibility());
        assertEquals("双眼皮手术", row(goods, 0, R.id.tv_title));
        assertTrue(call("news/newsNotice", "token", token).contains("\"is_read\":1"));   // the detail read marks it read

        android.view.ViewGroup rows = messages.findViewById(R.id.ll_classify);
        // Child 2 of the classify row is the "回复" entry, and tapping it opens the replies list.
        assertEquals("回复", ((android.widget.TextView) rows.getChildAt(2)).getText().toString());
        rows.getChildAt(2).performClick();
        android.app.Activity replies = next(messages, com.lanvaren.jiangnanbeauty.Mes.MessageTipActivity.class);
        assertEquals("回复", text(replies, R.id.title_text));
        RecyclerView tips = replies.findViewById(R.id.rv_tip);
        waitFor(() -> tips.getAdapter().getItemCount() == 1);
        assertEquals("用户0007", row(tips, 0, R.id.tv_name));
    }

    @Test
    public void fansListShowsWhoFollowedAndFollowsBack() throws Exception {
        String fan = logIn(backend, "13095000004");
        String me = logIn(backend, "13095000005");
        // The fan follows this user's member id, so the fans list has exactly that one row.
        call("personal/followAdd", "token", fan, "id", backend.memberIdOf(me), "type", "0");
        // MessageTipActivity is started directly with TYPE_FANS, so it shows the fans list.
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.lanvaren.jiangnanbeauty.Mes.MessageTipActivity.class)
                .putExtra("type", com.lanvaren.jiangnanbeauty.Mes.MessageTipActivity.TYPE_FANS);
        android.app.Activity tips = Robolectric.buildActivity(com.lanvaren.jiangnanbeauty.Mes.MessageTipActivity.class, start).setup().get();
        RecyclerView rows = tips.findViewById(R.id.rv_tip);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("回关", row(rows, 0, R.id.tv_follow));
        // Tapping "回关" follows the fan back. The backend is checked first, then the row's label.
        shown(rows, 0).findViewById(R.id.tv_follow).performClick();
        waitFor(() -> Community.of(backend).follows(me, "0", backend.memberIdOf(fan)));
        waitFor(() -> row(rows, 0, R.id.tv_follow).equals("已关注"));
    }

    @Test
    public void anEmptyCommentIsNotSentAndALoggedOutUserIsSentToLogIn() throws Exception {
        logIn(backend, "13095000006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = child(main, RecommFragment.class).getView().findViewById(R.id.rv_tab);
        shown(feed, 1).performClick();
        PostItemActivity post = com.lanvaren.jiangnanbeauty.Screens.next(main, PostItemActivity.class);
        waitFor(() -> text(post, R.id.tv_post_title).equals("光子嫩肤心得分享17"));
        // The comment count is taken before the empty send, so the test can show that no comment
        // was stored.
        int comments = Community.of(backend).commentsOn("2", "17").size();
        tap(post.sendLayout);
        assertEquals("评论不能为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(comments, Community.of(backend).commentsOn("2", "17").size());

        // Removing the stored user data logs the user out, so the search tap sends them to the
        // login screen.
        com.lanvaren.jiangnanbeauty.Utils.getUserInfo.removeuserdata(main);
        click(((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0")).getView(), R.id.tv_search);
        assertTrue(opened(main).endsWith(".LoginActivity"));
    }

    @Test
    public void writeAPostWithAPictureAndATrimmedVideoThenFindItInTheFeedAndOnTheUsersPage() throws Exception {
        logIn(backend, "13096000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0")).getView(), R.id.iv_add);
        // The add button shows a popup window, and its tv_ftz entry opens the post editor.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ftz).performClick();
        PostWriteActivity write = next(main, PostWriteActivity.class);
        type(write, R.id.et_title, "术后一个月");
        type(write, R.id.et_record, "消肿了，很自然");
        // Row 0 of the picture list opens the picker, and pick() answers that request.
        shown(write.findViewById(R.id.rv_pic), 0).findViewById(R.id.iv_pic).performClick();
        byte[] picture = pick(write, "look.png");
        // pick() writes the file but does not create folders, so "again" must exist before
        // again/look.png is written.
        new java.io.File(write.getCacheDir(), "again").mkdir();
        shown(write.findViewById(R.id.rv_pic), 1).findViewById(R.id.iv_pic).performClick();
        byte[] sameName = pick(write, "again/look.png");   // the same name from another folder
        click(write, R.id.iv_video);
        byte[] clip = pick(write, "clip.mp4");
        // pick() has already taken the album request, so the next request for a result is the one
        // to the trim screen.
        Intent toTrim = shadowOf(write).getNextStartedActivityForResult().intent;
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(toTrim.getStringExtra("path")),
                android.media.MediaFormat.createVideoFormat("video/avc", 320, 240), clip);   // the clip's one track, as the phone reads it
        com.lanvaren.jiangnanbeauty.Shop.TrimVideoActivity trim = Robolectric.buildActivity(com.lanvaren.jiangnanbeauty.Shop.TrimVideoActivity.class, toTrim).setup().get();
        trim.findViewById(R.id.tv_next).performClick();
        assertTrue(!trim.isFinishing());   // the cut runs off the main thread, under the wait
        waitFor(trim::isFinishing);
        // The trim screen's result is handed to the editor the way the system would return it.
        shadowOf(write).receiveResult(toTrim, shadowOf(trim).getResultCode(), shadowOf(trim).getResultIntent());
        assertEquals(View.VISIBLE, write.findViewById(R.id.iv_play).getVisibility());
        assertTrue(!write.findViewById(R.id.tv_commit).isEnabled());   // no label yet

        chooseLabel(write);
        waitFor(() -> write.findViewById(R.id.tv_commit).isEnabled());
        click(write, R.id.tv_commit);
        // The editor finishes once the post is sent and its uploads are done.
        waitFor(() -> write.isFinishing());

        // the feed's first row is the post, its picture and video as uploaded
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = child(again, RecommFragment.class).getView().findViewById(R.id.rv_tab);
        waitFor(() -> feed.getAdapter().getItemCount() > 0 && row(feed, 0, R.id.tv_title).equals("术后一个月"));
        shown(feed, 0).performClick();
        PostItemActivity post = next(again, PostItemActivity.class);
        waitFor(() -> text(post, R.id.tv_post_title).equals("术后一个月"));
        // other_img holds the picture URLs joined by commas, and positive_img holds the video URL.
        String[] urls = waitFor(() -> post.postData == null ? null : new String[]{post.postData.getData().getOther_img(), post.postData.getData().getPositive_img()});
        // The two pictures keep the order they were picked in, and each uploaded file has the same
        // bytes as its source, even though both share the name look.png.
        org.junit.Assert.assertArrayEquals(picture, uploads.at(urls[0].split(",")[0]));
        org.junit.Assert.assertArrayEquals(sameName, uploads.at(urls[0].split(",")[1]));
        assertTrue(urls[1].matches(".*/Android/[^/]+_trim_\\d+\\.mp4"));   // the trimmed copy
        org.junit.Assert.assertArrayEquals(clip, uploads.at(urls[1]));
        // and on the user's page
        com.lanvaren.jiangnanbeauty.Mine.MyPostActivity mine = Robolectric.buildActivity(com.lanvaren.jiangnanbeauty.Mine.MyPostActivity.class).setup().get();
        RecyclerView mineList = mine.findViewById(R.id.rv);
        waitFor(() -> mineList.getAdapter() != null && mineList.getAdapter().getItemCount() == 1);
        shown(mineList, 0).performClick();   // opens the same post as the feed
        // The row on the user's page opens the same post id as the feed.
        assertEquals(post.getIntent().getStringExtra(PostItemActivity.POST_ID), shadowOf(mine).getNextStartedActivity().getStringExtra(PostItemActivity.POST_ID));
    }

    @Test
    public void aPostWithNoTitleCannotBeSent() throws Exception {
        String token = logIn(backend, "13096000002");
        PostWriteActivity write = Robolectric.buildActivity(PostWriteActivity.class).setup().get();
        // Send stays disabled until there is a picture, a label and a title. Clearing the title
        // turns it off again.
        assertTrue(!write.findViewById(R.id.tv_commit).isEnabled());
        shown(write.findViewById(R.id.rv_pic), 0).findViewById(R.id.iv_pic).performClick();
        pick(write, "face.png");
        chooseLabel(write);
        type(write, R.id.et_title, "标题");
        assertTrue(write.findViewById(R.id.tv_commit).isEnabled());
        type(write, R.id.et_title, "");
        assertTrue(!write.findViewById(R.id.tv_commit).isEnabled());
        // The backend itself rejects a title of a single space with "请输入标题".
        assertTrue(call("diary/createPost", "token", token, "name", " ", "text", "正文").contains("请输入标题"));
    }

    @Test
    public void allCommentsOfAPostReplyToACommentAndToItsReply() throws Exception {
        String other = logIn(backend, "13096000003");
        // Another user's comment on post 16 gives the full comment list one row to reply to.
        call("diary/writeReplyF", "token", other, "diary_log_id", "16", "type", "2", "text", "哪家医院做的？");
        String token = logIn(backend, "13096000004");
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PostItemActivity.class).putExtra(PostItemActivity.POST_ID, "16");
        PostItemActivity post = Robolectric.buildActivity(PostItemActivity.class, start).setup().get();
        waitFor(() -> post.postData != null);
        // tv_full opens the screen that lists all comments of the post.
        click(post, R.id.tv_full);
        CommentActivity all = next(post, CommentActivity.class);
        RecyclerView comments = all.findViewById(R.id.rv_comment);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("共1条评论", text(all, R.id.tv_comment_count));

        shown(comments, 0).findViewById(R.id.ll_comment).performClick();   // reply to the comment
        type(all, R.id.et_comment, "江南医院");
        click(all, R.id.tv_send);
        // The lambda returns null until row 0's nested reply list exists and holds one reply, so
        // waitFor keeps polling until then.
        RecyclerView replies = waitFor(() -> {
            RecyclerView r = comments.findViewHolderForAdapterPosition(0) == null ? null
                    : (RecyclerView) comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_comment);
            return r != null && r.getAdapter().getItemCount() == 1 ? r : null;
        });
        assertEquals("江南医院", row(replies, 0, R.id.tv_content));

        shown(replies, 0).findViewById(R.id.ll_comment).performClick();   // and to that reply
        type(all, R.id.et_comment, "谢谢");
        click(all, R.id.tv_send);
        waitFor(() -> replies.getAdapter().getItemCount() == 2);
        // A reply to a reply shows "回复 ", then the replied user's nickname, then the text.
        assertEquals("回复 用户0004谢谢", row(replies, 1, R.id.tv_content));
        // The backend holds 3 comments of type "2" on post 16: the other user's comment and both
        // replies.
        assertEquals(3, Community.of(backend).commentsOn("2", "16").size());

        // no comment chosen: a comment of its own; then the post is collected from here
        type(all, R.id.et_comment, "收藏了");
        click(all, R.id.tv_send);
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        click(all, R.id.tv_collection);
        waitFor(() -> Community.of(backend).collects(token, "3", "16"));
    }

    @Test
    public void aReplyWithATokenNoLongerValidSendsTheUserToLogInAgain() throws Exception {
        String other = logIn(backend, "13096000008");
        call("diary/writeReplyF", "token", other, "diary_log_id", "14", "type", "2", "text", "恢复多久？");
        // The stored user data carries the token "ended", which the backend never issued, so the
        // reply is refused.
        com.lanvaren.jiangnanbeauty.Utils.getUserInfo.setuserdata(org.robolectric.RuntimeEnvironment.getApplication(),
                "{\"token\":\"ended\",\"member_id\":\"1\",\"phone\":\"13096000009\",\"nick_name\":\"用户\",\"header_pic\":\"\"}");
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PostItemActivity.class).putExtra(PostItemActivity.POST_ID, "14");
        // PostItemActivity is only built, not set up; it serves as the context for start. The
        // intent start sends is taken from the application's record.
        CommentActivity.start(Robolectric.buildActivity(PostItemActivity.class, start).get(), "14", "502", 2, 2, 0, 0, 1);
        CommentActivity all = Robolectric.buildActivity(CommentActivity.class, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView comments = all.findViewById(R.id.rv_comment);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        shown(comments, 0).findViewById(R.id.ll_comment).performClick();
        type(all, R.id.et_comment, "两周");
        click(all, R.id.tv_send);
        waitFor(() -> "请重新登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(opened(all).endsWith(".LoginActivity"));
        // After the refusal, the post still has only the other user's comment.
        assertEquals(1, Community.of(backend).commentsOn("2", "14").size());
    }

    @Test
    public void theChosenVideoPlaysFromThePostScreenAndCanBeTakenOff() throws Exception {
        logIn(backend, "13096000005");
        PostWriteActivity write = Robolectric.buildActivity(PostWriteActivity.class).setup().get();
        click(write, R.id.iv_video);
        pick(write, "walk.mp4");
        Intent toTrim = shadowOf(write).getNextStartedActivityForResult().intent;
        com.lanvaren.jiangnanbeauty.Shop.TrimVideoActivity trim = Robolectric.buildActivity(com.lanvaren.jiangnanbeauty.Shop.TrimVideoActivity.class, toTrim).setup().get();
        click(trim, R.id.tv_next);
        waitFor(trim::isFinishing);
        // The trim screen returns the trimmed file's path in the "videoPath" extra.
        String video = shadowOf(trim).getResultIntent().getStringExtra("videoPath");
        shadowOf(write).receiveResult(toTrim, shadowOf(trim).getResultCode(), shadowOf(trim).getResultIntent());
        click(write, R.id.iv_video);
        VideoPlayActivity play = next(write, VideoPlayActivity.class);
        // With a video chosen, tapping iv_video plays that trimmed file instead of opening the
        // album.
        assertEquals(video, shadowOf((android.widget.VideoView) play.findViewById(R.id.vv_video)).getVideoURIString());

        click(write, R.id.iv_delete_video);
        assertEquals(View.GONE, write.findViewById(R.id.iv_play).getVisibility());
        click(write, R.id.iv_video);   // no video: the album again
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(write).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aDiaryItemShowsItsPicturesAndTagsAndOpensTheWholeDiary() throws Exception {
        logIn(backend, "13096000006");
        java.util.ArrayList<String> pictures = new java.util.ArrayList<>(java.util.List.of("http://media-bucket.oss.example/Android/a.png", "http://media-bucket.oss.example/Android/b.png"));
        java.util.ArrayList<String> tags = new java.util.ArrayList<>(java.util.List.of("隆鼻", "假体隆鼻"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiaryItemActivity.start(main, "18", pictures, tags);   // nothing in the app opens it: its own start
        DiaryItemActivity item = next(main, DiaryItemActivity.class);
        // The banner has one page per picture passed in.
        assertEquals(2, ((cn.bingoogolapple.bgabanner.BGABanner) item.findViewById(R.id.banner)).getItemCount());
        RecyclerView tagList = item.findViewById(R.id.rv_tab);
        assertEquals("假体隆鼻", row(tagList, 1, R.id.tv));
        click(item, R.id.tv_full);
        Intent whole = shadowOf(item).getNextStartedActivity();
        assertTrue(whole.getComponent().getClassName().endsWith(".DiaryDetailActivity"));
        // The whole diary opens with the id given to start, passed as DIARY_ID.
        assertEquals("18", whole.getStringExtra("DIARY_ID"));
    }

    @Test
    public void consultationOpensAClassAndTheChatWithTheService() throws Exception {
        logIn(backend, "13096000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(child(main, RecommFragment.class).getView(), R.id.iv_bmzx);
        GotoBeautiflyActivity consult = next(main, GotoBeautiflyActivity.class);
        RecyclerView types = consult.findViewById(R.id.rv_type), shows = consult.findViewById(R.id.rv_show);
        // Both lists fill from the backend before any row is read: 4 class entries and 4 shown
        // items.
        waitFor(() -> types.getAdapter().getItemCount() == 4 && shows.getAdapter().getItemCount() == 4);
        assertEquals("眼部整形", row(types, 1, R.id.tv));
        shown(types, 0).performClick();   // 全部
        Intent all = shadowOf(consult).getNextStartedActivity();
        assertEquals("全部分类", all.getStringExtra("titleName"));
        shown(shows, 1).performClick();   // 开眼角
        Intent eyes = shadowOf(consult).getNextStartedActivity();
        assertEquals("开眼角", eyes.getStringExtra("titleName"));
        // The shown item carries its class id "112" with its title.
        assertEquals("112", eyes.getStringExtra("classId"));

        // the header opens the customer service's chat, where the agent answers
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        newChatSdk(app);   // the SDK of this test's app, as a new process has
        click(consult, R.id.head_img);
        // Robolectric does not run a started service by itself. The test waits for the chat
        // service's intent, then creates the service and delivers the start command by hand.
        Robolectric.buildService(com.m7.esdk.SocketService.class, waitFor(() -> shadowOf(app).getNextStartedService())).create().startCommand(0, 1);
        // The chat screen is started only after the service connects, so the test waits for it
        // before taking it.
        waitFor(() -> shadowOf(consult).peekNextStartedActivity());
        com.m7.esdk.chat.ChatActivity talk = next(consult, com.m7.esdk.chat.ChatActivity.class);
        waitFor(() -> talk.getChatAdapter() != null);
        assertEquals("江南美丽客服", text(talk, com.m7.esdk.R.id.title_text));
        // The session id stored by the chat SDK is the key the chat server uses for this
        // conversation.
        String sid = org.litepal.LitePal.findFirst(com.moor.imkf.model.InfoModel.class).getSid();
        type(talk, com.m7.esdk.R.id.chat_input, "双眼皮能做吗");
        click(talk, com.m7.esdk.R.id.chat_send);
        // The server records incoming text as "in:text:" followed by the message.
        waitFor(() -> chat.messagesOf(sid).contains("in:text:双眼皮能做吗"));
        chat.agentSays(sid, "可以的，欢迎到院面诊");
        // The agent's answer must be the last item in the chat adapter.
        waitFor(() -> "可以的，欢迎到院面诊".equals(talk.getChatAdapter().getItem(talk.getChatAdapter().getCount() - 1).getContent()));
    }

    // ---- helpers ----

    /** The label screen from the post screen: 眼部整形 > 双眼皮 > 全切双眼皮, then back. */
    static void chooseLabel(PostWriteActivity write) throws Exception {
        // Picks the first third-level label under the first second-level row, then confirms with
        // tv_sure.
        click(write, R.id.ll_tag);
        com.lanvaren.jiangnanbeauty.Shop.Order.TagSelectActivity tags = next(write, com.lanvaren.jiangnanbeauty.Shop.Order.TagSelectActivity.class);
        RecyclerView third = (RecyclerView) shown(tags.findViewById(R.id.rv_label), 0).findViewById(R.id.rv_third_label);
        shown(third, 0).findViewById(R.id.tv_label).performClick();
        click(tags, R.id.tv_sure);
    }

    /** A file picked on the screen's picker (its answer), as a file in the screen's cache; returns its bytes. */
    static byte[] pick(android.app.Activity screen, String name) throws Exception {
        // The file's content is its name followed by " bytes", for example "look.png bytes", so
        // every picked file has different bytes. Folders in the name must already exist.
        java.io.File file = new java.io.File(screen.getCacheDir(), name);
        byte[] bytes = (name + " bytes").getBytes();
        java.nio.file.Files.write(file.toPath(), bytes);
        // This answers the latest request for a result with RESULT_OK and the file's URI, and
        // removes that request from the record.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(file)));
        return bytes;
    }

    static void tap(View view) {
        // The idle after the click runs the work the click posted before the caller checks
        // anything.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's view as the list lays it out. */
    static View shown(RecyclerView list, int position) throws Exception {
        // waitFor keeps asking until the list has laid out a holder at that position, then returns
        // its view.
        return waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    static String opened(android.app.Activity screen) {
        // The idle lets a posted start run first. If nothing was started, getNextStartedActivity
        // returns null and the call fails.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** A tap on the list's row, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static void tapRow(RecyclerView list, int position) {
        // A fresh holder is created and bound outside the list, so off-screen rows can be tapped.
        // The holder is never attached to the list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /** A finger drag on the view, by dy pixels (down when positive). */
    static void pull(View view, int dy) {
        // Three events at the view's centre make a DOWN, a MOVE by dy 10 ms later, and an UP 20 ms
        // after the start. A negative dy drags upward.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The child fragment of that class, at any depth under the main screen. */
    static <T extends Fragment> T child(androidx.fragment.app.FragmentActivity screen, Class<T> type) throws Exception {
        // Waits until the fragment exists and has a view.
        return waitFor(() -> find(screen.getSupportFragmentManager().getFragments(), type));
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // The search is depth-first. A matching fragment without a view is skipped.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            // Only added fragments are searched for children.
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The text of a view in the list's row, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static String row(RecyclerView list, int position, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // As in tapRow, the row is read from a freshly bound holder, so its position need not be
        // visible.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return text(holder.itemView, id);
    }

    /** A request to the backend stand-in as another client would send it. */
    static String call(String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Parameters come in name, value pairs. An odd count leaves the last name without a value
        // and throws.
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(backend.url() + "/index/" + path).post(form.build()).build();
        // Each call uses a new OkHttpClient and returns the body as a string without checking the
        // status.
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
