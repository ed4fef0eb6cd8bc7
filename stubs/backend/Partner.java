// Stand-in for the partner programme of the app's backend (joining, fans and their shared orders, city partners'
// coupons), which cannot be had here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * A user may join once a goods order of theirs was received (status 3, or 5 reviewed) and their real name
 * is known. The users it invited (Rewards' invites) are its fans; their orders paid since are the partner's
 * shared orders, their refunds its returns. A city partner (appointed by the company) sees its points in yuan
 * and hands out the catalogue's city coupons.
 */
public class Partner {
    private static final Map<Backend, Partner> OF = new HashMap<>();
    private final Backend b;
    private final Map<String, JsonObject> partners = new HashMap<>();   // by member_id: joined; city: coupons handed out

    private Partner(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        Partner pt = new Partner(b);
        OF.put(b, pt);
        b.route("city/get_city_union_index", pt::index);
        b.route("city/get_city_union_coupon_list", p -> {
            pt.cityPartnerOf(b.userOf(p));
            JsonArray list = new JsonArray();
            for (var e : b.catalogue.getAsJsonArray("city_coupons")) list.add(pt.cityCoupon(e.getAsJsonObject()));
            return new Backend.Reply("获取成功", list);
        });
        b.route("city/send_city_union_coupon", pt::handOut);
        b.route("accessory/verify_apply_union", pt::verify);
        b.route("accessory/confirm_apply_union", pt::join);
        b.route("accessory/get_union_index", pt::index);
        b.route("accessory/get_share_user_list", pt::fans);
        b.route("city/get_share_user_city_list", pt::fans);
        Backend.Handler profile = b.routeOf("personal/index");
        b.route("personal/index", p -> {
            Backend.Reply r = profile.handle(p);
            JsonObject d = r.data.getAsJsonObject();
            JsonObject partner = pt.partners.get(d.get("member_id").getAsString());
            d.addProperty("is_union", partner != null ? 1 : 0);
            d.addProperty("is_city_union", partner != null && partner.has("city") ? 1 : 0);
            return r;
        });
    }

    private boolean bought(Backend.User u) {
        for (JsonObject o : Mall.of(b).orders) {
            int status = o.get("status").getAsInt();
            if (o.get("member_id").getAsString().equals(u.memberId) && (status == 3 || status == 5)) return true;
        }
        return false;
    }

    private boolean named(Backend.User u) {
        return Rewards.of(b).account(u).has("identity_no");
    }

    /** verify_apply_union: is_buy and is_identity_auth, 1 yes, 2 not yet. */
    private Backend.Reply verify(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject d = new JsonObject();
        d.addProperty("is_buy", bought(u) ? 1 : 2);
        d.addProperty("is_identity_auth", named(u) ? 1 : 2);
        return new Backend.Reply("获取成功", d);
    }

    private Backend.Reply join(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        if (partners.containsKey(u.memberId)) throw new Backend.Refusal(400, "您已是合伙人");
        if (!bought(u)) throw new Backend.Refusal(400, "购买商品并确认收货后才可加入");
        if (!named(u)) throw new Backend.Refusal(400, "请先实名认证");
        JsonObject partner = new JsonObject();
        partner.addProperty("joined", System.currentTimeMillis() / 1000);
        partners.put(u.memberId, partner);
        return new Backend.Reply("申请成功", new JsonObject());
    }

    /** The partner's fans: the users it invited. */
    private JsonArray fansOf(Backend.User u) {
        if (!partners.containsKey(u.memberId)) throw new Backend.Refusal(400, "您还不是合伙人");
        return Rewards.of(b).account(u).getAsJsonArray("invites");
    }

    /** A fan's orders paid since binding: [shared count, refunded count, their paid total]. */
    private int[] shared(JsonObject fan) {
        int[] n = new int[3];
        for (JsonObject o : Mall.of(b).orders) {
            int status = o.get("status").getAsInt();
            if (!o.get("member_id").getAsString().equals(fan.get("member_id").getAsString()) || status == -1 || status == 4
                    || o.get("create_time").getAsLong() < fan.get("create_time").getAsLong()) continue;
            n[0]++;
            n[1] += o.get("is_refund").getAsInt() != 0 ? 1 : 0;
            n[2] += new BigDecimal(o.get("payment_price").getAsString()).intValue();
        }
        return n;
    }

    /** get_union_index and get_city_union_index: the partner's code, beauty points (Rewards' account; a city partner's in yuan) and shared orders. */
    private Backend.Reply index(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        int[] sum = new int[3];
        for (var e : fansOf(u)) {
            int[] n = shared(e.getAsJsonObject());
            for (int i = 0; i < 3; i++) sum[i] += n[i];
        }
        JsonObject d = Rewards.of(b).pointsSummary(u);
        d.addProperty("header_pic", u.headerPic);
        d.addProperty("nick_name", u.nickName);
        d.addProperty("random_no", Rewards.inviteCode(u));
        d.addProperty("share_count", String.valueOf(sum[0]));
        d.addProperty("return_count", String.valueOf(sum[1]));
        d.addProperty("share_rate", String.valueOf(sum[0] == 0 ? 0 : sum[1] * 100 / sum[0]));
        d.addProperty("share_num", sum[2]);
        d.addProperty("is_withdraw", 1);
        if (partners.get(u.memberId).has("city")) {
            d.addProperty("income_amount", yuan(d.get("beauty_point").getAsString()));
            d.addProperty("total_income_amount", yuan(d.get("total_beauty_point").getAsString()));
            for (String k : new String[]{"current_month_num", "last_month_num"}) d.addProperty(k, yuan(d.get(k).getAsString()));
        }
        return new Backend.Reply("获取成功", d);
    }

    /** get_share_user_list: the partner's fans, newest first, with what each spent on shared orders. */
    private Backend.Reply fans(Map<String, String> p) {
        JsonArray list = new JsonArray();
        JsonArray fans = fansOf(b.userOf(p));
        for (int i = fans.size() - 1; i >= 0; i--) {
            var e = fans.get(i);
            JsonObject fan = e.getAsJsonObject();
            Backend.User f = b.users.get(fan.get("member_id").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("header_pic", f.headerPic);
            row.addProperty("nick_name", f.nickName);
            row.add("create_time", fan.get("create_time"));
            row.addProperty("share_num", shared(fan)[2]);
            row.addProperty("share_amount", shared(fan)[2] + ".00");
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("data", Backend.page(list, p));
        return new Backend.Reply("获取成功", d);
    }

    static String yuan(String points) {
        return new BigDecimal(points).movePointLeft(1).setScale(2).toPlainString();
    }

    // ---- city partners: appointed by the company, they hand out the catalogue's city coupons ----

    public static Partner of(Backend b) {
        return OF.get(b);
    }

    /** The company makes the user a city partner (a partner too). */
    public void appointCityPartner(String token) {
        synchronized (b) {
            JsonObject partner = partners.computeIfAbsent(b.byToken(token).memberId, k -> new JsonObject());
            partner.add("city", new JsonObject());   // city coupon id -> the number handed out
        }
    }

    private JsonObject cityPartnerOf(Backend.User u) {
        JsonObject partner = partners.get(u.memberId);
        if (partner == null || !partner.has("city")) throw new Backend.Refusal(400, "您还不是城市合伙人");
        return partner.getAsJsonObject("city");
    }

    /** A city coupon as the list shows it: the mall coupon it gives, its note and category. */
    private JsonObject cityCoupon(JsonObject c) {
        JsonObject row = c.deepCopy();
        for (var e : b.catalogue.getAsJsonArray("mall_coupons")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("create_coupon_id").equals(c.get("create_coupon_id"))) {
                for (String k : new String[]{"coupon_alias_name", "amount", "min_amount"}) row.add(k, m.get(k));
            }
        }
        return row;
    }

    /** send_city_union_coupon: one of the partner's city coupons (at most its count) to the user of that phone. */
    private Backend.Reply handOut(Map<String, String> p) {
        JsonObject sent = cityPartnerOf(b.userOf(p));
        JsonObject coupon = null;
        for (var e : b.catalogue.getAsJsonArray("city_coupons")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) coupon = e.getAsJsonObject();
        }
        if (coupon == null) throw new Backend.Refusal(400, "优惠券不存在");
        Backend.User to = null;
        for (Backend.User u : b.users.values()) if (p.getOrDefault("phone", "").trim().equals(u.phone)) to = u;
        if (to == null) throw new Backend.Refusal(400, "该手机号未注册");
        String id = coupon.get("id").getAsString();
        int n = sent.has(id) ? sent.get(id).getAsInt() : 0;
        if (n >= coupon.get("count").getAsInt()) throw new Backend.Refusal(400, "优惠券已发完");
        Mall.of(b).give(to, coupon.get("create_coupon_id").getAsInt());
        sent.addProperty(id, n + 1);
        return new Backend.Reply("发放成功", new JsonObject());
    }
}
