// Stand-in for the shop's part of the backend (clinic projects, the project cart, project orders, payment and
// refunds), which cannot be had here: its routes on Backend, its catalogue in shop.json, its state in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The cart holds {car_id, member_id, goods_id, param_id, doctor_id, num}; "buy now" (add_cart type 1) adds a line
 * the cart list does not show. An order is one cart line placed: is_pay 0 unpaid, 1 paid (to use), 2 used,
 * 3 closed, 4 refunding (refund_status 0 waiting, 1 done, 2 refused, 3 cancelled). Orders placed together share
 * one pay number (order_id); the payment provider's notice (pay/notify) marks them paid.
 */
class Shop {
    private final Backend b;
    private final JsonObject c;
    private final List<JsonObject> cart = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> refunds = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final List<String> follows = new ArrayList<>();   // "member:type:id", type 1 hospital, 2 doctor
    private final List<JsonObject> diaries = new ArrayList<>();   // {id, member_id, goods_id}: the user's pages keep the diary
    private final List<String> spent = new ArrayList<>();   // "member:coupon": project coupons used on orders here
    private Backend.Handler ownDiaries;   // the user's pages' diary/myDiary
    private Backend.Handler ownCoupons;   // the user's pages' coupon/get_my_coupon_list
    private int nextId = 1;

    private Shop(Backend b) {
        this.b = b;
        this.c = b.catalogue;
    }

    static void register(Backend b) {
        Shop s = new Shop(b);
        b.route("home/index", s::home);
        b.route("home/class_label", p -> new Backend.Reply("获取成功", s.c.get("shop_classes")));
        b.route("home/shop", s::projects);
        b.route("home/project_show", s::project);
        b.route("home/goods_evaluate", s::reviews);
        b.route("home/diary_list", s::diaries);
        b.route("others/add_cart", s::addCart);
        b.route("others/cart_show", s::cartShow);
        b.route("others/update_cart", s::changeCart);
        b.route("others/del_cart", s::changeCart);
        b.route("others/cart_buy_show", s::cartBuyShow);
        b.route("others/place_order", s::placeOrder);
        b.route("others/pay_app", s::pay);
        b.route("pay/notify", s::paid);
        b.route("others/order_list", s::orderList);
        b.route("others/order_show", p -> new Backend.Reply("获取成功", s.order(p, p.get("order_id"))));
        b.route("others/cancel_order", p -> s.orderState(p, true));
        b.route("others/del_order", p -> s.orderState(p, false));
        b.route("others/reason_refund", p -> new Backend.Reply("获取成功", s.c.get("shop_refund_reasons")));
        b.route("others/order_refund", s::refund);
        b.route("others/order_refund_list", s::refundList);
        b.route("others/order_refund_show", p -> new Backend.Reply("获取成功", s.refundOf(p, p.get("id"))));
        b.route("others/order_refund_cancel", s::refundCancel);
        b.route("Hospital/hospital_show", p -> new Backend.Reply("获取成功", s.hospital(p)));
        b.route("Hospital/doctor", s::doctors);
        b.route("diarypersonal/doctorDetails", p -> new Backend.Reply("获取成功", s.doctor(p)));
        b.route("personal/followAdd", s::follow);
        for (String kind : new String[]{"hospital", "doctor", "shop"}) {
            b.route("home/" + kind + "_ranking", p -> new Backend.Reply("获取成功", s.ranked(kind)));
            b.route("home/" + kind + "_recommend", p -> new Backend.Reply("获取成功", paged(s.ranked(kind), p)));
        }
        b.route("home/activity_list", p -> new Backend.Reply("获取成功", s.sale("1", p)));
        b.route("home/purchase_list", p -> new Backend.Reply("获取成功", s.sale("2", p)));
        b.route("hospital/verify", s::verify);
        b.route("diary/goodsOrder", s::diaryOrders);
        // a used order's review and diary are also the user's own (the user's pages keep them): wrapped here
        Backend.Handler ownReview = b.routeOf("others/evaluate");
        b.route("others/evaluate", p -> s.review(p, ownReview));
        Backend.Handler ownDiary = b.routeOf("diary/myDiaryAdd");
        s.ownDiaries = b.routeOf("diary/myDiary");
        b.route("diary/myDiaryAdd", p -> s.diary(p, ownDiary));
        // the project coupons the user claimed (the user's pages keep them); those spent on an order here show used there
        s.ownCoupons = b.routeOf("coupon/get_my_coupon_list");
        Backend.Handler usedCoupons = b.routeOf("coupon/get_use_coupon_list");
        b.route("coupon/get_my_coupon_list", p -> s.couponList(p, s.ownCoupons, false));
        b.route("coupon/get_use_coupon_list", p -> s.couponList(p, usedCoupons, true));
        b.route("coupon/get_coupon_by_id", s::coupons);
        b.route("coupon/get_goods_coupon_price", p -> new Backend.Reply("获取成功", s.couponPrice(p)));
    }

    // ---- catalogue ----

    /** home/index (is_shop): the banners, the category icons, no flash sale running. */
    private Backend.Reply home(Map<String, String> p) {
        JsonObject d = new JsonObject();
        d.add("banner", c.get("shop_banners"));
        JsonObject sale = new JsonObject();
        sale.addProperty("activity_id", "");
        sale.addProperty("pic", "");
        sale.addProperty("start_time", 0);
        sale.addProperty("end_time", 0);
        sale.addProperty("end_times", 0);
        sale.addProperty("is_show", false);
        d.add("activity_time", sale);
        d.add("home", c.get("shop_classes"));
        d.add("icon", new JsonArray());
        return new Backend.Reply("获取成功", d);
    }

