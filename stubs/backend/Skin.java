// Stand-in for the backend's skin tests (skin/..., the device records under device/..., the surveys), which cannot be
// had here: routes added to the backend stand-in. Reports are computed from the face photo the app uploaded.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * Per member: the skin reports (one per own face photo, analysed from its pixels), the sensitivity level from the
 * questionnaire, the device records saved with a body part, the survey answers. Data from skin.json.
 */
public class Skin {

    private static final Map<Backend, Skin> OF = new WeakHashMap<>();
    /** OSSUtils' endpoint setting: the server fetches the uploaded photo from the bucket. */
    static final String OSS_PROPERTY = "jiangnan.oss";
    private static final String[] PROBLEMS = {"acne", "skin_spot", "pores", "blackhead", "eye", "firm", "balance", "exquisite", "whitening"};

    private final Backend backend;
    private final JsonObject levels;
    private final List<JsonObject> reports = new ArrayList<>();          // each with "member_id"
    private final Map<String, Integer> sensitivity = new HashMap<>();    // member -> level 1..4
    private final Map<String, JsonArray> detections = new HashMap<>();   // member -> device records
    private final Map<String, JsonObject> surveys = new HashMap<>();
    private final Set<String> deviceMembers = new HashSet<>();
    private final Map<String, JsonObject> people = new HashMap<>();      // member -> the VIP test's name, age, sex
    private final Map<String, JsonObject> vipReports = new HashMap<>();  // member -> the VIP questionnaire's report
    private int nextReport = 1;

    private Skin(Backend backend) {
        this.backend = backend;
        this.levels = backend.catalogue.getAsJsonObject("skin_levels");
    }

    static void register(Backend b) {
        Skin s = new Skin(b);
        OF.put(b, s);
        b.route("device/check_member_device_auth", p -> new Backend.Reply("获取成功",
                obj("is_device", s.deviceMembers.contains(b.userOf(p).memberId) ? 1 : 2)));
        b.route("device/get_detect_parts", p -> {
            b.userOf(p);
            JsonObject d = new JsonObject();
            d.add("is_device", b.catalogue.get("skin_detect_parts").deepCopy());
            return new Backend.Reply("获取成功", d);
        });
        b.route("device/get_detect_data", p -> new Backend.Reply("获取成功", s.detectionsOf(b.userOf(p).memberId).deepCopy()));
        b.route("device/save_detect_data", s::saveDetection);
        b.route("skin/get_skin_info", s::test);
        b.route("skin/get_skin_info_by_id", p -> new Backend.Reply("获取成功", s.own(p).deepCopy()));
        b.route("skin/update_skin_status_by_id", s::setStatus);
        b.route("skin/get_skin_log_list", s::logList);
        b.route("skin/get_skin_recent_log", s::recent);
        b.route("skin/get_skin_log_info_by_day", p -> new Backend.Reply("获取成功", s.chart(b.userOf(p).memberId, 7, 1)));
        b.route("skin/get_skin_log_info_by_week", p -> new Backend.Reply("获取成功", s.chart(b.userOf(p).memberId, 8, 7)));
        b.route("skin/get_skin_config_list", p -> {
            JsonObject d = new JsonObject();
            s.levels.entrySet().forEach(e -> {
                JsonArray names = new JsonArray();
                e.getValue().getAsJsonArray().forEach(n -> names.add(obj("analysis_name", n.getAsString())));
                d.add(e.getKey(), names);
            });
            return new Backend.Reply("获取成功", d);
        });
        b.route("skin/get_skin_analysis_goods", p -> {
            b.userOf(p);
            JsonArray out = new JsonArray();
            for (JsonElement g : b.catalogue.getAsJsonArray("skin_goods")) {
                JsonObject o = g.getAsJsonObject();
                if (o.get("type").getAsString().equals(p.get("type")) && o.get("min").getAsInt() <= Backend.number(p, "value", 0))
                    out.add(o);
            }
            return new Backend.Reply("获取成功", out);
        });
        b.route("skin/get_questions_list", p -> {
            b.userOf(p);
            return new Backend.Reply("获取成功", b.catalogue.get("skin_questions").deepCopy());
        });
        b.route("skin/save_questions_score", s::score);
        b.route("season/save_season_info", s::seasonPerson);
        b.route("privilege/save_base_info", s::seasonPerson);
        b.route("season/get_questions_list", p -> new Backend.Reply("获取成功", s.exam(p).get("questions").deepCopy()));
        b.route("privilege/get_exam_questions_list", p -> new Backend.Reply("获取成功", s.exam(p).get("questions").deepCopy()));
        b.route("season/save_exam_answer", s::examAnswer);
        b.route("privilege/save_exam_answer", s::examAnswer);
        b.route("privilege/get_step_info", s::step);
        b.route("privilege/get_report_info", p -> {
            JsonObject r = s.vipReports.get(b.userOf(p).memberId);
            if (r == null || !r.get("id").getAsString().equals(p.get("id"))) throw new Backend.Refusal(400, "报告不存在");
            return new Backend.Reply("获取成功", r.deepCopy());
        });
        b.route("pickorder/get_pick_order_count", s::orderCounts);
        b.route("survey/get_problem", p -> new Backend.Reply("获取成功", b.catalogue.get("skin_survey").deepCopy()));
        b.route("survey/submit_problem", s::survey);
    }

