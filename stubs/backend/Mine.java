// Stand-in routes of the user's own pages (the backend's personal/, diary/, coupon/, address/ paths the Mine screens call).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The user's profile fields, follows (type 0 users, 1 hospitals, 2 doctors) and fans, the posts
 * (kind 1) and diaries (kind 0) the users wrote, collections, footprints, coupons and addresses.
 * Every list is read from this state; every change shows in later lists and in personal/index.
 */
class Mine {
    private final Backend b;
    private final Map<String, JsonObject> profiles = new HashMap<>();  // member -> sex, birthday, email, qq, address
    private final List<String[]> follows = new ArrayList<>();          // {member, type, id}
    final List<JsonObject> items = new ArrayList<>();                  // posts and diaries
    private final List<JsonObject> collected = new ArrayList<>();      // {id, member, type, pid}
    private final List<JsonObject> visits = new ArrayList<>();         // {id, member, pid, time}
    private final List<JsonObject> comments = new ArrayList<>();       // on diary notes: {id, note, user_id, pid, puser_id, text, time}
    private final List<JsonObject> reviews = new ArrayList<>();        // {id, member, goods_id, goods_evaluate, goods_text, goods_image, time, child}
    final List<JsonObject> feedback = new ArrayList<>();               // {member, content, phone}
    private final List<JsonObject> claimed = new ArrayList<>();        // {id, member, coupon, status (1 unused, 2 used), start_time, end_time}
    private final List<JsonObject> addresses = new ArrayList<>();      // {id, member, name, tel, province, address, is_default (1 yes, 2 no)}
    private int nextId = 1;

    private Mine(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        Mine m = new Mine(b);
        b.route("personal/index", m::profile);
        b.route("personal/personalInfoAlter", m::alter);
        b.route("personal/followAdd", m::toggleFollow);
        b.route("personal/follow", m::follows);
        b.route("personal/fans", m::fans);
        b.route("diarypersonal/myDiaryInvitation", m::written);
        b.route("diary/createPost", m::createPost);
        b.route("others/add_collection", m::toggleCollection);
        b.route("personal/collectionGoods", p -> m.collections(p, "0"));
        b.route("personal/collectionDiary", p -> m.collections(p, p.getOrDefault("type", "1")));
        b.route("personal/collectionDiaryOne", p -> m.collections(p, "2"));
        b.route("personal/pedia", p -> m.collections(p, "4"));
        b.route("personal/collectionDel", p -> m.remove(p, m.collected));
        b.route("personal/footmark", m::footprints);
        b.route("personal/footmarkDel", p -> m.remove(p, m.visits));
        b.route("diary/myDiaryAdd", m::createDiary);
        b.route("diary/myDiary", m::myDiaries);
        b.route("diary/keepAdiary", m::writeNote);
        b.route("diarypersonal/diaryDetails", m::diary);
        b.route("diarypersonal/oneDiaryDetails", m::note);
        b.route("diarypersonal/diaryComment", m::comments);
        b.route("diary/writeReplyF", m::comment);
        b.route("diary/writeReplyT", m::comment);
        for (int kind : new int[]{0, 2}) {
            String path = kind == 0 ? "diary/myDiary" : "diary/oneDiary";
            b.route(path + "Del", p -> m.ownItem(p, kind, true));
            b.route(path + "Show", p -> m.ownItem(p, kind, false));
        }
        b.route("others/my_evaluate", m::myReviews);
        b.route("others/my_evaluate_del", p -> m.remove(p, m.reviews));
        b.route("diarypersonal/kefu", p -> ok(b.catalogue.get("mine_kefu")));
        b.route("others/feedback", m::feedback);
        b.route("Cancel/cancellation", m::cancel);
        b.route("coupon/get_coupon_list", m::couponCentre);
        b.route("coupon/receive_coupon", p -> m.claim(p, m.find("mine_coupons", "id", p.getOrDefault("id", "")), true));
        b.route("coupon/convert_code", p -> m.claim(p, m.byCode(p.getOrDefault("code", "")), false));
        b.route("coupon/get_my_coupon_list", p -> m.myCoupons(p, "1"));
        b.route("coupon/get_use_coupon_list", p -> m.myCoupons(p, p.getOrDefault("status", "2")));
        b.route("address/address_list", m::addressList);
        b.route("address/add_address", m::saveAddress);
        b.route("address/update_address_by_id", m::saveAddress);
        b.route("address/del_address_by_id", p -> m.remove(p, m.addresses));
        // an order's review (and its later addition) is also the user's own review
        for (String path : new String[]{"others/evaluate", "others/shop_evaluate_add"}) {
            Backend.Handler review = b.routeOf(path);
            b.route(path, p -> {
                Backend.Reply r = review != null ? review.handle(p) : done("评价成功");
                m.review(p);
                return r;
            });
        }
        // a logged-in user's look at a project leaves a footprint (the project page's own answer stays)
        Backend.Handler project = b.routeOf("home/project_show");
        b.route("home/project_show", p -> {
            m.visit(p);
            return project != null ? project.handle(p) : ok(m.find("projects", "id", p.get("goods_id")));
        });
    }

