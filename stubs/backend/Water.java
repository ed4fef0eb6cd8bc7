// Stand-in for the water device's cloud (WaterApi through app.net.ApiService, and the app's device/get_sdk_web_verify),
// which cannot be had here: routes added to the backend stand-in, keeping customers and reports as they are sent.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The SDK's credentials (an access token per merchant id), customers per merchant (created once per name) and
 * reports by uuid (each given a cloud id when first uploaded). Settings from water.json's "water".
 */
public class Water {

    private static final Map<Backend, Water> OF = new WeakHashMap<>();

    private final Backend backend;
    private final JsonObject settings;
    private final Map<String, String> midOfToken = new LinkedHashMap<>();
    private final Map<String, String> midOfUser = new LinkedHashMap<>();
    private final List<JsonObject> customers = new ArrayList<>();
    private final Map<String, JsonObject> reports = new LinkedHashMap<>();
    private int nextMid = 7001, nextCustomer = 1, nextReport = 1, uploads;

    private Water(Backend backend) {
        this.backend = backend;
        this.settings = backend.catalogue.getAsJsonObject("water");
    }

    static void register(Backend b) {
        Water w = new Water(b);
        OF.put(b, w);
        b.route("device/get_sdk_web_verify", w::verifyUser);
        b.route("api/auth/create", p -> new Backend.Reply("授权成功", w.auth(String.valueOf(w.nextMid++))));
        b.route("api/client/create", w::createClient);
        b.route("api/report/upload", w::uploadReport);
        b.route("api/report/get", w::report);
    }

    /** The water cloud beside this backend. */
    public static Water of(Backend b) {
        return OF.get(b);
    }

    // ---- state readers for tests (the handlers run under the backend's lock) ----

    public List<JsonObject> customers() {
        synchronized (backend) {
            return new ArrayList<>(customers);
        }
    }

    /** How many uploads came, taken or refused. */
    public int uploads() {
        synchronized (backend) {
            return uploads;
        }
    }

    /** The reports as uploaded, by uuid (each with its cloud id). */
    public Map<String, JsonObject> reports() {
        synchronized (backend) {
            return new LinkedHashMap<>(reports);
        }
    }

    // ---- handlers ----

    /** device/get_sdk_web_verify: the logged-in user's credentials for the SDK (one merchant id per user). */
    private Backend.Reply verifyUser(Map<String, String> p) {
        Backend.User u = backend.userOf(p);
        String mid = midOfUser.computeIfAbsent(u.memberId, k -> String.valueOf(nextMid++));
        JsonObject data = auth(mid);
        data.addProperty("uid", u.memberId);
        return new Backend.Reply("获取成功", data);
    }

    /** A new access token for the merchant id. */
    private JsonObject auth(String mid) {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        midOfToken.put(token, mid);
        JsonObject d = new JsonObject();
        d.addProperty("accessToken", token);
        d.addProperty("refreshToken", new StringBuilder(token).reverse().toString());
        d.addProperty("expiresIn", settings.get("expiresIn").getAsLong());
        d.addProperty("appid", settings.get("appid").getAsString());
        d.addProperty("language", settings.get("language").getAsString());
        d.addProperty("mid", Integer.parseInt(mid));
        d.addProperty("uid", "");
        d.addProperty("oid", "");
        d.addProperty("skey", "");
        d.addProperty("deviceSign", "");
        d.addProperty("customerId", "");
        return d;
    }

    /** api/client/create (form: token, mid, cname, language, and any other Customer field): the merchant's customer of that name. */
    private Backend.Reply createClient(Map<String, String> p) {
        String mid = midOfToken.get(p.get("token"));
        if (mid == null) throw new Backend.Refusal(401, "授权已失效");
        if (!mid.equals(p.get("mid"))) throw new Backend.Refusal(403, "商户不符");
        String name = p.getOrDefault("cname", "").trim();
        if (name.isEmpty()) throw new Backend.Refusal(400, "请填写客户姓名");
        for (JsonObject c : customers) {
            if (mid.equals(c.get("mid").getAsString()) && name.equals(c.get("cname").getAsString())) {
                JsonObject old = c.deepCopy();
                old.addProperty("isNew", false);
                return new Backend.Reply("客户已存在", old);
            }
        }
        JsonObject c = new JsonObject();
        for (String field : new String[]{"telphone", "age", "job", "address", "areatxt", "birthday", "clientimg"}) {
            if (p.containsKey(field)) c.addProperty(field, p.get(field));
        }
        c.addProperty("sex", Backend.number(p, "sex", 0));
        c.addProperty("id", String.valueOf(nextCustomer++));
        c.addProperty("mid", mid);
        c.addProperty("cname", name);
        c.addProperty("createtime", System.currentTimeMillis() / 1000);
        customers.add(c);
        JsonObject answer = c.deepCopy();
        answer.addProperty("isNew", true);
        return new Backend.Reply("创建成功", answer);
    }

    /** api/report/upload (JSON: the ReportBean): stores it as sent; data is its cloud id (the same on a repeat). */
    private Backend.Reply uploadReport(Map<String, String> p) {
        uploads++;
        JsonObject r = json(p);
        String uuid = r.has("uuid") ? r.get("uuid").getAsString() : "";
        if (uuid.isEmpty()) throw new Backend.Refusal(400, "报告缺少uuid");
        String client = r.has("clientid") ? r.get("clientid").getAsString() : "";
        if (customers.stream().noneMatch(c -> c.get("id").getAsString().equals(client)))
            throw new Backend.Refusal(400, "客户不存在");
        JsonObject stored = reports.get(uuid);
        if (stored == null) {
            r.addProperty("id", "R" + nextReport++);
            reports.put(uuid, stored = r);
        }
        return new Backend.Reply("上传成功", stored.get("id"));
    }

    /** api/report/get (form: uuid): the report as uploaded. */
    private Backend.Reply report(Map<String, String> p) {
        JsonObject r = reports.get(p.getOrDefault("uuid", ""));
        if (r == null) throw new Backend.Refusal(400, "报告不存在");
        return new Backend.Reply("获取成功", r.deepCopy());
    }

    private static JsonObject json(Map<String, String> p) {
        try {
            JsonElement e = JsonParser.parseString(p.getOrDefault("json", ""));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        throw new Backend.Refusal(400, "请求格式错误");
    }
}
