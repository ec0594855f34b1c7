/*
 * Answers the app's REST calls from the seed data: the constructor orders lessons by their group
 * and fills in each seeded user, call maps each method and path to a handler, and the handlers
 * read or change the in-memory users, tokens, codes and orders. Handlers return the JSON payload,
 * or throw ApiError with code 101 or 102. Codes, logs, feedback, exercises and orders are handed
 * to srv.record. Pay, OSS and SLS answers are signed locally, with keys from the seed or random
 * values.
 */
package stub;

import com.google.gson.*;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.*;

import static stub.J.*;

/**
 * The backend's REST logic over the seed data: users and tokens, SMS codes, catalogue (grades,
 * subjects, phases, series, lesson groups, lessons, notes, practice), study progress, orders and
 * pay, OSS and SLS signing. All state is in memory; the seed file is never written. Callers hold
 * the Api's monitor (StubServer synchronizes on it).
 */
final class Api {
    /** A failure answered in the envelope: 101 bad input, 102 login expired. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    private record Code(String code, long expiresAt) {}

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String LESSON_HOST = "h5/dist/index.html";
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern SAFE_KEY = Pattern.compile("[A-Za-z0-9._\\-/]+");

    private final StubServer srv;
    private final JsonObject seed;
    private final List<JsonObject> lessons = new ArrayList<>();
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Long> slsKeys = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private int nextUserId = 1, seq = 100000;

    Api(StubServer srv, JsonObject seed) {
        this.srv = srv;
        this.seed = seed;
        // Lessons take series and phase from their group and are kept in group order.
        List<JsonObject> groups = list(seed, "lessonGroups");
        groups.sort(Comparator.comparingInt(g -> i(g, "sort")));
        for (JsonObject g : groups) {
            int n = 0;
            for (JsonObject l : list(seed, "lessons")) {
                if (i(l, "groupId") != i(g, "id")) continue;
                put(l, "seriesId", i(g, "seriesId"), "phaseId", i(g, "phaseId"), "sort", i(g, "sort") * 100 + ++n);
                if (!l.has("image")) l.addProperty("image", "img/lesson-" + i(l, "id") + ".png");
                if (!l.has("path")) l.addProperty("path", "lesson/" + i(l, "id"));
                lessons.add(l);
            }
        }
        LocalDateTime now = now();
        for (JsonObject u0 : list(seed, "users")) {
            JsonObject u = u0.deepCopy();
            stamp(u, now);
            u.addProperty("lastTime", s(u, "time"));
            for (String k : List.of("studies", "trials", "orders", "practice")) {
                if (!u.has(k)) u.add(k, new JsonArray());
                for (JsonObject x : list(u, k)) stamp(x, now);
            }
            for (JsonObject o : list(u, "orders")) {
                if (i(o, "status") != 0 && !o.has("completeTime")) o.addProperty("completeTime", s(o, "time"));
                if ((i(o, "status") == 1 || i(o, "status") == 3) && !o.has("paymentTime")) o.addProperty("paymentTime", s(o, "time"));
            }
            users.put(i(u, "id"), u);
            nextUserId = Math.max(nextUserId, i(u, "id") + 1);
        }
    }

    private static void stamp(JsonObject o, LocalDateTime now) {
        if (!o.has("time")) o.addProperty("time", now.minusDays(i(o, "daysAgo")).format(TS));
    }

    static LocalDateTime now() { return LocalDateTime.now().withNano(0); }

    static String ts(LocalDateTime t) { return t.format(TS); }

    /** Routes one REST call; null when no such endpoint. */
    JsonElement call(StubServer.Req r) {
        switch (r.method + " " + r.path) {
            case "GET other/app-version": return seed.get("appVersion");
            case "GET other/config": return seed.get("config");
            case "GET other/grade": return page(list(seed, "grades"), 1, 1000);
            case "GET other/subject": return page(list(seed, "subjects"), 1, 1000);
            case "GET other/ip-info": return obj("ip", r.ip);
            case "GET other/oss/sign": return ossSign(need(r));
            case "GET other/sls/sign": return slsSign();
            case "POST other/log": return log(r);
            case "POST other/feedback": return feedback(need(r), r.json());
            case "POST auth/mobile-login-send": return loginSend(r.json());
            case "POST auth/mobile-login-check": return loginCheck(r.json());
            case "POST auth/mobile-login-auto": return oneKeyLogin(r.json());
            case "GET user": return obj("user", userDetail(need(r)));
            case "PUT user": return updateUser(need(r), r.json());
            case "DELETE user/logoff-mobile-send": return logoffSend(need(r));
            case "DELETE user/logoff-mobile-check": return logoffCheck(need(r), r.json());
            case "GET user/series/order": return orders(need(r), r);
            case "GET series/phase": return phases();
            case "GET series": return series(r, user(r));
            case "GET series/series-group-trial": return groupTrial(need(r), r);
            case "GET series-lesson/studying": return studying(user(r));
            case "GET series-lesson/studying/v2": return studyingV2(user(r));
            case "GET series-lesson/study-center": return studyCenter(need(r));
            case "GET series-lesson/study-start-client": return startLesson(need(r), r.qi("seriesLessonId", 0));
            case "GET series-lesson/lesson-group-mix": return lessonMix(r, user(r));
            case "GET series-lesson/note": return notes(r);
            case "POST series-lesson/exercise": return exercise(need(r), r.json());
            case "GET practicelib": return practicelib(r, user(r));
            case "GET practicelib/history": return practiceHistory(need(r), r);
            case "GET practicelib/info": return practiceWeek(need(r), r);
            case "GET pay/course-list": return payCourses(user(r));
            case "POST pay/alipay": return payCreate(need(r), r.json(), false);
            case "POST pay/wxpay": return payCreate(need(r), r.json(), true);
            case "POST pay/check": return obj("status", i(order(need(r), s(r.json(), "orderCode")), "status"));
            case "POST pay/cancel": return payCancel(need(r), r.q("orderCode"));
            default: return null;
        }
    }

    // ---- users, tokens, SMS codes -------------------------------------------------------------

    JsonObject user(StubServer.Req r) { return userByToken(r.header("token")); }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    private JsonObject need(StubServer.Req r) {
        JsonObject u = user(r);
        if (u == null) throw new ApiError(102, "登录已过期");
        return u;
    }

    JsonObject byPhone(String phone) {
        return users.values().stream().filter(u -> s(u, "mobile").equals(phone)).findFirst().orElse(null);
    }

    /** A fresh token for an existing user (also used by tests through StubServer.tokenFor). */
    String newToken(JsonObject u) {
        String t = hex(16);
        tokens.put(t, i(u, "id"));
        return t;
    }

