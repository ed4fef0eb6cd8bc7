// Stand-in for the memberships part of the app's backend (the season card, the custom membership's suits,
// its product and orders), which cannot be had here.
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
    private final Map<String, JsonObject> members = new HashMap<>(); // member id -> membership: type, end_time, suits left
    private final Map<String, JsonArray> suits = new HashMap<>();     // member id -> suits applied for, newest first
    private final Map<String, JsonObject> orders = new java.util.LinkedHashMap<>(); // membership and product orders by id
    private JsonArray reviews = new JsonArray();                      // the suits' reviews, newest first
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
        b.route("privilege/get_current_suit", v::currentSuit);
        b.route("privilege/get_received_suit", p -> {
            JsonArray got = new JsonArray();
            for (JsonElement e : v.suitsOf(b.userOf(p))) if (e.getAsJsonObject().get("status").getAsInt() >= 4) got.add(e);
            return new Backend.Reply("获取成功", got);
        });
        b.route("privilege/apply_special_suit", v::applySuit);
        for (String path : new String[]{"privilege/update_confirm_receipt", "privilege/comment_special_suit"}) {
            b.route(path, p -> v.suitStep(path, p));
        }
        b.route("privilege/get_transport_by_id", v::suitTransport);
        b.route("privilege/special_product_info", v::product);
        b.route("special/special_product_comment_list", p -> {
            v.product(p.get("id"));
            return Mall.comments(v.reviews, false, p);
        });
        b.route("privilege/get_payment_step_info", p -> {
            JsonObject d = v.product(p.get("id")).deepCopy();
            d.addProperty("is_buy", v.running(b.userOf(p)) == null ? 1 : 0);
            return new Backend.Reply("获取成功", d);
        });
        for (String path : new String[]{"privilege/create_privilege_order", "special/create_special_product_order"}) {
            b.route(path, p -> v.order(path.startsWith("privilege") ? "privilege" : "special", p));
        }
        for (String path : new String[]{"privilege/payment_privilege_order", "special/payment_order"}) {
            b.route(path, v::pay);
        }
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
        return payParams(id, card().get("pay_price").getAsString(), p.get("pay_type"));
    }

    /** The pay parameters of an order: WeChat's for pay type 1, Alipay's order string for 2. */
    static Backend.Reply payParams(String id, String price, String payType) {
        if ("2".equals(payType)) {
            return new Backend.Reply("获取成功", new JsonPrimitive("out_trade_no=" + id + "&total_amount=" + price));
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

    // ---- the custom membership's suits: applied for (2, to ship), shipped (3), received (5), reviewed (4) ----

    private JsonArray suitsOf(Backend.User u) {
        return suits.computeIfAbsent(u.memberId, k -> new JsonArray());
    }

    /** The running membership of the user, or null. */
    private JsonObject running(Backend.User u) {
        JsonObject m = members.get(u.memberId);
        return m != null && m.get("end_time").getAsLong() > System.currentTimeMillis() / 1000 ? m : null;
    }

    /** A suit on its way: applied for or shipped, not yet received. */
    private boolean underWay(Backend.User u) {
        for (JsonElement e : suitsOf(u)) if (e.getAsJsonObject().get("status").getAsInt() < 4) return true;
        return false;
    }

    /** get_current_suit: the newest suit, step 4 while one more may be applied for, the suits left (or lapsed). */
    private Backend.Reply currentSuit(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject m = members.get(u.memberId);
        int left = m == null ? 0 : m.get("suit").getAsInt();
        long end = m == null ? 0 : m.get("end_time").getAsLong();
        JsonObject d = new JsonObject();
        d.add("current", suitsOf(u).size() == 0 ? null : suitsOf(u).get(0));
        d.addProperty("plan_id", m == null ? 0 : m.get("plan_id").getAsInt());
        d.addProperty("step", running(u) != null && left > 0 && !underWay(u) ? 4 : 0);
        JsonObject suit = new JsonObject();
        suit.addProperty("total_count", running(u) == null ? 0 : left);
        suit.addProperty("expire_count", running(u) == null ? 0 : left);
        suit.addProperty("expire_time", end);
        JsonObject effective = new JsonObject();
        effective.add("suit", suit);
        d.add("effective", effective);
        JsonArray lapsed = new JsonArray();
        if (m != null && running(u) == null && left > 0) {
            JsonObject l = new JsonObject();
            l.addProperty("expire_count", left);
            l.addProperty("expire_time", end);
            lapsed.add(l);
        }
        d.add("invalidation", lapsed);
        return new Backend.Reply("获取成功", d);
    }

    /** apply_special_suit: one suit of a running membership to the user's address, one at a time. */
    private Backend.Reply applySuit(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject m = running(u);
        if (m == null) throw new Backend.Refusal(400, "您还不是定制会员");
        if (!m.get("plan_id").getAsString().equals(p.get("id"))) throw new Backend.Refusal(400, "方案不存在");
        if (m.get("suit").getAsInt() < 1) throw new Backend.Refusal(400, "套装已领完");
        if (underWay(u)) throw new Backend.Refusal(400, "上一套装尚未收货");
        JsonObject to = Mall.of(b).address(u, p.getOrDefault("address_id", ""));
        if (to == null) throw new Backend.Refusal(400, "请选择地址");
        JsonObject product = b.catalogue.getAsJsonObject("vip_product");
        JsonObject s = new JsonObject();
        s.addProperty("id", nextId++);
        s.addProperty("status", 2);
        for (String k : new String[]{"product_name", "thumbnail", "type_value_str"}) s.add(k, product.get(k));
        s.addProperty("create_time", System.currentTimeMillis() / 1000);
        s.addProperty("update_time", 0);
        s.addProperty("defin_time", Backend.number(p, "defin_time", 0));
        s.addProperty("remark", p.getOrDefault("remark", ""));
        s.addProperty("delivery_name", "");
        s.addProperty("delivery_no", "");
        s.add("person_name", to.get("name"));
        s.add("person_tel", to.get("tel"));
        s.addProperty("address_detail", to.get("province").getAsString() + to.get("address").getAsString());
        s.add("transport_info", new JsonArray());
        m.addProperty("suit", m.get("suit").getAsInt() - 1);
        suits.put(u.memberId, newestFirst(s, suitsOf(u)));
        return new Backend.Reply("申请成功", new JsonObject());
    }

    private static JsonArray newestFirst(JsonObject first, JsonArray rest) {
        JsonArray all = new JsonArray();
        all.add(first);
        all.addAll(rest);
        return all;
    }

    private JsonObject suitOf(Backend.User u, String id) {
        for (JsonElement e : suitsOf(u)) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Backend.Refusal(400, "套装不存在");
    }

    /** update_confirm_receipt (shipped only: to review) and comment_special_suit (received only, with words: reviewed). */
    private Backend.Reply suitStep(String path, Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject s = suitOf(u, p.get("id"));
        if (path.endsWith("update_confirm_receipt")) {
            if (s.get("status").getAsInt() != 3) throw new Backend.Refusal(400, "套装未发货");
            s.addProperty("status", 5);
            return new Backend.Reply("确认收货成功", new JsonObject());
        }
        if (s.get("status").getAsInt() != 5) throw new Backend.Refusal(400, "该套装不能评价");
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) throw new Backend.Refusal(400, "请输入评价内容");
        JsonObject c = new JsonObject();
        c.add("id", s.get("id"));
        c.addProperty("nick_name", u.nickName);
        c.addProperty("header_pic", u.headerPic);
        c.addProperty("content", content);
        JsonArray pictures = new JsonArray();
        for (String url : p.getOrDefault("image", "").split(",")) if (!url.isEmpty()) pictures.add(url);
        c.add("comment_image", pictures);
        c.addProperty("create_time", System.currentTimeMillis() / 1000);
        c.addProperty("special_flag", 1);
        reviews = newestFirst(c, reviews);
        s.addProperty("status", 4);
        return new Backend.Reply("评价成功", new JsonObject());
    }

    /** get_transport_by_id: a shipped suit's parcel and its logistics, newest first. */
    private Backend.Reply suitTransport(Map<String, String> p) {
        JsonObject s = suitOf(b.userOf(p), p.get("id"));
        JsonArray news = s.getAsJsonArray("transport_info");
        if (news.size() == 0) throw new Backend.Refusal(400, "暂无物流信息");
        JsonObject d = new JsonObject();
        d.addProperty("status", s.get("status").getAsInt() == 3 ? 1 : 3);
        d.addProperty("state", s.get("status").getAsInt() == 3 ? "运输中" : "已签收");
        d.addProperty("trailUrl", "");
        for (String k : new String[]{"delivery_name", "delivery_no", "thumbnail"}) d.add(k, s.get(k));
        JsonArray newestFirst = new JsonArray();
        for (int i = news.size() - 1; i >= 0; i--) newestFirst.add(news.get(i));
        d.add("transport_info", newestFirst);
        return new Backend.Reply("获取成功", d);
    }

    /** The membership's product of that id. */
    JsonObject product(String id) {
        JsonObject product = b.catalogue.getAsJsonObject("vip_product");
        if (!product.get("id").getAsString().equals(id)) throw new Backend.Refusal(400, "商品不存在");
        return product;
    }

    /**
     * create_privilege_order (the membership, not while one runs) and create_special_product_order (the product
     * to an address on a later day): an unpaid order at the product's price less the coupons.
     */
    private Backend.Reply order(String kind, Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject product = product(p.get("id"));
        if ("privilege".equals(kind) && running(u) != null) throw new Backend.Refusal(400, "您已开通定制会员");
        if ("special".equals(kind) && Mall.of(b).address(u, p.getOrDefault("address_id", "")) == null) throw new Backend.Refusal(400, "请选择地址");
        if ("special".equals(kind) && Backend.number(p, "defin_time", 0) <= System.currentTimeMillis() / 1000) {
            throw new Backend.Refusal(400, "请选择发货时间");
        }
        java.math.BigDecimal price = new java.math.BigDecimal(product.get("product_price").getAsString());
        String coupons = p.getOrDefault("coupon_id", "");
        java.math.BigDecimal off = Mall.of(b).discount(u, coupons, price);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", ("privilege".equals(kind) ? "P" : "V") + (nextId++));
        o.addProperty("member_id", u.memberId);
        o.addProperty("kind", kind);
        o.addProperty("status", -1);
        o.addProperty("payment_price", price.subtract(off).max(new java.math.BigDecimal("0.01")).toPlainString());
        o.addProperty("address_id", p.getOrDefault("address_id", ""));
        o.addProperty("defin_time", Backend.number(p, "defin_time", 0));
        for (String cid : coupons.split(",")) if (!cid.isEmpty()) Mall.of(b).walletOf(u).remove(Mall.of(b).coupon(u, cid));
        orders.put(o.get("order_id").getAsString(), o);
        JsonObject d = new JsonObject();
        d.add("order_id", o.get("order_id"));
        return new Backend.Reply("下单成功", d);
    }

    /** payment_privilege_order and special/payment_order: the pay parameters of the user's unpaid order. */
    private Backend.Reply pay(Map<String, String> p) {
        JsonObject o = orders.get(p.getOrDefault("order_id", ""));
        if (o == null || !o.get("member_id").getAsString().equals(b.userOf(p).memberId)) throw new Backend.Refusal(400, "订单不存在");
        if (o.get("status").getAsInt() != -1) throw new Backend.Refusal(400, "订单状态已改变");
        return payParams(o.get("order_id").getAsString(), o.get("payment_price").getAsString(), p.get("pay_type"));
    }

    /** The payment service's notice that a membership or product order was paid: a membership starts, a product order waits to ship. */
    public void paidOrder(String orderId) {
        synchronized (b) {
            JsonObject o = orders.get(orderId);
            if (o == null || o.get("status").getAsInt() != -1) return;
            o.addProperty("status", 1);
            if ("privilege".equals(o.get("kind").getAsString())) {
                paidMembership(b.users.get(o.get("member_id").getAsString()).token, 2);
            }
        }
    }

    /** The user's membership and product orders as the stand-in holds them. */
    public String ordersOf(String token) {
        synchronized (b) {
            JsonArray mine = new JsonArray();
            for (JsonObject o : orders.values()) if (o.get("member_id").getAsString().equals(b.memberIdOf(token))) mine.add(o);
            return mine.toString();
        }
    }

    /** special_product_info: the membership's product, the user's membership (is_special 1 running, 2 none, 3 ended) and its reviews. */
    private Backend.Reply product(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject d = product(p.get("id")).deepCopy();
        JsonObject m = members.get(u.memberId);
        d.addProperty("is_special", m == null ? 2 : running(u) != null ? 1 : 3);
        d.addProperty("type", m == null ? 0 : m.get("type").getAsInt());
        d.add("comment", Backend.page(reviews, new HashMap<>()));
        d.addProperty("comment_count", reviews.size());
        return new Backend.Reply("获取成功", d);
    }

    /** The shop sends the user's suit that waits to be shipped: to-receive, with a first logistics entry. */
    public void shipSuit(String token, String news) {
        synchronized (b) {
            for (JsonElement e : suitsOf(b.byToken(token))) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("status").getAsInt() != 2) continue;
                s.addProperty("status", 3);
                s.addProperty("update_time", System.currentTimeMillis() / 1000);
                s.addProperty("delivery_name", "顺丰速运");
                s.addProperty("delivery_no", "SF" + s.get("id").getAsString());
                Mall.logistics(s, news);
            }
        }
    }

    /** The user's suits as the stand-in holds them, newest first. */
    public String suitsOf(String token) {
        synchronized (b) {
            return suitsOf(b.byToken(token)).toString();
        }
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
            m.addProperty("plan_id", nextId++);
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