    /** The skin area beside this backend. */
    public static Skin of(Backend b) {
        return OF.get(b);
    }

    /** Grants the token's member the skin device (the merchant's device rights, set up outside the app). */
    public void grantDevice(String token) {
        synchronized (backend) {
            deviceMembers.add(backend.byToken(token).memberId);
        }
    }

    /** Files a report of the member's own face photo as the skin camera would (its test: SkinJobsTest); its total score. */
    public int tested(String token, BufferedImage photo) {
        synchronized (backend) {
            JsonObject r = analyse(photo, 0);
            r.addProperty("skin_status", 0);
            r.addProperty("create_time", System.currentTimeMillis() / 1000);
            r.addProperty("id", nextReport++);
            r.addProperty("member_id", backend.byToken(token).memberId);
            reports.add(r);
            return summary(r).get("total_score").getAsInt();
        }
    }

    /** The survey answers the member sent, or null. */
    public JsonObject surveyOf(String token) {
        synchronized (backend) {
            return surveys.get(backend.byToken(token).memberId);
        }
    }

    // ---- the device's records ----

    private JsonArray detectionsOf(String member) {
        return detections.computeIfAbsent(member, k -> new JsonArray());
    }

    /** device/save_detect_data (parts_key, parts_value, content: the report as JSON): newest first in get_detect_data. */
    private Backend.Reply saveDetection(Map<String, String> p) {
        Backend.User u = backend.userOf(p);
        boolean part = false;
        for (JsonElement e : backend.catalogue.getAsJsonArray("skin_detect_parts")) {
            JsonObject o = e.getAsJsonObject();
            part |= o.get("key").getAsString().equals(p.get("parts_key")) && o.get("val").getAsString().equals(p.get("parts_value"));
        }
        if (!part) throw new Backend.Refusal(400, "请选择检测部位");
        try {
            if (!JsonParser.parseString(p.getOrDefault("content", "")).isJsonObject()) throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw new Backend.Refusal(400, "检测数据有误");
        }
        JsonObject r = obj("create_time", System.currentTimeMillis() / 1000);
        r.addProperty("parts_value", p.get("parts_value"));
        r.addProperty("content", p.get("content"));
        JsonArray list = detectionsOf(u.memberId);
        JsonArray newest = new JsonArray();
        newest.add(r);
        newest.addAll(list);
        detections.put(u.memberId, newest);
        return new Backend.Reply("保存成功", new JsonObject());
    }

    // ---- skin reports ----

