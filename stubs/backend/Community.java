// The backend stand-in's community routes (home feeds, posts and diaries, likes, collections, follows, comments,
// labels, banners, search words, notices): the catalogue's community.json plus what the users write.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** Posts (type 1) and diaries (type 0) are "items", newest first; each answer is built from the state. */
public class Community {
    private final Backend b;
    private final JsonObject cat;
    final List<JsonObject> items = new ArrayList<>();
    private final Set<String> likes = new HashSet<>();                 // member:type:id
    private final Map<String, Set<String>> follows = new HashMap<>();  // member -> "type:id" followed
    private final Set<String> collections = new HashSet<>();           // member:type:id
    private final List<JsonObject> comments = new ArrayList<>();       // oldest first; "on" = type:id, "pid" for replies
    private final Set<String> read = new HashSet<>();                  // member:notice id
    private final Map<String, List<String>> searches = new HashMap<>();  // member -> words searched, newest first
    private int nextId = 100;

    private Community(Backend b) {
        this.b = b;
        this.cat = b.catalogue;
        for (JsonElement e : cat.getAsJsonArray("community_items")) items.add(e.getAsJsonObject().deepCopy());
        b.route("home/is_show", p -> ok(cat.get("community_home_ad")));
        b.route("home/coupons_show", p -> ok(new JsonArray()));
        b.route("version/check_version", this::version);
        b.route("diarypersonal/adv", p -> ok(first(cat.getAsJsonArray("community_advs"), a -> a.get("place").getAsString().equals(p.getOrDefault("type", "1")))));
        b.route("privilege/get_config_icon", p -> ok(cat.get("community_config_icons")));
        b.route("home/banner_show", p -> ok(new JsonObject()));
        b.route("home/index", p -> {
            JsonObject d = new JsonObject();
            d.add("banner", cat.get("community_banners"));
            d.add("home", cat.get("community_home_icons"));
            d.add("icon", cat.get("community_entries"));
            return ok(d);
        });
        b.route("home/class_label", p -> ok(filter(cat.getAsJsonArray("community_labels"),
                l -> l.get("parent").getAsString().equals(p.getOrDefault("class_id", "")))));
        b.route("diarypersonal/tuijian", p -> ok(feed(p, i -> true)));
        b.route("diarypersonal/diaryList", p -> ok(feed(p, i -> matches(i, p))));
        b.route("personal/myPostFollow", p -> ok(feed(p, i -> kind(i) == 1 && followed(p, i))));
        b.route("personal/myDiaryFollow", p -> ok(feed(p, i -> kind(i) == 0 && followed(p, i))));
        b.route("diary/createPost", this::createPost);
        b.route("others/add_fabulous", this::like);
        b.route("personal/followAdd", this::follow);
        // a post: its detail, the diaries like it, its comments and replies, collecting it
        b.route("diarypersonal/onePostDetails", this::postDetail);
        b.route("diarypersonal/recommendDiaryList", p -> {
            JsonObject post = item(p.getOrDefault("class_id", ""));
            return ok(feed(p, i -> kind(i) == 0 && post != null && str(i, "class_id").equals(str(post, "class_id"))));
        });
        b.route("diarypersonal/diaryComment", this::commentList);
        b.route("diary/writeReplyF", this::comment);
        b.route("diary/writeReplyT", this::comment);
        b.route("others/add_collection", p -> {
            if (item(p.getOrDefault("pid", "")) == null) throw new Backend.Refusal(400, "收藏对象不存在");
            String key = b.userOf(p).memberId + ":" + p.getOrDefault("type", "") + ":" + p.getOrDefault("pid", "");
            boolean now = !collections.remove(key) && collections.add(key);
            return new Backend.Reply(now ? "收藏成功" : "已取消收藏", new JsonObject());
        });
        // category browse: the label tree, an entry's encyclopedia text, and the catalogue's projects, hospitals, doctors by class
        b.route("home/class_menu", p -> ok(tree("", 3, "text")));
        b.route("diarypersonal/findClass", p -> ok(tree(p.getOrDefault("id", ""), 2, "name")));
        b.route("home/baike_show", p -> {
            JsonObject entry = label(p.getOrDefault("class_id", ""));
            if (entry == null) throw new Backend.Refusal(400, "分类不存在");
            return ok(entry);
        });
        b.route("home/shop", p -> ok(classList("projects", p)));
        b.route("home/class_hospital", p -> ok(classList("hospitals", p)));
        b.route("home/class_doctor", p -> ok(classList("doctors", p)));
        // consultation: the top labels (全部 too) and the second ones, each opening its class
        b.route("diarypersonal/consultation", p -> {
            JsonObject d = new JsonObject();
            d.add("home", consult(l -> str(l, "parent").isEmpty(), "pic"));
            d.add("show", consult(l -> str(label(str(l, "parent")), "parent").isEmpty() && !str(l, "parent").isEmpty(), "image"));
            return ok(d);
        });
        b.route("diarypersonal/getImage", p -> ok(first(cat.getAsJsonArray("community_images"), i -> str(i, "type").equals(p.get("type")))));
        // the pick tab: its goods grid, the VIP project strips and the recommended goods, the skin check's mode
        b.route("shop/pick_goods_list", p -> ok(paged(cat.getAsJsonArray("pick_goods"), p)));
        b.route("privilege/get_index_info", this::pickInfo);
        // search: hot words (the shop's by hospital), each user's history, and the catalogue matched on the words
        b.route("diarypersonal/hotSearch", p -> ok(filter(cat.getAsJsonArray("community_hot_words"), w -> str(w, "hospital_id").equals(p.getOrDefault("hospital_id", "")))));
        b.route("personal/mySearch", p -> ok(words(history(p))));
        b.route("personal/mySearchAdd", p -> {
            String word = p.getOrDefault("name", "").trim();
            if (word.isEmpty()) throw new Backend.Refusal(400, "请输入搜索内容");
            List<String> mine = history(p);
            mine.remove(word);
            mine.add(0, word);
            return new Backend.Reply("添加成功", new JsonObject());
        });
        b.route("personal/mySearchDel", p -> {
            history(p).clear();
            return new Backend.Reply("清除成功", new JsonObject());
        });
        b.route("Hospital/hospital", p -> ok(classList("hospitals", p)));
        b.route("Hospital/doctor", p -> ok(classList("doctors", p)));
        b.route("home/class_menus", p -> ok(paged(filter(cat.getAsJsonArray("community_labels"),
                l -> l.has("wikipedia_desc") && str(l, "name").contains(p.getOrDefault("name", ""))), p)));
        b.route("diarypersonal/userList", this::users);
        // messages: the catalogue's notices (a detail read marks it read), and who liked, collected, answered or followed the user
        b.route("news/newsNotice", p -> {
            Backend.User u = b.userOf(p);
            JsonArray rows = new JsonArray();
            for (JsonElement e : cat.getAsJsonArray("community_notices")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("is_read", read.contains(u.memberId + ":" + str(n, "id")) ? 1 : 0);
                rows.add(n);
            }
            return ok(paged(rows, p));
        });
        b.route("news/getNoticeDetails", p -> {
            Backend.User u = b.userOf(p);
            JsonObject n = first(cat.getAsJsonArray("community_notices"), x -> str(x, "id").equals(p.getOrDefault("id", "")));
            if (n == null) throw new Backend.Refusal(400, "消息不存在");
            read.add(u.memberId + ":" + str(n, "id"));
            return ok(n);
        });
        b.route("news/newsFabulousList", p -> ok(tips(p, likes)));
        b.route("news/newsCollectionList", p -> ok(tips(p, collections)));
        b.route("news/newsReplyList", p -> {
            Set<String> keys = new LinkedHashSet<>();
            for (JsonObject c : comments) keys.add(str(c, "user_id") + ":" + str(c, "on"));
            return ok(tips(p, keys));
        });
        b.route("news/newsFansList", p -> {
            Set<String> keys = new LinkedHashSet<>();
            String me = b.userOf(p).memberId;
            follows.forEach((who, theirs) -> { if (theirs.contains("0:" + me)) keys.add(who + ":user:" + me); });
            return ok(tips(p, keys));
        });
        b.route("device/check_member_device_auth", p -> {
            JsonObject d = new JsonObject();
            b.userOf(p);
            d.addProperty("is_device", 2);   // 2: no device bound to the user (none is, here)
            return ok(d);
        });
    }

