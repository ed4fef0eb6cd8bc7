package com.m7.esdk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.ChatServer;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.m7.esdk.R;
import com.m7.esdk.SocketService;
import com.m7.esdk.YkfManager;
import com.moor.imkf.http.UrlManager;
import com.moor.imkf.model.InfoModel;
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

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The customer-service chat, opened from the app's entry (ImkfUtils) as a logged-in user, against
 * the chat stand-in (stubs/backend/ChatServer): the SDK logs in over the socket, ChatActivity talks
 * with the stand-in, and the stand-in plays the agent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private static ChatServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ChatServer.start();
        System.setProperty(UrlManager.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void newUser() {
        app = RuntimeEnvironment.getApplication();
        // the SDK is a process-wide singleton: each test's app gets its own, as a new process would
        if (YkfManager.instance != null) {
            YkfManager.instance.unregisterEvent();
            YkfManager.instance.release();
        }
        YkfManager.getInstance(app);
        getUserInfo.setuserdata(app, "{\"token\":\"t1\",\"member_id\":\"1001\",\"nick_name\":\"小美\",\"header_pic\":\"\"}");
    }

    @Test
    public void openTheChatAndTalkWithTheAgent() throws Exception {
        ChatActivity chat = openChat(0);
        String sid = LitePal.findFirst(InfoModel.class).getSid();
        assertEquals("江南美丽客服", text(chat, R.id.title_text));

        // an empty input shows no send button, so nothing can be sent
        assertEquals(View.GONE, chat.findViewById(R.id.chat_send).getVisibility());
        ((EditText) chat.findViewById(R.id.chat_input)).setText("想咨询一下水光针");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_send).getVisibility());
        click(chat, R.id.chat_send);
        waitFor(() -> server.messagesOf(sid).contains("in:text:想咨询一下水光针"));
        waitFor(() -> "true".equals(last(chat).getSendState()));
        assertEquals("想咨询一下水光针", last(chat).getContent());

        server.agentSays(sid, "您好，请问有什么可以帮您");
        waitFor(() -> "您好，请问有什么可以帮您".equals(last(chat).getContent()));
        assertEquals("1", last(chat).getMsg_type());
    }

    /** Opens the chat from the app's entry, as a page's button does, playing the system's part of starting the service. */
    private ChatActivity openChat(int type) throws InterruptedException {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImkfUtils.initSdk(host, type);
        Intent service = waitFor(() -> shadowOf(app).getNextStartedService());
        assertEquals(SocketService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
        Intent open = waitFor(() -> shadowOf(host).getNextStartedActivity());
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        waitFor(() -> chat.getChatAdapter() != null);
        return chat;
    }

    private static SocketMessage last(ChatActivity chat) {
        return chat.getChatAdapter().getItem(chat.getChatAdapter().getCount() - 1);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    interface Probe<T> {
        T get();
    }

    /** Runs the main looper until the probe gives a value (true, or non-null), at most 10 s. */
    private static <T> T waitFor(Probe<T> probe) throws InterruptedException {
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
}
