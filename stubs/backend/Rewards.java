// Stand-in for the rewards part of the app's backend (the transaction PIN, the Alipay wallet and real name,
// beauty points and their withdrawal, the lucky wheel), which cannot be had here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Each user's account: the PIN (as the app sends it, an MD5), whether it was just proved (by the old
 * PIN or an SMS code, for the one change that follows), the bound wallet, the real name, the beauty
 * points (ten make one yuan) and today's withdrawals (at most 3 and 1000 yuan a day, in whole hundreds);
 * the points, their log and the lucky wheel's wins; the users invited with the user's code.
 */
public class Rewards {
    private static final Map<Backend, Rewards> OF = new HashMap<>();
    private final Backend b;
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final java.util.Random random = new java.util.Random();

    private Rewards(Backend b) {
        this.b = b;
    }

    /** The rewards of a running backend, for the tests that play the shop crediting points. */
    public static Rewards of(Backend b) {
        return OF.get(b);
    }

    static void register(Backend b) {
        Rewards r = new Rewards(b);
        OF.put(b, r);
        b.route("city/get_transaction_pwd", p -> reply(r.field(p, "is_set", a -> a.has("pin") ? 1 : 2)));
        b.route("city/validate_pwd", p -> r.prove(p, "pin", "pass_word", "交易密码错误"));
        b.route("city/validate_code", p -> r.prove(p, null, "code", null));
        b.route("city/set_transaction_pwd", r::setPin);
        b.route("accessory/get_bind_wallet", r::wallet);
        b.route("accessory/add_bind_wallet", r::bindWallet);
        b.route("accessory/update_bind_wallet", r::bindWallet);
        b.route("accessory/get_auth_info", p -> reply(r.field(p, "is_identity_auth", a -> a.has("identity_no") ? 1 : 0)));
        b.route("accessory/save_identity_auth", r::realName);
        b.route("accessory/get_withdraw_cash_info", r::withdrawInfo);
        b.route("accessory/submit_withdraw_cash", r::withdraw);
        b.route("integral/get_integral_by_user", r::points);
        b.route("integral/handle_integral_by_type", r::signIn);
        b.route("integral/get_integral_goods_list_new", r::pointsGoods);
        b.route("integral/integral_convert_goods_new", r::exchange);
        b.route("integral/get_integral_log_list", r::pointsLog);
        b.route("integral/get_integral_convert_info", r::exchanged);
        b.route("activity/get_activity_info", r::wheel);
        b.route("activity/lottery_prize_by_user", r::draw);
        Partner.register(b);
        Backend.Handler bind = b.routeOf("member/bind_phone");
        b.route("member/bind_phone", p -> r.invited(bind.handle(p), p));
        b.route("member/get_invite_by_user", r::invites);
        // the beauty points list, and a city partner's income list of the same in yuan
        for (String path : new String[]{"accessory/get_beauty_point_list", "city/get_city_income_list"}) b.route(path, p -> {
            JsonArray all = r.account(b.userOf(p)).getAsJsonArray("credits"), list = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject().deepCopy();
                c.addProperty("share_amount", Partner.yuan(c.get("point").getAsString()));
                list.add(c);
            }
            JsonObject d = new JsonObject();
            d.add("data", Backend.page(list, p));
            return reply(d);
        });
        b.route("activity/prize_list_by_user", p -> new Backend.Reply("获取成功", r.account(b.userOf(p)).get("wins")));
    }

    private static Backend.Reply reply(JsonObject data) {
        return new Backend.Reply("获取成功", data);
    }

    JsonObject account(Backend.User u) {
        return accounts.computeIfAbsent(u.memberId, k -> {
            JsonObject a = new JsonObject();
            a.addProperty("beauty_point", 0);
            a.addProperty("integral", 0);
            a.addProperty("signed", "");
            a.addProperty("streak", 0);
            a.add("exchanges", new JsonArray());
            a.add("withdrawals", new JsonArray());
            a.add("wins", new JsonArray());
            a.add("credits", new JsonArray());
            a.add("log", new JsonArray());
            a.add("invites", new JsonArray());
            return a;
        });
    }

    private JsonObject field(Map<String, String> p, String name, java.util.function.ToIntFunction<JsonObject> value) {
        JsonObject d = new JsonObject();
        d.addProperty(name, value.applyAsInt(account(b.userOf(p))));
        return d;
    }

    /** validate_pwd (the PIN set) and validate_code (the SMS code sent to the user's phone): proves the user for one PIN change. */
    private Backend.Reply prove(Map<String, String> p, String key, String param, String wrong) {
        Backend.User u = b.userOf(p);
        JsonObject a = account(u);
        if (key == null) {
            checkCode(u, p.get(param));
        } else if (!a.has(key) || !a.get(key).getAsString().equals(p.get(param))) {
            throw new Backend.Refusal(400, wrong);
        }
        a.addProperty("proved", true);
        return new Backend.Reply("验证成功", new JsonObject());
    }

    /** set_transaction_pwd: the first PIN, or a new one after the old PIN or an SMS code was proved. */
    private Backend.Reply setPin(Map<String, String> p) {
        JsonObject a = account(b.userOf(p));
        String pin = p.getOrDefault("pass_word", "");
        if (pin.isEmpty()) throw new Backend.Refusal(400, "请输入密码");
        if (a.has("pin") && !a.has("proved")) throw new Backend.Refusal(400, "请先验证原密码");
        a.addProperty("pin", pin);
        a.remove("proved");
        return new Backend.Reply("设置成功", new JsonObject());
    }

    /** The SMS code last sent to the user's phone. */
    private void checkCode(Backend.User u, String code) {
        String sent = b.codeSentTo(u.phone);
        if (sent == null || !sent.equals(code)) throw new Backend.Refusal(400, "验证码错误");
    }

    private Backend.Reply wallet(Map<String, String> p) {
        JsonObject a = account(b.userOf(p));
        JsonObject d = new JsonObject();
        d.addProperty("id", a.has("wallet_no") ? "1" : "");
        d.addProperty("wallet_no", a.has("wallet_no") ? a.get("wallet_no").getAsString() : "");
        return reply(d);
    }

    /** add_bind_wallet, update_bind_wallet (with an SMS code sent to the user's phone): the Alipay account and its holder. */
    private Backend.Reply bindWallet(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject a = account(u);
        String name = p.getOrDefault("real_name", "").trim();
        String no = p.getOrDefault("wallet_no", "").trim();
        if (name.isEmpty() || no.isEmpty()) throw new Backend.Refusal(400, "请输入姓名和支付宝账号");
        if (p.containsKey("code")) {
            checkCode(u, p.get("code"));
        } else if (a.has("wallet_no")) {
            throw new Backend.Refusal(400, "已绑定支付宝");
        }
        a.addProperty("real_name", name);
        a.addProperty("wallet_no", no);
        return new Backend.Reply("绑定成功", new JsonObject());
    }

    /** save_identity_auth: the user's real name and ID number, once. */
    private Backend.Reply realName(Map<String, String> p) {
        JsonObject a = account(b.userOf(p));
        if (a.has("identity_no")) throw new Backend.Refusal(400, "已实名认证");
        String no = p.getOrDefault("identity_no", "");
        if (!no.matches("\\d{17}[\\dXx]")) throw new Backend.Refusal(400, "请输入正确的身份证号");
        a.addProperty("identity_name", p.getOrDefault("real_name", ""));
        a.addProperty("identity_no", no);
        return new Backend.Reply("认证成功", new JsonObject());
    }

    private Backend.Reply withdrawInfo(Map<String, String> p) {
        JsonObject a = account(b.userOf(p));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"wallet_no", "real_name", "identity_name"}) {
            d.addProperty(k, a.has(k) ? a.get(k).getAsString() : "");
        }
        d.add("beauty_point", a.get("beauty_point"));
        d.addProperty("cash_count", a.getAsJsonArray("withdrawals").size());
        d.addProperty("cash_money", cashToday(a));
        return reply(d);
    }

    private static int cashToday(JsonObject a) {
        int sum = 0;
        for (var w : a.getAsJsonArray("withdrawals")) sum += w.getAsJsonObject().get("cash_money").getAsInt();
        return sum;
    }

    /** submit_withdraw_cash: whole hundreds of yuan, paid by the points, to the bound wallet, under the PIN. */
    private Backend.Reply withdraw(Map<String, String> p) {
        JsonObject a = account(b.userOf(p));
        if (!a.has("wallet_no")) throw new Backend.Refusal(400, "请先绑定支付宝");
        if (!a.has("pin")) throw new Backend.Refusal(400, "请先设置交易密码");
        if (!a.get("pin").getAsString().equals(p.get("pass_word"))) throw new Backend.Refusal(400, "交易密码错误");
        int yuan;
        try {
            yuan = new BigDecimal(p.getOrDefault("cash_money", "")).intValueExact();
        } catch (RuntimeException e) {
            throw new Backend.Refusal(400, "请选择提现金额");
        }
        if (yuan <= 0 || yuan % 100 != 0) throw new Backend.Refusal(400, "请选择提现金额");
        if (a.getAsJsonArray("withdrawals").size() >= 3) throw new Backend.Refusal(400, "今日提现次数已用完");
        if (cashToday(a) + yuan > 1000) throw new Backend.Refusal(400, "已达到今日提现最大额度");
        if (a.get("beauty_point").getAsInt() < yuan * 10) throw new Backend.Refusal(400, "美人点不足");
        a.addProperty("beauty_point", a.get("beauty_point").getAsInt() - yuan * 10);
        beautyLog(a, "提现", "提现" + yuan + "元到支付宝", -yuan * 10);
        JsonObject w = new JsonObject();
        w.addProperty("cash_money", yuan);
        w.addProperty("wallet_no", a.get("wallet_no").getAsString());
        a.getAsJsonArray("withdrawals").add(w);
        return new Backend.Reply("提交成功", new JsonObject());
    }

    // ---- points: the daily sign-in and the points mall ----

    private Backend.Reply points(Map<String, String> p) {
        JsonObject a = account(b.userOf(p));
        JsonObject d = new JsonObject();
        d.addProperty("thumbnail", "");
        d.add("integral", a.get("integral"));
        d.addProperty("daily_report", LocalDate.now().toString().equals(a.get("signed").getAsString()) ? 1 : 0);
        for (String task : new String[]{"share_diary", "comment_diary", "share_post", "comment_post"}) d.addProperty(task, 0);
        return reply(d);
    }

    /** handle_integral_by_type, get_type 3: the day's sign-in, once a day, 30 points; the streak counts on from yesterday's. */
    private Backend.Reply signIn(Map<String, String> p) {
        JsonObject a = account(b.userOf(p));
        if (!"3".equals(p.get("get_type"))) throw new Backend.Refusal(400, "任务类型错误");
        LocalDate today = LocalDate.now();
        String last = a.get("signed").getAsString();
        if (today.toString().equals(last)) throw new Backend.Refusal(400, "今日已签到");
        int streak = today.minusDays(1).toString().equals(last) ? a.get("streak").getAsInt() + 1 : 1;
        int num = 30 + (streak % 30 == 0 ? 100 : 0);
        a.addProperty("signed", today.toString());
        a.addProperty("streak", streak);
        a.addProperty("integral", a.get("integral").getAsInt() + num);
        log(a, 3, num, 0);
        JsonObject d = new JsonObject();
        d.addProperty("num", num);
        d.addProperty("day", streak);
        return new Backend.Reply("签到成功", d);
    }

    private JsonObject pointsGood(int id) {
        for (var e : b.catalogue.getAsJsonArray("points_goods")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new Backend.Refusal(400, "商品不存在");
    }

    /** The units of a points good exchanged by anyone. */
    private int exchanged(int id) {
        int n = 0;
        for (JsonObject a : accounts.values()) {
            for (var x : a.getAsJsonArray("exchanges")) n += x.getAsJsonObject().get("id").getAsInt() == id ? 1 : 0;
        }
        return n;
    }

    /** get_integral_goods_list_new: the points goods with what is left of each and whether the user has exchanged it. */
    private Backend.Reply pointsGoods(Map<String, String> p) {
        JsonObject a = account(b.userOf(p));
        JsonArray list = new JsonArray();
        for (var e : b.catalogue.getAsJsonArray("points_goods")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            int id = g.get("id").getAsInt();
            g.addProperty("count", g.get("count").getAsInt() - exchanged(id));
            int mine = 0;
            for (var x : a.getAsJsonArray("exchanges")) mine += x.getAsJsonObject().get("id").getAsInt() == id ? 1 : 0;
            g.addProperty("is_convert", mine > 0 ? 1 : 0);
            list.add(g);
        }
        JsonObject d = new JsonObject();
        d.add("data", Backend.page(list, p));
        return reply(d);
    }

    /** integral_convert_goods_new: a points good for its score; goods go to an address of the user, coupons into the wallet. */
    private Backend.Reply exchange(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject a = account(u);
        JsonObject g = pointsGood(Backend.number(p, "id", 0));
        int id = g.get("id").getAsInt();
        if (g.get("count").getAsInt() - exchanged(id) <= 0) throw new Backend.Refusal(400, "已兑完");
        if (a.get("integral").getAsInt() < g.get("score").getAsInt()) throw new Backend.Refusal(400, "积分不足");
        JsonObject x = new JsonObject();
        x.addProperty("id", id);
        if (g.get("type").getAsInt() == 2) {
            JsonObject to = Mall.of(b).address(u, p.getOrDefault("address_id", ""));
            if (to == null) throw new Backend.Refusal(400, "请选择地址");
            x.add("address", to);
            x.addProperty("remark", p.getOrDefault("remark", ""));
        } else {
            Mall.of(b).give(u, g.get("create_coupon_id").getAsInt());
        }
        a.addProperty("integral", a.get("integral").getAsInt() - g.get("score").getAsInt());
        x.add("goods_name", g.get("goods_name"));
        a.getAsJsonArray("exchanges").add(x);
        log(a, g.get("type").getAsInt() == 2 ? 14 : 12, -g.get("score").getAsInt(), a.getAsJsonArray("exchanges").size());
        return new Backend.Reply("兑换成功", new JsonObject());
    }

    // ---- invites: every user's code, the users who bound a phone with it ----

    static String inviteCode(Backend.User u) {
        return "JN" + u.memberId;
    }

    /** member/bind_phone with an invite code (random_str): the inviter gets the catalogue's invite points. */
    private Backend.Reply invited(Backend.Reply bound, Map<String, String> p) {
        String code = p.getOrDefault("random_str", "");
        Backend.User inviter = code.startsWith("JN") ? b.users.get(code.substring(2)) : null;
        if (inviter == null || inviter.memberId.equals(p.get("member_id"))) return bound;
        JsonObject a = account(inviter);
        int points = b.catalogue.get("invite_points").getAsInt();
        JsonObject e = new JsonObject();
        e.addProperty("member_id", p.get("member_id"));
        e.addProperty("invite_phone", p.get("phone"));
        e.addProperty("integral_num", points);
        e.addProperty("create_time", System.currentTimeMillis() / 1000);
        a.getAsJsonArray("invites").add(e);
        a.addProperty("integral", a.get("integral").getAsInt() + points);
        log(a, 1, points, 0);
        return bound;
    }

    private Backend.Reply invites(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject a = account(u);
        int sum = 0;
        for (var e : a.getAsJsonArray("invites")) sum += e.getAsJsonObject().get("integral_num").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("integral_num", sum);
        d.addProperty("random_no", inviteCode(u));
        d.add("invite", a.get("invites"));
        return reply(d);
    }

    // ---- the points log ----

    /** A change of the user's points: get_type as the record screen names it (3 sign-in, 12 coupon, 13 wheel, 14 goods). */
    private static void log(JsonObject a, int getType, int num, int convertId) {
        JsonObject e = new JsonObject();
        e.addProperty("get_type", getType);
        e.addProperty("type", num >= 0 ? 1 : 2);
        e.addProperty("integral_num", Math.abs(num));
        e.addProperty("convert_id", convertId);
        e.addProperty("create_time", System.currentTimeMillis() / 1000);
        a.getAsJsonArray("log").add(e);
    }

    /** get_integral_log_list: the gains (type 1) or the spendings (type 2), newest first. */
    private Backend.Reply pointsLog(Map<String, String> p) {
        JsonArray all = account(b.userOf(p)).getAsJsonArray("log");
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("type").getAsString().equals(p.get("type"))) list.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("data", Backend.page(list, p));
        return reply(d);
    }

    /** get_integral_convert_info: a goods exchange, its address; not yet sent (status 1). */
    private Backend.Reply exchanged(Map<String, String> p) {
        JsonArray all = account(b.userOf(p)).getAsJsonArray("exchanges");
        int i = Backend.number(p, "convert_id", 0);
        if (i < 1 || i > all.size() || !all.get(i - 1).getAsJsonObject().has("address")) throw new Backend.Refusal(400, "记录不存在");
        JsonObject x = all.get(i - 1).getAsJsonObject();
        JsonObject to = x.getAsJsonObject("address");
        JsonObject d = new JsonObject();
        d.add("goods_name", x.get("goods_name"));
        d.add("receiver_name", to.get("name"));
        d.add("receiver_phone", to.get("tel"));
        d.addProperty("receiver_address", to.get("province").getAsString() + to.get("address").getAsString());
        d.addProperty("status", 1);
        d.addProperty("delivery_name", "");
        d.addProperty("delivery_no", "");
        return reply(d);
    }

    // ---- the lucky wheel: its prizes in the catalogue ("wheel"), each drawn by its weight ----

    private Backend.Reply wheel(Map<String, String> p) {
        JsonObject d = b.catalogue.getAsJsonObject("wheel").deepCopy();
        d.add("integral_num", account(b.userOf(p)).get("integral"));
        return reply(d);
    }

    /** lottery_prize_by_user: spends the draw's score, draws a prize and gives it (points, a coupon; the rest is kept as won). */
    private Backend.Reply draw(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject a = account(u);
        JsonObject w = b.catalogue.getAsJsonObject("wheel");
        if (Backend.number(p, "id", 0) != w.get("id").getAsInt()) throw new Backend.Refusal(400, "活动不存在");
        int score = w.get("score").getAsInt();
        if (a.get("integral").getAsInt() < score) throw new Backend.Refusal(400, "积分不足");
        JsonArray prizes = w.getAsJsonArray("prize");
        int total = 0;
        for (var e : prizes) total += e.getAsJsonObject().get("weight").getAsInt();
        int n = random.nextInt(total);
        JsonObject prize = null;
        for (var e : prizes) {
            prize = e.getAsJsonObject();
            if ((n -= prize.get("weight").getAsInt()) < 0) break;
        }
        int points = prize.has("points") ? prize.get("points").getAsInt() : 0;
        a.addProperty("integral", a.get("integral").getAsInt() - score + points);
        log(a, 13, -score, 0);
        if (points > 0) log(a, 13, points, 0);
        if (prize.has("create_coupon_id")) Mall.of(b).give(u, prize.get("create_coupon_id").getAsInt());
        JsonObject won = new JsonObject();
        for (String k : new String[]{"id", "prize_name", "prize_type"}) won.add(k, prize.get(k));
        won.addProperty("create_time", System.currentTimeMillis() / 1000);
        a.getAsJsonArray("wins").add(won);
        JsonObject d = won.deepCopy();
        d.add("integral_num", a.get("integral"));
        return new Backend.Reply("抽奖成功", d);
    }

    /** A change of the user's beauty points (type 1 in, 2 out), as the beauty points list shows it. */
    private static void beautyLog(JsonObject a, String title, String content, int points) {
        JsonObject c = new JsonObject();
        c.addProperty("title", title);
        c.addProperty("content", content);
        c.addProperty("type", points >= 0 ? 1 : 2);
        c.addProperty("point", Math.abs(points));
        c.addProperty("create_time", System.currentTimeMillis() / 1000);
        c.addProperty("month", java.time.YearMonth.now().toString());
        a.getAsJsonArray("credits").add(c);
    }

    /** The user's beauty points: now, credited in all, this month and last month. */
    JsonObject pointsSummary(Backend.User u) {
        JsonObject a = account(u);
        int[] sum = new int[3];
        java.time.YearMonth now = java.time.YearMonth.now();
        for (var e : a.getAsJsonArray("credits")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("type").getAsInt() != 1) continue;
            String month = c.get("month").getAsString();
            int points = c.get("point").getAsInt();
            sum[0] += points;
            sum[1] += month.equals(now.toString()) ? points : 0;
            sum[2] += month.equals(now.minusMonths(1).toString()) ? points : 0;
        }
        JsonObject d = new JsonObject();
        d.add("beauty_point", a.get("beauty_point"));
        d.addProperty("total_beauty_point", String.valueOf(sum[0]));
        d.addProperty("current_month_num", String.valueOf(sum[1]));
        d.addProperty("last_month_num", String.valueOf(sum[2]));
        return d;
    }

    // ---- what the shop does, and readers for the tests ----

    /** The shop credits the user beauty points (e.g. a partner's commission). */
    public void credit(String token, int points) {
        synchronized (b) {
            JsonObject a = account(b.byToken(token));
            a.addProperty("beauty_point", a.get("beauty_point").getAsInt() + points);
            beautyLog(a, "合伙人佣金", "共享订单佣金", points);
        }
    }

    /** The shop gives the user points (logged as the registration gift, get_type 2). */
    public void givePoints(String token, int points) {
        synchronized (b) {
            JsonObject a = account(b.byToken(token));
            a.addProperty("integral", a.get("integral").getAsInt() + points);
            log(a, 2, points, 0);
        }
    }

    /** The user's account as the stand-in holds it. */
    public JsonObject accountOf(String token) {
        synchronized (b) {
            return account(b.byToken(token)).deepCopy();
        }
    }
}