    private static String phone(String p) {
        if (p == null || !PHONE.matcher(p.trim()).matches()) throw new ApiError(101, "请输入正确的手机号");
        return p.trim();
    }

    private void issueCode(String purpose, String phone) {
        // No text message goes out: the code only reaches the console, lastCodes and srv.record,
        // where a real login backend would deliver it by SMS.
        String code = String.format("%04d", rnd.nextInt(10000));
        codes.put(purpose + ":" + phone, new Code(code, System.currentTimeMillis() + 5 * 60_000));
        lastCodes.put(phone, code);
        srv.record("sms", obj("phone", phone, "purpose", purpose, "code", code));
        System.out.println("SMS code for " + phone + ": " + code);
    }

    private void checkCode(String purpose, String phone, String code) {
        Code c = codes.get(purpose + ":" + phone);
        if (code == null || code.isBlank()) throw new ApiError(101, "请输入验证码");
        if (c == null) throw new ApiError(101, "请先获取验证码");
        if (c.expiresAt() < System.currentTimeMillis()) {
            codes.remove(purpose + ":" + phone);
            throw new ApiError(101, "验证码已过期，请重新获取");
        }
        if (!c.code().equals(code.trim())) throw new ApiError(101, "验证码错误");
        codes.remove(purpose + ":" + phone);
    }

    private JsonElement loginSend(JsonObject b) {
        issueCode("login", phone(s(b, "mobile")));
        return new JsonObject();
    }

    private JsonElement loginCheck(JsonObject b) {
        String phone = phone(s(b, "mobile"));
        checkCode("login", phone, s(b, "code"));
        return login(phone, i(b, "inviteUserId"), false);
    }

    /** The carrier token of the one-key stand-in carries the number it signs in. */
    private JsonElement oneKeyLogin(JsonObject b) {
        // A carrier one-key login normally trades the access token with the carrier's
        // number-verification service to learn the number. Here the number is read straight out of
        // the token text, so any string holding a mobile-like number signs in as that number.
        Matcher m = Pattern.compile("1[3-9]\\d{9}").matcher(s(b, "accessToken"));
        if (!m.find()) {
            System.out.println("One-key login refused: carrier token carries no number");
            return obj("user", obj("isAuto", 0, "id", 0, "gradeId", 0, "uuid", "", "token", "", "mobile", "",
                    "nickname", "", "avatar", "", "sex", 0, "integral", 0, "diamond", 0, "studyLessonCount", 0,
                    "studyLessonDuration", 0, "lastTime", "", "isReg", 0));
        }
        System.out.println("One-key login for " + m.group());
        return login(m.group(), i(b, "inviteUserId"), true);
    }

    private JsonObject login(String phone, int inviter, boolean auto) {
        JsonObject u = byPhone(phone);
        boolean isNew = u == null;
        if (isNew) {
            u = obj("id", nextUserId++, "mobile", phone, "uuid", UUID.randomUUID().toString(),
                    "nickname", "学员" + phone.substring(7), "avatar", "", "sex", 0, "gradeId", 0, "subjectId", 0,
                    "integral", 0, "diamond", 0, "invitedUserCount", 0, "inviteUserId", inviter, "time", ts(now()),
                    "studies", new JsonArray(), "trials", new JsonArray(), "orders", new JsonArray(), "practice", new JsonArray());
            users.put(i(u, "id"), u);
            JsonObject by = users.get(inviter);
            if (by != null && by != u) by.addProperty("invitedUserCount", i(by, "invitedUserCount") + 1);
        }
        u.addProperty("lastTime", ts(now()));
        JsonObject d = userDetail(u);
        d.addProperty("token", newToken(u));
        d.addProperty("isReg", isNew ? 1 : 0);
        if (auto) d.addProperty("isAuto", 1);
        return obj("user", d);
    }

    private JsonObject userDetail(JsonObject u) {
        List<JsonObject> st = list(u, "studies");
        return obj("id", i(u, "id"), "gradeId", i(u, "gradeId"), "subjectId", i(u, "subjectId"), "uuid", s(u, "uuid"),
                "mobile", s(u, "mobile"), "nickname", s(u, "nickname"), "avatar", s(u, "avatar"), "sex", i(u, "sex"),
                "integral", i(u, "integral"), "diamond", i(u, "diamond"), "studyLessonCount", st.size(),
                "studyLessonDuration", st.stream().mapToInt(x -> i(x, "duration")).sum(),
                "lastTime", s(u, "lastTime"), "invitedUserCount", i(u, "invitedUserCount"));
    }

    private JsonElement updateUser(JsonObject u, JsonObject b) {
        String nick = s(b, "nickname").trim();
        if (nick.isEmpty() || nick.length() > 20) throw new ApiError(101, "昵称需为1到20个字");
        int sex = i(b, "sex");
        if (sex < 0 || sex > 2) throw new ApiError(101, "性别参数错误");
        boolean g = b.has("gradeId") && !b.get("gradeId").isJsonNull(), sj = b.has("subjectId") && !b.get("subjectId").isJsonNull();
        if (g && byId("grades", i(b, "gradeId")) == null) throw new ApiError(101, "年级不存在");
        if (sj && byId("subjects", i(b, "subjectId")) == null) throw new ApiError(101, "学科不存在");
        put(u, "nickname", nick, "sex", sex, "avatar", s(b, "avatar"));
        if (g) u.addProperty("gradeId", i(b, "gradeId"));
        if (sj) u.addProperty("subjectId", i(b, "subjectId"));
        return new JsonObject();
    }

    private JsonElement logoffSend(JsonObject u) {
        issueCode("logoff", s(u, "mobile"));
        return new JsonObject();
    }

    private JsonElement logoffCheck(JsonObject u, JsonObject b) {
        checkCode("logoff", s(u, "mobile"), s(b, "code"));
        users.remove(i(u, "id"));
        tokens.values().removeIf(id -> id == i(u, "id"));
        System.out.println("Account of " + s(u, "mobile") + " cancelled");
        return new JsonObject();
    }

    // ---- intake: logs, feedback, exercise -------------------------------------------------------

    private JsonElement log(StubServer.Req r) {
        JsonObject b = r.json();
        if (!b.has("type")) throw new ApiError(101, "缺少日志类型");
        JsonObject u = user(r);
        srv.record("log", obj("type", i(b, "type"), "value", s(b, "value"), "userId", u == null ? 0 : i(u, "id"), "time", ts(now())));
        return new JsonObject();
    }

