// Stand-in for the customer-service chat's servers (com.moor.imkf's HTTP API, its socket and its qiniu file
// store), which cannot be had here: a small in-memory server on 127.0.0.1.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Answers the posts that HttpMethod sends (form field "data" holding JSON) from its state: access
 * configs (catalogue.json's "chat"), sessions (a new one opens with its access's welcome) and their messages, ratings, upload tokens. The socket
 * (handed out by getSdkSocketServiceAddress) logs visitors in and pushes agents' messages. Uploads
 * come as qiniu form posts to "/" and are served back under /files/. A test plays the agent through
 * agentSays and invite, and reads what the app sent through messagesOf and ratingOf.
 */
public class ChatServer {

    /** One conversation of a visitor (unionSid) with one access point. */
    private static class Session {
        String sid;
        String accessId;
        String unionSid;
        String commodityId;
        int undeal;
        boolean removed;
        JsonObject rating;
        final List<JsonObject> messages = new ArrayList<>();
    }

    private final HttpServer http;
    private final Socket socket;
    private final JsonObject chat;
    private final Map<String, Session> sessions = new LinkedHashMap<>();    // by sid
    private final Map<String, WebSocket> online = new HashMap<>();          // unionSid -> its socket
    private final Map<String, String> tokens = new HashMap<>();             // upload token -> key
    private final Map<String, byte[]> files = new HashMap<>();              // key -> bytes
    private long lastWhen;
    private int nextId = 1;