    static void register(Backend b) {
        AREAS.put(b, new Community(b));
    }

    private static final Map<Backend, Community> AREAS = new java.util.WeakHashMap<>();

    /** The community state of a running stand-in, for tests to read. */
    public static Community of(Backend b) {
        return AREAS.get(b);
    }

    private static Backend.Reply ok(JsonElement data) {
        return new Backend.Reply("获取成功", data);
    }

    private Backend.Reply version(Map<String, String> p) {
        JsonObject latest = cat.getAsJsonObject("community_version").deepCopy();
        String asked = p.getOrDefault("version_no", "");
        latest.addProperty("is_new", asked.isEmpty() || asked.equals(latest.get("version").getAsString()) ? 1 : 2);
        return ok(latest);
    }

    /** diary/createPost: the user's post (name, text, other_img, label_id, positive_img the video), first in the feeds. */
    private Backend.Reply createPost(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        String name = p.getOrDefault("name", "").trim();
        if (name.isEmpty()) throw new Backend.Refusal(400, "请输入标题");
        JsonObject post = new JsonObject();
        post.addProperty("id", nextId);
        p.put("post_id", String.valueOf(nextId++));   // the user's pages keep the post under the same id
        post.addProperty("type", 1);
        post.addProperty("user_id", u.memberId);
        post.addProperty("name", name);
        post.addProperty("content", p.getOrDefault("text", ""));
        String classId = p.getOrDefault("label_id", "").split(",")[0];
        post.addProperty("class_id", classId);
        post.addProperty("label", str(label(classId), "name"));
        post.addProperty("other_img", p.getOrDefault("other_img", ""));
        post.addProperty("positive_img", p.getOrDefault("positive_img", ""));
        post.addProperty("video", p.getOrDefault("positive_img", ""));
        post.addProperty("is_essence", 0);
        post.addProperty("create_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        items.add(0, post);
        return new Backend.Reply("创建成功", new JsonObject());
    }

    /** others/add_fabulous: type 1 post, 2 diary, 0 comment; a second like takes the first back. */
    private Backend.Reply like(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        String key = u.memberId + ":" + p.getOrDefault("type", "") + ":" + p.getOrDefault("id", "");
        boolean liked = !likes.remove(key) && likes.add(key);
        return new Backend.Reply(liked ? "点赞成功" : "取消点赞", new JsonObject());
    }

    /** personal/followAdd: type 0 user, 1 hospital, 2 doctor; a second call unfollows; data 1 when now followed. */
    private Backend.Reply follow(Map<String, String> p) {
        if (b.userOf(p).memberId.equals(p.get("id")) && "0".equals(p.getOrDefault("type", "0"))) {
            throw new Backend.Refusal(400, "不能关注自己");
        }
        Set<String> mine = followsOf(b.userOf(p).memberId);
        String key = p.getOrDefault("type", "0") + ":" + p.getOrDefault("id", "");
        boolean now = !mine.remove(key) && mine.add(key);
        return new Backend.Reply(now ? "关注成功" : "已取消关注", new com.google.gson.JsonPrimitive(now ? 1 : 0));
    }

    /** privilege/get_index_info: the catalogue's pick projects by VIP level and the goods it recommends. */
    private Backend.Reply pickInfo(Map<String, String> p) {
        JsonObject d = new JsonObject();
        d.addProperty("is_special", b.byToken(p.get("token")) == null ? 0 : 1);
        d.addProperty("top_pic", "");
        for (String level : new String[]{"silver", "platinum"}) {
            d.add(level, filter(cat.getAsJsonArray("pick_projects"), x -> str(x, "level").equals(level)));
        }
        JsonArray recommend = new JsonArray();
        for (JsonElement e : filter(cat.getAsJsonArray("pick_goods"), g -> g.has("recommend"))) {
            JsonObject r = new JsonObject();
            r.addProperty("pick_goods_id", e.getAsJsonObject().get("id").getAsInt());
            r.addProperty("thumbnail", str(e.getAsJsonObject(), "thumbnail"));
            recommend.add(r);
        }
        d.add("recommend", recommend);
        return ok(d);
    }

    /** The labels under the parent, each with its children to the given depth, the name under nameKey. */
    private JsonArray tree(String parent, int depth, String nameKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : filter(cat.getAsJsonArray("community_labels"), l -> str(l, "parent").equals(parent) && !str(l, "class_id").equals("0"))) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty(nameKey, str(l, "name"));
            if (depth > 1) l.add("child", tree(str(l, "class_id"), depth - 1, nameKey));
            out.add(l);
        }
        return out;
    }

    /** The labels that pass, as {class_id, name, and the picture under pictureKey}. */
    private JsonArray consult(Predicate<JsonObject> which, String pictureKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : filter(cat.getAsJsonArray("community_labels"), which)) {
            JsonObject l = e.getAsJsonObject(), r = new JsonObject();
            r.addProperty("class_id", Integer.parseInt(str(l, "class_id")));
            r.addProperty("name", str(l, "name"));
            r.addProperty(pictureKey, "");
            out.add(r);
        }
        return out;
    }

    private JsonObject label(String classId) {
        return first(cat.getAsJsonArray("community_labels"), l -> str(l, "class_id").equals(classId));
    }

    /** Whether the class (or one of its parents) is the one asked for; none asked, or "0", is every class. */
    private boolean inClass(String classId, String asked) {
        if (asked.isEmpty() || asked.equals("0")) return true;
        for (JsonObject l = label(classId); l != null; l = label(str(l, "parent"))) {
            if (str(l, "class_id").equals(asked)) return true;
        }
        return false;
    }

    /** home/shop, home/class_hospital, home/class_doctor: the catalogue's entries of that class, matching name if given. */
    private JsonObject classList(String kind, Map<String, String> p) {
        JsonObject extra = cat.getAsJsonObject("community_catalogue_extra");
        JsonArray rows = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray(kind)) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            JsonObject more = extra.getAsJsonObject(kind + ":" + str(r, "id"));
            if (more != null) more.entrySet().forEach(m -> r.add(m.getKey(), m.getValue()));
            if (!inClass(str(r, "class_id"), p.getOrDefault("class_id", "")) || !str(r, "name").contains(p.getOrDefault("name", ""))
                    || !same(p, "hospital_id", str(r, "hospital_id"))) continue;
            r.addProperty("goods_id", str(r, "id"));
            r.addProperty("header_pic", "");
            r.addProperty("image", "");
            JsonObject hospital = first(cat.getAsJsonArray("hospitals"), h -> str(h, "id").equals(str(r, "hospital_id")));
            r.addProperty("hospital_name", str(hospital, "name"));
            r.add("goods", new JsonArray());
            r.add("doctor_label", new JsonArray());
            rows.add(r);
        }
        return paged(rows, p);
    }

    /**
     * The news lists: of the keys member:type:id (likes, collections, comments: the item of that id, "user"
     * the user), the members who acted on what the token's user wrote (or on the user), newest first, with the follow back.
     */
    private JsonObject tips(Map<String, String> p, Set<String> keys) {
        String me = b.userOf(p).memberId;
        JsonArray rows = new JsonArray();
        List<String> all = new ArrayList<>(keys);
        java.util.Collections.reverse(all);
        for (String k : all) {
            String[] f = k.split(":");
            JsonObject on = f[1].equals("user") ? null : item(f[2]);
            boolean mine = f[1].equals("user") ? f[2].equals(me) : on != null && str(on, "user_id").equals(me);
            if (!mine || f[0].equals(me)) continue;
            JsonObject r = author(f[0]).deepCopy();
            r.addProperty("follow", followsOf(me).contains("0:" + f[0]) ? 1 : 0);
            rows.add(r);
        }
        return paged(rows, p);
    }

    private List<String> history(Map<String, String> p) {
        return searches.computeIfAbsent(b.userOf(p).memberId, k -> new ArrayList<>());
    }

    private static JsonArray words(List<String> names) {
        JsonArray out = new JsonArray();
        for (String n : names) {
            JsonObject w = new JsonObject();
            w.addProperty("name", n);
            out.add(w);
        }
        return out;
    }

    /** diarypersonal/userList: the authors and users whose nickname holds the words, with their counts and the viewer's follow. */
    private Backend.Reply users(Map<String, String> p) {
        Backend.User viewer = b.byToken(p.get("token"));
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : cat.getAsJsonArray("community_users")) ids.add(str(e.getAsJsonObject(), "user_id"));
        ids.addAll(b.users.keySet());
        JsonArray rows = new JsonArray();
        for (String id : ids) {
            JsonObject a = author(id).deepCopy();
            if (!str(a, "nick_name").contains(p.getOrDefault("name", ""))) continue;
            a.addProperty("member_id", id);
            a.addProperty("diary", items.stream().filter(i -> kind(i) == 0 && str(i, "user_id").equals(id)).count());
            a.addProperty("invitation", items.stream().filter(i -> kind(i) == 1 && str(i, "user_id").equals(id)).count());
            a.addProperty("follow", viewer != null && followsOf(viewer.memberId).contains("0:" + id) ? 1 : 0);
            rows.add(a);
        }
        return ok(paged(rows, p));
    }

    private JsonObject item(String id) {
        for (JsonObject i : items) if (str(i, "id").equals(id)) return i;
        return null;
    }

    /** diarypersonal/onePostDetails: the post as PostItemActivity reads it, with the viewer's like, collection and follow. */
    private Backend.Reply postDetail(Map<String, String> p) {
        Backend.User viewer = b.userOf(p);
        JsonObject post = item(p.getOrDefault("id", ""));
        if (post == null || kind(post) != 1) throw new Backend.Refusal(400, "帖子已删除");
        JsonObject d = row(post, viewer);
        String id = str(post, "id");
        d.addProperty("tiem", str(post, "create_time"));
        d.addProperty("text", str(post, "content"));
        d.addProperty("fan", d.get("follow").getAsInt());
        d.addProperty("comment_num", comments.stream().filter(c -> str(c, "on").equals("2:" + id)).count());
        d.addProperty("collection", collections.contains(viewer.memberId + ":3:" + id) ? 1 : 2);
        d.addProperty("collection_num", collections.stream().filter(k -> k.endsWith(":3:" + id)).count());
        return ok(d);
    }

    /** diary/writeReplyF (a comment on diary_log_id) and writeReplyT (a reply to comment pid): type 2 a post, 1 a diary. */
    private Backend.Reply comment(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        String text = p.getOrDefault("text", "").trim();
        if (text.isEmpty()) throw new Backend.Refusal(400, "请输入评论内容");
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextId++));
        c.addProperty("on", p.getOrDefault("type", "") + ":" + p.getOrDefault("diary_log_id", ""));
        c.addProperty("pid", p.getOrDefault("pid", ""));
        c.addProperty("puser_id", p.getOrDefault("puser_id", ""));
        c.addProperty("user_id", u.memberId);
        c.addProperty("user_name", u.nickName);
        c.addProperty("user_image", u.headerPic);
        c.addProperty("buser_name", str(author(p.getOrDefault("puser_id", "")), "nick_name"));
        c.addProperty("time", "刚刚");
        c.addProperty("text", text);
        comments.add(c);
        return new Backend.Reply("评论成功", new JsonObject());
    }

    /** diarypersonal/diaryComment: the comments on id (type 2 a post, 1 a diary), newest first, each with its replies. */
    private Backend.Reply commentList(Map<String, String> p) {
        Backend.User viewer = b.byToken(p.get("token"));
        String on = p.getOrDefault("type", "") + ":" + p.getOrDefault("id", "");
        JsonArray rows = new JsonArray();
        for (int k = comments.size() - 1; k >= 0; k--) {
            JsonObject c = comments.get(k);
            if (!str(c, "on").equals(on) || !str(c, "pid").isEmpty()) continue;
            JsonObject r = commentRow(c, viewer);
            JsonArray child = new JsonArray();
            for (JsonObject reply : comments) if (str(reply, "pid").equals(str(c, "id"))) child.add(commentRow(reply, viewer));
            r.add("child", child);
            rows.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("list", paged(rows, p));
        return ok(d);
    }

    private JsonObject commentRow(JsonObject c, Backend.User viewer) {
        JsonObject r = c.deepCopy();
        String id = str(c, "id");
        r.addProperty("del", viewer != null && viewer.memberId.equals(str(c, "user_id")) ? "1" : "0");
        r.addProperty("fabulous", viewer != null && likes.contains(viewer.memberId + ":0:" + id) ? 1 : 2);
        r.addProperty("fabulous_num", likes.stream().filter(k -> k.endsWith(":0:" + id)).count());
        r.addProperty("special_flag", 0);
        return r;
    }

    // ---- lists ----

    /** diaryList: type ("0" diaries, "1" posts), id (label), class_id, name (words), hospital_id, doctor_id. */
    private boolean matches(JsonObject i, Map<String, String> p) {
        return same(p, "type", String.valueOf(kind(i))) && inClass(str(i, "class_id"), p.getOrDefault("id", ""))
                && inClass(str(i, "class_id"), p.getOrDefault("class_id", "")) && same(p, "hospital_id", str(i, "hospital_id"))
                && same(p, "doctor_id", str(i, "doctor_id")) && (str(i, "name") + str(i, "content")).contains(p.getOrDefault("name", ""));
    }

    private static boolean same(Map<String, String> p, String key, String value) {
        String asked = p.getOrDefault(key, "");
        return asked.isEmpty() || asked.equals(value);
    }

    private boolean followed(Map<String, String> p, JsonObject i) {
        return followsOf(b.userOf(p).memberId).contains("0:" + str(i, "user_id"));
    }

    /** One page of the items that pass, as the feeds read them: {current_page, last_page, data}. */
    private JsonObject feed(Map<String, String> p, Predicate<JsonObject> which) {
        Backend.User viewer = b.byToken(p.get("token"));
        JsonArray rows = new JsonArray();
        for (JsonObject i : items) if (which.test(i)) rows.add(row(i, viewer));
        return paged(rows, p);
    }

    static JsonObject paged(JsonArray rows, Map<String, String> p) {
        int size = Math.max(1, Backend.number(p, "pagesize", Backend.number(p, "limit", Backend.number(p, "page_size", 10))));
        int page = Math.max(1, Backend.number(p, "page", Backend.number(p, "page_number", 1)));
        JsonObject d = new JsonObject();
        d.addProperty("current_page", page);
        d.addProperty("last_page", Math.max(1, (rows.size() + size - 1) / size));
        d.addProperty("total", rows.size());
        d.add("data", Backend.page(rows, Map.of("page", "" + page, "limit", "" + size)));
        return d;
    }

    /** An item as every list bean reads it (each takes the fields it knows). */
    JsonObject row(JsonObject i, Backend.User viewer) {
        JsonObject r = i.deepCopy();
        int kind = kind(i);
        String id = str(i, "id");
        r.addProperty("pid", id);
        r.addProperty("title", str(i, "name"));
        JsonObject author = author(str(i, "user_id"));
        r.addProperty("nick_name", str(author, "nick_name"));
        r.addProperty("header_pic", str(author, "header_pic"));
        r.addProperty("u_type", 0);
        String[] pics = str(i, "other_img").split(",");
        r.addProperty("app_image", pics[0]);
        r.addProperty("count", (int) items.stream().filter(o -> kind(o) == 0 && str(o, "user_id").equals(str(i, "user_id"))).count());
        r.addProperty("fabulous", viewer != null && likes.contains(viewer.memberId + ":" + (kind == 1 ? 1 : 2) + ":" + id) ? 1 : 2);
        r.addProperty("fabulous_num", likes.stream().filter(k -> k.endsWith(":" + (kind == 1 ? 1 : 2) + ":" + id)).count());
        r.addProperty("follow", viewer != null && followsOf(viewer.memberId).contains("0:" + str(i, "user_id")) ? 1 : 0);
        for (String zero : new String[]{"comment_num", "ordernum", "special_flag", "is_special", "is_platinum"}) {
            if (!r.has(zero)) r.addProperty(zero, 0);
        }
        return r;
    }

    /** A catalogue author, or a user of the backend. */
    JsonObject author(String userId) {
        JsonObject a = first(cat.getAsJsonArray("community_users"), u -> str(u, "user_id").equals(userId));
        if (a != null) return a;
        a = new JsonObject();
        Backend.User u = b.users.get(userId);
        a.addProperty("user_id", userId);
        a.addProperty("nick_name", u == null ? "" : u.nickName);
        a.addProperty("header_pic", u == null ? "" : u.headerPic);
        return a;
    }

    // ---- helpers ----

    static int kind(JsonObject i) {
        return i.get("type").getAsInt();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonArray filter(JsonArray all, Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (which.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    static JsonObject first(JsonArray all, Predicate<JsonObject> which) {
        JsonArray found = filter(all, which);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    // ---- for tests: state read back ----

    /** Whether the token's user follows the user (type 0), hospital (1) or doctor (2) of that id. */
    public boolean follows(String token, String type, String id) {
        synchronized (b) {
            return followsOf(b.byToken(token).memberId).contains(type + ":" + id);
        }
    }

    /** Whether the token's user collects the post (type 3) of that id. */
    public boolean collects(String token, String type, String id) {
        synchronized (b) {
            return collections.contains(b.byToken(token).memberId + ":" + type + ":" + id);
        }
    }

    /** The texts of the comments on the post (type 2) or diary (1) of that id, replies too, oldest first. */
    public List<String> commentsOn(String type, String id) {
        synchronized (b) {
            List<String> out = new ArrayList<>();
            for (JsonObject c : comments) if (str(c, "on").equals(type + ":" + id)) out.add(str(c, "text"));
            return out;
        }
    }

    /** Whether the token's user likes the post (type 1), diary (2) or comment (0) of that id. */
    public boolean likes(String token, String type, String id) {
        synchronized (b) {
            return likes.contains(b.byToken(token).memberId + ":" + type + ":" + id);
        }
    }

    private Set<String> followsOf(String memberId) {
        return follows.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
    }
}