    static Backend.Reply ok(JsonElement data) {
        return new Backend.Reply("获取成功", data);
    }

    static Backend.Reply done(String msg) {
        return new Backend.Reply(msg, new JsonObject());
    }

    /** A list page as the beans read it: {current_page, last_page, data}. */
    static JsonObject paged(List<JsonObject> rows, Map<String, String> p) {
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        int size = Math.max(1, Backend.number(p, "limit", Backend.number(p, "page_size", 10)));
        JsonObject page = new JsonObject();
        page.addProperty("current_page", Math.max(1, Backend.number(p, "page", 1)));
        page.addProperty("last_page", Math.max(1, (all.size() + size - 1) / size));
        page.add("data", Backend.page(all, p));
        return page;
    }

    private JsonObject profileOf(String member) {
        return profiles.computeIfAbsent(member, k -> new JsonObject());
    }

    private boolean following(String member, String type, String id) {
        return follows.stream().anyMatch(f -> f[0].equals(member) && f[1].equals(type) && f[2].equals(id));
    }

    private int count(Predicate<JsonObject> which) {
        return (int) items.stream().filter(which).count();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    // ---- profile ----

    /** personal/index: the user as Backend answers it, with the stored fields and the counts from this state. */
    private Backend.Reply profile(Map<String, String> p) {
        Backend.Reply reply = b.profile(p);
        Backend.User me = b.userOf(p);
        JsonObject d = reply.data.getAsJsonObject();
        String id = d.get("member_id").getAsString();
        profileOf(id).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        d.addProperty("diary", count(i -> str(i, "user_id").equals(id) && i.get("kind").getAsInt() == 0));
        d.addProperty("invitation", count(i -> str(i, "user_id").equals(id) && i.get("kind").getAsInt() == 1));
        d.addProperty("focus", follows.stream().filter(f -> f[0].equals(id)).count());
        d.addProperty("fans", follows.stream().filter(f -> f[1].equals("0") && f[2].equals(id)).count());
        d.addProperty("praise", items.stream().filter(i -> str(i, "user_id").equals(id))
                .mapToInt(i -> i.get("fabulous_num").getAsInt()).sum());
        d.addProperty("follow", following(me.memberId, "0", id) ? 1 : 0);
        return reply;
    }

    /** personal/personalInfoAlter: changes the fields sent; an empty nickname is refused, a birthday is set once. */
    private Backend.Reply alter(Map<String, String> p) {
        Backend.User u = b.userOf(p);
        JsonObject stored = profileOf(u.memberId);
        if (p.containsKey("nick_name")) {
            String name = p.get("nick_name").trim();
            if (name.isEmpty()) throw new Backend.Refusal(400, "昵称不能为空");
            u.nickName = name;
        }
        if (p.containsKey("header_pic")) u.headerPic = p.get("header_pic");
        if (p.containsKey("birthday") && stored.has("birthday")) throw new Backend.Refusal(400, "生日不可修改");
        for (String field : new String[]{"sex", "birthday", "email", "qq", "address"}) {
            if (!p.containsKey(field)) continue;
            if (field.equals("sex") || field.equals("birthday")) {
                long value = Backend.number(p, field, -1);
                if (value < 0 || field.equals("sex") && value != 1 && value != 2) throw new Backend.Refusal(400, "参数错误");
                stored.addProperty(field, value);
            } else {
                stored.addProperty(field, p.get(field).trim());
            }
        }
        return done("修改成功");
    }

    // ---- follows and fans ----

    /** What a follow row shows of the followed: a user, a hospital or a doctor. */
    private JsonObject followed(String type, String id) {
        JsonObject row = new JsonObject();
        row.addProperty("pid", Integer.parseInt(id));
        if (type.equals("0")) {
            Backend.User u = b.users.get(id);
            row.addProperty("name", u.nickName);
            row.addProperty("image", u.headerPic);
            row.addProperty("diary", count(i -> str(i, "user_id").equals(id) && i.get("kind").getAsInt() == 0));
            row.addProperty("invitation", count(i -> str(i, "user_id").equals(id) && i.get("kind").getAsInt() == 1));
            return row;
        }
        for (JsonElement e : b.catalogue.getAsJsonArray(type.equals("1") ? "hospitals" : "doctors")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "id").equals(id)) continue;
            row.addProperty("name", str(o, "name"));
            row.addProperty("image", str(o, "image"));
            int goods = 0;
            for (JsonElement x : b.catalogue.getAsJsonArray("projects")) {
                if (str(x.getAsJsonObject(), type.equals("1") ? "hospital_id" : "doctor_id").equals(id)) goods++;
            }
            row.addProperty("goods_num", goods);
            return row;
        }
        return null;
    }

    /** personal/followAdd: follows the user (type 0), hospital (1) or doctor (2), or unfollows one already followed. */
    private Backend.Reply toggleFollow(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        String type = p.getOrDefault("type", "0");
        String id = p.getOrDefault("id", "");
        if (type.equals("0") && id.equals(me.memberId)) throw new Backend.Refusal(400, "不能关注自己");
        if (!type.matches("[012]") || !id.matches("\\d+") || type.equals("0") && !b.users.containsKey(id)
                || !type.equals("0") && followed(type, id) == null) throw new Backend.Refusal(400, "关注对象不存在");
        if (follows.removeIf(f -> f[0].equals(me.memberId) && f[1].equals(type) && f[2].equals(id))) return done("取消关注成功");
        follows.add(new String[]{me.memberId, type, id});
        return done("关注成功");
    }

    /** personal/follow: the users, hospitals or doctors (type) the user follows, newest first. */
    private Backend.Reply follows(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        String type = p.getOrDefault("type", "0");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            String[] f = follows.get(i);
            if (f[0].equals(me.memberId) && f[1].equals(type)) rows.add(followed(type, f[2]));
        }
        return ok(paged(rows, p));
    }

    /** personal/fans: the users following the user, with whether the user follows them back. */
    private Backend.Reply fans(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            String[] f = follows.get(i);
            if (!f[1].equals("0") || !f[2].equals(me.memberId)) continue;
            JsonObject fan = followed("0", f[0]);
            fan.addProperty("user_id", Integer.parseInt(f[0]));
            fan.addProperty("nick_name", str(fan, "name"));
            fan.addProperty("header_pic", str(fan, "image"));
            fan.addProperty("follow", following(me.memberId, "0", f[0]) ? 1 : 0);
            rows.add(fan);
        }
        return ok(paged(rows, p));
    }

    // ---- posts and diaries ----

    /** diarypersonal/myDiaryInvitation: the diaries (type 0) or posts (type 1) of user_id, or of the user when empty. */
    private Backend.Reply written(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        String who = p.getOrDefault("user_id", "").isEmpty() ? me.memberId : p.get("user_id");
        int kind = Backend.number(p, "type", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject item = items.get(i);
            if (!str(item, "user_id").equals(who) || item.get("kind").getAsInt() != kind) continue;
            if (item.get("status") != null && item.get("status").getAsInt() == 1 && !who.equals(me.memberId)) continue;
            rows.add(shown(item, me));
        }
        return ok(paged(rows, p));
    }

    /** An item as the lists show it to this user: its writer's name and picture, and whether they follow the writer. */
    private JsonObject shown(JsonObject item, Backend.User me) {
        JsonObject row = item.deepCopy();
        Backend.User writer = b.users.get(str(item, "user_id"));
        row.addProperty("nick_name", writer == null ? "" : writer.nickName);
        row.addProperty("header_pic", writer == null ? "" : writer.headerPic);
        row.addProperty("follow", following(me.memberId, "0", str(item, "user_id")) ? 1 : 0);
        if (item.get("kind").getAsInt() == 0) {                           // a diary: its project and its latest note's picture
            JsonObject project = find("projects", "id", str(item, "goods_id"));
            row.addProperty("goods_name", str(project, "name"));
            row.addProperty("goods_image", str(project, "image"));
            row.addProperty("price", project != null && project.has("price") ? str(project, "price") : "0");
            List<JsonObject> notes = notesOf(str(item, "id"));
            row.addProperty("new_img", notes.isEmpty() ? "" : str(notes.get(notes.size() - 1), "image").split(",")[0]);
        }
        return row;
    }

    private int newId() {
        return nextId++;
    }

    /** The catalogue entry of that list whose key has that value, or null. */
    JsonObject find(String list, String key, String value) {
        for (JsonElement e : b.catalogue.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject item(String id, int kind) {
        for (JsonObject i : items) {
            if (str(i, "id").equals(id) && i.get("kind").getAsInt() == kind) return i;
        }
        return null;
    }

    /** diary/createPost: a post of the user's (name, text, other_img, label_id as its labels). */
    private Backend.Reply createPost(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        if (p.getOrDefault("name", "").trim().isEmpty()) throw new Backend.Refusal(400, "请输入标题");
        JsonObject post = new JsonObject();
        post.addProperty("id", p.containsKey("post_id") ? Integer.parseInt(p.get("post_id")) : newId());   // the feed's id
        post.addProperty("kind", 1);
        post.addProperty("user_id", Integer.parseInt(me.memberId));
        post.addProperty("name", p.get("name").trim());
        post.addProperty("text", p.getOrDefault("text", ""));
        post.addProperty("other_img", p.getOrDefault("other_img", ""));
        post.addProperty("label", p.getOrDefault("label_id", ""));
        post.addProperty("positive_img", p.getOrDefault("positive_img", ""));
        post.addProperty("comment_num", 0);
        post.addProperty("fabulous_num", 0);
        items.add(post);
        return done("创建成功");
    }

    // ---- collections and footprints ----

    /** What a collected thing shows: a project (type 0), diary (1), diary note (2), post (3) or encyclopedia entry (4); null if none. */
    private JsonObject collectable(String type, String pid) {
        switch (type) {
            case "0": {
                JsonObject project = find("projects", "id", pid);
                if (project == null) return null;
                JsonObject row = new JsonObject();
                row.addProperty("goods_name", str(project, "name"));
                row.addProperty("goods_image", str(project, "image"));
                row.addProperty("price", project.has("price") ? str(project, "price") : "0");
                row.addProperty("ordernum", 0);
                return row;
            }
            case "4":
                return find("community_labels", "class_id", pid);
            default: {
                JsonObject item = item(pid, type.equals("3") ? 1 : type.equals("1") ? 0 : 2);
                return item == null ? null : item.deepCopy();
            }
        }
    }

    /** others/add_collection: collects the thing (pid, type), or lets go of one already collected. */
    private Backend.Reply toggleCollection(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        String type = p.getOrDefault("type", "0");
        String pid = p.getOrDefault("pid", "");
        if (collectable(type, pid) == null) throw new Backend.Refusal(400, "收藏对象不存在");
        if (collected.removeIf(c -> str(c, "member").equals(me.memberId) && str(c, "type").equals(type)
                && str(c, "pid").equals(pid))) return done("取消收藏成功");
        JsonObject c = new JsonObject();
        c.addProperty("id", newId());
        c.addProperty("member", me.memberId);
        c.addProperty("type", type);
        c.addProperty("pid", pid);
        collected.add(c);
        return done("收藏成功");
    }

    /** The user's collections of that type, newest first: the thing's fields, id the collection's, pid and diary_id the thing's. */
    private Backend.Reply collections(Map<String, String> p, String type) {
        Backend.User me = b.userOf(p);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = collected.size() - 1; i >= 0; i--) {
            JsonObject c = collected.get(i);
            JsonObject row = str(c, "member").equals(me.memberId) && str(c, "type").equals(type) ? collectable(type, str(c, "pid")) : null;
            if (row == null) continue;
            row = type.equals("0") || type.equals("4") ? row.deepCopy() : shown(row, me);
            row.addProperty("id", c.get("id").getAsInt());
            row.addProperty("pid", Integer.parseInt(str(c, "pid")));
            row.addProperty("diary_id", Integer.parseInt(str(c, "pid")));
            rows.add(row);
        }
        return ok(paged(rows, p));
    }

    /** collectionDel, footmarkDel: removes the user's rows whose ids the comma-joined id names. */
    private Backend.Reply remove(Map<String, String> p, List<JsonObject> rows) {
        Backend.User me = b.userOf(p);
        List<String> ids = List.of(p.getOrDefault("id", "").split(","));
        if (!rows.removeIf(r -> str(r, "member").equals(me.memberId) && ids.contains(str(r, "id")))) {
            throw new Backend.Refusal(400, "请选择要删除的内容");
        }
        return done("删除成功");
    }

    /** A logged-in user's look at a catalogue project: one footprint a project, moved to today. */
    private void visit(Map<String, String> p) {
        Backend.User me = b.byToken(p.get("token"));
        String pid = p.getOrDefault("goods_id", "");
        if (me == null || find("projects", "id", pid) == null) return;
        visits.removeIf(v -> str(v, "member").equals(me.memberId) && str(v, "pid").equals(pid));
        JsonObject v = new JsonObject();
        v.addProperty("id", newId());
        v.addProperty("member", me.memberId);
        v.addProperty("pid", pid);
        v.addProperty("time", java.time.LocalDate.now().toString());
        visits.add(v);
    }

    /** personal/footmark: the user's footprints, newest first, grouped by day ({time, data}). */
    private Backend.Reply footprints(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        Map<String, JsonObject> days = new java.util.LinkedHashMap<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            JsonObject v = visits.get(i);
            if (!str(v, "member").equals(me.memberId)) continue;
            JsonObject project = find("projects", "id", str(v, "pid"));
            JsonObject row = new JsonObject();
            row.addProperty("id", v.get("id").getAsInt());
            row.addProperty("pid", Integer.parseInt(str(v, "pid")));
            row.addProperty("name", str(project, "name"));
            row.addProperty("header_pic", str(project, "image"));
            row.addProperty("price", project.has("price") ? str(project, "price") : "0");
            row.addProperty("ordernum", 0);
            days.computeIfAbsent(str(v, "time"), t -> {
                JsonObject day = new JsonObject();
                day.addProperty("time", t);
                day.add("data", new JsonArray());
                return day;
            }).getAsJsonArray("data").add(row);
        }
        return ok(paged(new ArrayList<>(days.values()), p));
    }

    // ---- diaries (kind 0), their notes (kind 2) and the notes' comments ----

    private static String today() {
        return java.time.LocalDate.now().toString();
    }

    private List<JsonObject> notesOf(String diary) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject i : items) {
            if (i.get("kind").getAsInt() == 2 && str(i, "diary_id").equals(diary)) notes.add(i);
        }
        return notes;
    }

    /** The item of that kind the user may see: the writer's own, or another's not hidden. */
    private JsonObject visible(Map<String, String> p, int kind, Backend.User me) {
        JsonObject item = item(p.getOrDefault("id", p.getOrDefault("diary_log_id", "")), kind);
        if (item == null) throw new Backend.Refusal(400, kind == 0 ? "日记本不存在" : "日记不存在");
        if (item.get("status").getAsInt() == 1 && !str(item, "user_id").equals(me.memberId)) {
            throw new Backend.Refusal(400, kind == 0 ? "该日记本已隐藏" : "该日记已隐藏");
        }
        return item;
    }

    /** diary/myDiaryAdd: a diary of the user's, for a catalogue project (goods_id). */
    private Backend.Reply createDiary(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        if (p.getOrDefault("name", "").trim().isEmpty()) throw new Backend.Refusal(400, "请输入标题");
        if (find("projects", "id", p.getOrDefault("goods_id", "")) == null) throw new Backend.Refusal(400, "请选择项目");
        JsonObject diary = new JsonObject();
        diary.addProperty("id", newId());
        diary.addProperty("kind", 0);
        diary.addProperty("user_id", Integer.parseInt(me.memberId));
        diary.addProperty("status", 0);
        diary.addProperty("time", today());
        diary.addProperty("comment_num", 0);
        diary.addProperty("fabulous_num", 0);
        for (String f : new String[]{"name", "text", "goods_id", "hospital_id", "doctor_id", "operation_time",
                "positive_img", "side_img", "other_img"}) {
            diary.addProperty(f, p.getOrDefault(f, "").trim());
        }
        diary.addProperty("label", p.getOrDefault("label_id", ""));
        items.add(diary);
        return done("创建成功");
    }

    /** diary/myDiary: the user's diaries, newest first, with their note counts. */
    private Backend.Reply myDiaries(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject d = items.get(i);
            if (d.get("kind").getAsInt() != 0 || !str(d, "user_id").equals(me.memberId)) continue;
            JsonObject row = d.deepCopy();
            row.addProperty("count", notesOf(str(d, "id")).size());
            rows.add(row);
        }
        return ok(paged(rows, pageOf(p)));
    }

    /** The screens' pagesize as page_size. */
    private static Map<String, String> pageOf(Map<String, String> p) {
        Map<String, String> q = new HashMap<>(p);
        if (p.containsKey("pagesize")) q.put("page_size", p.get("pagesize"));
        return q;
    }

    /** myDiaryDel / oneDiaryDel (remove) and myDiaryShow / oneDiaryShow (hide or show again): only the writer's own. */
    private Backend.Reply ownItem(Map<String, String> p, int kind, boolean remove) {
        Backend.User me = b.userOf(p);
        JsonObject item = item(p.getOrDefault("id", ""), kind);
        if (item == null || !str(item, "user_id").equals(me.memberId)) throw new Backend.Refusal(400, "无权操作");
        if (remove) {
            items.remove(item);
            if (kind == 0) items.removeAll(notesOf(str(item, "id")));
            return done("删除成功");
        }
        int hidden = 1 - item.get("status").getAsInt();
        item.addProperty("status", hidden);
        return done(hidden == 1 ? "隐藏成功" : "显示成功");
    }

    /** diary/keepAdiary: a note (text, pictures) in one of the user's diaries. */
    private Backend.Reply writeNote(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        JsonObject diary = item(p.getOrDefault("diary_id", ""), 0);
        if (diary == null || !str(diary, "user_id").equals(me.memberId)) throw new Backend.Refusal(400, "日记本不存在");
        if (p.getOrDefault("text", "").trim().isEmpty()) throw new Backend.Refusal(400, "请填写日记内容");
        if (p.getOrDefault("image", "").isEmpty()) throw new Backend.Refusal(400, "请上传图片");
        JsonObject note = new JsonObject();
        note.addProperty("id", newId());
        note.addProperty("kind", 2);
        note.addProperty("user_id", Integer.parseInt(me.memberId));
        note.addProperty("diary_id", str(diary, "id"));
        note.addProperty("status", 0);
        note.addProperty("start_time", p.getOrDefault("start_time", today()));
        note.addProperty("day", p.getOrDefault("day", "0"));
        note.addProperty("image", p.get("image"));
        note.addProperty("text", p.get("text").trim());
        note.addProperty("fabulous_num", 0);
        items.add(note);
        return done("发布成功");
    }

    /** What a diary or note page shows of its writer, project and the reader's collection. */
    private void describe(JsonObject d, JsonObject item, Backend.User me, String collectType) {
        Backend.User writer = b.users.get(str(item, "user_id"));
        d.addProperty("user_id", str(item, "user_id"));
        d.addProperty("nick_name", writer == null ? "" : writer.nickName);
        d.addProperty("header_pic", writer == null ? "" : writer.headerPic);
        d.addProperty("fan", following(me.memberId, "0", str(item, "user_id")) ? 1 : 2);
        d.addProperty("status", item.get("status").getAsInt());
        JsonObject diary = item.get("kind").getAsInt() == 0 ? item : item(str(item, "diary_id"), 0);
        JsonObject project = find("projects", "id", str(diary, "goods_id"));
        d.addProperty("goods_id", str(diary, "goods_id"));
        d.addProperty("goods_name", project == null ? "" : str(project, "name"));
        d.addProperty("goods_image", project == null ? "" : str(project, "image"));
        d.addProperty("price", project == null || !project.has("price") ? "0" : str(project, "price"));
        String id = str(item, "id");
        d.addProperty("collection", collected.stream().anyMatch(c -> str(c, "member").equals(me.memberId)
                && str(c, "type").equals(collectType) && str(c, "pid").equals(id)) ? 1 : 2);
        d.addProperty("collection_num", collected.stream().filter(c -> str(c, "type").equals(collectType) && str(c, "pid").equals(id)).count());
    }

    /** diarypersonal/diaryDetails: a diary with its notes (order 2: newest first) as a list page. */
    private Backend.Reply diary(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        JsonObject diary = visible(p, 0, me);
        JsonObject d = new JsonObject();
        for (String f : new String[]{"name", "label", "text", "positive_img", "side_img", "other_img", "time"}) {
            d.addProperty(f, str(diary, f));
        }
        describe(d, diary, me, "1");
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : notesOf(str(diary, "id"))) {
            if (n.get("status").getAsInt() == 1 && !str(n, "user_id").equals(me.memberId)) continue;
            JsonObject row = n.deepCopy();
            row.addProperty("comment_num", comments.stream().filter(c -> str(c, "note").equals(str(n, "id"))).count());
            notes.add(row);
        }
        if ("2".equals(p.get("order"))) java.util.Collections.reverse(notes);
        d.addProperty("diary_num", notes.size());
        Map<String, String> q = pageOf(p);
        q.remove("id");
        d.add("list", paged(notes, q));
        return ok(d);
    }

    /** diarypersonal/oneDiaryDetails: a note with its diary's project and its comment count. */
    private Backend.Reply note(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        JsonObject note = visible(p, 2, me);
        JsonObject d = new JsonObject();
        for (String f : new String[]{"start_time", "day", "text", "image"}) {
            d.addProperty(f, str(note, f));
        }
        d.addProperty("lable", str(item(str(note, "diary_id"), 0), "label"));
        describe(d, note, me, "2");
        d.addProperty("fabulous_num", note.get("fabulous_num").getAsInt());
        d.addProperty("comment_num", comments.stream().filter(c -> str(c, "note").equals(str(note, "id"))).count());
        return ok(d);
    }

    /** diary/writeReplyF (a comment on the note diary_log_id) and writeReplyT (a reply under comment pid). */
    private Backend.Reply comment(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        JsonObject note = visible(p, 2, me);
        if (p.getOrDefault("text", "").trim().isEmpty()) throw new Backend.Refusal(400, "请输入评论内容");
        String parent = p.getOrDefault("pid", "0");
        if (!parent.equals("0") && comments.stream().noneMatch(c -> str(c, "id").equals(parent))) {
            throw new Backend.Refusal(400, "评论不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(newId()));
        c.addProperty("note", str(note, "id"));
        c.addProperty("user_id", me.memberId);
        c.addProperty("pid", parent);
        c.addProperty("puser_id", p.getOrDefault("puser_id", ""));
        c.addProperty("text", p.get("text"));
        c.addProperty("time", today());
        comments.add(c);
        return done("评论成功");
    }

    /** diarypersonal/diaryComment: a note's comments, newest first, each with its replies as child. */
    private Backend.Reply comments(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        JsonObject note = visible(p, 2, me);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (!str(c, "note").equals(str(note, "id")) || !str(c, "pid").equals("0")) continue;
            JsonObject row = commentRow(c, me);
            JsonArray child = new JsonArray();
            for (JsonObject r : comments) {
                if (str(r, "pid").equals(str(c, "id"))) child.add(commentRow(r, me));
            }
            row.add("child", child);
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        Map<String, String> q = pageOf(p);
        d.add("list", paged(rows, q));
        return ok(d);
    }

    private JsonObject commentRow(JsonObject c, Backend.User me) {
        JsonObject row = c.deepCopy();
        Backend.User writer = b.users.get(str(c, "user_id"));
        Backend.User to = b.users.get(str(c, "puser_id"));
        row.addProperty("user_name", writer == null ? "" : writer.nickName);
        row.addProperty("user_image", writer == null ? "" : writer.headerPic);
        row.addProperty("buser_name", to == null ? "" : to.nickName);
        row.addProperty("del", str(c, "user_id").equals(me.memberId) ? "1" : "0");
        return row;
    }

    // ---- reviews and settings ----

    /** others/evaluate (a new review of goods_id) or shop_evaluate_add (an addition to review id). */
    private void review(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        if (p.getOrDefault("goods_text", "").trim().isEmpty()) throw new Backend.Refusal(400, "请输入评价内容");
        JsonObject entry = new JsonObject();
        entry.addProperty("time", today());
        entry.addProperty("goods_text", p.get("goods_text").trim());
        entry.addProperty("goods_image", p.getOrDefault("goods_image", ""));
        if (p.containsKey("goods_id")) {
            if (find("projects", "id", p.get("goods_id")) == null) throw new Backend.Refusal(400, "项目不存在");
            entry.addProperty("id", newId());
            entry.addProperty("member", me.memberId);
            entry.addProperty("goods_id", p.get("goods_id"));
            entry.addProperty("goods_evaluate", p.getOrDefault("goods_evaluate", "5"));
            entry.addProperty("is_append", 0);
            reviews.add(entry);
            return;
        }
        JsonObject first = reviews.stream().filter(r -> str(r, "id").equals(p.get("id")) && str(r, "member").equals(me.memberId))
                .findFirst().orElseThrow(() -> new Backend.Refusal(400, "评价不存在"));
        if (first.get("is_append").getAsInt() == 1) throw new Backend.Refusal(400, "已追加过评价");
        first.addProperty("is_append", 1);
        first.add("child", entry);
    }

    /** others/my_evaluate: the user's reviews, newest first, with the project's name and picture. */
    private Backend.Reply myReviews(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = reviews.size() - 1; i >= 0; i--) {
            JsonObject r = reviews.get(i);
            if (!str(r, "member").equals(me.memberId)) continue;
            JsonObject row = r.deepCopy();
            JsonObject project = find("projects", "id", str(r, "goods_id"));
            row.addProperty("nick_name", me.nickName);
            row.addProperty("header_pic", me.headerPic);
            row.addProperty("goods_name", str(project, "name"));
            row.addProperty("goods_pic", str(project, "image"));
            rows.add(row);
        }
        return ok(paged(rows, p));
    }

    /** others/feedback: the user's report (content, phone); an empty one is refused. */
    private Backend.Reply feedback(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        if (p.getOrDefault("content", "").trim().isEmpty()) throw new Backend.Refusal(400, "请描述您遇到的问题");
        JsonObject f = new JsonObject();
        f.addProperty("member", me.memberId);
        f.addProperty("content", p.get("content").trim());
        f.addProperty("phone", p.getOrDefault("phone", ""));
        feedback.add(f);
        return done("提交成功，感谢您的反馈");
    }

    /** Cancel/cancellation: the account and what it wrote, followed and collected are gone; its token no longer works. */
    private Backend.Reply cancel(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        String id = me.memberId;
        b.users.remove(id);
        follows.removeIf(f -> f[0].equals(id) || f[1].equals("0") && f[2].equals(id));
        items.removeIf(i -> str(i, "user_id").equals(id));
        for (List<JsonObject> rows : List.of(collected, visits, reviews)) {
            rows.removeIf(r -> str(r, "member").equals(id));
        }
        profiles.remove(id);
        return done("注销成功");
    }

    // ---- coupons and addresses ----

    /** The coupon a code (mine_coupon_codes) gives, or null. */
    private JsonObject byCode(String code) {
        JsonElement id = b.catalogue.getAsJsonObject("mine_coupon_codes").get(code.trim());
        return id == null ? null : find("mine_coupons", "id", id.getAsString());
    }

    private long claims(String coupon, String member) {
        return claimed.stream().filter(c -> str(c, "coupon").equals(coupon) && (member == null || str(c, "member").equals(member))).count();
    }

    /** coupon/get_coupon_list: the coupons on offer (those with a total_count), how many are left and whether the user has one. */
    private Backend.Reply couponCentre(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        JsonArray rows = new JsonArray();
        for (JsonElement e : b.catalogue.getAsJsonArray("mine_coupons")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (!row.has("total_count")) continue;
            row.addProperty("total_count", Math.max(0, row.get("total_count").getAsInt() - claims(str(row, "id"), null)));
            row.addProperty("is_get", claims(str(row, "id"), me.memberId) > 0 ? 1 : 0);
            rows.add(row);
        }
        return ok(rows);
    }

    /** receive_coupon (from the centre, while any are left) and convert_code (by code): one of each coupon a user. */
    private Backend.Reply claim(Map<String, String> p, JsonObject coupon, boolean fromCentre) {
        Backend.User me = b.userOf(p);
        if (coupon == null || fromCentre && !coupon.has("total_count")) throw new Backend.Refusal(400, fromCentre ? "优惠券不存在" : "兑换码无效");
        String id = str(coupon, "id");
        if (claims(id, me.memberId) > 0) throw new Backend.Refusal(400, fromCentre ? "您已领取过该优惠券" : "兑换码已使用");
        if (fromCentre && claims(id, null) >= coupon.get("total_count").getAsInt()) throw new Backend.Refusal(400, "优惠券已抢光");
        long now = System.currentTimeMillis() / 1000;
        JsonObject c = new JsonObject();
        c.addProperty("id", newId());
        c.addProperty("member", me.memberId);
        c.addProperty("coupon", id);
        c.addProperty("status", 1);
        c.addProperty("start_time", now);
        c.addProperty("end_time", now + coupon.get("days").getAsLong() * 86400);
        claimed.add(c);
        return done(fromCentre ? "领取成功" : "兑换成功");
    }

    /** get_my_coupon_list (status 1: unused, not expired; {info: [...]}) and get_use_coupon_list (2 used, 3 expired). */
    private Backend.Reply myCoupons(Map<String, String> p, String status) {
        Backend.User me = b.userOf(p);
        long now = System.currentTimeMillis() / 1000;
        JsonArray rows = new JsonArray();
        for (int i = claimed.size() - 1; i >= 0; i--) {
            JsonObject c = claimed.get(i);
            boolean expired = c.get("end_time").getAsLong() < now;
            String state = str(c, "status").equals("2") ? "2" : expired ? "3" : "1";
            if (!str(c, "member").equals(me.memberId) || !state.equals(status)) continue;
            JsonObject row = find("mine_coupons", "id", str(c, "coupon")).deepCopy();
            if (p.containsKey("category") && !str(row, "category").equals(p.get("category"))) continue;
            row.addProperty("start_time", c.get("start_time").getAsLong());
            row.addProperty("end_time", c.get("end_time").getAsLong());
            rows.add(row);
        }
        if (!status.equals("1")) return ok(rows);
        JsonObject d = new JsonObject();
        d.add("info", rows);
        return ok(d);
    }

    /** address/address_list: the user's addresses, the default first. */
    private Backend.Reply addressList(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        JsonArray rows = new JsonArray();
        for (String which : new String[]{"1", "2"}) {
            for (JsonObject a : addresses) {
                if (str(a, "member").equals(me.memberId) && str(a, "is_default").equals(which)) rows.add(a);
            }
        }
        return ok(rows);
    }

    /** add_address (no id) and update_address_by_id (the user's id): a phone is needed; a new default takes over from the old one. */
    private Backend.Reply saveAddress(Map<String, String> p) {
        Backend.User me = b.userOf(p);
        JsonObject a = p.containsKey("id") ? addresses.stream().filter(x -> str(x, "id").equals(p.get("id"))
                && str(x, "member").equals(me.memberId)).findFirst().orElseThrow(() -> new Backend.Refusal(400, "地址不存在")) : new JsonObject();
        if (!a.has("id")) {
            a.addProperty("id", String.valueOf(newId()));
            a.addProperty("member", me.memberId);
        }
        for (String f : new String[]{"name", "tel", "province", "address"}) {
            if (p.getOrDefault(f, "").trim().isEmpty()) throw new Backend.Refusal(400, "请填写完整的地址信息");
        }
        if (!p.get("tel").trim().matches("1\\d{10}")) throw new Backend.Refusal(400, "请输入正确的手机号码");
        for (String f : new String[]{"name", "tel", "province", "address"}) a.addProperty(f, p.get(f).trim());
        boolean first = addresses.stream().noneMatch(x -> str(x, "member").equals(me.memberId) && x != a);
        String isDefault = "1".equals(p.get("is_default")) || first ? "1" : "2";
        if (isDefault.equals("1")) {
            addresses.stream().filter(x -> str(x, "member").equals(me.memberId)).forEach(x -> x.addProperty("is_default", "2"));
        }
        a.addProperty("is_default", isDefault);
        if (!addresses.contains(a)) addresses.add(a);
        return done("保存成功");
    }
}