    private JsonElement feedback(JsonObject u, JsonObject b) {
        if (s(b, "content").isBlank()) throw new ApiError(101, "请填写反馈内容");
        JsonArray urls = b.has("urls") && b.get("urls").isJsonArray() ? b.getAsJsonArray("urls") : new JsonArray();
        srv.record("feedback", obj("id", ++seq, "userId", i(u, "id"), "mobile", s(u, "mobile"), "content", s(b, "content"),
                "urls", urls, "time", ts(now())));
        return new JsonObject();
    }

    private JsonElement exercise(JsonObject u, JsonObject b) {
        int lid = i(b, "seriesLessonId");
        if (lesson(lid) == null && trialLesson(lid) == null) throw new ApiError(101, "课程不存在");
        if (s(b, "answerUrl").isBlank()) throw new ApiError(101, "缺少答案地址");
        srv.record("exercise", obj("id", ++seq, "userId", i(u, "id"), "seriesLessonId", lid, "exerciseId", i(b, "exerciseId"),
                "answerUrl", s(b, "answerUrl"), "time", ts(now())));
        return new JsonObject();
    }

    // ---- catalogue ------------------------------------------------------------------------------

    private JsonObject byId(String table, int id) {
        return list(seed, table).stream().filter(x -> i(x, "id") == id).findFirst().orElse(null);
    }

    private List<String> names(String table, List<Integer> ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(s(byId(table, id), "name"));
        return out;
    }

    JsonObject lesson(int id) { return lessons.stream().filter(l -> i(l, "id") == id).findFirst().orElse(null); }

    private List<JsonObject> lessonsOf(int seriesId) {
        return lessons.stream().filter(l -> i(l, "seriesId") == seriesId).toList();
    }

    private JsonObject next(JsonObject l) {
        List<JsonObject> ls = lessonsOf(i(l, "seriesId"));
        int k = ls.indexOf(l);
        return k >= 0 && k + 1 < ls.size() ? ls.get(k + 1) : null;
    }

    /** [group, lesson] of a trial-camp lesson, or null. */
    private JsonObject[] trialLesson(int id) {
        for (JsonObject g : list(seed, "seriesGroups"))
            for (JsonObject l : list(g, "lessons")) if (i(l, "id") == id) return new JsonObject[]{g, l};
        return null;
    }