    /** skin/get_skin_info (image_url: the photo, is_self 1 = the user's own test, kept in the records; else a friend's). */
    private Backend.Reply test(Map<String, String> p) {
        Backend.User u = backend.userOf(p);
        String url = p.getOrDefault("image_url", "");
        BufferedImage photo = fetch(url);
        if (photo == null) throw new Backend.Refusal(400, "未识别到人脸，请重新拍照");
        JsonObject r = analyse(photo, sensitivity.getOrDefault(u.memberId, 0));
        r.addProperty("image_url", url);
        r.addProperty("skin_status", 0);
        long now = System.currentTimeMillis() / 1000;
        r.addProperty("create_time", now);
        boolean own = "1".equals(p.get("is_self"));
        r.addProperty("id", own ? nextReport++ : 0);
        if (own) {
            r.addProperty("member_id", u.memberId);
            reports.add(r);
        }
        return new Backend.Reply("检测成功", withMember(r, u));
    }

    /** The member's own report named by id. */
    private JsonObject own(Map<String, String> p) {
        Backend.User u = backend.userOf(p);
        for (JsonObject r : reports) {
            if (r.get("id").getAsString().equals(p.get("id")) && r.get("member_id").getAsString().equals(u.memberId))
                return withMember(r, u);
        }
        throw new Backend.Refusal(400, "报告不存在");
    }

    private Backend.Reply setStatus(Map<String, String> p) {
        Backend.User u = backend.userOf(p);
        int status = Backend.number(p, "skin_status", 0);
        if (status < 1 || status > 5) throw new Backend.Refusal(400, "请选择测肤状态");
        for (JsonObject r : reports) {
            if (r.get("id").getAsString().equals(p.get("id")) && r.get("member_id").getAsString().equals(u.memberId)) {
                r.addProperty("skin_status", status);
                return new Backend.Reply("修改成功", new JsonObject());
            }
        }
        throw new Backend.Refusal(400, "报告不存在");
    }

