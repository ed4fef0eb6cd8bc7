// Stand-in for the app's backend (the .../index/... API), which cannot be had here: a small in-memory HTTP server.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Answers every request under /index/ from one table of paths. Requests carry form bodies
 * (Retrofit, okhttputils post) or query strings (okhttputils get); both are read. Every answer
 * is {"code":..,"msg":..,"data":..}: 200 on success, 400 with a message the screens show when
 * refused, 9 ("请重新登录") when the token is unknown.
 */
public class Backend {

    /** The catalogue: this file and every other .json file beside it, their top-level keys joined. */
    public static final String CATALOGUE_FILE = "stubs/backend/catalogue.json";

    /** One kind of work: reads the request's params and returns the data of a successful answer. */
    interface Handler {
        Reply handle(Map<String, String> p);
    }

    /** A successful answer. */
    static class Reply {
        final String msg;
        final JsonElement data;

        Reply(String msg, JsonElement data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A refusal: the code and msg sent back instead of data. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class User {
        String memberId;
        String phone;
        String password;
        String token;
        String nickName;
        String headerPic = "";
        String inviteCode;
        /** Set by a code check on the user's own phone (modifyPhone, forget_code); one later change uses it up. */
        boolean verified;
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, java.util.List<Handler>> answerers = new HashMap<>();   // every area's, in order
    final JsonObject catalogue;
    final Map<String, User> users = new LinkedHashMap<>();   // by member_id
    private final Map<String, String> codes = new HashMap<>();       // phone -> code not yet used
    private final Map<String, String> sent = new HashMap<>();        // phone -> last code issued
    private final Map<String, String> asked = new java.util.concurrent.ConcurrentHashMap<>();   // path -> last request
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private int nextId = 1001;

    private Backend(HttpServer server, JsonObject catalogue) {
        this.server = server;
        this.catalogue = catalogue;
        route("sendtool/verification_code", this::sendCode);
        route("login/login", this::login);
        route("login/forget_code", this::checkForgetCode);
        route("personal/modifyPhone", this::verifyOwnPhone);
        route("personal/modifyPassFirst", this::setPassword);
        route("personal/modifyPass", this::changePassword);
        route("personal/modifyPhoneTwo", this::changePhone);
        route("member/bind_phone", this::bindPhone);
        route("Thirdlogins/bphone", this::bindPhone);
        route("personal/index", this::profile);
        route("sendtool/get_city_code", p -> new Reply("获取成功", catalogue.get("area_codes")));
        Water.register(this);
        Community.register(this);
        Mine.register(this);
        Shop.register(this);
        Mall.register(this);
        Skin.register(this);
        // paths that two areas answer (Community's feeds and category browse, Mine's own pages, Shop's tab and
        // projects): the request picks, each keeps its state, or the area that holds the item answers
        pick("home/index", p -> "1".equals(p.get("is_shop")) ? 1 : 0);
        pick("home/class_label", p -> p.containsKey("class_id") ? 0 : 1);
        pick("home/shop", p -> p.containsKey("case") && p.getOrDefault("hospital_id", "").isEmpty() ? 0 : 1);
        pick("coupon/get_coupon_by_id", p -> "2".equals(p.get("type")) ? 0 : 1);
        everyArea("personal/followAdd", 1);
        everyArea("others/add_collection", 1);
        everyArea("home/project_show", 1);
        everyArea("diary/createPost", 1);
        firstThatKnows("diary/writeReplyF");
        firstThatKnows("diary/writeReplyT");
        firstThatKnows("diarypersonal/diaryComment");
    }

    /** Adds a path under /index/ (case-insensitive); the area classes beside this one add theirs. */
    void route(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
        answerers.computeIfAbsent(path.toLowerCase(), k -> new java.util.ArrayList<>()).add(handler);
    }

    /** A path that several areas answer: asks the one that the request picks (its index in register order). */
    private void pick(String path, java.util.function.ToIntFunction<Map<String, String>> which) {
        java.util.List<Handler> all = answerers.get(path.toLowerCase());
        if (all != null && all.size() > 1) routes.put(path.toLowerCase(), p -> all.get(which.applyAsInt(p)).handle(p));
    }

    /**
     * A path that several areas keep state of: each takes it (one that does not know the item refuses
     * and keeps nothing); the answering area's answer is sent, or else the first other one's.
     */
    private void everyArea(String path, int answering) {
        java.util.List<Handler> all = answerers.get(path.toLowerCase());
        if (all == null || all.size() < 2) return;
        routes.put(path.toLowerCase(), p -> {
            Reply[] replies = new Reply[all.size()];
            Refusal refusal = null;
            for (int i = 0; i < all.size(); i++) {
                try {
                    replies[i] = all.get(i).handle(p);
                } catch (Refusal r) {
                    if (i == answering) refusal = r;
                }
            }
            if (replies[answering] != null) return replies[answering];
            for (Reply r : replies) if (r != null) return r;
            throw refusal;
        });
    }

    /** A path that several areas answer, each for its own items: the first that does not refuse answers. */
    private void firstThatKnows(String path) {
        java.util.List<Handler> all = answerers.get(path.toLowerCase());
        if (all == null || all.size() < 2) return;
        routes.put(path.toLowerCase(), p -> {
            Refusal last = null;
            for (Handler h : all) {
                try {
                    return h.handle(p);
                } catch (Refusal r) {
                    last = r;
                }
            }
            throw last;
        });
    }

    /** The handler of a path, or null: an area may wrap another's. */
    Handler routeOf(String path) {
        return routes.get(path.toLowerCase());
    }

    public static Backend start() throws IOException {
        JsonObject catalogue = new JsonObject();
        try (java.util.stream.Stream<Path> files = Files.list(Path.of(CATALOGUE_FILE).getParent())) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) {
                JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> catalogue.add(e.getKey(), e.getValue()));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Backend backend = new Backend(server, catalogue);
        server.createContext("/", backend::serve);
        server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The catalogue data (hospitals, doctors, projects, goods, articles). */
    public JsonObject catalogue() {
        return catalogue;
    }

    // ---- state readers and set-up for tests ----

    /** The last request to this path as "METHOD query {params}", e.g. "POST null {page=1}". */
    public String lastAsked(String path) {
        return asked.get(path);
    }

    /** The last SMS code issued for this phone, or null. */
    public synchronized String codeSentTo(String phone) {
        return sent.get(phone);
    }

    public synchronized String passwordOf(String phone) {
        User u = byPhone(phone);
        return u == null ? null : u.password;
    }

    public synchronized String phoneOf(String token) {
        User u = byToken(token);
        return u == null ? null : u.phone;
    }

    public synchronized String tokenOf(String phone) {
        User u = byPhone(phone);
        return u == null ? null : u.token;
    }

    public synchronized String memberIdOf(String token) {
        User u = byToken(token);
        return u == null ? null : u.memberId;
    }

    /** Adds a user (phone and password may be null, e.g. a third-party account) and returns its token. */
    public synchronized String addUser(String phone, String password) {
        User u = newUser(phone);
        u.password = password;
        return u.token;
    }

    // ---- the server ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // a JSON body is handed over whole, as the param "json"
            if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).contains("json")) params.put("json", body);
            else parseForm(body, params);
        }
        asked.put(path, exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + new java.util.TreeMap<>(params));
        Handler handler = path.startsWith("/index/") ? routes.get(path.substring(7).toLowerCase()) : null;
        JsonObject answer = new JsonObject();
        int status = 200;
        if (handler == null) {
            status = 404;
            answer.addProperty("code", 404);
            answer.addProperty("msg", "接口不存在");
        } else {
            try {
                Reply reply;
                synchronized (this) {
                    reply = handler.handle(params);
                }
                answer.addProperty("code", 200);
                answer.addProperty("msg", reply.msg);
                answer.add("data", reply.data);
            } catch (Refusal r) {
                answer.addProperty("code", r.code);
                answer.addProperty("msg", r.getMessage());
                answer.add("data", new JsonObject());
            }
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // ---- handlers ----

    /** sendtool/verification_code: issues a code for the phone (type 2 login, 3 forgot password, 4 bind/change phone). */
    private Reply sendCode(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) throw new Refusal(400, "请输入正确的手机号");
        if ("3".equals(p.get("type")) && byPhone(phone) == null) throw new Refusal(400, "账号不存在");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sent.put(phone, code);
        return new Reply("验证码已发送", new JsonObject());
    }

