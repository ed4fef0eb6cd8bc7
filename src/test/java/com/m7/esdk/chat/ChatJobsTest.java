/*
 * Robolectric tests that drive the SDK's customer-service chat from the app's own entry points,
 * against a test chat server and a test app backend that are started once for the whole class.
 * Each test first stores a fresh logged-in user, then opens the chat through ImkfUtils. The
 * helpers chatOpenedFrom and startService then do by hand what the system would do: they run
 * SocketService from the intent the SDK started, and then build ChatActivity from the intent the
 * host screen started. Checks look at both sides: what the screens show, and what the server
 * recorded under the session id read from the stored InfoModel. The last test calls MessageParser
 * directly, without any server.
 */
package com.m7.esdk.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lanvaren.jiangnanbeauty.Screens.click;
import static com.lanvaren.jiangnanbeauty.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.ChatServer;
import com.google.gson.JsonObject;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.m7.esdk.R;
import com.m7.esdk.SocketService;
import com.m7.esdk.msg.MessageParser;
import com.moor.imkf.http.UrlManager;
import com.m7.esdk.view.BottomSheetCsrDialog;
import com.moor.imkf.model.InfoModel;
import com.moor.imkf.model.SettingModel;
import com.moor.imkf.model.SocketMessage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The customer-service chat, opened from the app's entry (ImkfUtils) as a logged-in user, against
 * the chat stand-in (stubs/backend/ChatServer): the SDK logs in over the socket, ChatActivity talks
 * with the stand-in, and the stand-in plays the agent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Shared by every test in the class. Its records are looked up by session id, so one test's
     * messages do not mix with another's.
     */
    private static ChatServer server;
    private static Backend backend;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Both addresses are put into system properties before any test builds a screen, so the
        // chat code and the Retrofit code that read these properties reach the local servers.
        server = ChatServer.start();
        System.setProperty(UrlManager.SERVER_PROPERTY, server.url());
        backend = Backend.start();
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopServer() {
        // The servers are stopped only after all tests, so the users and sessions they hold stay
        // between tests; this is why each test logs in with a different phone number.
        server.stop();
        backend.stop();
    }

    @Before
    public void newSdk() throws ReflectiveOperationException {
        // Taken before the SDK is reset, because both logIn and startService look up their stored
        // data and started services through this same application.
        app = RuntimeEnvironment.getApplication();
        // the SDK is a process-wide singleton: each test's app gets its own, as a new process would
        com.lanvaren.jiangnanbeauty.Screens.newChatSdk(app);
    }

    /** A user of the app's backend, logged in as a login stores it; each test has its own. */
    private void logIn(String phone) {
        // The backend returns the new user's token, and memberIdOf maps that token to its member
        // id. Both go into the JSON record below, so app calls that send this token reach a user
        // the backend knows.
        String token = backend.addUser(phone, "pass");
        getUserInfo.setuserdata(app, "{\"token\":\"" + token + "\",\"member_id\":\"" + backend.memberIdOf(token)
                + "\",\"nick_name\":\"小美\",\"header_pic\":\"\",\"phone\":\"" + phone + "\"}");
        com.lanvaren.jiangnanbeauty.Utils.SharedPreferencesUtils.setParam(app, "preference", 1);   // the survey already had
    }

    @org.junit.Rule
    public final org.junit.rules.TestRule phone = com.lanvaren.jiangnanbeauty.Screens.onAPhone();

    @Test
    public void openTheChatFromTheUsersTabAndTalkWithTheAgent() throws Exception {
        // The last digit of the phone number is different in every test, which keeps each user
        // apart on the shared backend.
        logIn("13900000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, com.lanvaren.jiangnanbeauty.R.id.rb_mine);
        click(main, com.lanvaren.jiangnanbeauty.R.id.tv_zxkf);    // 在线客服
        ChatActivity chat = chatOpenedFrom(main);
        // Read after the chat has opened. Every server query below uses this id.
        String sid = LitePal.findFirst(InfoModel.class).getSid();
        assertEquals("江南美丽客服", text(chat, R.id.title_text));

        // an empty input shows no send button, so nothing can be sent
        assertEquals(View.GONE, chat.findViewById(R.id.chat_send).getVisibility());
        ((EditText) chat.findViewById(R.id.chat_input)).setText("想咨询一下水光针");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_send).getVisibility());
        click(chat, R.id.chat_send);
        // Waiting first for the server's record and then for the send state shows both sides of
        // delivery. The row is expected to reach the state "true" only once the send has been
        // confirmed.
        waitFor(() -> server.messagesOf(sid).contains("in:text:想咨询一下水光针"));
        waitFor(() -> "true".equals(last(chat).getSendState()));
        assertEquals("想咨询一下水光针", last(chat).getContent());

        server.agentSays(sid, "您好，请问有什么可以帮您");
        waitFor(() -> "您好，请问有什么可以帮您".equals(last(chat).getContent()));
        // The agent's reply is expected to carry msg_type "1". The user's own text is checked only
        // by its content and send state.
        assertEquals("1", last(chat).getMsg_type());

        // a message pushed while a new chat screen still waits for its history (the stand-in holds its answers): it is listed
        final ChatActivity early;
        // The server's answers are held back while this thread holds the server object's lock. So
        // inside this block the new screen's history cannot arrive, and the agent's push has to
        // reach the screen first.
        synchronized (server) {
            early = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get();
            pull(early);   // a pull on the still empty list ends at once
            // The refresh spinner's animation is cleared once the pull has finished, which
            // confirms the pull ended on its own without any server reply.
            waitFor(() -> early.findViewById(R.id.imgCycle).getAnimation() == null);
            server.agentSays(sid, "还在吗");
            waitFor(() -> early.getChatAdapter() != null && "还在吗".equals(last(early).getContent()));
        }

        // back from the background, a chat that the agent ended opens its session again
        org.robolectric.android.controller.ActivityController<ChatActivity> back = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup();
        waitFor(() -> back.get().getChatAdapter() != null);
        // Set by hand, because this test never sends the agent's finish message.
        back.get().findViewById(R.id.ll_continue).setVisibility(View.VISIBLE);   // as the agent's "finish" leaves it
        back.pause();
        // The flag is raised only around resume, so this one screen sees a return from the
        // background. It is lowered at once so that later screens and tests do not see it.
        com.m7.esdk.SdkApplication.BACKTOFRONT = true;
        back.resume();
        com.m7.esdk.SdkApplication.BACKTOFRONT = false;
        waitFor(() -> back.get().findViewById(R.id.ll_continue).getVisibility() == View.GONE);

        // a session that the server will not open: the chat closes with its message
        LitePal.getDatabase().execSQL("update infomodel set accessid = ?", new Object[]{"none"});
        ChatActivity refused = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get();
        waitFor(refused::isFinishing);
        assertEquals("开启会话失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendAProductCardAndAPicture() throws Exception {
        logIn("13900000002");
        // a product page hands its product over, then opens the user's first chat with it: the welcome, then the card
        ImkfUtils.setcardinfo("http://img/p9.png", "玻尿酸", "", "1999", "p9");
        ChatActivity chat = openChat(1);
        String sid = LitePal.findFirst(InfoModel.class).getSid();
        // More than one item is required because the welcome comes first. The card must be the
        // last item, and the welcome the one just before it (checked below).
        waitFor(() -> chat.getChatAdapter().getCount() > 1 && "card".equals(last(chat).getContentType()));
        assertEquals("您好，江南美丽客服为您服务", chat.getChatAdapter().getItem(chat.getChatAdapter().getCount() - 2).getContent());
        View card = row(chat, chat.getChatAdapter().getCount() - 1);
        assertEquals("玻尿酸", ((TextView) card.findViewById(R.id.tv_card_title)).getText().toString());
        card.findViewById(R.id.tv_card_send).performClick();
        // The server records a card as "cardInfo" plus a fixed label, with the product id "p9"
        // after '#'.
        waitFor(() -> server.messagesOf(sid).contains("in:cardInfo:卡片信息#p9"));

        // a picture from the gallery goes up to the file store and is sent as its address
        File picture = new File(app.getFilesDir(), "face.png");
        // Four known bytes, so the uploaded file can be compared byte for byte at the end.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        // Registers a handler for the pick intent with the package manager, so the gallery request
        // finds an app that can answer it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        click(chat, R.id.chat_more);
        // The photo entry gets its listener only after the "more" panel has been opened, so the
        // test waits for it before clicking.
        waitFor(() -> chat.findViewById(R.id.ll_photo).hasOnClickListeners());
        click(chat, R.id.ll_photo);
        Intent asked = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // Hands the file's URI back as if the gallery had answered, which starts the upload.
        shadowOf(chat).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "true".equals(last(chat).getSendState()));
        String address = last(chat).getContent();
        // The message text expected is the upload's full address on the server, under /files/im/,
        // keeping the .png extension.
        assertTrue(address, address.startsWith(server.url() + "/files/im/") && address.endsWith(".png"));
        assertTrue(server.messagesOf(sid).contains("in:image:" + address));
        // Removing the server URL and "/files/" leaves the stored key. For example, url +
        // "/files/im/a.png" becomes "im/a.png", which server.file looks up.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, server.file(address.substring((server.url() + "/files/").length())));
    }

    @Test
    public void rateTheServiceWhenTheAgentAsks() throws Exception {
        logIn("13900000003");
        ChatActivity chat = openChat(0);
        String sid = LitePal.findFirst(InfoModel.class).getSid();
        say(chat, sid, "谢谢");
        // The server sends the rating invitation. It shows up as the last chat item, with content
        // type "investigate".
        server.invite(sid);
        waitFor(() -> "investigate".equals(last(chat).getContentType()));
        row(chat, chat.getChatAdapter().getCount() - 1).findViewById(R.id.tv_investigate_now).performClick();
        // The rating sheet is a fragment added with an empty tag, so the wait returns it once it
        // has been added.
        BottomSheetCsrDialog dialog = waitFor(() -> (BottomSheetCsrDialog) chat.getSupportFragmentManager().findFragmentByTag(""));
        View sheet = dialog.getDialog().getWindow().getDecorView();
        // Two satisfaction options are expected. The second one is chosen below.
        waitFor(() -> ((RadioGroup) sheet.findViewById(R.id.rg_csr_dic)).getChildCount() == 2);

        // "不满意" asks for a reason and a remark before it is sent
        ((RadioButton) ((RadioGroup) sheet.findViewById(R.id.rg_csr_dic)).getChildAt(1)).setChecked(true);
        sheet.findViewById(R.id.tv_submit).performClick();
        // The first refusal only asks for a label; the remark is not checked until a label has
        // been picked.
        assertEquals("请选择满意度标签再进行提交", ShadowToast.getTextOfLatestToast());
        GridView reasons = sheet.findViewById(R.id.gv_reason);
        assertEquals("回复慢", reasons.getAdapter().getItem(0));
        // Chooses "回复慢" (slow reply), which the checks below expect to find as the only label in
        // the server's record.
        reasons.setItemChecked(0, true);
        sheet.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写满意度评价备注再进行提交", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.et_csr)).setText("等了很久");
        sheet.findViewById(R.id.tv_submit).performClick();

        waitFor(() -> "感谢您的评价".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject rating = server.ratingOf(sid);
        assertEquals("不满意", rating.get("satisfaction").getAsString());
        // The server record keeps both the option text and its key, "bad", along with the label
        // array, the remark and the way "out".
        assertEquals("bad", rating.get("appraiseKey").getAsString());
        assertEquals("[\"回复慢\"]", rating.get("label").toString());
        assertEquals("等了很久", rating.get("proposal").getAsString());
        assertEquals("out", rating.get("way").getAsString());

        // a second rating of the same session is refused with the server's word
        chat.showInvestigateDialog(true);
        waitFor(() -> "本次会话已评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSessionListAndTheChatsSettings() throws Exception {
        logIn("13900000004");
        ChatActivity chat = openChat(0);
        String sid = LitePal.findFirst(InfoModel.class).getSid();
        say(chat, sid, "在吗");
        server.agentSays(sid, "在的");
        waitFor(() -> "在的".equals(last(chat).getContent()));

        // The menu item starts MsgListActivity. The test builds that screen from the intent the
        // chat started.
        shadowOf(chat).clickMenuItem(R.id.kf_menu_sessions);
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_msg);
        // Both counts are checked because the adapter can have items before the RecyclerView has
        // laid out any child rows to read.
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        View row = rows.getChildAt(0);
        assertEquals("江南美丽客服", ((TextView) row.findViewById(R.id.tv_vender_name)).getText().toString());
        assertEquals("在的", ((TextView) row.findViewById(R.id.tv_vender_msg)).getText().toString());
        // The unread count "1" is the agent's one reply, which is still unread.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_vender_undeal)).getText().toString());
        row.findViewById(R.id.delete_layout).performClick();
        waitFor(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // Deleting in the list also removes the session on the server. The server's sessions are
        // looked up by the union sid, not by the chat's sid.
        assertTrue(server.sessionsOf(LitePal.findFirst(InfoModel.class).getUnionSid()).isEmpty());

        shadowOf(chat).clickMenuItem(R.id.kf_menu_setting);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        SwitchCompat notify = settings.findViewById(R.id.switch_notify);
        // Notifications start out allowed. One click turns them off and saves that in
        // SettingModel.
        assertTrue(notify.isChecked());
        notify.performClick();
        assertFalse(LitePal.findFirst(SettingModel.class).isAllowNotify());

        // the account logged in elsewhere: one notice, not one per open screen
        int shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.moor.imkf.event.SocketKickedEvent());
        // Running the main looper lets any subscriber that runs on the main thread handle the
        // event before the dialogs are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theChatServerBeingDownShowsTheSdksError() throws Exception {
        logIn("13900000005");
        // The old base address is saved so it can be restored in finally. Without that, every
        // later test would keep the unreachable address.
        String server = UrlManager.BASE_HTTP;
        // Port 1 on the local host is used as an unreachable address, so the SDK's first request
        // fails.
        UrlManager.BASE_HTTP = "http://127.0.0.1:1";
        try {
            MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
            ImkfUtils.initSdk(host, 0);
            startService();
            waitFor(() -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
            // When setup fails, no chat screen is started.
            assertNull(shadowOf(host).getNextStartedActivity());
        } finally {
            UrlManager.BASE_HTTP = server;
        }
    }

    @Test
    public void aLoggedOutUserIsAskedToLogIn() {
        // No logIn call here, so no user data is stored.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImkfUtils.initSdk(host, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // A logged-out user sees the login screen, and the SDK's service is never started.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void receivedContentIsDecodedByItsKind() {
        // Text content is URL-decoded: '+' becomes a space, giving "你好 1".
        assertEquals("你好 1", MessageParser.dealMsg(received("text", "%E4%BD%A0%E5%A5%BD+1")).getContent());

        // A file whose address ends in .jpg is turned into an image, and everything after the
        // first '?' is dropped from its content.
        SocketMessage picture = MessageParser.dealMsg(received("file", encode("http://f/a.jpg?fileName=a.jpg?fileSize=2KB")));
        assertEquals("image", picture.getContentType());
        assertEquals("http://f/a.jpg", picture.getContent());

        // Any other file keeps the type "file". It takes its name from attname, not from fileName,
        // and its size from fileSize. It starts with the download status "failed".
        SocketMessage file = MessageParser.dealMsg(received("file",
                encode("http://f/x?fileName=ignored?fileSize=12KB&attname=report.pdf")));
        assertEquals("file", file.getContentType());
        assertEquals("report.pdf", file.getFileName());
        assertEquals("12KB", file.getFileSize());
        assertEquals("failed", file.getFileDownLoadStatus());
    }

    private static SocketMessage received(String contentType, String content) {
        SocketMessage message = new SocketMessage();
        message.setContentType(contentType);
        message.setContent(content);
        return message;
    }

    private static String encode(String text) {
        // Uses the Charset overload of URLEncoder.encode, which needs Java 10 or later.
        return java.net.URLEncoder.encode(text, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Types and sends a text, and waits until the stand-in has it. */
    private static void say(ChatActivity chat, String sid, String text) throws InterruptedException {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        click(chat, R.id.chat_send);
        waitFor(() -> server.messagesOf(sid).contains("in:text:" + text));
    }

    /** A finger's pull down the chat list, far enough to refresh it. */
    private static void pull(ChatActivity chat) {
        View list = chat.findViewById(R.id.chat_list);
        long now = android.os.SystemClock.uptimeMillis();
        // A press at y 0, a move to y 3000 and a release there, all at x 10. The drag is far
        // longer than any threshold a pull-to-refresh needs.
        for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 0}, {android.view.MotionEvent.ACTION_MOVE, 3000}, {android.view.MotionEvent.ACTION_UP, 3000}}) {
            // The arguments are down time, event time, action, x, y and meta state. All three
            // events share one time, so only the distance counts.
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, e[0], 10, e[1], 0));
        }
    }

    /** The list row of a message, as the list builds it. */
    private static View row(ChatActivity chat, int position) {
        // Passing a null convertView makes the adapter build a new row that is not attached to the
        // screen, so its child views can be found and clicked directly.
        return chat.getChatAdapter().getView(position, null, chat.findViewById(R.id.chat_list));
    }

    /** Opens the chat from the app's entry, as a product page's button does. */
    private ChatActivity openChat(int type) throws InterruptedException {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // type is passed on as it is. Tests use 0 for a plain chat and 1 for a chat that opens
        // with a stored product.
        ImkfUtils.initSdk(host, type);
        return chatOpenedFrom(host);
    }

    /** Plays the system's part in starting the SDK's service, then opens the chat that the screen started. */
    private ChatActivity chatOpenedFrom(Activity host) throws InterruptedException {
        // The service is started first, and only then does the test wait for the chat intent.
        startService();
        Intent open = waitFor(() -> shadowOf(host).getNextStartedActivity());
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // The adapter is only read once it exists, because helpers such as last and row read
        // through it.
        waitFor(() -> chat.getChatAdapter() != null);
        return chat;
    }

    /** What the system does with the SDK's start of its service. */
    private void startService() throws InterruptedException {
        // Takes the service the SDK asked to start. The check below makes sure it is
        // SocketService.
        Intent service = waitFor(() -> shadowOf(app).getNextStartedService());
        assertEquals(SocketService.class.getName(), service.getComponent().getClassName());
        // flags 0 and startId 1, as for a service's first start.
        Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
    }

    private static SocketMessage last(ChatActivity chat) {
        // Expects at least one item; with an empty adapter it would ask for position -1.
        return chat.getChatAdapter().getItem(chat.getChatAdapter().getCount() - 1);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
