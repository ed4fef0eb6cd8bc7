// Stand-in for the goods mall's part of the app's backend (goods and specs, the goods cart,
// coupons at the checkout, goods orders and their states), which cannot be had here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mall's goods come from mall.json (mall_goods with their specs and stock per spec, mall_security,
 * mall_coupons); carts, coupon wallets and orders are kept per user in memory (addresses are the user pages' own). Orders start
 * unpaid (-1); payment is never confirmed here (the payment apps are not here): {@link #paid} plays
 * the payment service's notice, {@link #ship} the shop sending the parcel.
 */
public class Mall {
    private static final Map<Backend, Mall> OF = new HashMap<>();
    private final Backend b;
    private final Map<String, JsonArray> carts = new HashMap<>();
    private final Map<String, JsonArray> wallets = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    private final Map<Integer, JsonArray> reviews = new HashMap<>();   // by goods id
    private final Map<String, JsonObject> groups = new HashMap<>();     // group buys by id: offer_id, its opener
    private int nextId = 1;
    private int nextGroup = 1001;

    private final long started = System.currentTimeMillis() / 1000;

    private Mall(Backend b) {
        this.b = b;
    }

    /** The mall of a running backend, for the tests that play the payment service and the shop. */
    public static Mall of(Backend b) {
        return OF.get(b);
    }

    /** Adds the routes of the mall, and of the rewards and memberships beside it. */
    static void register(Backend b) {
        Mall m = new Mall(b);
        OF.put(b, m);
        Rewards.register(b);
        Vip.register(b);
        b.route("shop/pick_goods_by_id", m::goods);
        for (String path : new String[]{"shop/get_price_by_spec", "limitbuy/get_limit_price_by_spec",
                "newuser/get_new_user_price_by_spec", "groupgoods/get_group_price_by_spec"}) {
            b.route(path, p -> m.price(path, p));
        }
        b.route("limitbuy/get_limit_time_list", m::sessions);
        b.route("limitbuy/get_limit_goods_list", p -> m.offers("limit", p));
        b.route("newuser/get_new_user_goods_list", p -> m.offers("new_user", p));
        b.route("limitbuy/get_limit_goods_info_new", p -> m.offer("limit", p));
        b.route("newuser/get_new_user_goods_info_new", p -> m.offer("new_user", p));
        b.route("groupgoods/get_group_goods_list", p -> m.offers("group", p));
        b.route("groupgoods/get_group_goods_info_new", p -> m.offer("group", p));
        b.route("groupgoods/get_group_goods_buy_list", p -> {
            JsonObject d = new JsonObject();
            d.add("data", Backend.page(m.openGroups(p.getOrDefault("id", "")), p));
            return new Backend.Reply("获取成功", d);
        });
        b.route("shop/pick_goods_security_list", p -> new Backend.Reply("获取成功", b.catalogue.get("mall_security")));
        b.route("shop/add_pick_goods_car_by_id", m::addToCart);
        b.route("shop/pick_goods_car_list", m::cartList);
        b.route("shop/modify_quantity_by_car_id", m::changeCart);
        b.route("shop/del_pick_goods_car_by_id", m::changeCart);
        b.route("coupon/get_coupon_by_id", m::coupons);
        b.route("shop/get_coupon_price", p -> new Backend.Reply("获取成功",
                new JsonPrimitive(m.discount(b.userOf(p), p.get("coupon_id"), m.total(p.get("param_str"))))));
        b.route("shop/buy_now_submit_by_type", m::submit);
        b.route("shop/buy_car_submit", m::submitCart);
        b.route("shoppay/payment_order", m::pay);
        b.route("pickorder/pick_goods_order_list", m::orderList);
        b.route("pickorder/pick_goods_order_info", p -> new Backend.Reply("获取成功", m.order(p)));
        for (String path : new String[]{"pickorder/cancel_pick_goods_order", "pickorder/confirm_pick_goods_order",
                "pickorder/del_pick_goods_order"}) {
            b.route(path, p -> m.changeState(path, p));
        }
        b.route("pickorder/get_transport_by_order", m::transport);
        b.route("pickorder/pick_goods_order_refund_info_list", p -> new Backend.Reply("获取成功", b.catalogue.get("mall_refund_reasons")));
        b.route("pickorder/refund_pick_goods_order", m::refund);
        b.route("pickorder/pick_goods_order_refund_info", p -> new Backend.Reply("获取成功", m.order(p).get("refund")));
        b.route("pickorder/comment_pick_goods_order", m::review);
        b.route("city/get_share_order_list", m::sharedOrders);
        b.route("face/get_face_info", m::face);
        b.route("shop/pick_goods_comment_list", p -> comments(m.reviews.getOrDefault(Backend.number(p, "id", 0), new JsonArray()), true, p));
    }

    /** A list of reviews as the all-reviews page reads it (Goods_commentBean): its total and a page, newest first. */
    static Backend.Reply comments(JsonArray said, boolean oldestFirst, Map<String, String> p) {
        JsonArray newestFirst = new JsonArray();
        for (int i = 0; i < said.size(); i++) newestFirst.add(said.get(oldestFirst ? said.size() - 1 - i : i));
        JsonObject d = new JsonObject();
        d.addProperty("total", said.size());
        d.add("data", Backend.page(newestFirst, p));
        return new Backend.Reply("获取成功", d);
    }

    // ---- the features analysis of a face photo ----

    /**
     * face/get_face_info: the face in the photo that the skin camera uploaded (fetched from the upload stand-in
     * named by jiangnan.oss): its box is where the skin is (red well above green, green >= blue), its shape from the box's width to height
     * (mall_face_shapes); each part's reading and the goods and encyclopedia advised for it from mall_face_parts.
     */
    private Backend.Reply face(Map<String, String> p) {
        b.userOf(p);
        java.awt.image.BufferedImage photo = null;
        String url = p.getOrDefault("image_url", "");
        try (java.io.InputStream in = new java.net.URL(System.getProperty("jiangnan.oss") + "/" + url.replaceFirst("^https?://[^/]+/", "")).openStream()) {
            photo = javax.imageio.ImageIO.read(in);
        } catch (Exception e) {
            // no photo there: refused below
        }
        if (photo == null) throw new Backend.Refusal(400, "图片不存在");
        int left = photo.getWidth(), top = photo.getHeight(), right = -1, bottom = -1;
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                int rgb = photo.getRGB(x, y), r = rgb >> 16 & 255, g = rgb >> 8 & 255, bl = rgb & 255;
                if (r > g + 10 && g >= bl) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) throw new Backend.Refusal(400, "未检测到人脸");
        JsonObject d = new JsonObject();
        JsonObject box = new JsonObject();
        box.addProperty("left", left);
        box.addProperty("top", top);
        box.addProperty("width", right - left + 1);
        box.addProperty("height", bottom - top + 1);
        d.add("face_rectangle", box);
        d.addProperty("gender", "female");
        d.add("denselandmark", new JsonObject());
        // width to length, a photo on its side read upright
        double ratio = Math.min(right - left, bottom - top) / (double) Math.max(right - left, bottom - top);
        for (JsonElement e : b.catalogue.getAsJsonArray("mall_face_shapes")) {
            JsonObject shape = e.getAsJsonObject();
            if (ratio > shape.get("up_to").getAsDouble()) continue;
            JsonObject face = new JsonObject();
            face.add("face_type", shape.get("type"));
            face.add("other_data", part(shape));
            d.add("face", face);
            break;
        }
        for (Map.Entry<String, JsonElement> e : b.catalogue.getAsJsonObject("mall_face_parts").entrySet()) {
            JsonObject part = new JsonObject();
            part.add("other_data", part(e.getValue().getAsJsonObject()));
            d.add(e.getKey(), part);
        }
        return new Backend.Reply("获取成功", d);
    }

    /** A reading as FeaturesBean.OtherDataBean: its words, the goods (by id) and encyclopedia entries advised. */
    private JsonObject part(JsonObject reading) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"analysis_name", "analysis_content", "content"}) o.add(k, reading.get(k));
        JsonArray goods = new JsonArray();
        for (JsonElement id : reading.has("goods") ? reading.getAsJsonArray("goods") : new JsonArray()) {
            JsonObject g = goodsById(id.getAsString()), one = new JsonObject();
            one.add("goods_id", g.get("id"));
            one.add("name", g.get("goods_name"));
            one.add("header_pic", g.get("thumbnail"));
            goods.add(one);
        }
        JsonArray wiki = reading.has("wiki") ? reading.getAsJsonArray("wiki") : new JsonArray();
        o.addProperty("is_flag", goods.size() + wiki.size() > 0 ? 1 : 0);
        o.add("goods_data", goods);
        o.add("wiki_data", wiki);
        return o;
    }

    // ---- goods ----

    JsonObject goodsById(String id) {
        for (JsonElement g : b.catalogue.getAsJsonArray("mall_goods")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g.getAsJsonObject();
        }
        throw new Backend.Refusal(400, "商品不存在");
    }

    /** shop/pick_goods_by_id: the goods as the detail page reads it, with its sales and latest review. */
    private Backend.Reply goods(Map<String, String> p) {
        JsonObject g = goodsById(p.getOrDefault("id", "")).deepCopy();
        int stock = 0;
        for (JsonElement s : g.remove("skus").getAsJsonArray()) stock += s.getAsJsonObject().get("stock").getAsInt();
        g.addProperty("stock", stock);
        g.addProperty("buy_count", sold(g.get("id").getAsInt(), null));
        JsonArray said = reviews.getOrDefault(g.get("id").getAsInt(), new JsonArray());
        g.addProperty("comment_count", said.size());
        if (said.size() > 0) g.add("comment", said.get(said.size() - 1));
        return new Backend.Reply("获取成功", g);
    }

    // ---- offers: flash sales (by session) and new-user goods, each on a goods of the catalogue ----

    /** The offer of that id (mall_offers), or null. */
    private JsonObject offerById(String id) {
        for (JsonElement e : b.catalogue.getAsJsonArray("mall_offers")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The goods of a goods id, of an offer's id, or of a group buy's id. */
    private JsonObject goodsOf(String id) {
        JsonObject offer = groups.containsKey(id) ? offerById(groups.get(id).get("offer_id").getAsString()) : offerById(id);
        return goodsById(offer == null ? id : offer.get("goods_id").getAsString());
    }

    /** A session's start, in seconds: starts_in_hours from the stand-in's start. */
    private long start(JsonObject session) {
        return started + session.get("starts_in_hours").getAsLong() * 3600;
    }

    /** limitbuy/get_limit_time_list: the flash-sale sessions, flag 1 once started. */
    private Backend.Reply sessions(Map<String, String> p) {
        b.userOf(p);
        JsonArray list = new JsonArray();
        for (JsonElement e : b.catalogue.getAsJsonArray("mall_limit_sessions")) {
            JsonObject s = new JsonObject();
            s.add("id", e.getAsJsonObject().get("id"));
            s.addProperty("start_time", start(e.getAsJsonObject()));
            s.addProperty("flag", start(e.getAsJsonObject()) <= System.currentTimeMillis() / 1000 ? 1 : 2);
            list.add(s);
        }
        return new Backend.Reply("获取成功", list);
    }

    private JsonObject session(JsonObject offer) {
        for (JsonElement e : b.catalogue.getAsJsonArray("mall_limit_sessions")) {
            if (e.getAsJsonObject().get("id").equals(offer.get("session"))) return e.getAsJsonObject();
        }
        throw new Backend.Refusal(400, "活动不存在");
    }

    /** The units of the offer in orders that are not closed. */
    private int soldOf(JsonObject offer) {
        int n = 0;
        for (JsonObject o : orders) {
            if (o.get("status").getAsInt() != 4 && offer.get("id").getAsString().equals(o.has("offer_id") ? o.get("offer_id").getAsString() : "")) n++;
        }
        return n;
    }

    /** An offer as the lists and detail pages read it: its goods at the offer's price, its stock and sales. */
    private JsonObject offerData(JsonObject offer, String kind) {
        JsonObject goods = goodsById(offer.get("goods_id").getAsString());
        JsonObject d = goods.deepCopy();
        d.remove("skus");
        d.add("id", offer.get("id"));
        d.add("goods_id", goods.get("id"));
        d.add("real_price", goods.getAsJsonArray("skus").get(0).getAsJsonObject().get(kind.equals("limit") ? "limit_price"
                : kind.equals("group") ? "group_price" : "new_price"));
        if (offer.has("group_amount")) d.add("group_amount", offer.get("group_amount"));
        d.add("stock", offer.get("stock"));
        d.addProperty("buy_count", soldOf(offer));
        d.addProperty("comment_count", 0);
        return d;
    }

    /** get_limit_goods_list (the session's, by time_id) and get_new_user_goods_list. */
    private Backend.Reply offers(String kind, Map<String, String> p) {
        b.userOf(p);
        JsonArray list = new JsonArray();
        for (JsonElement e : b.catalogue.getAsJsonArray("mall_offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (offer.get("kind").getAsString().equals(kind)
                    && (!"limit".equals(kind) || offer.get("session").getAsString().equals(p.get("time_id")))) {
                list.add(offerData(offer, kind));
            }
        }
        JsonObject d = new JsonObject();
        d.add("data", Backend.page(list, p));
        return new Backend.Reply("获取成功", d);
    }

    /** get_limit_goods_info_new (buy_status 1 on sale, 2 not started, 3 sold out) and get_new_user_goods_info_new (is_buy). */
    private Backend.Reply offer(String kind, Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject offer = offerById(p.getOrDefault("id", ""));
        if (offer == null || !offer.get("kind").getAsString().equals(kind)) throw new Backend.Refusal(400, "商品不存在");
        JsonObject d = offerData(offer, kind);
        if ("limit".equals(kind)) {
            long start = start(session(offer));
            d.addProperty("start_time", start);
            d.addProperty("end_time", start + 86400);
            d.addProperty("buy_status", start > System.currentTimeMillis() / 1000 ? 2 : soldOf(offer) >= offer.get("stock").getAsInt() ? 3 : 1);
        } else if ("group".equals(kind)) {
            d.add("group", openGroups(offer.get("id").getAsString()));
        } else {
            d.addProperty("is_buy", boughtNewUser(u) ? 0 : 1);       // 1: the offer may still be bought
        }
        return new Backend.Reply("获取成功", d);
    }

    /** The members of a group buy: the users of its orders that are not closed. */
    private List<String> members(String groupId) {
        List<String> in = new ArrayList<>();
        for (JsonObject o : orders) {
            if (o.get("status").getAsInt() != 4 && o.has("group_id") && o.get("group_id").getAsString().equals(groupId)) {
                in.add(o.get("member_id").getAsString());
            }
        }
        return in;
    }

    /** The offer's group buys that still wait for members, as GroupBean reads them. */
    private JsonArray openGroups(String offerId) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> e : groups.entrySet()) {
            JsonObject g = e.getValue();
            int joined = members(e.getKey()).size();
            if (!g.get("offer_id").getAsString().equals(offerId) || joined == 0 || joined >= g.get("group_amount").getAsInt()) continue;
            JsonObject d = g.deepCopy();
            d.remove("offer_id");
            d.addProperty("current_group_amount", joined);
            list.add(d);
        }
        return list;
    }

    /** Whether the user has an order (not closed) of a new-user offer. */
    private boolean boughtNewUser(Backend.User u) {
        for (JsonObject o : orders) {
            if (o.get("member_id").getAsString().equals(u.memberId) && o.get("status").getAsInt() != 4
                    && o.get("buy_type").getAsInt() == 4) return true;
        }
        return false;
    }

    /** The goods' spec entry for the spec string ("group::name;;group::name"), refused when there is none. */
    private JsonObject sku(JsonObject goods, String spec) {
        for (JsonElement s : goods.getAsJsonArray("skus")) {
            if (s.getAsJsonObject().get("spec").getAsString().equals(spec)) return s.getAsJsonObject();
        }
        throw new Backend.Refusal(400, "请选择商品规格");
    }

    /** The units of the goods (of one spec, or all) in orders that are not closed. */
    private int sold(int goodsId, String spec) {
        int n = 0;
        for (JsonObject o : orders) {
            if (o.get("status").getAsInt() == 4) continue;
            for (JsonElement d : o.getAsJsonArray("order_detail")) {
                JsonObject line = d.getAsJsonObject();
                if (line.get("goods_id").getAsInt() == goodsId && (spec == null || spec.equals(line.get("spec").getAsString()))) {
                    n += line.get("quantity").getAsInt();
                }
            }
        }
        return n;
    }

    /** get_price_by_spec and its flash-sale, new-user and group variants: the spec's price of that kind, stock and sales. */
    private Backend.Reply price(String path, Map<String, String> p) {
        b.userOf(p);
        JsonObject goods = goodsOf(p.getOrDefault("id", ""));
        JsonObject sku = sku(goods, p.getOrDefault("spec_str", ""));
        JsonObject d = new JsonObject();
        d.addProperty("real_price", sku.get(priceKind(path)).getAsString());
        d.addProperty("number_stock", sku.get("stock").getAsInt());
        d.addProperty("number_sales", sold(goods.get("id").getAsInt(), sku.get("spec").getAsString()));
        return new Backend.Reply("获取成功", d);
    }

    private static String priceKind(String path) {
        return path.startsWith("limitbuy") ? "limit_price" : path.startsWith("newuser") ? "new_price"
                : path.startsWith("groupgoods") ? "group_price" : "price";
    }

    /** The units of the spec still to be had. */
    private int left(JsonObject goods, JsonObject sku) {
        return sku.get("stock").getAsInt() - sold(goods.get("id").getAsInt(), sku.get("spec").getAsString());
    }

    // ---- cart ----

    private Backend.Reply addToCart(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject goods = goodsById(p.getOrDefault("id", ""));
        JsonObject sku = sku(goods, p.getOrDefault("choose_text", ""));
        int quantity = Math.max(1, Backend.number(p, "quantity", 1));
        JsonArray cart = carts.computeIfAbsent(u.memberId, k -> new JsonArray());
        JsonObject line = null;
        for (JsonElement e : cart) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("goods_id").equals(goods.get("id")) && c.get("choose_text").getAsString().equals(sku.get("spec").getAsString())) line = c;
        }
        int had = line == null ? 0 : line.get("quantity").getAsInt();
        if (had + quantity > left(goods, sku)) throw new Backend.Refusal(400, "库存不足");
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", String.valueOf(nextId++));
            line.add("goods_id", goods.get("id"));
            line.add("goods_name", goods.get("goods_name"));
            line.addProperty("choose_text", sku.get("spec").getAsString());
            line.add("thumbnail", goods.get("thumbnail"));
            line.add("real_price", sku.get("price"));
            cart.add(line);
        }
        line.addProperty("quantity", had + quantity);
        return new Backend.Reply("加入购物车成功", new JsonObject());
    }

    /** shop/pick_goods_car_list: the user's lines, each with its goods' state now (on sale, stock, sales, postage). */
    private Backend.Reply cartList(Map<String, String> p) {
        JsonArray cart = carts.computeIfAbsent(b.userOf(p).memberId, k -> new JsonArray());
        for (JsonElement e : cart) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = goodsById(line.get("goods_id").getAsString());
            JsonObject sku = sku(goods, line.get("choose_text").getAsString());
            line.addProperty("status", 1);
            line.add("number_stock", sku.get("stock"));
            line.addProperty("number_sales", sold(goods.get("id").getAsInt(), sku.get("spec").getAsString()));
            line.add("is_free", goods.get("is_free"));
            line.add("postal_fee", goods.get("postal_fee"));
        }
        return new Backend.Reply("获取成功", cart);
    }

    /**
     * shop/modify_quantity_by_car_id: a line's quantity one up (modify_type 1, within the stock left) or down (2, not
     * below 1); shop/del_pick_goods_car_by_id: the lines of ids go.
     */
    private Backend.Reply changeCart(Map<String, String> p) {
        JsonArray cart = carts.computeIfAbsent(b.userOf(p).memberId, k -> new JsonArray());
        List<String> ids = List.of(p.getOrDefault(p.containsKey("modify_type") ? "id" : "ids", "").split(","));
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : cart) if (ids.contains(e.getAsJsonObject().get("id").getAsString())) lines.add(e.getAsJsonObject());
        if (lines.isEmpty()) throw new Backend.Refusal(400, "购物车商品不存在");
        if (!p.containsKey("modify_type")) {
            lines.forEach(cart::remove);
            return new Backend.Reply("删除成功", new JsonObject());
        }
        JsonObject line = lines.get(0);
        JsonObject goods = goodsById(line.get("goods_id").getAsString());
        int n = line.get("quantity").getAsInt() + ("1".equals(p.get("modify_type")) ? 1 : -1);
        if (n < 1) throw new Backend.Refusal(400, "数量不能少于1件");
        if (n > left(goods, sku(goods, line.get("choose_text").getAsString()))) throw new Backend.Refusal(400, "库存不足");
        line.addProperty("quantity", n);
        return new Backend.Reply("修改成功", new JsonObject());
    }

    // ---- coupons at the checkout ----

    /** The user's unused coupons; a new user is handed the catalogue's new-user coupons. */
    JsonArray walletOf(Backend.User u) {
        JsonArray w = wallets.get(u.memberId);
        if (w == null) {
            wallets.put(u.memberId, w = new JsonArray());
            for (JsonElement e : b.catalogue.getAsJsonArray("mall_coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("new_user").getAsBoolean()) give(u, c.get("create_coupon_id").getAsInt());
            }
        }
        return w;
    }

    /** Hands the user a coupon of the catalogue's kind (e.g. one bought with points). */
    void give(Backend.User u, int createCouponId) {
        for (JsonElement e : b.catalogue.getAsJsonArray("mall_coupons")) {
            if (e.getAsJsonObject().get("create_coupon_id").getAsInt() != createCouponId) continue;
            JsonObject mine = e.getAsJsonObject().deepCopy();
            mine.remove("new_user");
            mine.addProperty("id", nextId++);
            mine.addProperty("member_id", Integer.parseInt(u.memberId));
            mine.addProperty("type", 1);
            mine.addProperty("start_time", 0);
            mine.addProperty("end_time", 0);
            walletOf(u).add(mine);
        }
    }

    /** The user's address of that id, or null: from the addresses that the app lists (the user's pages keep them). */
    JsonObject address(Backend.User u, String id) {
        Map<String, String> asUser = new HashMap<>();
        asUser.put("token", u.token);
        for (JsonElement e : b.routeOf("address/address_list").handle(asUser).data.getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The goods total of a checkout's param_str ([{id, num, value_id}]) at the specs' prices; lines without a spec are the membership's product. */
    private BigDecimal total(String paramStr) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : JsonParser.parseString(paramStr == null ? "[]" : paramStr).getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            String price = line.has("value_id") ? sku(goodsOf(line.get("id").getAsString()), line.get("value_id").getAsString()).get("price").getAsString()
                    : Vip.of(b).product(line.get("id").getAsString()).get("product_price").getAsString();
            sum = sum.add(new BigDecimal(price).multiply(new BigDecimal(line.get("num").getAsString())));
        }
        return sum;
    }

    /** coupon/get_coupon_by_id: the wallet split by whether the goods total reaches each coupon's minimum. */
    private Backend.Reply coupons(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        BigDecimal total = total(p.get("param_str"));
        JsonArray available = new JsonArray();
        JsonArray disabled = new JsonArray();
        for (JsonElement e : walletOf(u)) {
            boolean ok = total.compareTo(new BigDecimal(e.getAsJsonObject().get("min_amount").getAsString())) >= 0;
            (ok ? available : disabled).add(e);
        }
        JsonObject d = new JsonObject();
        d.addProperty("beauty_point", 0);
        d.addProperty("is_union", 0);
        d.addProperty("available_count", available.size());
        d.addProperty("disable_count", disabled.size());
        d.add("available_data", available);
        d.add("disable_data", disabled);
        return new Backend.Reply("获取成功", d);
    }

    /** The sum of the named coupons of the wallet; refuses one not in it or whose minimum the total misses. */
    BigDecimal discount(Backend.User u, String ids, BigDecimal total) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String id : ids == null || ids.isEmpty() ? new String[0] : ids.split(",")) {
            JsonObject c = coupon(u, id);
            if (total.compareTo(new BigDecimal(c.get("min_amount").getAsString())) < 0) throw new Backend.Refusal(400, "未达到优惠券使用门槛");
            sum = sum.add(new BigDecimal(c.get("amount").getAsString()));
        }
        return sum;
    }

    JsonObject coupon(Backend.User u, String id) {
        for (JsonElement e : walletOf(u)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Backend.Refusal(400, "优惠券不可用");
    }

    // ---- orders ----

    /** shop/buy_now_submit_by_type: one unit of the spec to the address, less the coupons; an unpaid order. */
    private Backend.Reply submit(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject address = address(u, p.getOrDefault("address_id", ""));
        if (address == null) throw new Backend.Refusal(400, "请选择地址");
        int buyType = Backend.number(p, "buy_type", 1);
        String id = p.getOrDefault("id", "");
        JsonObject group = buyType == 5 ? groups.get(id) : null;
        JsonObject offer = buyType == 5 ? (group == null ? null : offerById(group.get("offer_id").getAsString()))
                : buyType != 1 ? offerById(id) : null;
        String kind = buyType == 2 ? "limit" : buyType == 4 ? "new_user" : "group";
        if (buyType != 1 && (offer == null || !offer.get("kind").getAsString().equals(kind))) {
            throw new Backend.Refusal(400, "商品不存在");
        }
        if (group != null && members(id).contains(u.memberId)) throw new Backend.Refusal(400, "您已在该团中");
        if (group != null && members(id).size() >= group.get("group_amount").getAsInt()) throw new Backend.Refusal(400, "该团已满");
        if (buyType == 2) {
            if (start(session(offer)) > System.currentTimeMillis() / 1000) throw new Backend.Refusal(400, "活动未开始");
            if (soldOf(offer) >= offer.get("stock").getAsInt()) throw new Backend.Refusal(400, "已抢光");
        }
        if (buyType == 4 && boughtNewUser(u)) throw new Backend.Refusal(400, "新人专享仅限购买一次");
        JsonObject goods = offer != null ? goodsById(offer.get("goods_id").getAsString()) : goodsById(id);
        JsonObject sku = sku(goods, p.getOrDefault("spec_str", ""));
        if (left(goods, sku) < 1) throw new Backend.Refusal(400, "库存不足");
        BigDecimal price = new BigDecimal(sku.get(buyType == 1 ? "price" : kind.equals("limit") ? "limit_price" : kind.equals("new_user") ? "new_price" : "group_price").getAsString());
        BigDecimal postal = goods.get("is_free").getAsInt() == 1 ? BigDecimal.ZERO : new BigDecimal(goods.get("postal_fee").getAsString());
        JsonObject o = order(u, p, address, buyType, line(goods, sku, price, 1), postal);
        if (offer != null) o.add("offer_id", offer.get("id"));
        if (buyType == 3) {
            group = new JsonObject();
            group.addProperty("id", nextGroup);
            group.add("offer_id", offer.get("id"));
            group.add("group_amount", offer.get("group_amount"));
            group.addProperty("end_time", System.currentTimeMillis() / 1000 + 86400);
            group.addProperty("nick_name", u.nickName);
            group.addProperty("header_pic", u.headerPic);
            groups.put(String.valueOf(nextGroup++), group);
        }
        if (group != null) o.add("group_id", group.get("id"));
        return placed(o);
    }

    /**
     * shop/buy_car_submit: the cart lines of id (comma-joined) at their specs' prices in one unpaid order, within the
     * stock left; postage as the checkout screen adds it (none when a line ships free or is paid on delivery, else
     * the smallest); less the coupons. The ordered lines leave the cart.
     */
    private Backend.Reply submitCart(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject address = address(u, p.getOrDefault("address_id", ""));
        if (address == null) throw new Backend.Refusal(400, "请选择地址");
        JsonArray cart = carts.computeIfAbsent(u.memberId, k -> new JsonArray());
        List<String> ids = List.of(p.getOrDefault("id", "").split(","));
        List<JsonObject> taken = new ArrayList<>();
        JsonArray lines = new JsonArray();
        BigDecimal postal = null;
        boolean free = false;
        for (JsonElement e : cart) {
            JsonObject c = e.getAsJsonObject();
            if (!ids.contains(c.get("id").getAsString())) continue;
            JsonObject goods = goodsById(c.get("goods_id").getAsString());
            JsonObject sku = sku(goods, c.get("choose_text").getAsString());
            int quantity = c.get("quantity").getAsInt();
            if (quantity > left(goods, sku)) throw new Backend.Refusal(400, "库存不足");
            for (JsonElement l : line(goods, sku, new BigDecimal(sku.get("price").getAsString()), quantity)) lines.add(l);
            BigDecimal fee = new BigDecimal(goods.get("postal_fee").getAsString());
            if (goods.get("is_free").getAsInt() == 1 || goods.get("is_free").getAsInt() == 3) free = true;
            else postal = postal == null ? fee : postal.min(fee);
            taken.add(c);
        }
        if (taken.isEmpty()) throw new Backend.Refusal(400, "购物车商品不存在");
        JsonObject o = order(u, p, address, 1, lines, free || postal == null ? BigDecimal.ZERO : postal);
        taken.forEach(cart::remove);
        return placed(o);
    }

    /** An order line: quantity units of the goods' spec at a price. */
    private static JsonArray line(JsonObject goods, JsonObject sku, BigDecimal price, int quantity) {
        JsonObject line = new JsonObject();
        line.add("goods_id", goods.get("id"));
        line.add("goods_name", goods.get("goods_name"));
        line.add("thumbnail", goods.get("thumbnail"));
        line.addProperty("spec", sku.get("spec").getAsString());
        line.addProperty("type_value_str", sku.get("spec").getAsString().replaceAll("[^;:]+::", "").replace(";;", "；"));
        line.addProperty("goods_price", price.toPlainString());
        line.addProperty("quantity", quantity);
        line.add("is_free", goods.get("is_free"));
        JsonArray detail = new JsonArray();
        detail.add(line);
        return detail;
    }

    /**
     * A new unpaid order of the lines (each goods_price x quantity) and the postage to the address, less the coupons
     * of coupon_id (whose minimum the goods total must reach), at least 0.01; the coupons are used up.
     */
    private JsonObject order(Backend.User u, Map<String, String> p, JsonObject address, int buyType, JsonArray detail, BigDecimal postal) {
        BigDecimal price = BigDecimal.ZERO;
        for (JsonElement e : detail) {
            JsonObject line = e.getAsJsonObject();
            price = price.add(new BigDecimal(line.get("goods_price").getAsString()).multiply(new BigDecimal(line.get("quantity").getAsInt())));
        }
        BigDecimal off = discount(u, p.get("coupon_id"), price);
        BigDecimal pay = price.add(postal).subtract(off).max(new BigDecimal("0.01"));

        JsonObject o = new JsonObject();
        o.addProperty("member_id", u.memberId);
        o.addProperty("order_id", "G" + (nextId++));
        o.addProperty("status", -1);
        o.addProperty("buy_type", buyType);
        o.addProperty("is_refund", 0);
        o.addProperty("create_time", System.currentTimeMillis() / 1000);
        o.addProperty("total_price", price.toPlainString());
        o.addProperty("postal_fee", postal.toPlainString());
        o.addProperty("discount_price", off.toPlainString());
        o.addProperty("point_price", "0");
        o.addProperty("payment_price", pay.toPlainString());
        o.addProperty("payment_time", "");
        o.addProperty("trade_no", "");
        o.addProperty("update_time", "");
        o.addProperty("remark", p.getOrDefault("remark", ""));
        o.add("address", address.deepCopy());
        o.add("order_detail", detail);
        o.add("transport_info", new JsonArray());
        for (String cid : p.getOrDefault("coupon_id", "").split(",")) {
            if (!cid.isEmpty()) walletOf(u).remove(coupon(u, cid));
        }
        orders.add(0, o);
        return o;
    }

    private static Backend.Reply placed(JsonObject o) {
        JsonObject d = new JsonObject();
        d.add("order_id", o.get("order_id"));
        return new Backend.Reply("下单成功", d);
    }

    private JsonObject orderOf(Backend.User u, String id) {
        for (JsonObject o : orders) {
            if (o.get("order_id").getAsString().equals(id) && o.get("member_id").getAsString().equals(u.memberId)) return o;
        }
        throw new Backend.Refusal(400, "订单不存在");
    }

    /** shoppay/payment_order: the pay parameters of an unpaid order (WeChat's for pay_type 1, Alipay's order string for 2). */
    private Backend.Reply pay(Map<String, String> p) {
        JsonObject o = orderOf(b.userOf(p), p.get("order_id"));
        if (o.get("status").getAsInt() != -1) throw new Backend.Refusal(400, "订单状态已改变");
        return Vip.payParams(o.get("order_id").getAsString(), o.get("payment_price").getAsString(), p.get("pay_type"));
    }

    /** pickorder/pick_goods_order_list: the user's orders of a status ("0" all), newest first, paged. */
    private Backend.Reply orderList(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        String status = p.getOrDefault("status", "0");
        JsonArray mine = new JsonArray();
        for (JsonObject o : orders) {
            if (o.get("member_id").getAsString().equals(u.memberId)
                    && ("0".equals(status) || o.get("status").getAsString().equals(status))) mine.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("data", Backend.page(mine, p));
        return new Backend.Reply("获取成功", d);
    }

    private JsonObject order(Map<String, String> p) {
        return orderOf(b.userOf(p), p.get("order_id"));
    }

    /** Cancel (unpaid only: closed), confirm receipt (shipped only: to review), delete (closed or done only). */
    private Backend.Reply changeState(String path, Map<String, String> p) {
        JsonObject o = order(p);
        int status = o.get("status").getAsInt();
        if (path.endsWith("cancel_pick_goods_order")) {
            if (status != -1) throw new Backend.Refusal(400, "订单状态已改变");
            o.addProperty("status", 4);
            return new Backend.Reply("取消成功", new JsonObject());
        }
        if (path.endsWith("confirm_pick_goods_order")) {
            if (status != 2) throw new Backend.Refusal(400, "订单未发货");
            o.addProperty("status", 3);
            return new Backend.Reply("确认收货成功", new JsonObject());
        }
        if (status != 4 && status != 5) throw new Backend.Refusal(400, "订单不能删除");
        orders.remove(o);
        return new Backend.Reply("删除成功", new JsonObject());
    }

    /** pickorder/get_transport_by_order: the parcel of a shipped order and its logistics, newest first. */
    private Backend.Reply transport(Map<String, String> p) {
        JsonObject o = order(p);
        JsonArray news = o.getAsJsonArray("transport_info");
        if (news.size() == 0) throw new Backend.Refusal(400, "暂无物流信息");
        JsonObject d = new JsonObject();
        d.addProperty("status", o.get("status").getAsInt() == 2 ? 1 : 3);
        d.addProperty("state", o.get("status").getAsInt() == 2 ? "运输中" : "已签收");
        d.addProperty("trailUrl", "");
        d.addProperty("delivery_name", "顺丰速运");
        d.addProperty("delivery_no", "SF" + o.get("order_id").getAsString());
        d.add("thumbnail", o.getAsJsonArray("order_detail").get(0).getAsJsonObject().get("thumbnail"));
        JsonArray newestFirst = new JsonArray();
        for (int i = news.size() - 1; i >= 0; i--) newestFirst.add(news.get(i));
        d.add("transport_info", newestFirst);
        return new Backend.Reply("获取成功", d);
    }

    /**
     * city/get_share_order_list: the paid orders of the users whom the user invited (bound with the user's invite code,
     * Rewards.inviteCode), with the user's share at the rate of identity_type (1 partner: points, 2 city partner:
     * cash), of a year and month if asked, newest first.
     */
    private Backend.Reply sharedOrders(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        String identity = p.getOrDefault("identity_type", "1");
        BigDecimal rate = new BigDecimal(b.catalogue.getAsJsonObject("mall_share_rates").get(identity).getAsString());
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            Backend.User buyer = b.users.get(o.get("member_id").getAsString());
            int status = o.get("status").getAsInt();
            if (!Rewards.inviteCode(u).equals(buyer.inviteCode) || status == -1 || status == 4) continue;
            long time = o.get("create_time").getAsLong();
            java.time.LocalDate day = java.time.Instant.ofEpochSecond(time).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
            if (!p.getOrDefault("search_year", "").isEmpty() && (day.getYear() != Backend.number(p, "search_year", 0)
                    || day.getMonthValue() != Backend.number(p, "search_month", 0))) continue;
            BigDecimal paid = new BigDecimal(o.get("payment_price").getAsString());
            JsonObject line = o.getAsJsonArray("order_detail").get(0).getAsJsonObject();
            JsonObject s = new JsonObject();
            s.add("order_id", o.get("order_id"));
            s.add("goods_name", line.get("goods_name"));
            s.add("thumbnail", line.get("thumbnail"));
            s.addProperty("pay_price", paid.toPlainString());
            s.addProperty("identity_type", Integer.parseInt(identity));
            s.addProperty("share_num", paid.multiply(rate).setScale(0, java.math.RoundingMode.DOWN).toPlainString());
            s.addProperty("share_amount", paid.multiply(rate).setScale(2, java.math.RoundingMode.DOWN).toPlainString());
            s.addProperty("create_time", time);
            list.add(s);
        }
        JsonObject d = new JsonObject();
        d.add("data", Backend.page(list, p));
        return new Backend.Reply("获取成功", d);
    }

    /** pickorder/refund_pick_goods_order: a paid order not yet received or reviewed, once, with a known reason. */
    private Backend.Reply refund(Map<String, String> p) {
        JsonObject o = order(p);
        int status = o.get("status").getAsInt();
        if (status != 1 && status != 2 && status != 8) throw new Backend.Refusal(400, "该订单不能申请退款");
        if (o.get("is_refund").getAsInt() == 1) throw new Backend.Refusal(400, "退款申请已提交");
        String reason = null;
        for (JsonElement e : b.catalogue.getAsJsonArray("mall_refund_reasons")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(p.get("security_id"))) reason = e.getAsJsonObject().get("name").getAsString();
        }
        if (reason == null) throw new Backend.Refusal(400, "请选择退款原因");
        JsonObject r = new JsonObject();
        r.addProperty("verify_status", -1);
        r.addProperty("out_refund_no", "R" + o.get("order_id").getAsString());
        r.addProperty("verify_cause", "");
        r.addProperty("name", reason);
        r.addProperty("goods_status", p.getOrDefault("goods_status", ""));
        r.addProperty("refund_remark", p.getOrDefault("refund_remark", ""));
        r.add("refund_price", o.get("payment_price"));
        r.addProperty("create_time", System.currentTimeMillis() / 1000);
        o.add("refund", r);
        o.addProperty("is_refund", 1);
        return new Backend.Reply("申请成功", new JsonObject());
    }

    /** pickorder/comment_pick_goods_order: a received order's goods reviewed ([{goods_id, content, image}]); the order is done. */
    private Backend.Reply review(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject o = order(p);
        if (o.get("status").getAsInt() != 3) throw new Backend.Refusal(400, "该订单不能评价");
        JsonArray said = JsonParser.parseString(p.getOrDefault("param_str", "[]")).getAsJsonArray();
        for (JsonElement e : said) {
            JsonObject in = e.getAsJsonObject();
            String content = in.has("content") && !in.get("content").isJsonNull() ? in.get("content").getAsString().trim() : "";
            if (content.isEmpty()) throw new Backend.Refusal(400, "请输入评价内容");
        }
        for (JsonElement e : said) {
            JsonObject in = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("nick_name", u.nickName);
            c.addProperty("header_pic", u.headerPic);
            c.add("content", in.get("content"));
            c.add("image", in.get("image"));
            JsonArray pictures = new JsonArray();
            for (String url : in.has("image") && !in.get("image").isJsonNull() ? in.get("image").getAsString().split(",") : new String[0]) {
                if (!url.isEmpty()) pictures.add(url);
            }
            c.add("comment_image", pictures);
            c.addProperty("id", nextId++);
            c.addProperty("create_time", System.currentTimeMillis() / 1000);
            c.addProperty("special_flag", 0);
            reviews.computeIfAbsent(in.get("goods_id").getAsInt(), k -> new JsonArray()).add(c);
        }
        o.addProperty("status", 5);
        return new Backend.Reply("评价成功", new JsonObject());
    }

    // ---- what the payment service and the shop do ----

    /** The payment service's notice that the order was paid: unpaid becomes to-ship. */
    public void paid(String orderId) {
        synchronized (b) {
            for (JsonObject o : orders) {
                if (o.get("order_id").getAsString().equals(orderId) && o.get("status").getAsInt() == -1) {
                    o.addProperty("status", 1);
                    o.addProperty("payment_time", String.valueOf(System.currentTimeMillis() / 1000));
                    o.addProperty("trade_no", "T" + orderId);
                }
            }
        }
    }

    /** The shop sends the parcel of a paid order: to-receive, with a first logistics entry. */
    public void ship(String orderId, String news) {
        synchronized (b) {
            for (JsonObject o : orders) {
                if (o.get("order_id").getAsString().equals(orderId) && o.get("status").getAsInt() == 1) {
                    o.addProperty("status", 2);
                    o.addProperty("update_time", String.valueOf(System.currentTimeMillis() / 1000));
                    logistics(o, news);
                }
            }
        }
    }

    /** Adds a logistics entry (its news, now) to an order's or a suit's transport_info. */
    static void logistics(JsonObject parcel, String news) {
        JsonObject t = new JsonObject();
        t.addProperty("context", news);
        t.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        parcel.getAsJsonArray("transport_info").add(t);
    }

    /** The user's coupons as the stand-in holds them. */
    public String couponsOf(String token) {
        synchronized (b) {
            return walletOf(b.byToken(token)).toString();
        }
    }

    /** The user's goods cart lines (goods_id, choose_text, quantity), as the stand-in holds them. */
    public String cartOf(String token) {
        synchronized (b) {
            return carts.getOrDefault(b.memberIdOf(token), new JsonArray()).toString();
        }
    }

    /** The user's orders as the stand-in holds them, newest first. */
    public String ordersOf(String token) {
        synchronized (b) {
            JsonArray mine = new JsonArray();
            for (JsonObject o : orders) {
                if (o.get("member_id").getAsString().equals(b.memberIdOf(token))) mine.add(o);
            }
            return mine.toString();
        }
    }
}