    private JsonElement phases() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list(seed, "phases")) {
            JsonObject s = byId("series", i(p, "seriesId"));
            List<JsonObject> ls = lessons.stream().filter(l -> i(l, "phaseId") == i(p, "id")).toList();
            out.add(obj("id", i(p, "id"), "seriesId", i(p, "seriesId"), "gradeId", ints(s, "gradeIdList").get(0),
                    "subjectId", ints(s, "subjectIdList").get(0), "gradeIdList", s.get("gradeIdList"),
                    "subjectIdList", s.get("subjectIdList"), "name", s(p, "name"), "desc", s(p, "desc"),
                    "image", "img/phase-" + i(p, "id") + ".png", "lessonCount", ls.size(),
                    "lessonDuration", ls.stream().mapToInt(l -> i(l, "duration")).sum()));
        }
        return page(out, 1, 1000);
    }

    private JsonObject study(JsonObject u, int lessonId) {
        return u == null ? null : list(u, "studies").stream().filter(x -> i(x, "lessonId") == lessonId).findFirst().orElse(null);
    }

    private static int isStudy(int status) { return status == 2 ? 1 : status == 1 ? 2 : 0; }

    private JsonObject seriesView(JsonObject s, JsonObject u) {
        int sid = i(s, "id");
        List<JsonObject> ls = lessonsOf(sid);
        List<JsonObject> st = ls.stream().map(l -> study(u, i(l, "id"))).filter(Objects::nonNull).toList();
        String last = st.stream().map(x -> s(x, "time")).max(String::compareTo).orElse(null);
        int done = (int) st.stream().filter(x -> i(x, "status") == 2).count();
        JsonObject paid = paidOrder(u, sid);
        return put(s.deepCopy(), "gradeNameList", names("grades", ints(s, "gradeIdList")),
                "subjectNameList", names("subjects", ints(s, "subjectIdList")), "lessonCount", ls.size(),
                "lessonDuration", ls.stream().mapToInt(l -> i(l, "duration")).sum(), "isBuy", paid != null ? 1 : 0,
                "buyStatus", paid != null ? 1 : 0, "buyTime", paid != null ? s(paid, "paymentTime") : "", "studyLastTime", last,
                "studyLessonCount", done, "studyLessonDuration", st.stream().mapToInt(x -> i(x, "duration")).sum(),
                "studyStatus", st.isEmpty() ? 0 : done == ls.size() ? 2 : 1);
    }

    private JsonElement series(StubServer.Req r, JsonObject u) {
        int g = r.qi("gradeId", 0), sj = r.qi("subjectId", 0);
        JsonObject who = r.qi("showBuy", 1) == 1 ? u : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list(seed, "series")) {
            if (g > 0 && !ints(s, "gradeIdList").contains(g)) continue;
            if (sj > 0 && !ints(s, "subjectIdList").contains(sj)) continue;
            JsonObject v = seriesView(s, who);
            if (v.get("studyLastTime").isJsonNull()) v.addProperty("studyLastTime", "");
            out.add(v);
        }
        return page(out, 1, 1000);
    }

    /** One lesson as the app's lesson classes read it, with this user's buy, lock and study state. */
    private JsonObject lessonView(JsonObject l, JsonObject u) {
        int id = i(l, "id"), sid = i(l, "seriesId");
        boolean bought = paidOrder(u, sid) != null, open = bought || i(l, "free") == 1;
        JsonObject st = study(u, id);
        int status = i(st, "status");
        JsonObject s = byId("series", sid);
        return obj("id", id, "lessonId", id, "seriesId", sid, "phaseId", i(l, "phaseId"), "seriesName", s(s, "name"),
                "seriesImage", s(s, "image"), "knowledgeIds", join(ints(l, "knowledgeIds")), "knowledgeIdList", l.get("knowledgeIds"),
                "name", s(l, "name"), "desc", s(l, "desc"), "image", s(l, "image"), "sort", i(l, "sort"),
                "lessonDuration", i(l, "duration"), "noteCount", notesOf(id).size(), "viewCount", i(l, "viewCount"),
                "createdAt", s(s, "createdAt"), "isBuy", bought ? 1 : 0, "buyStatus", bought ? 1 : 0,
                "lessonIsBuy", open ? 1 : 0, "isLock", open ? 0 : 1, "lockMsg", open ? "" : "购买课程后解锁", "unlockTime", "",
                "studyStatus", status, "isStudy", isStudy(status), "studyLastTime", s(st, "time"),
                "studyLessonDuration", i(st, "duration"), "studyPercent", i(st, "percent"), "userSeriesLessonId", i(st, "id"),
                "userPracticelibId", i(st, "practiceSetId"), "lessonType", 0, "type", 0, "lessonGroupId", i(l, "groupId"),
                "lessonGroupUnitId", 0, "pathType", i(l, "pathType"), "lessonCount", 1,
                "studyLessonCount", status == 2 ? 1 : 0, "studyLesson1Count", status == 1 ? 1 : 0, "studyLesson2Count", status == 2 ? 1 : 0);
    }

    private JsonObject withNext(JsonObject v, JsonObject l, JsonObject u) {
        JsonObject n = next(l), nv = n == null ? null : lessonView(n, u);
        put(v, "isNextLesson", n == null ? 0 : 1, "nextLessonId", i(nv, "id"), "nextLessonGroupId", i(nv, "lessonGroupId"),
                "nextLessonGroupUnitId", 0, "nextPathType", i(nv, "pathType"), "nextType", 0,
                "nextLessonIsBuy", i(nv, "lessonIsBuy"), "nextIsLock", i(nv, "isLock"), "nextLockMsg", s(nv, "lockMsg"),
                "nextUnlockTime", "");
        return v;
    }

    private JsonElement lessonMix(StubServer.Req r, JsonObject u) {
        int sid = r.qi("seriesId", 0);
        if (byId("series", sid) == null) throw new ApiError(101, "课程系列不存在");
        JsonObject who = r.qi("showStudy", 1) == 1 ? u : null;
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> groups = list(seed, "lessonGroups");
        groups.sort(Comparator.comparingInt(g -> i(g, "sort")));
        for (JsonObject g : groups) {
            if (i(g, "seriesId") != sid) continue;
            List<JsonObject> gl = lessons.stream().filter(l -> i(l, "groupId") == i(g, "id")).map(l -> lessonView(l, who)).toList();
            if (gl.isEmpty()) continue;
            if (i(g, "lessonType") != 1) {
                items.addAll(gl);
                continue;
            }
            // A practice group is one row that opens its own page.
            int done = (int) gl.stream().filter(v -> i(v, "studyStatus") == 2).count();
            int going = (int) gl.stream().filter(v -> i(v, "studyStatus") == 1).count();
            JsonObject v = gl.get(0).deepCopy();
            put(v, "id", i(g, "id"), "name", s(g, "name"), "desc", s(g, "desc"), "image", "img/group-" + i(g, "id") + ".png",
                    "sort", i(g, "sort") * 100, "lessonType", 1, "lessonCount", gl.size(), "studyLessonCount", done,
                    "studyLesson1Count", going, "studyLesson2Count", done, "studyPercent", pct(done, gl.size()));
            int status = done == gl.size() ? 2 : done + going > 0 ? 1 : 0;
            put(v, "studyStatus", status, "isStudy", isStudy(status),
                    "lessonDuration", gl.stream().mapToInt(x -> i(x, "lessonDuration")).sum(), "userSeriesLessonId", 0);
            items.add(v);
        }
        return page(items, r.qi("page", 1), r.qi("count", 10));
    }

    private List<JsonObject> notesOf(int lessonId) {
        return list(seed, "notes").stream().filter(n -> i(n, "seriesLessonId") == lessonId)
                .sorted(Comparator.comparingInt(n -> i(n, "sort"))).toList();
    }

    private JsonElement notes(StubServer.Req r) {
        int lid = r.qi("seriesLessonId", 0);
        JsonObject l = lesson(lid);
        if (l == null) throw new ApiError(101, "课程不存在");
        boolean content = r.qi("showContent", 0) == 1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : notesOf(lid))
            out.add(obj("id", i(n, "id"), "seriesId", i(l, "seriesId"), "seriesLessonId", lid, "name", s(n, "name"),
                    "desc", s(n, "desc"), "image", "img/note-" + i(n, "id") + ".png", "sort", i(n, "sort"),
                    "content", content ? s(n, "content") : "", "viewCount", i(n, "viewCount")));
        return page(out, 1, 1000);
    }

    // ---- study progress -------------------------------------------------------------------------

    /** The lesson the user is on: the latest studied one (or the next when it is done), else the first of a fitting series. */
    private JsonObject currentLesson(JsonObject u) {
        if (u != null) {
            JsonObject last = list(u, "studies").stream().filter(x -> lesson(i(x, "lessonId")) != null)
                    .max(Comparator.comparing(x -> s(x, "time"))).orElse(null);
            if (last != null) {
                JsonObject l = lesson(i(last, "lessonId")), n = next(l);
                return i(last, "status") == 2 && n != null ? n : l;
            }
        }
        int g = i(u, "gradeId"), sj = i(u, "subjectId");
        List<JsonObject> all = list(seed, "series");
        JsonObject s = all.stream().filter(x -> ints(x, "gradeIdList").contains(g) && ints(x, "subjectIdList").contains(sj)).findFirst()
                .orElse(all.stream().filter(x -> ints(x, "subjectIdList").contains(sj)).findFirst().orElse(all.get(0)));
        return lessonsOf(i(s, "id")).get(0);
    }

    private int[] gradeSubject(JsonObject s, JsonObject u) {
        List<Integer> gl = ints(s, "gradeIdList"), sl = ints(s, "subjectIdList");
        return new int[]{gl.contains(i(u, "gradeId")) ? i(u, "gradeId") : gl.get(0), sl.contains(i(u, "subjectId")) ? i(u, "subjectId") : sl.get(0)};
    }

    private JsonElement studyingV2(JsonObject u) {
        JsonObject l = currentLesson(u);
        int[] gs = gradeSubject(byId("series", i(l, "seriesId")), u);
        return obj("seriesId", i(l, "seriesId"), "phaseId", i(l, "phaseId"), "lessonId", i(l, "id"), "gradeId", gs[0], "subjectId", gs[1]);
    }

    private JsonElement studying(JsonObject u) {
        JsonObject l = currentLesson(u);
        int[] gs = gradeSubject(byId("series", i(l, "seriesId")), u);
        JsonObject v = withNext(lessonView(l, u), l, u);
        v.addProperty("clientGradeId", gs[0]);
        v.addProperty("clientSubjectId", gs[1]);
        return obj("lesson", v);
    }

    private JsonElement startLesson(JsonObject u, int lid) {
        JsonObject l = lesson(lid);
        if (l == null) {
            JsonObject[] t = trialLesson(lid);
            if (t == null) throw new ApiError(101, "课程不存在");
            JsonObject trial = list(u, "trials").stream().filter(x -> i(x, "seriesGroupId") == i(t[0], "id")).findFirst()
                    .orElseThrow(() -> new ApiError(101, "请先报名体验营"));
            trial.addProperty("lessonId", lid);
            trial.addProperty("lessonTime", ts(now()));
            int sid = ints(t[0], "seriesIds").get(0);
            int phase = list(seed, "phases").stream().filter(p -> i(p, "seriesId") == sid).mapToInt(p -> i(p, "id")).findFirst().orElse(0);
            return obj("seriesLessonId", lid, "name", s(t[1], "name"), "host", LESSON_HOST, "path", "trial/" + lid, "pathType", 0,
                    "gradeIdList", t[0].get("gradeIdList"), "subjectIdList", t[0].get("subjectIdList"), "seriesId", sid, "phaseId", phase);
        }
        JsonObject v = lessonView(l, u);
        if (i(v, "isLock") == 1) throw new ApiError(101, s(v, "lockMsg"));
        JsonObject st = study(u, lid);
        if (st == null) {
            st = obj("id", ++seq, "lessonId", lid, "status", 1, "percent", 0, "duration", 0);
            u.getAsJsonArray("studies").add(st);
        }
        if (i(st, "status") == 0) st.addProperty("status", 1);
        st.addProperty("time", ts(now()));
        JsonObject s = byId("series", i(l, "seriesId"));
        return obj("seriesLessonId", lid, "name", s(l, "name"), "host", LESSON_HOST, "path", s(l, "path"),
                "pathType", i(l, "pathType"), "gradeIdList", s.get("gradeIdList"), "subjectIdList", s.get("subjectIdList"),
                "seriesId", i(l, "seriesId"), "phaseId", i(l, "phaseId"));
    }

    private JsonObject trialView(JsonObject t, JsonObject u) {
        JsonObject g = byId("seriesGroups", i(t, "seriesGroupId"));
        LocalDateTime join = LocalDateTime.parse(s(t, "time"), TS), first = join.plusDays(1), last = join.plusDays(Math.max(1, i(g, "days")));
        LocalDateTime now = now();
        boolean bought = ints(g, "seriesIds").stream().anyMatch(sid -> paidOrder(u, sid) != null);
        return obj("id", i(g, "id"), "userSeriesOrderId", i(t, "userSeriesOrderId"), "name", s(g, "name"), "desc", s(g, "desc"),
                "image", "img/trial-" + i(g, "id") + ".png", "createdAt", s(g, "createdAt"), "sort", i(g, "sort"),
                "gradeIdList", g.get("gradeIdList"), "gradeNameList", el(names("grades", ints(g, "gradeIdList"))),
                "subjectIdList", g.get("subjectIdList"), "subjectNameList", el(names("subjects", ints(g, "subjectIdList"))),
                "buyTime", s(t, "time"), "buyTimestamp", (int) join.atZone(ZoneId.systemDefault()).toEpochSecond(),
                "firstUnlockTime", now.isBefore(first) ? null : ts(first), "lastUnlockTime", ts(last),
                "status", now.isBefore(first) ? 0 : now.isAfter(last) ? 2 : 1, "isBuySeries", bought ? 1 : 0);
    }

    private JsonElement studyCenter(JsonObject u) {
        List<JsonObject> trials = new ArrayList<>(), series = new ArrayList<>(), study = new ArrayList<>();
        for (JsonObject t : list(u, "trials")) {
            JsonObject tv = trialView(t, u), g = byId("seriesGroups", i(t, "seriesGroupId"));
            trials.add(tv);
            JsonObject[] tl = trialLesson(i(t, "lessonId"));
            if (tl == null) continue;
            int sj = ints(g, "subjectIdList").get(0), gr = ints(g, "gradeIdList").get(0);
            study.add(obj("gradeId", gr, "gradeName", s(byId("grades", gr), "name"), "subjectId", sj,
                    "subjectName", s(byId("subjects", sj), "name"), "isStudy", 2,
                    "studyLastTime", t.has("lessonTime") ? s(t, "lessonTime") : s(t, "time"), "type", 1, "seriesLesson", null,
                    "seriesGroupLesson", obj("seriesGroupId", i(g, "id"), "userSeriesOrderId", i(t, "userSeriesOrderId"),
                            "seriesGroupName", s(g, "name"), "seriesGroupImage", s(tv, "image"), "type", 1, "id", i(tl[1], "id"),
                            "name", s(tl[1], "name"), "image", "img/lesson-" + i(tl[1], "id") + ".png")));
        }
        for (JsonObject s : list(seed, "series")) {
            JsonObject v = seriesView(s, u);
            if (i(v, "buyStatus") == 1 || i(v, "studyStatus") > 0 || !v.get("studyLastTime").isJsonNull()) series.add(v);
        }
        // Recent study: the latest lesson per subject.
        Map<Integer, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject st : list(u, "studies")) {
            JsonObject l = lesson(i(st, "lessonId"));
            if (l == null) continue;
            int sj = ints(byId("series", i(l, "seriesId")), "subjectIdList").get(0);
            JsonObject had = latest.get(sj);
            if (had == null || s(had, "time").compareTo(s(st, "time")) < 0) latest.put(sj, st);
        }
        for (Map.Entry<Integer, JsonObject> e : latest.entrySet()) {
            JsonObject st = e.getValue(), l = lesson(i(st, "lessonId")), s = byId("series", i(l, "seriesId"));
            JsonObject v = withNext(lessonView(l, u), l, u);
            v.add("buyLessonIds", el(lessonsOf(i(l, "seriesId")).stream().map(x -> lessonView(x, u))
                    .filter(x -> i(x, "lessonIsBuy") == 1).map(x -> i(x, "id")).toList()));
            int gr = gradeSubject(s, u)[0];
            study.add(obj("gradeId", gr, "gradeName", s(byId("grades", gr), "name"), "subjectId", e.getKey(),
                    "subjectName", s(byId("subjects", e.getKey()), "name"), "isStudy", isStudy(i(st, "status")),
                    "studyLastTime", s(st, "time"), "type", 0, "seriesLesson", v, "seriesGroupLesson", null));
        }
        study.sort(Comparator.comparing((JsonObject x) -> s(x, "studyLastTime")).reversed());
        return obj("trialList", trials, "seriesList", series, "studyList", study);
    }

    private JsonElement groupTrial(JsonObject u, StubServer.Req r) {
        int sj = r.qi("subjectId", 0), buy = r.qi("isBuySeries", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list(u, "trials")) {
            JsonObject v = trialView(t, u);
            if (sj > 0 && !ints(v, "subjectIdList").contains(sj)) continue;
            if ((buy == 0 || buy == 1) && i(v, "isBuySeries") != buy) continue;
            out.add(v);
        }
        return page(out, 1, 1000);
    }

    // ---- practice -------------------------------------------------------------------------------

    private static JsonObject practiceItem(JsonObject p) {
        return obj("id", i(p, "id"), "name", s(p, "name"), "desc", s(p, "desc"), "image", "img/practice-" + i(p, "id") + ".png",
                "type", i(p, "type"), "note", s(p, "note"), "value", s(p, "value"), "createdAt", s(p, "createdAt"));
    }

    private JsonElement practicelib(StubServer.Req r, JsonObject u) {
        List<Integer> kn = new ArrayList<>();
        for (String v : r.qAll("knowledgeIds")) for (String x : v.split(",")) if (x.trim().matches("\\d+")) kn.add(Integer.parseInt(x.trim()));
        int count = r.qi("count", 5);
        List<JsonObject> cand = new ArrayList<>(list(seed, "practicelibs"));
        if (!kn.isEmpty()) cand.removeIf(p -> ints(p, "knowledgeIds").stream().noneMatch(kn::contains));
        else if (u != null) // recommendations: least practised, then weakest first
            cand.sort(Comparator.comparingInt((JsonObject p) -> practiceOf(u, p).size())
                    .thenComparingInt(p -> cycle(practiceOf(u, p), false).get("correctPercentage").getAsInt()));
        int setId = ++seq;
        int usl = r.qi("userSeriesLessonId", 0);
        if (u != null && usl > 0)
            list(u, "studies").stream().filter(x -> i(x, "id") == usl).forEach(x -> x.addProperty("practiceSetId", setId));
        JsonObject pg = page(cand.stream().map(Api::practiceItem).toList(), 1, count);
        pg.addProperty("id", setId);
        return pg;
    }

    private static List<JsonObject> practiceOf(JsonObject u, JsonObject p) {
        return list(u, "practice").stream().filter(x -> i(x, "practicelibId") == i(p, "id")).toList();
    }

    private static LocalDateTime parseTime(String v, boolean end) {
        if (v == null || v.isBlank()) return null;
        String t = v.trim().replace('.', '-').replace('/', '-');
        if (t.length() == 10) return LocalDate.parse(t).atTime(end ? 23 : 0, end ? 59 : 0, end ? 59 : 0);
        return LocalDateTime.parse(t, TS);
    }

    /** [start, end] from the query, this week when absent. */
    private static LocalDateTime[] range(StubServer.Req r) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        LocalDateTime a = parseTime(r.q("startTime"), false), b = parseTime(r.q("endTime"), true);
        return new LocalDateTime[]{a == null ? monday.atStartOfDay() : a, b == null ? monday.plusDays(6).atTime(23, 59, 59) : b};
    }

    private static List<JsonObject> within(JsonObject u, LocalDateTime a, LocalDateTime b) {
        return list(u, "practice").stream().filter(x -> {
            LocalDateTime t = LocalDateTime.parse(s(x, "time"), TS);
            return !t.isBefore(a) && !t.isAfter(b);
        }).sorted(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed()).toList();
    }

    /** Totals of records; history names them answer*, the week view plain. */
    private static JsonObject cycle(List<JsonObject> recs, boolean history) {
        int count = 0, complete = 0, correct = 0;
        for (JsonObject x : recs) {
            count += i(x, "count");
            complete += i(x, "completeCount");
            correct += i(x, "correctCount");
        }
        return history
                ? obj("answerCount", count, "answerCompleteCount", complete, "answerCorrectCount", correct,
                "answerIncorrectCount", complete - correct, "correctPercentage", pct(correct, complete))
                : obj("count", count, "correctCount", correct, "incorrectCount", complete - correct, "correctPercentage", pct(correct, complete));
    }

    private static LocalDateTime[] before(LocalDateTime[] r) {
        Duration d = Duration.between(r[0], r[1]).plusSeconds(1);
        return new LocalDateTime[]{r[0].minus(d), r[1].minus(d)};
    }

    private JsonElement practiceHistory(JsonObject u, StubServer.Req r) {
        LocalDateTime[] rg = range(r), prev = before(rg);
        boolean bounded = r.q("startTime") != null || r.q("endTime") != null;
        List<JsonObject> recs = bounded ? within(u, rg[0], rg[1]) : within(u, LocalDateTime.MIN, LocalDateTime.MAX);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : recs) {
            JsonObject p = byId("practicelibs", i(x, "practicelibId"));
            int complete = i(x, "completeCount"), correct = i(x, "correctCount");
            rows.add(obj("id", i(x, "id"), "practicelibGroupName", List.of(s(p, "groupName")), "practicelibName", List.of(s(p, "name")),
                    "practicelibImage", List.of("img/practice-" + i(p, "id") + ".png"), "count", i(x, "count"),
                    "completeCount", complete, "correctCount", correct, "incorrectCount", complete - correct,
                    "correctPercentage", pct(correct, complete), "createdAt", s(x, "time"), "updatedAt", s(x, "time")));
        }
        JsonObject out = page(rows, r.qi("page", 1), r.qi("count", 10));
        JsonObject zero = cycle(List.of(), true);
        out.add("currentCycleInfo", r.qi("showCurrentCycleInfo", 0) == 1 ? cycle(within(u, rg[0], rg[1]), true) : zero);
        out.add("lastCycleInfo", r.qi("showLastCycleInfo", 0) == 1 ? cycle(within(u, prev[0], prev[1]), true) : zero);
        return out;
    }

    private JsonElement practiceWeek(JsonObject u, StubServer.Req r) {
        LocalDateTime[] rg = range(r), prev = before(rg);
        List<JsonObject> recs = within(u, rg[0], rg[1]);
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject x : recs) by.computeIfAbsent(i(x, "practicelibId") + "/" + i(x, "version"), k -> new ArrayList<>()).add(x);
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> xs : by.values()) {
            JsonObject p = byId("practicelibs", i(xs.get(0), "practicelibId")), c = cycle(xs, false);
            put(c, "practicelibId", i(p, "id"), "practicelibName", s(p, "name"),
                    "practicelibImage", "img/practice-" + i(p, "id") + ".png", "version", i(xs.get(0), "version"));
            rows.add(c);
        }
        int wrong = list(u, "practice").stream().mapToInt(x -> i(x, "completeCount") - i(x, "correctCount")).sum();
        return obj("incorrectTotal", wrong, "lastCycleInfo", cycle(within(u, prev[0], prev[1]), false),
                "currentCycleInfo", cycle(recs, false), "list", rows);
    }

    // ---- orders and pay (nothing here pays: orders stay unpaid unless a test marks one paid) ----

    private JsonObject payCourse(int id, int type) {
        for (JsonObject pc : list(seed, "payCourses")) {
            if (i(pc, "id") != id || i(pc, "type") != type) continue;
            JsonObject c = pc.deepCopy();
            JsonObject s = type == 0 ? byId("series", id) : null;
            if (s != null) {
                for (String k : List.of("name", "desc", "image", "price", "originalPrice", "sales")) if (!c.has(k)) c.add(k, s.get(k));
                c.add("seriesIds", el(List.of(id)));
            }
            return c;
        }
        return null;
    }

    /** The user's paid order that covers the series, or null. */
    private JsonObject paidOrder(JsonObject u, int seriesId) {
        if (u == null) return null;
        for (JsonObject o : list(u, "orders"))
            if (i(o, "status") == 1 && ints(payCourse(i(o, "payCourseId"), i(o, "payCourseType")), "seriesIds").contains(seriesId)) return o;
        return null;
    }

    private JsonElement payCourses(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pc0 : list(seed, "payCourses")) {
            JsonObject c = payCourse(i(pc0, "id"), i(pc0, "type"));
            c.addProperty("isBuy", ints(c, "seriesIds").stream().allMatch(sid -> paidOrder(u, sid) != null) ? 1 : 0);
            c.addProperty("banner", s(c, "banner").isEmpty() ? "img/banner-" + i(c, "id") + ".png" : s(c, "banner"));
            out.add(c);
        }
        out.sort(Comparator.comparingInt(c -> i(c, "sort")));
        return page(out, 1, 1000);
    }

    private JsonObject order(JsonObject u, String code) {
        return list(u, "orders").stream().filter(o -> s(o, "orderCode").equals(code)).findFirst()
                .orElseThrow(() -> new ApiError(101, "订单不存在"));
    }

    private JsonElement orders(JsonObject u, StubServer.Req r) {
        String st = r.q("status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(u, "orders")) {
            if (st != null && !st.isBlank() && !String.valueOf(i(o, "status")).equals(st.trim())) continue;
            JsonObject pc = payCourse(i(o, "payCourseId"), i(o, "payCourseType"));
            double price = Double.parseDouble(s(pc, "price"));
            int status = i(o, "status");
            out.add(obj("id", i(o, "id"), "seriesId", i(o, "payCourseId"), "seriesName", s(pc, "name"), "seriesImage", s(pc, "image"),
                    "seriesPrice", price, "orderCode", s(o, "orderCode"), "paymentCode", s(o, "paymentCode"), "paymentPrice", price,
                    "paymentType", i(o, "paymentType"), "paymentTime", status == 1 || status == 3 ? s(o, "paymentTime") : null,
                    "status", status, "completeTime", s(o, "completeTime"), "createdAt", s(o, "time")));
        }
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "createdAt")).reversed());
        return page(out, r.qi("page", 1), r.qi("count", 10));
    }

    private JsonElement payCreate(JsonObject u, JsonObject b, boolean wx) {
        JsonObject pc = payCourse(i(b, "id"), i(b, "type"));
        if (pc == null) throw new ApiError(101, "课程不存在");
        if (ints(pc, "seriesIds").stream().allMatch(sid -> paidOrder(u, sid) != null)) throw new ApiError(101, "已购买该课程");
        LocalDateTime now = now();
        String code = "HK" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq);
        u.getAsJsonArray("orders").add(obj("id", seq, "orderCode", code, "payCourseId", i(pc, "id"), "payCourseType", i(pc, "type"),
                "paymentType", wx ? 0 : 1, "status", 0, "paymentCode", "", "completeTime", "", "time", ts(now)));
        srv.record("order", obj("userId", i(u, "id"), "orderCode", code, "channel", wx ? "wxpay" : "alipay",
                "courseId", i(pc, "id"), "type", i(pc, "type"), "price", s(pc, "price")));
        String nonce = hex(8), stamp = String.valueOf(Instant.now().getEpochSecond());
        if (wx) {
            String prepayId = "wx" + hex(12);
            // WeChat Pay signs app-pay parameters with the merchant's API key, using MD5 or
            // HMAC-SHA256. This is a plain, unkeyed SHA-256 over fixed stub app and merchant ids,
            // uppercased, so only the fields' shape matches a real prepay answer.
            String sign = sha256("appid=stub-wx-app&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=stub-mch&prepayid="
                    + prepayId + "&timestamp=" + stamp).toUpperCase();
            return obj("orderCode", code, "prepay", obj("appid", "stub-wx-app", "partnerid", "stub-mch", "prepayid", prepayId,
                    "packageData", "Sign=WXPay", "noncestr", nonce, "timestamp", stamp, "sign", sign));
        }
        String biz = obj("out_trade_no", code, "total_amount", s(pc, "price"), "subject", s(pc, "name"), "product_code", "QUICK_MSECURITY_PAY").toString();
        String str = "app_id=stub-alipay-app&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + URLEncoder.encode(ts(now), StandardCharsets.UTF_8)
                + "&version=1.0";
        // Alipay's RSA2 sign is an SHA256withRSA signature made with the app's private key and
        // sent Base64-encoded. Here the sign is the hex SHA-256 digest of the parameter string,
        // and the values in that string are already URL-encoded before hashing.
        return obj("orderCode", code, "prepay", str + "&sign=" + sha256(str));
    }

    private JsonElement payCancel(JsonObject u, String code) {
        JsonObject o = order(u, code);
        if (i(o, "status") == 1) throw new ApiError(101, "订单已支付，无法取消");
        if (i(o, "status") == 0) {
            o.addProperty("status", 2);
            o.addProperty("completeTime", ts(now()));
        }
        return new JsonObject();
    }

    // ---- OSS and SLS signing --------------------------------------------------------------------

    private JsonElement ossSign(JsonObject u) {
        JsonObject oss = seed.getAsJsonObject("oss");
        long exp = Instant.now().getEpochSecond() + Math.max(60, i(oss, "expiresSeconds"));
        String prefix = s(oss, "keyPrefix");
        JsonObject policy = obj("expiration", Instant.ofEpochSecond(exp).toString(), "conditions", List.of(
                el(List.of("content-length-range", 0, i(oss, "maxBytes"))), el(List.of("starts-with", "$key", prefix))));
        String p64 = b64(policy.toString());
        String callback = b64(obj("callbackUrl", srv.baseUrl() + "oss/callback", "callbackBody",
                "filename=${object}&size=${size}&mimeType=${mimeType}", "callbackBodyType", "application/x-www-form-urlencoded").toString());
        // The policy signature is HMAC-SHA1 of the Base64 policy, as OSS computes it. ossHost and
        // the callback URL point at this server's own oss paths, not at a bucket endpoint.
        return obj("sign", obj("ossAccessKeyId", s(oss, "accessKeyId"), "policy", p64, "ossHost", srv.baseUrl() + "oss/upload",
                "signature", hmac(s(oss, "accessKeySecret"), p64), "expire", String.valueOf(exp), "callback", callback,
                "successActionStatus", 200, "key", prefix + i(u, "id") + "/"));
    }

    /** Checks a POST-policy upload form; null when it is good, else the reason. */
    String verifyUpload(Map<String, String> f, long size) {
        JsonObject oss = seed.getAsJsonObject("oss");
        String key = f.getOrDefault("key", ""), policy = f.getOrDefault("policy", "");
        if (!s(oss, "accessKeyId").equals(f.get("OSSAccessKeyId"))) return "InvalidAccessKeyId";
        if (!hmac(s(oss, "accessKeySecret"), policy).equals(f.get("signature"))) return "SignatureDoesNotMatch";
        JsonObject p;
        try {
            p = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return "InvalidPolicyDocument";
        }
        if (Instant.parse(s(p, "expiration")).isBefore(Instant.now())) return "Policy expired";
        // Only two condition kinds are enforced: starts-with, which is applied to the key whatever
        // field it names, and content-length-range. OSS also checks other conditions, such as eq
        // and bucket matches, and this loop lets them pass unchecked.
        for (JsonElement c : p.getAsJsonArray("conditions")) {
            JsonArray a = c.getAsJsonArray();
            if (a.get(0).getAsString().equals("starts-with") && !key.startsWith(a.get(2).getAsString())) return "key is not allowed by the policy";
            if (a.get(0).getAsString().equals("content-length-range") && (size < a.get(1).getAsLong() || size > a.get(2).getAsLong()))
                return "EntityTooLarge";
        }
        if (!SAFE_KEY.matcher(key).matches() || key.contains("..") || key.startsWith("/") || key.endsWith("/")) return "InvalidObjectName";
        return null;
    }

    private JsonElement slsSign() {
        JsonObject sls = seed.getAsJsonObject("sls");
        long exp = Instant.now().getEpochSecond() + Math.max(60, i(sls, "expiresSeconds"));
        // Real SLS credentials come from an STS AssumeRole call. Here the id, secret and security
        // token are random hex. Only the id and its expiry are kept, for slsKeyValid, so the
        // secret and token are never checked afterwards.
        String id = "STS." + hex(10);
        slsKeys.put(id, exp);
        return obj("sign", obj("accessKeyId", id, "accessKeySecret", hex(16), "securityToken", "CAIS" + hex(24),
                "expiration", Instant.ofEpochSecond(exp).toString(),
                "expirationLocal", ts(LocalDateTime.ofInstant(Instant.ofEpochSecond(exp), ZoneId.systemDefault())),
                "expiresTime", (int) exp, "endpoint", srv.baseUrl() + "sls", "project", s(sls, "project"), "logstore", s(sls, "logstore")));
    }

    boolean slsKeyValid(String id) {
        Long exp = id == null ? null : slsKeys.get(id);
        return exp != null && exp > Instant.now().getEpochSecond();
    }

    String logstore() { return s(seed.getAsJsonObject("sls"), "logstore"); }

    // ---- IP location (own format) and AI advice ---------------------------------------------------

    JsonObject ipLocation(String ip) {
        if (!ip.matches("(\\d{1,3})(\\.\\d{1,3}){3}") || List.of(ip.split("\\.")).stream().anyMatch(x -> Integer.parseInt(x) > 255))
            return obj("status", 375, "message", "IP格式错误");
        JsonObject locs = seed.getAsJsonObject("ipLocations");
        boolean local = ip.startsWith("127.") || ip.startsWith("10.") || ip.startsWith("192.168.") || ip.matches("172\\.(1[6-9]|2\\d|3[01])\\..*");
        JsonObject at = locs.has(ip) ? locs.getAsJsonObject(ip) : locs.getAsJsonObject(local ? "local" : "default");
        return obj("status", 0, "message", "Success", "request_id", hex(8), "result", obj("ip", ip, "ad_info", at.deepCopy()));
    }

    /** The AI advice for a series, as the chunks the stream sends. */
    List<String> aiAdvice(int seriesId, String token) {
        // The advice comes from fixed Chinese sentence templates filled with this user's series
        // progress, the next unfinished lesson and practice accuracy. No language model is called.
        JsonObject u = userByToken(token), s = byId("series", seriesId);
        List<String> out = new ArrayList<>();
        if (u == null) return List.of("登录已过期，请重新登录后再试。");
        if (s == null) return List.of("没有找到这个课程系列。");
        JsonObject v = seriesView(s, u);
        List<JsonObject> ls = lessonsOf(seriesId);
        out.add(s(u, "nickname") + "你好！");
        out.add("《" + s(s, "name") + "》共" + ls.size() + "节课，");
        out.add(i(v, "studyLessonCount") == 0 && i(v, "studyStatus") == 0 ? "你还没有开始学习这门课。"
                : "你已完成" + i(v, "studyLessonCount") + "节，累计学习" + Math.max(1, i(v, "studyLessonDuration") / 60) + "分钟。");
        JsonObject nextUp = ls.stream().filter(l -> i(study(u, i(l, "id")), "status") != 2).findFirst().orElse(null);
        if (nextUp == null) out.add("全部课程都已学完，建议回顾错题巩固一下。");
        else {
            boolean open = i(lessonView(nextUp, u), "isLock") == 0;
            out.add("建议下一步学习《" + s(nextUp, "name") + "》" + (open ? "。" : "（购买课程后解锁）。"));
        }
        List<Integer> kn = ls.stream().flatMap(l -> ints(l, "knowledgeIds").stream()).distinct().toList();
        List<JsonObject> prac = list(u, "practice").stream().filter(x -> ints(byId("practicelibs", i(x, "practicelibId")), "knowledgeIds")
                .stream().anyMatch(kn::contains)).toList();
        if (!prac.isEmpty()) out.add("相关练习正确率" + cycle(prac, false).get("correctPercentage").getAsInt() + "%，继续加油！");
        out.add("课程简介：" + s(s, "desc"));
        // Short pieces, as a model streams them.
        List<String> chunks = new ArrayList<>();
        for (String line : out) for (int k = 0; k < line.length(); k += 8) chunks.add(line.substring(k, Math.min(line.length(), k + 8)));
        return chunks;
    }

    // ---- crypto helpers -------------------------------------------------------------------------

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String b64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    private static String hmac(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