    private JsonObject withMember(JsonObject r, Backend.User u) {
        JsonObject out = r.deepCopy();
        JsonObject m = obj("header_pic", u.headerPic);
        m.addProperty("nick_name", u.nickName);
        long t = r.get("create_time").getAsLong() * 1000;
        m.addProperty("logTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)));
        m.addProperty("skin_no", String.format("SK%06d", r.get("id").getAsInt()));
        String month = new SimpleDateFormat("yyyy-MM").format(new Date(t));
        m.addProperty("month_count", mine(u.memberId).stream()
                .filter(o -> month.equals(new SimpleDateFormat("yyyy-MM").format(new Date(o.get("create_time").getAsLong() * 1000)))).count());
        out.add("member", m);
        return out;
    }

    private List<JsonObject> mine(String member) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : reports) if (r.get("member_id").getAsString().equals(member)) out.add(r);
        return out;
    }

    /** skin/get_skin_log_list: the member's reports by month, newest first. */
    private Backend.Reply logList(Map<String, String> p) {
        List<JsonObject> mine = mine(backend.userOf(p).memberId);
        JsonArray months = new JsonArray();
        JsonObject month = null;
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject r = mine.get(i);
            Date t = new Date(r.get("create_time").getAsLong() * 1000);
            String ym = new SimpleDateFormat("yyyy年MM月").format(t);
            if (month == null || !ym.equals(month.get("year_month").getAsString())) {
                month = obj("year_month", ym);
                month.add("logArr", new JsonArray());
                months.add(month);
            }
            JsonObject row = obj("id", r.get("id").getAsInt());
            row.addProperty("skin_status", r.get("skin_status").getAsInt());
            row.addProperty("skin_no", String.format("SK%06d", r.get("id").getAsInt()));
            row.addProperty("total_score", summary(r).get("total_score").getAsString());
            row.addProperty("create_time", r.get("create_time").getAsLong());
            row.addProperty("fumonth", new SimpleDateFormat("MM").format(t));
            month.getAsJsonArray("logArr").add(row);
        }
        return new Backend.Reply("获取成功", months);
    }

    /** skin/get_skin_recent_log: once three tests exist, the mean of the last three (is_ok 1). */
    private Backend.Reply recent(Map<String, String> p) {
        Backend.User u = backend.userOf(p);
        List<JsonObject> mine = mine(u.memberId);
        JsonObject d = obj("is_ok", mine.size() >= 3 ? 1 : 0);
        if (mine.size() >= 3) {
            List<JsonObject> last = mine.subList(mine.size() - 3, mine.size());
            JsonObject v = new JsonObject();
            v.addProperty("total_score", String.valueOf(Math.round(last.stream().mapToDouble(r -> summary(r).get("total_score").getAsDouble()).average().orElse(0))));
            Integer level = sensitivity.get(u.memberId);
            v.addProperty("sensitive", level == null ? "" : String.valueOf(level));
            for (String k : new String[]{"balance", "firm", "acne", "pores", "skin_spot", "eye"}) {
                v.addProperty(k, String.valueOf(Math.round(last.stream().mapToInt(r -> r.getAsJsonObject("levels").get(k).getAsInt()).average().orElse(0))));
            }
            JsonArray times = new JsonArray();
            for (int i = 2; i >= 0; i--) times.add(last.get(i).get("create_time").getAsLong());
            v.add("create_time", times);
            d.add("data", v);
        }
        return new Backend.Reply("获取成功", d);
    }

    /** The last n periods of `days` days, oldest first: each with the latest report in it, or zeros. */
    private JsonArray chart(String member, int n, int days) {
        List<JsonObject> mine = mine(member);
        long day = 86400, today = System.currentTimeMillis() / 1000 / day * day;
        JsonArray out = new JsonArray();
        for (int i = n - 1; i >= 0; i--) {
            long start = today - (long) i * days * day - (days - 1) * day, end = start + days * day;
            JsonObject hit = null;
            for (JsonObject r : mine) {
                long t = r.get("create_time").getAsLong();
                if (t >= start && t < end) hit = r;
            }
            JsonObject e = obj("create_time", end - day);
            e.addProperty("start_time", new SimpleDateFormat("MM/dd").format(new Date(start * 1000)));
            e.addProperty("end", new SimpleDateFormat("MM/dd").format(new Date((end - day) * 1000)));
            e.addProperty("total_score", hit == null ? "0" : summary(hit).get("total_score").getAsString());
            for (String k : PROBLEMS) {
                int level = hit == null ? 0 : hit.getAsJsonObject("levels").get(k).getAsInt();
                int top = levels.has(k) ? levels.getAsJsonArray(k).size() - 1 : 3;
                // the charts draw balance and whitening by their level, the others on 0..100 (100 = best)
                String degree = k.equals("balance") || k.equals("whitening") ? String.valueOf(level)
                        : String.valueOf(hit == null ? 0 : 100 - 100 * level / top);
                e.addProperty(k + "_degree", degree);
                e.addProperty(k + "_value", level);
            }
            out.add(e);
        }
        return out;
    }

    private static JsonObject summary(JsonObject r) {
        return r.getAsJsonObject("data").getAsJsonObject("composite").getAsJsonObject("summary");
    }

    // ---- questionnaires ----

    /** skin/save_questions_score (score): the sensitivity level (0-based, as the screen reads it) and its text. */
    private Backend.Reply score(Map<String, String> p) {
        Backend.User u = backend.userOf(p);
        double score;
        try {
            score = Double.parseDouble(p.getOrDefault("score", ""));
        } catch (NumberFormatException e) {
            throw new Backend.Refusal(400, "分数有误");
        }
        JsonArray table = backend.catalogue.getAsJsonArray("skin_sensitive_levels");
        int level = 0;
        while (level < table.size() - 1 && score > table.get(level).getAsJsonObject().get("max").getAsDouble()) level++;
        sensitivity.put(u.memberId, level + 1);
        JsonObject d = obj("level", level);
        d.addProperty("content", table.get(level).getAsJsonObject().get("content").getAsString());
        return new Backend.Reply("提交成功", d);
    }

    /** survey/submit_problem (param: the answers as JSON): each single question answered, at least 3 of each multiple. */
    private Backend.Reply survey(Map<String, String> p) {
        Backend.User u = backend.userOf(p);
        JsonObject answers;
        try {
            answers = JsonParser.parseString(p.getOrDefault("param", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Backend.Refusal(400, "问卷格式有误");
        }
        for (JsonElement q : backend.catalogue.getAsJsonArray("skin_survey")) {
            JsonObject o = q.getAsJsonObject();
            JsonElement a = answers.get(o.get("param").getAsString());
            boolean single = o.get("select").getAsString().equals("single");
            if (a == null || (single ? !o.getAsJsonArray("option").contains(a) : a.getAsJsonArray().size() < 3))
                throw new Backend.Refusal(400, "请完成" + o.get("title").getAsString());
        }
        surveys.put(u.memberId, answers);
        return new Backend.Reply("提交成功", new JsonObject());
    }

    // ---- the season card's and the VIP's skin questionnaires (skin_exams) ----

    /** The season card's row (season/... send its id) of the member's card, or null for the VIP's own test (privilege/...). */
    private JsonObject seasonRow(Map<String, String> p, Backend.User u) {
        if (!p.containsKey("id")) return null;
        JsonArray rows = Vip.of(backend).seasons.get(u.memberId);
        if (rows != null) for (JsonElement e : rows) if (e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) return e.getAsJsonObject();
        throw new Backend.Refusal(400, "季卡记录不存在");
    }

    /** save_season_info / save_base_info (name, age, sex 1 man 2 woman): who the questionnaire is for; the season's exam. */
    private Backend.Reply seasonPerson(Map<String, String> p) {
        Backend.User u = backend.userOf(p);
        JsonObject row = seasonRow(p, u);
        int age = Backend.number(p, "age", 0), sex = Backend.number(p, "sex", 0);
        if (p.getOrDefault("name", "").trim().isEmpty() || age < 1 || age > 120 || sex < 1 || sex > 2) throw new Backend.Refusal(400, "请填写正确的姓名、年龄和性别");
        JsonObject who = row != null ? row : people.computeIfAbsent(u.memberId, k -> new JsonObject());
        who.addProperty("name", p.get("name").trim());
        who.addProperty("age", String.valueOf(age));
        who.addProperty("sex", sex);
        if (row == null) return new Backend.Reply("保存成功", new JsonObject());
        row.addProperty("status", 2);
        JsonObject d = new JsonObject();
        d.add("exam_data", row.get("exam_data").deepCopy());
        return new Backend.Reply("保存成功", d);
    }

    private JsonObject exam(Map<String, String> p) {
        backend.userOf(p);
        for (JsonElement e : backend.catalogue.getAsJsonArray("skin_exams"))
            if (e.getAsJsonObject().get("id").getAsString().equals(p.get("exam_id"))) return e.getAsJsonObject();
        throw new Backend.Refusal(400, "问卷不存在");
    }

    /** save_exam_answer (exam_id, content: [{id, option, answer}]): every question answered; the report by the total. */
    private Backend.Reply examAnswer(Map<String, String> p) {
        Backend.User u = backend.userOf(p);
        JsonObject row = seasonRow(p, u), exam = exam(p);
        JsonObject who = row != null ? row : people.get(u.memberId);
        if (who == null || !who.has("name") || who.get("name").getAsString().isEmpty()) throw new Backend.Refusal(400, "请先填写基本信息");
        Map<String, String> chosen = new HashMap<>();
        try {
            for (JsonElement a : JsonParser.parseString(p.getOrDefault("content", "")).getAsJsonArray())
                chosen.put(a.getAsJsonObject().get("id").getAsString(), a.getAsJsonObject().get("option").getAsString());
        } catch (RuntimeException e) {
            throw new Backend.Refusal(400, "答案格式有误");
        }
        double score = 0;
        JsonArray questions = exam.getAsJsonArray("questions");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            String option = chosen.getOrDefault(q.get("id").getAsString(), "");
            if (!option.matches("option_[a-e]") || !q.has(option) || q.get(option).getAsString().isEmpty())
                throw new Backend.Refusal(400, "请完成第" + (i + 1) + "题");
            score += q.get(option.replace("option", "score")).getAsDouble();
        }
        JsonObject result = null;
        for (JsonElement r : exam.getAsJsonArray("results"))
            if (result == null && score <= r.getAsJsonObject().get("max").getAsDouble()) result = r.getAsJsonObject();
        JsonObject report = row != null ? row : who.deepCopy();
        report.add("report", result.get("report"));
        report.add("suit", result.get("suit"));
        long now = System.currentTimeMillis() / 1000;
        if (row != null) {
            row.addProperty("status", 4);   // the report is ready: it can be viewed and the suit asked for
            row.addProperty("scale", "100");
            row.addProperty("update_time", now);
        } else {
            report.addProperty("id", nextReport++);
            report.addProperty("create_time", now);
            vipReports.put(u.memberId, report);
        }
        return new Backend.Reply("提交成功", new JsonObject());
    }

    /** privilege/get_step_info: 2 while the VIP questionnaire is to be done (name: who it is for, once given), then 4 with its report. */
    private Backend.Reply step(Map<String, String> p) {
        Backend.User u = backend.userOf(p);
        JsonObject exam = backend.catalogue.getAsJsonArray("skin_exams").get(0).getAsJsonObject(), report = vipReports.get(u.memberId);
        JsonObject d = obj("step", report == null ? 2 : 4);
        d.addProperty("id", report == null ? 0 : report.get("id").getAsInt());
        d.add("exam_id", exam.get("id"));
        d.add("title", exam.get("title"));
        d.add("detail", exam.get("detail"));
        JsonObject who = people.get(u.memberId);
        d.addProperty("name", who == null ? "" : who.get("name").getAsString());
        d.addProperty("scale", report == null ? "0" : "100");
        return new Backend.Reply("获取成功", d);
    }

    // ---- the user tab's goods orders card (its logistics dialog, AlertDialog_minewl) ----

    /**
     * pickorder/get_pick_order_count: the mall's orders (Mall's answers) counted by status, and the paid ones not yet
     * received (to ship 1, shipped 2) with their trail, newest first: the parcel's news, paid, placed.
     */
    private Backend.Reply orderCounts(Map<String, String> p) {
        Map<String, String> all = new HashMap<>(p);
        all.put("status", "0");
        all.put("limit", "1000");
        JsonArray orders = backend.routeOf("pickorder/pick_goods_order_list").handle(all).data.getAsJsonObject().getAsJsonArray("data");
        String[] counts = {"-1", "unpay_count", "8", "ungroup_count", "1", "pay_count", "2", "unreceived_count", "3", "uncomment_count"};
        JsonObject d = new JsonObject();
        for (int i = 0; i < counts.length; i += 2) d.addProperty(counts[i + 1], 0);
        JsonArray transport = new JsonArray();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject(), goods = o.getAsJsonArray("order_detail").get(0).getAsJsonObject();
            String status = o.get("status").getAsString();
            for (int i = 0; i < counts.length; i += 2)
                if (counts[i].equals(status)) d.addProperty(counts[i + 1], d.get(counts[i + 1]).getAsInt() + 1);
            if (!status.equals("1") && !status.equals("2")) continue;
            JsonObject t = obj("status", Integer.parseInt(status));
            t.add("order_id", o.get("order_id"));
            t.add("thumbnail", goods.get("thumbnail"));
            t.add("goods_name", goods.get("goods_name"));
            JsonArray trail = new JsonArray();
            if (status.equals("2")) {
                all.put("order_id", o.get("order_id").getAsString());
                JsonObject parcel = backend.routeOf("pickorder/get_transport_by_order").handle(all).data.getAsJsonObject();
                t.add("delivery_name", parcel.get("delivery_name"));
                t.add("delivery_no", parcel.get("delivery_no"));
                for (JsonElement n : parcel.getAsJsonArray("transport_info")) trail.add(n.getAsJsonObject().deepCopy());
            }
            trail.add(obj("context", "您的订单已支付，等待商家发货"));
            trail.get(trail.size() - 1).getAsJsonObject().add("time", o.get("payment_time"));
            trail.add(obj("context", "您的订单已提交"));
            trail.get(trail.size() - 1).getAsJsonObject().add("time", o.get("create_time"));
            for (JsonElement n : trail)   // the app reads these times as yyyy-MM-dd HH:mm:ss
                n.getAsJsonObject().addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(n.getAsJsonObject().get("time").getAsLong() * 1000)));
            t.add("transport_info", trail);
            transport.add(t);
        }
        d.add("transport_arr", transport);
        return new Backend.Reply("获取成功", d);
    }

    // ---- the analysis ----

    private static BufferedImage fetch(String url) {
        String endpoint = System.getProperty(OSS_PROPERTY);
        if (endpoint == null || !url.matches("https?://[^/]+/.+")) return null;
        try (InputStream in = new URL(endpoint + "/" + url.replaceFirst("^https?://[^/]+/", "")).openStream()) {
            return ImageIO.read(new ByteArrayInputStream(in.readAllBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The report (GetSkinInfoBean's data) from the photo's pixels: skin is reddish (r > g >= b); red spots count as
     * acne, dark ones as spots, the brightness gives the whitening, the shine the balance, the roughness the pores.
     * Each problem has a level (0 = none); sensitivity is the questionnaire's level (0 = not tested).
     */
    JsonObject analyse(BufferedImage img, int sensitive) {
        int w = img.getWidth(), h = img.getHeight(), cells = 8;
        int[][] red = new int[cells][cells], dark = new int[cells][cells], skin = new int[cells][cells];
        double[][] rough = new double[cells][cells];
        long skinCount = 0, sumL = 0, shine = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = img.getRGB(x, y), r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
                if (r > g && g >= b && r > 60) {
                    skinCount++;
                    sumL += lum(c);
                    if (lum(c) > 235) shine++;
                }
            }
        }
        if (skinCount < (long) w * h / 10) throw new Backend.Refusal(400, "未识别到人脸，请重新拍照");
        double meanL = (double) sumL / skinCount;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = img.getRGB(x, y), r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
                if (!(r > g && g >= b && r > 60)) continue;
                int cy = y * cells / h, cx = x * cells / w;
                skin[cy][cx]++;
                if (r > 150 && r - g > 90) red[cy][cx]++;
                else if (lum(c) < meanL * 0.6) dark[cy][cx]++;
                if (x + 1 < w) rough[cy][cx] += Math.abs(lum(c) - lum(img.getRGB(x + 1, y)));
            }
        }
        JsonArray acneRects = new JsonArray(), spotRects = new JsonArray();
        int[] poresByRegion = new int[4];   // forehead, right cheek, left cheek, jaw
        int roughCells = 0, noseDark = 0, eyeDark = 0;
        for (int cy = 0; cy < cells; cy++) {
            for (int cx = 0; cx < cells; cx++) {
                if (skin[cy][cx] == 0) continue;
                JsonObject rect = obj("left", cx * w / cells);
                rect.addProperty("top", cy * h / cells);
                rect.addProperty("width", w / cells);
                rect.addProperty("height", h / cells);
                if (red[cy][cx] * 50 >= skin[cy][cx]) acneRects.add(rect);
                if (dark[cy][cx] * 50 >= skin[cy][cx]) {
                    spotRects.add(rect);
                    if (cx >= 3 && cx <= 4 && cy >= 3 && cy <= 5) noseDark++;
                    if (cy == 3) eyeDark++;
                }
                if (rough[cy][cx] / skin[cy][cx] > 6) {
                    roughCells++;
                    poresByRegion[cy < 3 ? 0 : cy >= 6 ? 3 : cx >= 4 ? 1 : 2]++;
                }
            }
        }
        JsonObject lv = new JsonObject();
        lv.addProperty("acne", Math.min(3, acneRects.size()));
        lv.addProperty("skin_spot", Math.min(3, spotRects.size()));
        lv.addProperty("pores", Math.min(3, roughCells / 2));
        lv.addProperty("blackhead", Math.min(3, noseDark));
        lv.addProperty("eye", Math.min(3, eyeDark));
        lv.addProperty("firm", Math.min(2, poresByRegion[3]));
        lv.addProperty("balance", (int) Math.min(3, shine * 20 / skinCount));
        lv.addProperty("exquisite", Math.min(3, roughCells / 3));
        int white = meanL > 200 ? 1 : meanL > 170 ? 2 : meanL > 140 ? 3 : meanL > 110 ? 4 : 5;
        lv.addProperty("whitening", white);
        lv.addProperty("sensitive", sensitive);

        int total = 100;
        for (String k : PROBLEMS) total -= 4 * lv.get(k).getAsInt();
        total = Math.max(40, total + 4);   // whitening starts at 1
        JsonObject composite = new JsonObject(), problem = new JsonObject();
        for (String k : new String[]{"firm", "exquisite", "balance"}) composite.add(k, item(k, lv.get(k).getAsInt()));
        JsonObject sens = item("sensitive", sensitive);
        sens.addProperty("level", sensitive == 0 ? "" : String.valueOf(sensitive));
        sens.addProperty("is_flag", 1);
        composite.add("sensitive", sens);
        JsonObject wh = item("whitening", white - 1);
        wh.addProperty("value", white);
        wh.addProperty("degree", white);
        wh.addProperty("content", levels.getAsJsonArray("whitening").get(white - 1).getAsString());
        composite.add("whitening", wh);
        for (String k : new String[]{"blackhead", "eye", "acne", "skin_spot", "pores"}) problem.add(k, item(k, lv.get(k).getAsInt()));
        problem.getAsJsonObject("acne").add("rectangle", acneRects);
        problem.getAsJsonObject("skin_spot").add("rectangle", spotRects);
        JsonObject eye = problem.getAsJsonObject("eye");
        eye.addProperty("dark_circle_str", eyeDark > 0 ? "有黑眼圈" : "无黑眼圈");
        eye.addProperty("eye_finelines_str", roughCells > 4 ? "有细纹" : "无细纹");
        eye.addProperty("eye_pouch_str", "无眼袋");
        String[] regions = {"pores_forehead", "pores_right_cheek", "pores_left_cheek", "pores_jaw"};
        for (int i = 0; i < 4; i++) problem.getAsJsonObject("pores").addProperty(regions[i], poresByRegion[i]);

        JsonObject summary = obj("total_score", total);
        summary.addProperty("skin_age", 18 + (100 - total) / 3);
        int bal = lv.get("balance").getAsInt();
        JsonObject type = obj("analysis_name", backend.catalogue.getAsJsonArray("skin_types").get(bal).getAsString());
        type.addProperty("analysis_content", "水油" + levels.getAsJsonArray("balance").get(bal).getAsString() + "，肤色" + wh.get("content").getAsString());
        summary.add("skin_type", type);
        summary.add("health", obj("degree", total / 10.0));
        summary.add("young", obj("degree", Math.max(0, 10 - (100 - total) / 10.0)));
        summary.add("whitening", obj("degree", 12 - 2 * white));
        summary.add("tolerance", obj("degree", sensitive == 0 ? 0 : 10 - 2 * sensitive));
        summary.add("firm", obj("degree", 10 - 3 * lv.get("firm").getAsInt()));
        summary.add("exquisite", obj("degree", 10 - 3 * lv.get("exquisite").getAsInt()));
        composite.add("summary", summary);
        JsonObject data = new JsonObject();
        data.add("composite", composite);
        data.add("problem", problem);
        JsonObject r = new JsonObject();
        r.add("data", data);
        r.add("levels", lv);
        return r;
    }

    /** An item of the report: its level's name, value and degree; the button (is_flag) when there is something to treat. */
    private JsonObject item(String type, int level) {
        JsonArray names = levels.has(type) ? levels.getAsJsonArray(type) : null;
        JsonObject o = obj("name", "查看改善方案");
        o.addProperty("type", type);
        o.addProperty("value", level);
        o.addProperty("degree", 10 - 3 * Math.min(3, level));
        o.addProperty("analysis_name", names == null ? "" : names.get(Math.min(level, names.size() - 1)).getAsString());
        o.addProperty("analysis_content", level == 0 ? "状态良好，请继续保持" : "检测到" + level + "级问题，建议及时护理");
        o.addProperty("is_flag", level > 0 ? 1 : 0);
        return o;
    }

    private static int lum(int c) {
        return ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000;
    }

    private static JsonObject obj(String key, Number value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