    /** home/shop: projects by class_id, hospital_id and name, paged; data.data as the lists read it. */
    private Backend.Reply projects(Map<String, String> p) {
        JsonArray all = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("shop_projects")) {
            JsonObject g = e.getAsJsonObject();
            if (!matches(p, "class_id", g) || !matches(p, "hospital_id", g)) continue;
            String doctor = p.getOrDefault("doctor_id", "");
            if (!doctor.isEmpty() && !g.getAsJsonArray("doctors").toString().contains("\"" + doctor + "\"")) continue;
            if (!str(g, "name").contains(p.getOrDefault("name", ""))) continue;
            all.add(card(g));
        }
        JsonObject d = new JsonObject();
        d.add("data", Backend.page(all, p));
        d.addProperty("total", all.size());
        d.addProperty("current_page", Math.max(1, Backend.number(p, "page", 1)));
        d.addProperty("last_page", Math.max(1, (all.size() + 9) / 10));
        return new Backend.Reply("获取成功", d);
    }

    /** The project's key is the asked one; a class_id is asked for the project's label or any label above it (community_labels). */
    private boolean matches(Map<String, String> p, String key, JsonObject g) {
        String want = p.getOrDefault(key, "");
        if (want.isEmpty() || want.equals("0") || want.equals(str(g, key))) return true;
        for (String id = str(g, key); key.equals("class_id") && !id.isEmpty(); ) {
            String at = id;
            id = "";
            for (JsonObject l : rows("community_labels")) if (str(l, "class_id").equals(at)) id = str(l, "parent");
            if (id.equals(want)) return true;
        }
        return false;
    }

    /** A project as the list cards read it: its lowest spec price. */
    private JsonObject card(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", str(g, "goods_id"));
        o.addProperty("id", str(g, "goods_id"));
        o.addProperty("name", str(g, "name"));
        o.addProperty("price", money(lowest(g)));
        o.addProperty("ordernum", g.get("ordernum").getAsInt());
        o.addProperty("header_pic", "");
        JsonObject rank = new JsonObject();
        rank.addProperty("flag", 0);
        rank.addProperty("order", 0);
        o.add("ranking", rank);
        o.addProperty("is_special", 0);
        o.addProperty("is_platinum", 0);
        o.addProperty("hospital_id", str(g, "hospital_id"));
        return o;
    }

    private static BigDecimal lowest(JsonObject g) {
        BigDecimal low = null;
        for (JsonElement s : g.getAsJsonArray("specs")) {
            BigDecimal v = new BigDecimal(str(s.getAsJsonObject(), "price"));
            if (low == null || v.compareTo(low) < 0) low = v;
        }
        return low;
    }

    /** home/project_show: GoodsDetailBean's data. */
    private Backend.Reply project(Map<String, String> p) {
        JsonObject g = goods(p.get("goods_id"));
        JsonObject d = card(g);
        d.addProperty("price", lowest(g).doubleValue());
        d.addProperty("desc", "<p>" + str(g, "name") + "</p>");
        d.addProperty("is_activity", "0");
        d.addProperty("project_pai", "0");
        d.addProperty("is_collection", "0");
        d.addProperty("evaluate_count_num", count(reviews, r -> str(r, "goods_id").equals(str(g, "goods_id"))));
        JsonArray pictures = new JsonArray();
        pictures.add("http://oss.example/project/" + str(g, "goods_id") + ".png");
        d.add("banner_image", pictures);
        d.add("label", new JsonArray());
        JsonArray specs = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("specs")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("pay_price", money(new BigDecimal(str(s, "price")).subtract(new BigDecimal(str(s, "advance_price")))));
            specs.add(s);
        }
        d.add("goods_param", specs);
        JsonArray doctors = new JsonArray();
        for (JsonElement id : g.getAsJsonArray("doctors")) {
            JsonObject doc = find("shop_doctors", "doctor_id", id.getAsString()).deepCopy();
            doc.addProperty("header_pic", "");
            doc.addProperty("pai", "0");
            doc.add("label", new JsonArray());
            doctors.add(doc);
        }
        d.add("doctor", doctors);
        JsonObject h = find("shop_hospitals", "id", str(g, "hospital_id")).deepCopy();
        h.addProperty("image", "");
        h.addProperty("score", "5");
        h.addProperty("hospital_pai", 0);
        d.add("hospital", h);
        return new Backend.Reply("获取成功", d);
    }

    /**
     * home/goods_evaluate: the project's reviews, newest first, by filter (is_image with pictures, is_praise 4 stars
     * or more, is_append added to, is_results 5 stars), their counts and the average star.
     */
    private Backend.Reply reviews(Map<String, String> p) {
        List<Predicate<JsonObject>> kinds = List.of(r -> true, r -> true, r -> r.getAsJsonArray("goods_image").size() > 0,
                r -> stars(r) >= 4, r -> r.get("is_append").getAsInt() == 1, r -> stars(r) >= 5);
        String[] flags = {"", "is_new", "is_image", "is_praise", "is_append", "is_results"};
        String[] counts = {"count", "new_count", "image_count", "praise_count", "append_count", "results_count"};
        List<JsonObject> mine = new ArrayList<>();
        for (int i = reviews.size() - 1; i >= 0; i--) {
            if (str(reviews.get(i), "goods_id").equals(p.get("goods_id"))) mine.add(reviews.get(i));
        }
        JsonArray list = new JsonArray();
        JsonObject d = new JsonObject();
        double sum = 0;
        for (JsonObject r : mine) {
            sum += stars(r);
            boolean in = true;
            for (int k = 2; k < flags.length; k++) in &= !"1".equals(p.get(flags[k])) || kinds.get(k).test(r);
            if (in) list.add(r);
        }
        for (int k = 0; k < counts.length; k++) d.addProperty(counts[k], String.valueOf(count(mine, kinds.get(k))));
        d.addProperty("star", mine.isEmpty() ? "5.0" : BigDecimal.valueOf(sum / mine.size()).setScale(1, RoundingMode.HALF_UP).toPlainString());
        d.add("list", paged(list, p));
        return new Backend.Reply("获取成功", d);
    }

    private static double stars(JsonObject review) {
        return Double.parseDouble(str(review, "goods_evaluate"));
    }

    /** home/diary_list: the diaries written for the project that their writers still show; is_new 2 the most liked first. */
    private Backend.Reply diaries(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = diaries.size() - 1; i >= 0; i--) {
            JsonObject rec = diaries.get(i);
            Backend.User writer = b.users.get(str(rec, "member_id"));
            if (!str(rec, "goods_id").equals(p.get("goods_id")) || writer == null) continue;
            JsonObject d = null;
            for (JsonElement e : ownDiaries(writer)) if (str(e.getAsJsonObject(), "id").equals(str(rec, "id"))) d = e.getAsJsonObject();
            if (d == null || "1".equals(str(d, "status"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "time", "positive_img", "side_img", "comment_num", "fabulous_num"}) o.add(k, d.get(k));
            o.addProperty("text", str(d, "name") + (str(d, "text").isEmpty() ? "" : "：" + str(d, "text")));
            o.addProperty("new_img", str(d, "other_img"));
            o.addProperty("user_name", writer.nickName);
            o.addProperty("user_image", writer.headerPic);
            o.addProperty("is_fans", "0");
            o.addProperty("is_essence", "0");
            o.addProperty("special_flag", 0);
            rows.add(o);
        }
        if ("2".equals(p.get("is_new"))) rows.sort((x, y) -> y.get("fabulous_num").getAsInt() - x.get("fabulous_num").getAsInt());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject d = new JsonObject();
        d.add("list", paged(list, p));
        d.addProperty("diary_count", String.valueOf(list.size()));
        d.addProperty("diary_new_count", String.valueOf(list.size()));
        return new Backend.Reply("获取成功", d);
    }

    /** The writer's diaries as the user's pages (diary/myDiary) hold them. */
    private JsonArray ownDiaries(Backend.User writer) {
        return ownDiaries.handle(Map.of("token", writer.token, "limit", "1000")).data.getAsJsonObject().getAsJsonArray("data");
    }

    // ---- hospitals and doctors ----

    /** Hospital/hospital_show: HospitalDetailData's data, its counts and the viewer's follow ("0" not followed). */
    private JsonObject hospital(Map<String, String> p) {
        JsonObject h = find("shop_hospitals", "id", p.getOrDefault("id", "")).deepCopy();
        String id = str(h, "id");
        h.addProperty("image", "");
        h.addProperty("doctor_num", String.valueOf(count(rows("shop_doctors"), d -> str(d, "hospital_id").equals(id))));
        h.addProperty("goods_num", String.valueOf(count(rows("shop_projects"), g -> str(g, "hospital_id").equals(id))));
        h.addProperty("fens_num", String.valueOf(count(follows, "1", id)));
        for (String k : new String[]{"fabulous_num", "appointment_num", "cases_num"}) h.addProperty(k, "0");
        for (String k : new String[]{"score", "ambient", "serve", "effect", "professionalism"}) h.addProperty(k, "5");
        h.addProperty("hospital_pai", "0");
        h.addProperty("text", str(h, "name"));
        h.addProperty("follow", following(p, "1", id) ? "1" : "0");
        h.add("intelligence", new JsonArray());
        h.add("science", new JsonArray());
        return h;
    }

    /** Hospital/doctor: the hospital's doctors by name, paged (ClassifyDoctorBean). */
    private Backend.Reply doctors(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonObject d : rows("shop_doctors")) {
            if (!str(d, "hospital_id").equals(p.get("hospital_id")) || !str(d, "name").contains(p.getOrDefault("name", ""))) continue;
            JsonObject o = d.deepCopy();
            o.addProperty("id", str(d, "doctor_id"));
            o.addProperty("header_pic", "");
            o.addProperty("hospital_name", str(find("shop_hospitals", "id", str(d, "hospital_id")), "name"));
            o.addProperty("pai", "0");
            o.addProperty("evaluationnum", "5");
            o.addProperty("ordernum", 0);
            o.addProperty("demonum", 0);
            o.add("doctor_label", new JsonArray());
            o.add("goods", new JsonArray());
            list.add(o);
        }
        JsonObject d = paged(list, p);
        d.addProperty("current_page", Math.max(1, Backend.number(p, "page", 1)));
        d.addProperty("last_page", Math.max(1, (list.size() + 9) / 10));
        return new Backend.Reply("获取成功", d);
    }

    /** diarypersonal/doctorDetails: DoctorInfoBean's data; fan 2 is not followed. */
    private JsonObject doctor(Map<String, String> p) {
        JsonObject d = find("shop_doctors", "doctor_id", p.getOrDefault("id", ""));
        String id = str(d, "doctor_id");
        JsonObject h = find("shop_hospitals", "id", str(d, "hospital_id"));
        JsonObject o = new JsonObject();
        o.addProperty("doctor_id", Integer.parseInt(id));
        o.addProperty("shop_id", Integer.parseInt(str(h, "id")));
        o.addProperty("admin_id", Integer.parseInt(str(h, "admin_od")));
        o.addProperty("name", str(d, "name"));
        o.addProperty("position", str(d, "position"));
        o.addProperty("header_pic", "");
        o.addProperty("hospital", str(h, "name"));
        o.addProperty("desc", str(d, "name") + "，" + str(d, "position"));
        o.addProperty("evaluationnum", "5");
        o.addProperty("in_projectnum", count(rows("shop_projects"), g -> g.getAsJsonArray("doctors").toString().contains("\"" + id + "\"")));
        o.addProperty("fansnum", count(follows, "2", id));
        o.addProperty("fan", following(p, "2", id) ? 1 : 2);
        o.addProperty("rownum", 0);
        for (String k : new String[]{"label", "intelligence_img", "showself_img", "expert_sign"}) o.add(k, new JsonArray());
        return o;
    }

    /**
     * home/*_ranking and home/*_recommend: hospitals, doctors or projects (kind) by their appointments, most first;
     * a project's appointments are its catalogue count plus the orders placed for it, a hospital's or doctor's
     * the sum over its projects. Each row carries its place (rownum, ranking) and its projects (goods).
     */
    private JsonArray ranked(String kind) {
        List<JsonObject> out = new ArrayList<>();
        if (kind.equals("shop")) {
            for (JsonObject g : rows("shop_projects")) out.add(listed(g));
        } else {
            boolean hospital = kind.equals("hospital");
            for (JsonObject r : rows(hospital ? "shop_hospitals" : "shop_doctors")) {
                String id = str(r, hospital ? "id" : "doctor_id");
                JsonObject o = hospital ? hospital(Map.of("id", id)) : r.deepCopy();
                JsonArray goods = new JsonArray();
                int booked = 0;
                for (JsonObject g : rows("shop_projects")) {
                    boolean own = hospital ? str(g, "hospital_id").equals(id) : g.getAsJsonArray("doctors").toString().contains("\"" + id + "\"");
                    if (!own) continue;
                    JsonObject card = listed(g);
                    booked += card.get("ordernum").getAsInt();
                    goods.add(card);
                }
                o.addProperty("id", id);
                o.addProperty("header_pic", "");
                o.addProperty("hospital_name", hospital ? str(r, "name") : str(find("shop_hospitals", "id", str(r, "hospital_id")), "name"));
                o.addProperty("evaluationnum", "5");
                o.addProperty("demonum", 0);
                o.addProperty("appointment_num", String.valueOf(booked));
                o.addProperty("ordernum", booked);
                o.add("doctor_label", new JsonArray());
                o.add("goods", goods);
                out.add(o);
            }
        }
        out.sort((x, y) -> y.get("ordernum").getAsInt() - x.get("ordernum").getAsInt());
        JsonArray list = new JsonArray();
        for (int i = 0; i < out.size(); i++) {
            JsonObject o = out.get(i);
            o.addProperty("rownum", String.valueOf(i + 1));
            JsonObject rank = new JsonObject();
            rank.addProperty("flag", 1);
            rank.addProperty("order", i + 1);
            o.add("ranking", rank);
            list.add(o);
        }
        return list;
    }

    /**
     * home/activity_list (type 1) and home/purchase_list (type 2, the flash sale): the sale's projects by class_id,
     * by appointments (appointment 1) or price (price 1 up, 2 down); end_num is what the orders placed left.
     */
    private JsonObject sale(String type, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : rows("shop_sales")) {
            if (!str(e, "type").equals(type)) continue;
            JsonObject g = goods(str(e, "goods_id"));
            if (!matches(p, "class_id", g)) continue;
            JsonObject o = listed(g);
            int sold = count(orders, x -> str(x, "goods_id").equals(str(g, "goods_id")));
            o.addProperty("now_price", Double.parseDouble(str(e, "now_price")));
            o.addProperty("old_price", lowest(g).doubleValue());
            o.addProperty("num", str(e, "num"));
            o.addProperty("end_num", String.valueOf(Math.max(0, e.get("num").getAsInt() - sold)));
            rows.add(o);
        }
        String price = p.getOrDefault("price", "0");
        if ("1".equals(p.get("appointment"))) rows.sort((x, y) -> y.get("ordernum").getAsInt() - x.get("ordernum").getAsInt());
        if (!price.equals("0")) rows.sort((x, y) -> (price.equals("1") ? 1 : -1)
                * Double.compare(x.get("now_price").getAsDouble(), y.get("now_price").getAsDouble()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        long now = System.currentTimeMillis() / 1000;
        JsonObject d = new JsonObject();
        d.addProperty("activity_id", type);
        d.addProperty("pic", "");
        d.addProperty("start_time", now - 3600);
        d.addProperty("end_time", now + 86400);
        d.addProperty("now_time", 86400);
        d.addProperty("is_show", true);
        d.add("data", paged(list, p));
        return d;
    }

    /** A project as the rankings read it: its appointments counting the orders placed. */
    private JsonObject listed(JsonObject g) {
        JsonObject o = card(g);
        o.addProperty("ordernum", g.get("ordernum").getAsInt() + count(orders, x -> str(x, "goods_id").equals(str(g, "goods_id"))));
        o.addProperty("now_price", str(o, "price"));
        return o;
    }

    /** personal/followAdd (shared): toggles the user's follow of a hospital (type 1) or a doctor (type 2). */
    private Backend.Reply follow(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        String type = p.getOrDefault("type", "");
        String id = p.getOrDefault("id", "");
        if (type.equals("1")) find("shop_hospitals", "id", id);
        else if (type.equals("2")) find("shop_doctors", "doctor_id", id);
        else throw new Backend.Refusal(400, "关注对象不存在");
        String key = u.memberId + ":" + type + ":" + id;
        if (follows.remove(key)) return new Backend.Reply("取消关注成功", new JsonObject());
        follows.add(key);
        return new Backend.Reply("关注成功", new JsonObject());
    }

    private boolean following(Map<String, String> p, String type, String id) {
        Backend.User u = b.byToken(p.get("token"));
        return u != null && follows.contains(u.memberId + ":" + type + ":" + id);
    }

    private static int count(List<String> follows, String type, String id) {
        int n = 0;
        for (String f : follows) if (f.endsWith(":" + type + ":" + id)) n++;
        return n;
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray(table)) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- the cart ----

    /** Others/add_cart: type 0 into the cart (the same spec and doctor adds up), type 1 a line to buy now. */
    private Backend.Reply addCart(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject g = goods(p.get("goods_id"));
        spec(g, p.get("param_id"));
        if (!g.getAsJsonArray("doctors").toString().contains("\"" + p.get("doctor_id") + "\"")) {
            throw new Backend.Refusal(400, "请选择项目和医生");
        }
        int num = Backend.number(p, "num", 0);
        if (num < 1) throw new Backend.Refusal(400, "数量有误");
        boolean now = "1".equals(p.get("type"));
        JsonObject line = null;
        for (JsonObject l : cart) {
            if (!now && !l.get("now").getAsBoolean() && str(l, "member_id").equals(u.memberId)
                    && str(l, "param_id").equals(p.get("param_id")) && str(l, "doctor_id").equals(p.get("doctor_id"))) line = l;
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("car_id", String.valueOf(nextId++));
            line.addProperty("member_id", u.memberId);
            line.addProperty("goods_id", str(g, "goods_id"));
            line.addProperty("param_id", p.get("param_id"));
            line.addProperty("doctor_id", p.get("doctor_id"));
            line.addProperty("num", 0);
            line.addProperty("now", now);
            cart.add(line);
        }
        line.addProperty("num", line.get("num").getAsInt() + num);
        JsonObject d = new JsonObject();
        d.addProperty("cart_id", str(line, "car_id"));
        return new Backend.Reply("添加成功", d);
    }

    /** Others/cart_show: the user's cart lines by hospital (ShopCarBean). */
    private Backend.Reply cartShow(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject l : cart) if (str(l, "member_id").equals(u.memberId) && !l.get("now").getAsBoolean()) mine.add(l);
        return new Backend.Reply("获取成功", byHospital(mine, false));
    }

    /** Others/update_cart (cart_id, num) and Others/del_cart (cart_id, several by commas). */
    private Backend.Reply changeCart(Map<String, String> p) {
        List<JsonObject> lines = lines(b.userOf(p), p.get("cart_id"));
        if (!p.containsKey("num")) {
            cart.removeAll(lines);
            return new Backend.Reply("删除成功", new JsonObject());
        }
        int num = Backend.number(p, "num", 0);
        if (num < 1) throw new Backend.Refusal(400, "数量不能小于1");
        lines.get(0).addProperty("num", num);
        return new Backend.Reply("修改成功", new JsonObject());
    }

    /** Others/cart_buy_show: the lines to be ordered and their sums (CartBuyShowBean). */
    private Backend.Reply cartBuyShow(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        List<JsonObject> lines = lines(u, p.get("cart_id"));
        BigDecimal advance = BigDecimal.ZERO;
        BigDecimal rest = BigDecimal.ZERO;
        for (JsonObject l : lines) {
            JsonObject s = spec(goods(str(l, "goods_id")), str(l, "param_id"));
            BigDecimal n = new BigDecimal(l.get("num").getAsInt());
            advance = advance.add(new BigDecimal(str(s, "advance_price")).multiply(n));
            rest = rest.add(new BigDecimal(str(s, "price")).subtract(new BigDecimal(str(s, "advance_price"))).multiply(n));
        }
        JsonObject d = new JsonObject();
        BigDecimal best = BigDecimal.ZERO;
        for (JsonObject c : usable(u, lines, true)) best = best.max(new BigDecimal(str(c, "amount")));
        d.addProperty("coupon_money", money(best));
        d.addProperty("yufu_price", money(advance));
        d.addProperty("dian_price", money(rest));
        d.addProperty("phone", u.phone == null ? "" : u.phone);
        d.addProperty("voucher_count", 0);
        d.addProperty("special_type", 0);
        d.addProperty("special_member", 0);
        d.add("data", byHospital(lines, true));
        return new Backend.Reply("获取成功", d);
    }

    /** Lines grouped by hospital; each line as the cart (ShopCarBean) or the order form (CartBuyShowBean) reads it. */
    private JsonArray byHospital(List<JsonObject> lines, boolean forOrder) {
        JsonArray out = new JsonArray();
        for (JsonElement he : c.getAsJsonArray("shop_hospitals")) {
            JsonObject h = he.getAsJsonObject();
            JsonArray child = new JsonArray();
            for (JsonObject l : lines) {
                JsonObject g = goods(str(l, "goods_id"));
                if (!str(g, "hospital_id").equals(str(h, "id"))) continue;
                JsonObject s = spec(g, str(l, "param_id"));
                BigDecimal price = new BigDecimal(str(s, "price"));
                BigDecimal adv = new BigDecimal(str(s, "advance_price"));
                BigDecimal n = new BigDecimal(l.get("num").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("goods_id", str(g, "goods_id"));
                o.addProperty("name", str(g, "name"));
                o.addProperty("header_pic", "");
                o.addProperty("num", l.get("num").getAsInt());
                if (forOrder) {
                    o.addProperty("cid", str(l, "car_id"));
                    o.addProperty("buy_num", l.get("num").getAsInt());
                    o.addProperty("param_id", Integer.parseInt(str(l, "param_id")));
                    o.addProperty("param_name", str(s, "name"));
                    o.addProperty("doctor_id", Integer.parseInt(str(l, "doctor_id")));
                    o.addProperty("doctor_name", str(find("shop_doctors", "doctor_id", str(l, "doctor_id")), "name"));
                    o.addProperty("new_price", price.doubleValue());
                    o.addProperty("yufu_price", money(adv));
                    o.addProperty("dian_price", money(price.subtract(adv)));
                    o.addProperty("zong_yufu_price", money(adv.multiply(n)));
                    o.addProperty("zong_dian_price", money(price.subtract(adv).multiply(n)));
                    o.addProperty("is_special", 0);
                    o.addProperty("is_platinum", 0);
                } else {
                    o.addProperty("car_id", str(l, "car_id"));
                    o.addProperty("shop_desc", str(s, "name"));
                    o.addProperty("price", money(price));
                    o.addProperty("advance_price", money(adv));
                    o.addProperty("pay_price", money(price.subtract(adv)));
                }
                child.add(o);
            }
            if (child.size() == 0) continue;
            JsonObject group = new JsonObject();
            group.addProperty("hospital_id", str(h, "id"));
            group.addProperty("hospital_name", str(h, "name"));
            group.addProperty("hospital_image", "");
            group.add("child", child);
            out.add(group);
        }
        return out;
    }

    /** The user's cart lines named by comma-separated ids; refuses none or another's. */
    private List<JsonObject> lines(Backend.User u, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Arrays.asList((ids == null ? "" : ids).split(","))) {
            if (id.isEmpty()) continue;
            JsonObject line = null;
            for (JsonObject l : cart) if (str(l, "car_id").equals(id) && str(l, "member_id").equals(u.memberId)) line = l;
            if (line == null) throw new Backend.Refusal(400, "购物车商品不存在");
            out.add(line);
        }
        if (out.isEmpty()) throw new Backend.Refusal(400, "请选择商品");
        return out;
    }

    // ---- orders and payment ----

    /** others/place_order: one order per line, sharing one pay number; the lines leave the cart. */
    private Backend.Reply placeOrder(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        List<JsonObject> lines = lines(u, p.get("cart_id"));
        if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("phone", "").isEmpty()) {
            throw new Backend.Refusal(400, "请填写联系人");
        }
        Map<String, String> asked = new java.util.HashMap<>(p);
        asked.put("param_str", "[]");
        JsonObject off = couponPrice(asked, lines);   // refuses a coupon the user cannot use here
        BigDecimal advanceOff = off.get("advanceDiscount").getAsBigDecimal();
        BigDecimal payOff = off.get("payDiscount").getAsBigDecimal();
        String payNo = "JN" + (100000 + nextId++);
        String[] notes = p.getOrDefault("text", "").split(",,", -1);
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject l = lines.get(i);
            JsonObject g = goods(str(l, "goods_id"));
            JsonObject s = spec(g, str(l, "param_id"));
            JsonObject h = find("shop_hospitals", "id", str(g, "hospital_id"));
            BigDecimal n = new BigDecimal(l.get("num").getAsInt());
            BigDecimal adv = new BigDecimal(str(s, "advance_price"));
            BigDecimal rest = new BigDecimal(str(s, "price")).subtract(adv);
            BigDecimal lineAdvanceOff = advanceOff.min(adv.multiply(n));
            BigDecimal linePayOff = payOff.min(rest.multiply(n));
            advanceOff = advanceOff.subtract(lineAdvanceOff);
            payOff = payOff.subtract(linePayOff);
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(nextId++));
            o.addProperty("order_id", payNo);
            o.addProperty("order", payNo + "-" + (i + 1));
            o.addProperty("member_id", u.memberId);
            o.addProperty("is_pay", "0");
            o.addProperty("is_pingjia", 0);
            o.addProperty("diary_id", 0);
            o.addProperty("refund_id", "0");
            o.addProperty("refund_status", "0");
            o.addProperty("goods_id", str(g, "goods_id"));
            o.addProperty("goods_name", str(g, "name"));
            o.addProperty("goods_param", str(s, "name"));
            o.addProperty("goods_header_pic", "");
            o.addProperty("doctor_id", str(l, "doctor_id"));
            o.addProperty("doctor_name", str(find("shop_doctors", "doctor_id", str(l, "doctor_id")), "name"));
            o.addProperty("hospital_id", str(h, "id"));
            o.addProperty("hospital_name", str(h, "name"));
            o.addProperty("hospital_address", str(h, "address"));
            o.addProperty("hospital_image", "");
            o.addProperty("admin_od", str(h, "admin_od"));
            o.addProperty("num", l.get("num").getAsString());
            o.addProperty("price", money(adv));
            o.addProperty("raw_price", str(s, "price"));
            o.addProperty("raw_advance_price", str(s, "advance_price"));
            o.addProperty("raw_pay_price", money(rest));
            o.addProperty("advance_price", money(adv.multiply(n).subtract(lineAdvanceOff)));
            o.addProperty("pay_price", money(rest.multiply(n).subtract(linePayOff)));
            o.addProperty("money", money(adv.multiply(n).subtract(lineAdvanceOff)));
            o.addProperty("discount_price", money(lineAdvanceOff.add(linePayOff)));
            o.addProperty("point_price", "0.00");
            o.addProperty("is_use_special", 0);
            o.addProperty("is_use_special_num", 0);
            o.addProperty("name", p.get("name"));
            o.addProperty("phone", p.get("phone"));
            o.addProperty("message", i < notes.length ? notes[i] : "");
            o.addProperty("code", "");
            long now = System.currentTimeMillis() / 1000;
            o.addProperty("server_time", now);
            o.addProperty("status_time", now + 1800);
            o.addProperty("creat_time", String.valueOf(now));
            o.addProperty("end_time", "");
            orders.add(o);
            total = total.add(adv.multiply(n).subtract(lineAdvanceOff));
        }
        cart.removeAll(lines);
        for (String id : p.getOrDefault("coupon_id", "").split(",")) if (!id.isEmpty()) spent.add(u.memberId + ":" + id);
        JsonObject d = new JsonObject();
        d.addProperty("order", payNo);
        d.addProperty("order_id", payNo);
        d.addProperty("money", money(total));
        return new Backend.Reply("下单成功", d);
    }

    /** others/pay_app: the pay parameters for an unpaid order, WeChat's (type 0) or Alipay's (type 1), in data.data. */
    private Backend.Reply pay(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        List<JsonObject> group = payGroup(u, p.get("order_id"));
        for (JsonObject o : group) if (!"0".equals(str(o, "is_pay"))) throw new Backend.Refusal(400, "订单不是待支付状态");
        JsonObject d = new JsonObject();
        if ("0".equals(p.get("type"))) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx-stand-in");
            wx.addProperty("partnerid", "jn-shop");
            wx.addProperty("prepayid", "prepay-" + p.get("order_id"));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is a fixed string here; in a real WeChat Pay app request it is a signature
            // computed over the other fields with the merchant's key.
            wx.addProperty("sign", "stand-in");
            d.addProperty("data", wx.toString());
        } else {
            // Only app_id, out_trade_no and total_amount go into this order string. An Alipay app
            // payment string also carries fields such as method, biz_content and sign, so this
            // string cannot start a real Alipay payment.
            d.addProperty("data", "app_id=stand-in&out_trade_no=" + p.get("order_id") + "&total_amount=" + str(group.get(0), "money"));
        }
        return new Backend.Reply("支付成功", d);
    }

    /** pay/notify: the payment provider's notice that out_trade_no was paid; its unpaid orders become paid. */
    private Backend.Reply paid(Map<String, String> p) {
        boolean any = false;
        for (JsonObject o : orders) {
            if (str(o, "order_id").equals(p.get("out_trade_no")) && "0".equals(str(o, "is_pay"))) {
                o.addProperty("is_pay", "1");
                o.addProperty("code", String.valueOf(880000 + nextId++));   // shown at the hospital
                any = true;
            }
        }
        if (!any) throw new Backend.Refusal(400, "订单不存在");
        return new Backend.Reply("success", new JsonObject());
    }

    private List<JsonObject> payGroup(Backend.User u, String payNo) {
        List<JsonObject> group = new ArrayList<>();
        for (JsonObject o : orders) if (str(o, "order_id").equals(payNo) && str(o, "member_id").equals(u.memberId)) group.add(o);
        if (group.isEmpty()) throw new Backend.Refusal(400, "订单不存在");
        return group;
    }

    /** others/order_list: type 0 all, 1 unpaid, 2 to use, 3 to review, 4 refunds; newest first. */
    private Backend.Reply orderList(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        String type = p.getOrDefault("type", "0");
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            String pay = str(o, "is_pay");
            boolean in = type.equals("0") || (type.equals("1") && pay.equals("0")) || (type.equals("2") && pay.equals("1"))
                    || (type.equals("3") && pay.equals("2") && o.get("is_pingjia").getAsInt() == 0) || (type.equals("4") && pay.equals("4"));
            if (in && str(o, "member_id").equals(u.memberId)) list.add(o);
        }
        return new Backend.Reply("获取成功", paged(list, p));
    }

    /** The user's order by its id. */
    private JsonObject order(Map<String, String> p, String id) {
        Backend.User u = b.userOf(p);
        for (JsonObject o : orders) if (str(o, "id").equals(id) && str(o, "member_id").equals(u.memberId)) return o;
        throw new Backend.Refusal(400, "订单不存在");
    }

    /** others/cancel_order: an unpaid order closes; others/del_order: a closed order goes. */
    private Backend.Reply orderState(Map<String, String> p, boolean cancel) {
        JsonObject o = order(p, p.get("order_id"));
        if (cancel) {
            if (!"0".equals(str(o, "is_pay"))) throw new Backend.Refusal(400, "订单不是待支付状态，无法取消");
            o.addProperty("is_pay", "3");
            return new Backend.Reply("取消成功", new JsonObject());
        }
        if (!"3".equals(str(o, "is_pay"))) throw new Backend.Refusal(400, "只能删除已关闭的订单");
        orders.remove(o);
        return new Backend.Reply("删除成功", new JsonObject());
    }

    // ---- coupons on project orders ----

    /** The user's claimed project coupons (category 2) not yet spent here; those whose minimum the lines' price reaches, or the others. */
    private List<JsonObject> usable(Backend.User u, List<JsonObject> lines, boolean reached) {
        BigDecimal price = BigDecimal.ZERO;
        for (JsonObject l : lines) {
            price = price.add(new BigDecimal(str(spec(goods(str(l, "goods_id")), str(l, "param_id")), "price")).multiply(new BigDecimal(l.get("num").getAsInt())));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ownCoupons.handle(Map.of("token", u.token, "category", "2")).data.getAsJsonObject().getAsJsonArray("info")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (spent.contains(u.memberId + ":" + str(c, "id"))) continue;
            if ((price.compareTo(new BigDecimal(str(c, "min_amount"))) >= 0) == reached) out.add(c);
        }
        return out;
    }

    /** The cart lines a checkout's param_str ([{id: cart_id, num}]) names. */
    private List<JsonObject> linesOf(Backend.User u, Map<String, String> p) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : com.google.gson.JsonParser.parseString(p.getOrDefault("param_str", "[]")).getAsJsonArray()) {
            ids.add(str(e.getAsJsonObject(), "id"));
        }
        return lines(u, String.join(",", ids));
    }

    /** coupon/get_coupon_by_id (type 2, the project order's lines): the coupons the order may use and those it may not (GetCouponByidBean). */
    private Backend.Reply coupons(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        List<JsonObject> lines = linesOf(u, p);
        JsonObject d = new JsonObject();
        d.addProperty("beauty_point", 0);
        d.addProperty("is_union", 0);
        for (String kind : new String[]{"available", "disable"}) {
            JsonArray list = new JsonArray();
            usable(u, lines, kind.equals("available")).forEach(list::add);
            d.addProperty(kind + "_count", list.size());
            d.add(kind + "_data", list);
        }
        return new Backend.Reply("获取成功", d);
    }

    private JsonObject couponPrice(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        return couponPrice(p, linesOf(u, p));
    }

    /**
     * coupon/get_goods_coupon_price (and the order's coupon_id at place_order): the named coupons' sum, off the deposit
     * first and the rest off the balance; a coupon not the user's, spent, or whose minimum the price misses is refused.
     */
    private JsonObject couponPrice(Map<String, String> p, List<JsonObject> lines) {
        Backend.User u = b.userOf(p);
        List<JsonObject> ok = usable(u, lines, true);
        BigDecimal sum = BigDecimal.ZERO;
        for (String id : p.getOrDefault("coupon_id", "").split(",")) {
            if (id.isEmpty()) continue;
            JsonObject c = ok.stream().filter(x -> str(x, "id").equals(id)).findFirst()
                    .orElseThrow(() -> new Backend.Refusal(400, "优惠券不可用"));
            sum = sum.add(new BigDecimal(str(c, "amount")));
        }
        BigDecimal advance = BigDecimal.ZERO;
        BigDecimal all = BigDecimal.ZERO;
        for (JsonObject l : lines) {
            JsonObject s = spec(goods(str(l, "goods_id")), str(l, "param_id"));
            BigDecimal n = new BigDecimal(l.get("num").getAsInt());
            advance = advance.add(new BigDecimal(str(s, "advance_price")).multiply(n));
            all = all.add(new BigDecimal(str(s, "price")).multiply(n));
        }
        sum = sum.min(all);
        JsonObject d = new JsonObject();
        d.addProperty("priceDiscount", sum);
        d.addProperty("advanceDiscount", sum.min(advance));
        d.addProperty("payDiscount", sum.subtract(sum.min(advance)));
        return d;
    }

    /** The user's pages' coupon lists (unused, or used: status 2) with the project coupons spent here moved to used. */
    private Backend.Reply couponList(Map<String, String> p, Backend.Handler own, boolean used) {
        Backend.User u = b.userOf(p);
        Backend.Reply reply = own.handle(p);
        if (used && !"2".equals(p.getOrDefault("status", "2"))) return reply;
        JsonArray rows = used ? reply.data.getAsJsonArray() : reply.data.getAsJsonObject().getAsJsonArray("info");
        JsonArray unused = used ? ownCoupons.handle(p).data.getAsJsonObject().getAsJsonArray("info") : rows.deepCopy();
        for (JsonElement e : unused) {
            if (!spent.contains(u.memberId + ":" + str(e.getAsJsonObject(), "id"))) continue;
            if (used) rows.add(e);
            else rows.remove(e);
        }
        return reply;
    }

    // ---- after the visit ----

    /** hospital/verify: the hospital takes the code of a paid order at the visit; the order is used (to review). */
    private Backend.Reply verify(Map<String, String> p) {
        for (JsonObject o : orders) {
            if (!str(o, "code").equals(p.getOrDefault("code", "-")) || !"1".equals(str(o, "is_pay"))) continue;
            o.addProperty("is_pay", "2");
            o.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000));
            return new Backend.Reply("核销成功", new JsonObject());
        }
        throw new Backend.Refusal(400, "核销码无效");
    }

    /**
     * others/evaluate: a used order's review (once), kept for the project's page after the user's own pages took it;
     * an order not held here is the user's pages' alone.
     */
    private Backend.Reply review(Map<String, String> p, Backend.Handler own) {
        Backend.User u = b.userOf(p);
        JsonObject o = orders.stream().filter(x -> str(x, "id").equals(p.get("order_id")) && str(x, "member_id").equals(u.memberId))
                .findFirst().orElse(null);
        if (o == null && own != null) return own.handle(p);
        if (o == null) throw new Backend.Refusal(400, "订单不存在");
        if (!"2".equals(str(o, "is_pay")) || o.get("is_pingjia").getAsInt() != 0) throw new Backend.Refusal(400, "该订单不能评价");
        Map<String, String> q = new java.util.HashMap<>(p);
        q.put("goods_id", str(o, "goods_id"));
        Backend.Reply reply = own != null ? own.handle(q) : new Backend.Reply("评价成功", new JsonObject());
        boolean anonymous = "1".equals(p.get("type"));
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(nextId++));
        r.addProperty("goods_id", str(o, "goods_id"));
        r.addProperty("user_name", anonymous ? "匿名用户" : u.nickName);
        r.addProperty("user_image", anonymous ? "" : u.headerPic);
        r.addProperty("goods_evaluate", String.valueOf(Math.max(1, Math.min(5, Double.parseDouble(p.getOrDefault("goods_evaluate", "5"))))));
        r.addProperty("goods_text", p.getOrDefault("goods_text", "").trim());
        JsonArray pictures = new JsonArray();
        for (String url : p.getOrDefault("goods_image", "").split(",")) if (!url.isEmpty()) pictures.add(url);
        r.add("goods_image", pictures);
        r.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        r.addProperty("is_append", 0);
        r.addProperty("special_flag", 0);
        reviews.add(r);
        o.addProperty("is_pingjia", 1);
        return reply;
    }

    /** diary/goodsOrder: the user's used orders to write a diary of (DiaryOrderData). */
    private Backend.Reply diaryOrders(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (!str(o, "member_id").equals(u.memberId) || !"2".equals(str(o, "is_pay"))) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[]{"order_id", "goods_id", "hospital_id", "doctor_id", "goods_name", "price"}) row.add(k, o.get(k));
            row.addProperty("goods_image", str(o, "goods_header_pic"));
            row.add("ordernum", listed(find("shop_projects", "goods_id", str(o, "goods_id"))).get("ordernum"));
            list.add(row);
        }
        Map<String, String> q = new java.util.HashMap<>(p);
        q.put("limit", p.getOrDefault("pagesize", "10"));
        JsonObject d = paged(list, q);
        d.addProperty("current_page", Math.max(1, Backend.number(q, "page", 1)));
        d.addProperty("last_page", Math.max(1, (list.size() + Backend.number(q, "limit", 10) - 1) / Backend.number(q, "limit", 10)));
        return new Backend.Reply("获取成功", d);
    }

    /**
     * diary/myDiaryAdd: the user's pages keep the diary; here it is listed under its project, and the used order
     * it was written from (order_id, its pay number) is marked as having one.
     */
    private Backend.Reply diary(Map<String, String> p, Backend.Handler own) {
        Backend.User u = b.userOf(p);
        List<JsonObject> from = new ArrayList<>();
        for (JsonObject o : orders) {
            if (str(o, "member_id").equals(u.memberId) && str(o, "order_id").equals(p.get("order_id"))
                    && str(o, "goods_id").equals(p.get("goods_id"))) from.add(o);
        }
        if (!p.getOrDefault("order_id", "").isEmpty() && from.isEmpty()) throw new Backend.Refusal(400, "订单不存在");
        Backend.Reply reply = own.handle(p);
        JsonObject newest = ownDiaries(u).get(0).getAsJsonObject();
        JsonObject rec = new JsonObject();
        rec.addProperty("id", str(newest, "id"));
        rec.addProperty("member_id", u.memberId);
        rec.addProperty("goods_id", str(newest, "goods_id"));
        diaries.add(rec);
        for (JsonObject o : from) o.addProperty("diary_id", newest.get("id").getAsInt());
        return reply;
    }

    // ---- refunds ----

    /** others/order_refund: a paid, unused order (id) asks its deposit back for a reason. */
    private Backend.Reply refund(Map<String, String> p) {
        JsonObject o = order(p, p.get("id"));
        if (!"1".equals(str(o, "is_pay"))) throw new Backend.Refusal(400, "该订单不能申请退款");
        JsonObject reason = find("shop_refund_reasons", "id", p.getOrDefault("reason_id", ""));
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(nextId++));
        r.addProperty("order_id", str(o, "id"));
        r.addProperty("member_id", str(o, "member_id"));
        r.addProperty("status", "0");
        r.addProperty("refund_reason", str(reason, "name"));
        r.addProperty("remark", p.getOrDefault("remark", ""));
        r.addProperty("pay_type", "原路退回");
        for (String k : new String[]{"goods_name", "num", "money", "order"}) r.add(k, o.get(k));
        r.addProperty("param_name", str(o, "goods_param"));
        r.addProperty("goods_img", "");
        r.addProperty("time", now());
        r.addProperty("endtime", "");
        refunds.add(r);
        o.addProperty("is_pay", "4");
        o.addProperty("refund_status", "0");
        o.addProperty("refund_id", str(r, "id"));
        return new Backend.Reply("申请成功", new JsonObject());
    }

    private Backend.Reply refundList(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonArray list = new JsonArray();
        for (int i = refunds.size() - 1; i >= 0; i--) if (str(refunds.get(i), "member_id").equals(u.memberId)) list.add(refunds.get(i));
        return new Backend.Reply("获取成功", paged(list, p));
    }

    private JsonObject refundOf(Map<String, String> p, String id) {
        Backend.User u = b.userOf(p);
        for (JsonObject r : refunds) if (str(r, "id").equals(id) && str(r, "member_id").equals(u.memberId)) return r;
        throw new Backend.Refusal(400, "退款不存在");
    }

    /** others/order_refund_cancel: a waiting refund is cancelled and its order is to use again. */
    private Backend.Reply refundCancel(Map<String, String> p) {
        JsonObject r = refundOf(p, p.get("id"));
        if (!"0".equals(str(r, "status"))) throw new Backend.Refusal(400, "退款已处理，无法取消");
        r.addProperty("status", "3");
        r.addProperty("endtime", now());
        JsonObject o = order(p, str(r, "order_id"));
        o.addProperty("is_pay", "1");
        o.addProperty("refund_status", "3");
        return new Backend.Reply("取消成功", new JsonObject());
    }

    // ---- helpers ----

    private JsonObject goods(String id) {
        return find("shop_projects", "goods_id", id == null ? "" : id);
    }

    private JsonObject spec(JsonObject g, String paramId) {
        for (JsonElement s : g.getAsJsonArray("specs")) {
            if (str(s.getAsJsonObject(), "goods_param_id").equals(paramId)) return s.getAsJsonObject();
        }
        throw new Backend.Refusal(400, "请选择项目和医生");
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : c.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        throw new Backend.Refusal(400, "内容不存在");
    }

    private static JsonObject paged(JsonArray list, Map<String, String> p) {
        JsonObject d = new JsonObject();
        d.add("data", Backend.page(list, p));
        d.addProperty("total", list.size());
        return d;
    }

    private static int count(List<JsonObject> list, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject o : list) if (test.test(o)) n++;
        return n;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The time as the refund screens show it. */
    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