    /** login/login: type 1 by phone + pwd, type 2 by phone + code (an unknown phone registers). */
    private Reply login(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        User u = byPhone(phone);
        if ("2".equals(p.get("type"))) {
            takeCode(phone, p.get("code"));
            if (u == null) u = newUser(phone);
        } else {
            if (u == null) throw new Refusal(400, "账号不存在");
            if (u.password == null || !u.password.equals(p.get("pwd"))) throw new Refusal(400, "密码错误");
        }
        return new Reply("登录成功", userData(u, true));
    }

    /** login/forget_code: checks the code sent to the phone; data holds the user's user_id. */
    private Reply checkForgetCode(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        User u = byPhone(phone);
        if (u == null) throw new Refusal(400, "账号不存在");
        takeCode(phone, p.get("code"));
        u.verified = true;
        JsonObject data = new JsonObject();
        data.addProperty("user_id", u.memberId);
        return new Reply("验证成功", data);
    }

    /** personal/modifyPhone: checks the code sent to the user's own phone (step one of a password or phone change). */
    private Reply verifyOwnPhone(Map<String, String> p) {
        User u = userOf(p);
        String phone = p.getOrDefault("phone", "");
        if (!phone.equals(u.phone)) throw new Refusal(400, "手机号与当前账号不符");
        takeCode(phone, p.get("code"));
        u.verified = true;
        return new Reply("验证成功", new JsonObject());
    }

