// Stand-in for the memberships part of the app's backend (the season card), which cannot be had here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

/**
 * The season card of vip.json (vip_season: its prices and the season suits it brings). Opening it
 * makes an unpaid order; payment is never confirmed here (the payment apps are not here): {@link #paid}
 * plays the payment service's notice, and the user then holds the card with one suit a season.
 */
public class Vip {
    private static final Map<Backend, Vip> OF = new HashMap<>();
    private final Backend b;
    private final Map<String, String> unpaid = new HashMap<>();     // member id -> season order id
    final Map<String, JsonArray> seasons = new HashMap<>();  // member id -> the card's suits (Skin fills in their questionnaires)
    private final Map<String, JsonObject> members = new HashMap<>(); // member id -> membership: type, end_time
    private int nextId = 1;

    private Vip(Backend b) {
        this.b = b;
    }

    /** The memberships of a running backend, for the tests that play the payment service. */
    public static Vip of(Backend b) {
        return OF.get(b);
    }

    static void register(Backend b) {
        Vip v = new Vip(b);
        OF.put(b, v);
        b.route("season/get_season_info", v::seasonInfo);
        b.route("season/pay_season", v::paySeason);
        b.route("season/get_season_log", v::seasonLog);
        b.route("privilege/get_member_special", v::special);
        b.route("privilege/get_special_info", v::special);
    }

    private JsonObject card() {
        return b.catalogue.getAsJsonObject("vip_season");
    }

    /** get_season_info: the card's prices and whether the user holds it (1) or not (2). */
    private Backend.Reply seasonInfo(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject d = new JsonObject();
        d.addProperty("is_season", seasons.containsKey(u.memberId) ? 1 : 2);
        for (String k : new String[]{"total_price", "pay_price", "thumbnail"}) d.add(k, card().get(k));
        return new Backend.Reply("获取成功", d);
    }

    /** pay_season: an unpaid order for the card, answered with the pay parameters (WeChat's for 1, Alipay's for 2). */
    private Backend.Reply paySeason(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        if (seasons.containsKey(u.memberId)) throw new Backend.Refusal(400, "您已开通季卡会员");
        String id = unpaid.computeIfAbsent(u.memberId, k -> "S" + (nextId++));
        if ("2".equals(p.get("pay_type"))) {
            return new Backend.Reply("获取成功", new JsonPrimitive("out_trade_no=" + id + "&total_amount=" + card().get("pay_price").getAsString()));
        }
        JsonObject d = new JsonObject();
        d.addProperty("appId", "wx-stand-in");
        d.addProperty("partnerId", "stand-in");
        d.addProperty("prepayId", "prepay-" + id);
        d.addProperty("packageValue", "Sign=WXPay");
        d.addProperty("nonceStr", id);
        d.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        d.addProperty("sign", "stand-in");
        return new Backend.Reply("获取成功", d);
    }

    /** get_season_log: the card's suits, each waiting for its skin questionnaire (status 1). */
    private Backend.Reply seasonLog(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonArray suits = seasons.get(u.memberId);
        if (suits == null) throw new Backend.Refusal(400, "您还未开通季卡会员");
        JsonObject d = new JsonObject();
        d.add("season_name", card().get("season_name"));
        d.add("thumbnail", card().get("thumbnail"));
        d.add("seasonArr", suits);
        return new Backend.Reply("获取成功", d);
    }

    /** get_member_special and get_special_info: the user's membership, status 1 running, 2 none, 3 ended. */
    private Backend.Reply special(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject m = members.get(u.memberId);
        JsonObject d = new JsonObject();
        long end = m == null ? 0 : m.get("end_time").getAsLong();
        d.addProperty("type", m == null ? 0 : m.get("type").getAsInt());
        d.addProperty("status", m == null ? 2 : end > System.currentTimeMillis() / 1000 ? 1 : 3);
        d.addProperty("end_time", end);
        d.addProperty("get_day", String.valueOf(m == null ? 0 : Math.max(0, (end - System.currentTimeMillis() / 1000) / 86400)));
        for (String k : new String[]{"suit", "voucher"}) {
            JsonObject c = new JsonObject();
            c.addProperty("total_count", m == null ? 0 : m.get(k).getAsInt());
            c.addProperty("expire_count", 0);
            c.addProperty("expire_time", end);
            d.add(k, c);
        }
        for (String k : new String[]{"is_union", "is_city_union", "share_num"}) d.addProperty(k, 0);
        return new Backend.Reply("获取成功", d);
    }

    /** The payment service's notice that the user's season order was paid: the user holds the card. */
    public void paid(String token) {
        synchronized (b) {
            Backend.User u = b.byToken(token);
            if (unpaid.remove(u.memberId) == null) return;
            JsonArray suits = new JsonArray();
            for (JsonElement name : card().getAsJsonArray("suits")) {
                JsonObject s = new JsonObject();
                s.addProperty("id", nextId++);
                s.addProperty("name", "");   // who the season's questionnaire is for, given at its start
                s.add("suit", name);
                s.addProperty("scale", "0");
                s.addProperty("status", 1);
                s.add("exam_data", card().get("exam"));
                suits.add(s);
            }
            seasons.put(u.memberId, suits);
        }
    }

    /** The payment service's notice that the user's membership order (type 1 or 2, a year) was paid. */
    public void paidMembership(String token, int type) {
        synchronized (b) {
            JsonObject m = new JsonObject();
            m.addProperty("type", type);
            m.addProperty("end_time", System.currentTimeMillis() / 1000 + 365 * 86400L);
            m.addProperty("suit", 4);
            m.addProperty("voucher", 1);
            members.put(b.byToken(token).memberId, m);
        }
    }

    /** Whether the user has an unpaid season order. */
    public boolean unpaid(String token) {
        synchronized (b) {
            return unpaid.containsKey(b.byToken(token).memberId);
        }
    }
}