    private ChatServer(JsonObject chat) throws Exception {
        this.chat = chat;
        socket = new Socket();
        socket.start();
        if (!socket.started.await(10, TimeUnit.SECONDS)) {
            throw new IOException("chat socket did not start");
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static ChatServer start() throws Exception {
        JsonObject catalogue = JsonParser.parseString(
                new String(Files.readAllBytes(Path.of(Backend.CATALOGUE_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        return new ChatServer(catalogue.getAsJsonObject("chat"));
    }

    /** The address for UrlManager's setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- what a test does and reads, as the agent ----

    /** A session's messages in order as "in|out:contentType:content[#commodityId]" (visitor's in, agent's out). */
    public synchronized List<String> messagesOf(String sid) {
        List<String> texts = new ArrayList<>();
        Session s = sessions.get(sid);
        if (s != null) {
            for (JsonObject m : s.messages) {
                texts.add(m.get("type").getAsString() + ":" + m.get("contentType").getAsString() + ":" + m.get("content").getAsString()
                        + (m.has("commodityId") ? "#" + m.get("commodityId").getAsString() : ""));
            }
        }
        return texts;
    }

    public synchronized JsonObject ratingOf(String sid) {
        Session s = sessions.get(sid);
        return s == null ? null : s.rating;
    }

    /** Sids of a visitor's sessions, oldest first. */
    public synchronized List<String> sessionsOf(String unionSid) {
        List<String> sids = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.unionSid.equals(unionSid) && !s.removed) {
                sids.add(s.sid);
            }
        }
        return sids;
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** The agent writes in a session: stored, counted unread, and pushed to the visitor if online. */
    public synchronized void agentSays(String sid, String text) {
        Session s = sessions.get(sid);
        JsonObject m = message(s, "out", "text", text);
        s.undeal++;
        JsonObject push = m.deepCopy();
        push.addProperty("type", "newMsg");
        push.addProperty("content", encode(text));
        push.addProperty("venderName", access(s.accessId).get("companyName").getAsString());
        push(s, push);
    }

    /** The agent asks the visitor to rate the session. */
    public synchronized void invite(String sid) {
        Session s = sessions.get(sid);
        JsonObject push = new JsonObject();
        push.addProperty("type", "investigate");
        push.addProperty("accessId", s.accessId);
        push.addProperty("sid", sid);
        push(s, push);
    }

    private void push(Session s, JsonObject push) {
        WebSocket ws = online.get(s.unionSid);
        if (ws != null && ws.isOpen()) {
            ws.send(push.toString());
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        int status = 200;
        byte[] out;
        try {
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                out = file(URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
                status = out == null ? 404 : 200;
                out = out == null ? new byte[0] : out;
            } else if ("/".equals(path)) {
                ex.getResponseHeaders().add("X-Reqid", "req" + nextId);
                ex.getResponseHeaders().add("Content-Type", "application/json");
                out = upload(ex.getRequestHeaders().getFirst("Content-Type"), body).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                String form = new String(body, StandardCharsets.UTF_8);
                String data = form.startsWith("data=") ? URLDecoder.decode(form.substring(5), "UTF-8") : "";
                JsonObject p = data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
                out = answer(path, p).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 400;
            out = refuse(String.valueOf(e.getMessage())).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject answer(String path, JsonObject p) {
        JsonObject r = ok();
        if (path.startsWith("/web/states/getAccessConfig/")) {
            String accessId = path.substring(path.lastIndexOf('/') + 1);
            JsonObject a = access(accessId);
            if (a == null) {
                return refuse("没有这个接入号");
            }
            r.addProperty("_id", accessId);
            r.addProperty("accessId", accessId);
            r.addProperty("companyName", a.get("companyName").getAsString());
            r.addProperty("systemMsgLogo", a.get("systemMsgLogo").getAsString());
            r.addProperty("welcome", a.get("welcome").getAsString());
            r.add("peers", a.get("peers"));
            JsonObject set = new JsonObject();
            set.addProperty("_id", "set-" + accessId);
            set.addProperty("account", chat.get("account").getAsString());
            r.add("globalset", set);
            return r;
        }
        switch (path) {
            case "/sdk/chat/getSdkSocketServiceAddress":
                r.addProperty("socketUrl", "127.0.0.1:" + socket.getPort());
                return r;
            case "/sdk/chat/serverTime":
                r.addProperty("when", when());
                return r;
            case "/sdk/chat/newChat": {
                if (access(str(p, "accessId")) == null || str(p, "sid").isEmpty()) {
                    return refuse("开启会话失败");
                }
                Session s = sessions.get(str(p, "sid"));
                if (s == null) {
                    s = new Session();
                    s.sid = str(p, "sid");
                    s.accessId = str(p, "accessId");
                    s.unionSid = str(p, "unionSid");
                    sessions.put(s.sid, s);
                    message(s, "out", "text", access(s.accessId).get("welcome").getAsString());    // a new session opens with the welcome
                }
                s.removed = false;
                s.commodityId = str(p, "commodityId");
                r.addProperty("sid", s.sid);
                return r;
            }
            case "/sdk/chat/newMsg": {
                Session s = session(p);
                String content = decode(str(p, "content"));
                JsonObject m = message(s, "in", str(p, "contentType"), content);
                if (p.has("cardInfo")) {
                    m.add("cardInfo", p.get("cardInfo"));
                    m.addProperty("commodityId", str(p, "commodityId"));
                }
                r.addProperty("when", m.get("when").getAsLong());
                r.addProperty("content", content);
                return r;
            }
            case "/sdk/chat/getMsg": {
                Session s = session(p);
                long before = p.get("lastTime").getAsLong();
                int size = p.has("pageSize") ? p.get("pageSize").getAsInt() : 10;
                JsonArray page = new JsonArray();
                for (int i = s.messages.size() - 1; i >= 0 && page.size() < size; i--) {
                    if (s.messages.get(i).get("when").getAsLong() < before) {
                        page.add(s.messages.get(i));
                    }
                }
                r.add("data", page);
                return r;
            }
            case "/sdk/chat/getImCsrConfig":
                r.addProperty("satisfyTitle", chat.get("satisfyTitle").getAsString());
                r.addProperty("satisfyThank", chat.get("satisfyThank").getAsString());
                r.add("csrDic", chat.get("csrDic"));
                return r;
            case "/sdk/chat/checkWebCSR": {
                Session s = sessions.get(str(p, "sid"));
                if (s == null || s.messages.isEmpty()) {
                    return refuse("会话还未开始，不能评价");
                }
                return s.rating == null ? r : refuse("本次会话已评价");
            }
            case "/sdk/chat/sendWebCSRMsg": {
                Session s = session(p);
                boolean known = false;
                for (JsonElement level : chat.getAsJsonArray("csrDic")) {
                    known |= level.getAsJsonObject().get("key").getAsString().equals(str(p, "appraiseKey"));
                }
                if (!known || s.rating != null) {
                    return refuse(known ? "本次会话已评价" : "没有这个评价");
                }
                s.rating = p;
                return r;
            }
            case "/sdk/chat/getSessionList": {
                List<Session> mine = new ArrayList<>();
                for (Session s : sessions.values()) {
                    if (s.unionSid.equals(str(p, "unionSid")) && !s.removed && !s.messages.isEmpty()) {
                        mine.add(0, s);
                    }
                }
                mine.sort((a, b) -> Long.compare(lastWhen(b), lastWhen(a)));
                int limit = p.get("limit").getAsInt();
                int from = (p.get("page").getAsInt() - 1) * limit;
                JsonArray list = new JsonArray();
                for (int i = from; i < Math.min(mine.size(), from + limit); i++) {
                    Session s = mine.get(i);
                    JsonObject last = s.messages.get(s.messages.size() - 1);
                    JsonObject row = new JsonObject();
                    row.addProperty("session_id", s.sid);
                    row.addProperty("accessId", s.accessId);
                    row.addProperty("venderName", access(s.accessId).get("companyName").getAsString());
                    row.addProperty("venderHeadImg", access(s.accessId).get("systemMsgLogo").getAsString());
                    row.addProperty("lastTimeStamp", lastWhen(s));
                    row.addProperty("undealCount", s.undeal);
                    row.add("lastMessage", last);
                    list.add(row);
                }
                r.add("list", list);
                return r;
            }
            case "/sdk/chat/removeSessionFromSessionList":
                for (JsonElement sid : p.getAsJsonArray("sidList")) {
                    Session s = sessions.get(sid.getAsString());
                    if (s == null || !s.unionSid.equals(str(p, "unionSid"))) {
                        return refuse("没有这个会话");
                    }
                    s.removed = true;
                }
                return r;
            case "/sdk/chat/costomerDealMsg":
                session(p).undeal = 0;
                return r;
            case "/sdk/chat/qiniu/getUptokenFromCustomer": {
                String key = str(p, "key");
                if (key.isEmpty()) {
                    return refuse("缺少key");
                }
                JsonObject policy = new JsonObject();
                policy.addProperty("scope", "chat:" + key);
                policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
                // The token copies only the three-part, colon-separated shape of a qiniu upload
                // token. Its middle part is the key's Java hash in hex, not the HMAC-SHA1
                // signature that qiniu puts there. Uploads are matched by looking the whole string
                // up in tokens.
                String token = "standin:" + Integer.toHexString(key.hashCode()) + ":"
                        + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
                tokens.put(token, key);
                r.addProperty("uptoken", token);
                return r;
            }
            default:
                return refuse("unknown path " + path);
        }
    }

    /** A qiniu form upload: the file part is stored under the key that the token was issued for. */
    private synchronized JsonObject upload(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.length() - 2);    // drops the CRLF before the boundary
            parts.put(field, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        String token = new String(parts.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8);
        String key = new String(parts.getOrDefault("key", new byte[0]), StandardCharsets.UTF_8);
        // Only two things are checked here: that the token was issued for this exact key, and that
        // a file part is present. The policy's deadline is never read, unlike qiniu, which rejects
        // an expired upload token.
        if (!key.equals(tokens.get(token)) || !parts.containsKey("file")) {
            throw new IllegalArgumentException("bad token or no file");
        }
        files.put(key, parts.get("file"));
        JsonObject r = new JsonObject();
        r.addProperty("key", key);
        // The hash is Java's array hash of the bytes in hex. It is not the SHA-1-based etag that
        // qiniu returns for an uploaded file.
        r.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))));
        return r;
    }

    // ---- the socket ----

    private class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Socket() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        /** The login: "1" + {unionSid, ...}; a second login of the same visitor drops the first with "403". */
        @Override
        public void onMessage(WebSocket conn, String text) {
            text = text.trim();
            if (!text.startsWith("1{")) {
                return;
            }
            JsonObject login = JsonParser.parseString(text.substring(1)).getAsJsonObject();
            String unionSid = str(login, "unionSid");
            JsonObject answer = new JsonObject();
            synchronized (ChatServer.this) {
                answer.addProperty("success", !str(login, "userId").isEmpty());
                if (!str(login, "userId").isEmpty()) {
                    WebSocket before = online.put(unionSid, conn);
                    if (before != null && before != conn && before.isOpen()) {
                        before.send("403");
                        before.close();
                    }
                    answer.addProperty("connectionId", "conn" + nextId++);
                }
            }
            conn.send("1" + answer);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            synchronized (ChatServer.this) {
                online.values().remove(conn);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }

    // ---- helpers ----

    private JsonObject access(String accessId) {
        JsonElement a = chat.getAsJsonObject("access").get(accessId);
        return a == null ? null : a.getAsJsonObject();
    }

    private Session session(JsonObject p) {
        Session s = sessions.get(str(p, "sid"));
        if (s == null) {
            throw new IllegalArgumentException("没有这个会话");
        }
        return s;
    }

    private JsonObject message(Session s, String type, String contentType, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("_id", "msg" + nextId++);
        m.addProperty("sid", s.sid);
        m.addProperty("accessId", s.accessId);
        m.addProperty("type", type);
        m.addProperty("contentType", contentType);
        m.addProperty("content", content);
        m.addProperty("when", when());
        s.messages.add(m);
        return m;
    }

    private static long lastWhen(Session s) {
        return s.messages.get(s.messages.size() - 1).get("when").getAsLong();
    }

    /** Server time in ms, never the same twice: the app tells messages apart by it. */
    private synchronized long when() {
        lastWhen = Math.max(lastWhen + 1, System.currentTimeMillis());
        return lastWhen;
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        return r;
    }

    private static JsonObject refuse(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("message", message);
        return r;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