    /**
     * personal/modifyPassFirst: sets a new password without the old one, after a code check.
     * The user is the token's, or (forgot password, not logged in) the user_id's.
     */
    private Reply setPassword(Map<String, String> p) {
        String token = p.getOrDefault("token", "");
        String id = p.getOrDefault("user_id", "");
        User u = !token.isEmpty() || id.isEmpty() ? userOf(p) : users.get(id);
        if (u == null) throw new Refusal(400, "账号不存在");
        if (!u.verified) throw new Refusal(400, "请先验证手机号");
        u.password = newPassword(p);
        u.verified = false;
        return new Reply("修改成功", new JsonObject());
    }

    /** personal/modifyPass: changes the password given the old one (y_pass). */
    private Reply changePassword(Map<String, String> p) {
        User u = userOf(p);
        if (u.password == null || !u.password.equals(p.get("y_pass"))) throw new Refusal(400, "原密码错误");
        u.password = newPassword(p);
        return new Reply("修改成功", new JsonObject());
    }

    /** personal/modifyPhoneTwo: moves the account to a new phone, with a code sent to that phone, after step one. */
    private Reply changePhone(Map<String, String> p) {
        User u = userOf(p);
        String phone = p.getOrDefault("phone", "");
        if (!u.verified) throw new Refusal(400, "请先验证原手机号");
        if (!phone.matches("1\\d{10}")) throw new Refusal(400, "请输入正确的手机号");
        if (byPhone(phone) != null) throw new Refusal(400, "该手机号已被绑定");
        takeCode(phone, p.get("code"));
        u.phone = phone;
        u.verified = false;
        return new Reply("修改成功", new JsonObject());
    }

