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
        return row;
    }
}