    /** member/bind_phone (member_id, random_str = invite code) and Thirdlogins/bphone (user_id): gives a third-party account a phone and logs it in. */
    private Reply bindPhone(Map<String, String> p) {
        User u = users.get(p.containsKey("member_id") ? p.get("member_id") : p.get("user_id"));
        if (u == null) throw new Refusal(400, "账号不存在");
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) throw new Refusal(400, "请输入正确的手机号");
        User holder = byPhone(phone);
        if (holder != null && holder != u) throw new Refusal(400, "该手机号已被绑定");
        takeCode(phone, p.get("code"));
        u.phone = phone;
        if (p.containsKey("random_str")) u.inviteCode = p.get("random_str");
        return new Reply("绑定成功", userData(u, true));
    }

    /** personal/index: the token's user, or the user named by user_id (then without token and phone). */
    Reply profile(Map<String, String> p) {
        User me = userOf(p);
        String id = p.getOrDefault("user_id", "");
        if (id.isEmpty() || id.equals(me.memberId)) return new Reply("获取成功", userData(me, true));
        User other = users.get(id);
        if (other == null) throw new Refusal(400, "用户不存在");
        return new Reply("获取成功", userData(other, false));
    }

    // ---- helpers ----

    /** The page of the items that page (or page_number) and limit (or page_size) ask for; page 1 and 10 by default. */
    static JsonArray page(JsonArray items, Map<String, String> p) {
        int page = Math.max(1, number(p, "page", number(p, "page_number", 1)));
        int size = Math.max(1, number(p, "limit", number(p, "page_size", 10)));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) out.add(items.get(i));
        return out;
    }

    static int number(Map<String, String> p, String name, int otherwise) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private User newUser(String phone) {
        User u = new User();
        u.memberId = String.valueOf(nextId++);
        u.phone = phone;
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        u.nickName = "用户" + (phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4) : u.memberId);
        users.put(u.memberId, u);
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) return u;
        }
        return null;
    }

    User byToken(String token) {
        for (User u : users.values()) {
            if (token != null && token.equals(u.token)) return u;
        }
        return null;
    }

    /** The token's user; an unknown or missing token is refused with 9, which the app reads as "log in again". */
    User userOf(Map<String, String> p) {
        User u = byToken(p.get("token"));
        if (u == null) throw new Refusal(9, "请重新登录");
        return u;
    }

    /** Uses up the code issued for the phone; refuses a wrong or missing one. */
    private void takeCode(String phone, String code) {
        String issued = codes.get(phone);
        if (issued == null || !issued.equals(code)) throw new Refusal(400, "验证码错误");
        codes.remove(phone);
    }

    private static String newPassword(Map<String, String> p) {
        String pass = p.getOrDefault("new_pass", "");
        if (pass.isEmpty()) throw new Refusal(400, "请输入新密码");
        if (!pass.equals(p.get("true_pass"))) throw new Refusal(400, "两次输入的密码不一致");
        return pass;
    }

    /** The user as the screens read it (login's "userdata", UserLive.UserInfo, MineBean.DataBean). */
    private JsonObject userData(User u, boolean own) {
        JsonObject d = new JsonObject();
        if (own) {
            d.addProperty("token", u.token);
            d.addProperty("phone", u.phone == null ? "" : u.phone);
        }
        d.addProperty("member_id", u.memberId);
        d.addProperty("nick_name", u.nickName);
        d.addProperty("header_pic", u.headerPic);
        d.addProperty("sex", 0);
        d.addProperty("birthday", 0);
        d.addProperty("email", "");
        d.addProperty("qq", "");
        d.addProperty("address", "");
        d.addProperty("diary", 0);
        d.addProperty("invitation", 0);
        d.addProperty("focus", 0);
        d.addProperty("fans", 0);
        d.addProperty("praise", 0);
        d.addProperty("follow", 0);
        d.addProperty("is_union", 0);
        d.addProperty("is_city_union", 0);
        for (String count : new String[]{"ordera_num", "orderb_num", "order_ping_num", "order_success_num",
                "refund_num", "unpay_count", "ungroup_count", "pay_count", "unreceived_count", "uncomment_count"}) {
            d.addProperty(count, 0);
        }
        return d;
    }
}
