package com.torveria.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN backend state and endpoints for {@link StubServer}: the seed's apps, terms, providers,
 * users, reviews, groups, topics, replies and releases, plus what requests add (users, tokens,
 * SMS codes, favourites, reviews, topics, replies, subscriptions, avatars, download counts).
 * Every reply is computed from that state. Callers hold the lock on this object.
 */
final class StubStore {

    static final int PAGE = 10;
    static final long TOKEN_LIFE_S = 7 * 24 * 3600;
    static final long CODE_LIFE_MS = 10 * 60 * 1000;

    // ---- seed shapes (stubserver/seed.json) ----
    static final class Seed {
        List<Term> terms; List<Provider> providers; List<App> apps; List<User> users; List<Review> reviews;
        List<Group> groups; List<Topic> topics; List<Post> replies; List<Release> releases;
    }
    static final class Term { int term_id; String name, description, kind; }
    static final class Provider { int provider_id; String provider_name, provider_avatar; }
    static final class App {
        long id; String title, excerpt, create_date, modified_date, logo, thumbnail, obb;
        @SerializedName("package") String pkg;
        int version_code, prise, provider, downloads; List<Integer> terms;
        String apk() { return "apk/" + pkg + ".apk"; }
    }
    static final class User { int id; String display_name, phone, registered, avatar, login; }
    static final class Review { int id; long post; int user, rating; String content, date; }
    static final class Group { int id; String name, description, logo, thumb; boolean hot, official; }
    static final class Topic { int id, group, user; String title, content, date; }
    static final class Post { int id, topic, user; String content, date; }
    static final class Release { int code; String name, title, desc, date; }

    private static final class Token { int user; String refresh; long expires; }

    /** Thrown by a handler to answer at once with this reply. */
    private static final class Stop extends RuntimeException {
        final StubServer.Reply reply;
        Stop(StubServer.Reply reply) { super(null, null, false, false); this.reply = reply; }
    }

    final String base;
    private final Seed d;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Token> access = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<Integer, List<Long>> favourites = new HashMap<>();      // user → app ids, newest first
    private final Map<Integer, Set<Integer>> subscriptions = new HashMap<>(); // user → group ids
    private final Map<Integer, Set<Integer>> topicFavs = new HashMap<>();     // user → topic ids
    private final Map<String, byte[]> files = new HashMap<>();
    private int uploads;

    StubStore(String base, Seed seed) {
        this.base = base;
        this.d = seed;
    }

    String lastCode(String phone) {
        return codes.get(phone);
    }

    // ---- routing ----
    StubServer.Reply route(StubServer.Req r) {
        try {
            String p = r.path;
            if (p.equals("/") && "POST".equals(r.method)) return token(r);
            if (p.equals("/wp-json/hx/test")) return sms(r);
            if (p.startsWith("/files/")) return file(r, p.substring(7));
            if (p.startsWith("/wp-json/apiv2/")) return v2(r, p.substring(15));
            if (p.startsWith("/wp-json/api/")) return v1(r, p.substring(13));
            return StubServer.Reply.json(404, "{\"errcode\":404,\"msg\":\"no such path\"}");
        } catch (Stop s) {
            return s.reply;
        }
    }

    private StubServer.Reply v2(StubServer.Req r, String name) {
        switch (name) {
            case "list":
                if (r.get("provider_id") != null || "provider".equals(r.get("from"))) {
                    int pid = intParam(r, "provider_id", -1);
                    List<App> out = new ArrayList<>();
                    for (App a : newest()) if (a.provider == pid) out.add(a);
                    return cardPage(out, intParam(r, "page", 1));
                }
                return cardPage(newest(), intParam(r, "page", 1));
            case "cat": {
                int term = intParam(r, "term", -1);
                List<App> out = new ArrayList<>();
                for (App a : "hot".equals(r.get("sort")) ? rank("download") : newest()) if (a.terms.contains(term)) out.add(a);
                return cardPage(out, intParam(r, "page", 1));
            }
            case "rank": return cardPage(rank(r.get("sort")), intParam(r, "page", 1));
            case "search": return cardPage(search(r.get("words")), intParam(r, "page", 1));
            case "discover": return discover(intParam(r, "key", -1000));
            case "detail": return detail(r);
            case "like": return like(r);
            case "me/favourite": return myFavourites(r);
            case "user": return userInfo(r);
            case "modify_userdata": {
                User u = user(r, true);
                String nick = r.get("nickname");
                if (nick == null || nick.trim().isEmpty()) return v2Error(1, "昵称不能为空");
                u.display_name = nick.trim();
                return v2Ok("修改成功", null, 0);
            }
            case "upload_avatar": {
                User u = user(r, true);
                byte[] img = r.part("avatar");
                if (img == null || img.length == 0) return v2Error(1, "没有收到图片");
                String file = "avatar/u" + u.id + "-" + (++uploads) + ".png";
                files.put(file, img);
                u.avatar = file;
                return v2Ok("上传成功", url(file), 1);
            }
            case "update": {
                int code = intParam(r, "code", 0);
                Release newest = null;
                for (Release x : d.releases) if (newest == null || x.code > newest.code) newest = x;
                if (newest == null || newest.code <= code) return v2Error(1, "已是最新版本");
                return v2Ok("ok", m("code", newest.code, "title", newest.title, "description", newest.desc,
                        "url", releaseUrl(newest), "date", newest.date), 1);
            }
            case "check_new": {
                List<Release> all = new ArrayList<>(d.releases);
                all.sort((a, b) -> b.code - a.code);
                List<Object> out = new ArrayList<>();
                for (Release x : all) {
                    out.add(m("code", x.code, "date", x.date, "title", x.title, "name", x.name,
                            "url", releaseUrl(x), "desc", x.desc));
                }
                return v2Ok("ok", out, out.size());
            }
            default: return StubServer.Reply.json(404, "{\"errcode\":404,\"msg\":\"no such endpoint\"}");
        }
    }

    private StubServer.Reply v1(StubServer.Req r, String name) {
        switch (name) {
            case "reviews": return appReviews(r);
            case "preview": return postReview(r);
            case "mine/reviews": return myReviews(r);
            case "mine/farvirates": {
                User u = user(r, true);
                return indexItems(apps(favouritesOf(u.id)), intParam(r, "page", 1));
            }
            case "mine/games": {
                User u = user(r, true);
                List<Long> ids = new ArrayList<>();
                for (Review x : reviewsNewest()) if (x.user == u.id && !ids.contains(x.post)) ids.add(x.post);
                return indexItems(apps(ids), intParam(r, "page", 1));
            }
            case "mine/bbs": return myBbs(r);
            case "bbs": return bbs(r);
            case "groups": return groups(r);
            case "group": return group(r);
            case "topic": return topic(r);
            case "ptopic": return postTopic(r);
            case "psub": {
                User u = user(r, true);
                Group g = groupById(intParam(r, "group_id", -1));
                subscriptionsOf(u.id).add(g.id);
                return jsonString(200, "subscribed");
            }
            case "pfav": return pfav(r);
            default: return StubServer.Reply.json(404, "{\"code\":\"404\",\"msg\":\"no such endpoint\"}");
        }
    }

    // ---- auth ----
    private StubServer.Reply sms(StubServer.Req r) {
        String num = r.get("num");
        if (num == null || num.trim().isEmpty()) return json(200, m("errcode", 1, "msg", "手机号码不能为空"));
        if (!num.trim().matches("\\+?\\d{5,15}")) return json(200, m("errcode", 2, "msg", "手机号码格式错误"));
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        codes.put(num.trim(), code);
        codeTimes.put(num.trim(), millis());
        System.out.println("[StubServer] SMS code " + code + " sent to " + num.trim());
        return json(200, m("errcode", 0, "msg", "验证码已发送"));
    }

    private StubServer.Reply token(StubServer.Req r) {
        if (!"token".equals(r.get("oauth"))) return oauthError(400, "invalid_request", "oauth=token expected");
        String grant = r.get("grant_type");
        User u;
        if ("phone".equals(grant)) {
            String phone = r.get("phone_num") == null ? "" : r.get("phone_num").trim();
            String code = codes.get(phone);
            Long at = codeTimes.get(phone);
            if (code == null || !code.equals(r.get("sms_code")) || millis() - at > CODE_LIFE_MS) {
                return oauthError(401, "invalid_grant", "验证码错误");
            }
            codes.remove(phone);
            codeTimes.remove(phone);
            u = userByLogin("phone:" + phone, phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
            if (u.phone == null) u.phone = phone;
        } else if ("refresh_token".equals(grant)) {
            String rt = r.get("refresh_token");
            Integer uid = null;
            for (Iterator<Token> it = access.values().iterator(); it.hasNext(); ) {
                Token t = it.next();
                if (rt != null && rt.equals(t.refresh)) {
                    uid = t.user;
                    it.remove(); // the old pair is revoked
                }
            }
            if (uid == null) return oauthError(401, "invalid_grant", "refresh token unknown or revoked");
            u = userById(uid);
        } else if ("qq_credentials".equals(grant)) {
            String openid = r.get("openid");
            if (openid == null || openid.isEmpty()) return oauthError(400, "invalid_request", "openid missing");
            u = userByLogin("qq:" + openid, "QQ" + tail(openid));
        } else if ("weixin_credentials".equals(grant)) {
            String code = r.get("code");
            if (code == null || code.isEmpty()) return oauthError(400, "invalid_request", "code missing");
            u = userByLogin("wx:" + code, "微信" + tail(code));
        } else {
            return oauthError(400, "unsupported_grant_type", String.valueOf(grant));
        }
        Token t = new Token();
        t.user = u.id;
        t.refresh = randomToken();
        t.expires = millis() + TOKEN_LIFE_S * 1000;
        String at = randomToken();
        access.put(at, t);
        return json(200, m("access_token", at, "refresh_token", t.refresh, "expires_in", TOKEN_LIFE_S,
                "scope", "basic", "token_type", "Bearer"));
    }

    private static String tail(String s) {
        return s.length() > 4 ? s.substring(s.length() - 4) : s;
    }

    private User userByLogin(String login, String nameTail) {
        for (User u : d.users) {
            if (login.equals(u.login) || (u.phone != null && login.equals("phone:" + u.phone))) return u;
        }
        User u = new User();
        for (User x : d.users) u.id = Math.max(u.id, x.id);
        u.id++;
        u.login = login;
        u.display_name = "用户" + nameTail;
        u.registered = now();
        d.users.add(u);
        return u;
    }

    private String randomToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** The user of the request's access_token (sent once or twice); required → 401 without one. */
    private User user(StubServer.Req r, boolean required) {
        for (String t : r.all("access_token")) {
            Token tok = access.get(t);
            if (tok != null && tok.expires > millis()) return userById(tok.user);
        }
        if (required) {
            throw new Stop(json(401, m("errcode", 401, "msg", r.all("access_token").isEmpty()
                    ? "请先登录" : "access token unknown, revoked or expired")));
        }
        return null;
    }

    private User userById(int id) {
        for (User u : d.users) if (u.id == id) return u;
        return null;
    }

    // ---- apps ----
    private List<App> newest() {
        List<App> all = new ArrayList<>(d.apps);
        all.sort((a, b) -> {
            int c = b.create_date.compareTo(a.create_date);
            return c != 0 ? c : Long.compare(b.id, a.id);
        });
        return all;
    }

    private App app(long id) {
        for (App a : d.apps) if (a.id == id) return a;
        return null;
    }

    private List<App> apps(List<Long> ids) {
        List<App> out = new ArrayList<>();
        for (Long id : ids) {
            App a = app(id);
            if (a != null) out.add(a);
        }
        return out;
    }

    private List<App> rank(String sort) {
        List<App> all = newest();
        if ("score".equals(sort)) {
            all.sort((a, b) -> Double.compare(average(b.id), average(a.id)));
        } else if ("download".equals(sort)) {
            all.sort((a, b) -> b.downloads - a.downloads);
        } else {
            throw new Stop(v2Error(1, "unknown sort: " + sort));
        }
        return all;
    }

    private List<App> search(String words) {
        List<App> out = new ArrayList<>();
        if (words == null || words.trim().isEmpty()) return out;
        String[] ws = words.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (App a : newest()) {
            StringBuilder text = new StringBuilder(a.title + " " + a.excerpt);
            for (Term t : terms(a)) text.append(' ').append(t.name);
            String s = text.toString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : ws) all &= s.contains(w);
            if (all) out.add(a);
        }
        return out;
    }

    private List<Term> terms(App a) {
        List<Term> out = new ArrayList<>();
        for (Integer id : a.terms) {
            for (Term t : d.terms) if (t.term_id == id) out.add(t);
        }
        return out;
    }

    private Provider provider(App a) {
        for (Provider p : d.providers) if (p.provider_id == a.provider) return p;
        return null;
    }

    private Map<String, Object> providerJson(App a) {
        Provider p = provider(a);
        return p == null ? null : m("provider_id", p.provider_id, "provider_name", p.provider_name,
                "provider_avatar", url(p.provider_avatar));
    }

    /** V2NiceCard JSON. */
    private Map<String, Object> card(App a) {
        List<Object> ts = new ArrayList<>();
        for (Term t : terms(a)) ts.add(m("name", t.name, "description", t.description, "term_id", t.term_id));
        double avg = average(a.id);
        return m("card_type", "normal", "id", a.id, "title", a.title, "logo", url(a.logo),
                "thumbnail", url(a.thumbnail), "excerpt", a.excerpt, "create_date", a.create_date,
                "modified_date", a.modified_date, "package", a.pkg, "prise", a.prise,
                "version_code", a.version_code, "provider", providerJson(a), "terms", ts,
                "score", avg < 0 ? "" : String.format(Locale.US, "%.1f", avg));
    }

    /** NormalGameCard JSON (v1 lists). */
    private Map<String, Object> normalCard(App a) {
        return m("id", a.id, "package", a.pkg, "name", a.title, "create_date", a.create_date,
                "modified_date", a.modified_date, "content", a.excerpt, "excerpt", a.excerpt,
                "thumbnail", url(a.thumbnail), "logo", url(a.logo), "provider", providerJson(a));
    }

    private StubServer.Reply cardPage(List<App> all, int page) {
        List<App> slice = page(all, page);
        if (slice.isEmpty()) return new StubServer.Reply(204, null, null);
        List<Object> out = new ArrayList<>();
        for (App a : slice) out.add(card(a));
        return v2Ok("ok", out, all.size());
    }

    private StubServer.Reply indexItems(List<App> all, int page) {
        List<Object> out = new ArrayList<>();
        for (App a : page(all, page)) out.add(m("type", "game", "basic", normalCard(a)));
        return json(200, m("infos", out));
    }

    /** One horizontal card per category that holds apps, keyset after the category key. */
    private StubServer.Reply discover(int key) {
        List<Object> out = new ArrayList<>();
        boolean after = key == -1000;
        for (Term t : d.terms) {
            if (!"category".equals(t.kind)) continue;
            if (!after) {
                after = t.term_id == key;
                continue;
            }
            List<Object> cards = new ArrayList<>();
            int count = 0;
            for (App a : newest()) {
                if (!a.terms.contains(t.term_id)) continue;
                if (count++ < 6) cards.add(card(a));
            }
            if (count == 0) continue;
            out.add(m("term_id", t.term_id, "stype", "hor_games_list", "title", t.name,
                    "count_all", String.valueOf(count), "count", count, "data", cards));
            if (out.size() == 3) break;
        }
        if (out.isEmpty()) return new StubServer.Reply(204, null, null);
        return v2Ok("ok", out, out.size());
    }

    private StubServer.Reply detail(StubServer.Req r) {
        App a = app(intParam(r, "id", -1));
        if (a == null) return v2Error(404, "没有这个应用");
        User u = user(r, false);
        byte[] apk = fileBytes(a.apk());
        List<String> features = new ArrayList<>();
        for (Term t : terms(a)) if ("tag".equals(t.kind)) features.add(t.name);
        Map<String, Object> download = m("file", url(a.apk()), "file_size", size(apk), "file_type", "apk",
                "file_md5", md5(apk), "file_sign", versionName(a), "file_version_code", String.valueOf(a.version_code),
                "file_package_name", a.pkg, "file_update_time", a.modified_date,
                "file_description", a.title + " " + versionName(a), "thumbnail_size", "",
                "features", features, "permisssions", Collections.singletonList("android.permission.INTERNET"));
        if (a.obb != null) {
            byte[] obb = fileBytes(a.obb);
            download.put("attached_files", Collections.singletonList(m("file", url(a.obb), "size", size(obb),
                    "versionCode", String.valueOf(a.version_code), "type", "main", "md5", md5(obb),
                    "thumbnail_size", "", "update_time", a.modified_date, "description", "数据包")));
        }
        List<App> related = new ArrayList<>();
        Map<Long, Integer> shared = new HashMap<>();
        for (App o : newest()) {
            int n = 0;
            for (Integer t : o.terms) if (a.terms.contains(t)) n++;
            if (o.id != a.id && n > 0) {
                related.add(o);
                shared.put(o.id, n);
            }
        }
        related.sort((x, y) -> shared.get(y.id) - shared.get(x.id));
        List<Object> relatedJson = new ArrayList<>();
        for (App o : related.subList(0, Math.min(6, related.size()))) relatedJson.add(card(o));
        List<Object> others = new ArrayList<>();
        for (App o : newest()) if (o.provider == a.provider && o.id != a.id && others.size() < 6) others.add(card(o));
        int[] stars = new int[6];
        int count = 0;
        for (Review x : d.reviews) {
            if (x.post == a.id) {
                stars[x.rating]++;
                count++;
            }
        }
        double avg = average(a.id);
        Map<String, Object> body = m("bookmark", bookmark(a, u), "basic", card(a), "download", download,
                "text_info", m("text_update", versionName(a) + "：修复若干问题", "text_details", a.excerpt),
                "atlas", java.util.Arrays.asList(url("img/shot_grey.png"), url("img/shot_amber.png")),
                "related_infos", relatedJson, "provider_others_infos", others,
                "video", m("video_url", url("video/trailer.mp4")),
                "review_stats", m("reviews_average_rating", String.format(Locale.US, "%.1f", Math.max(avg, 0)),
                        "reviews_count", count, "rating_review_counts",
                        m("s1", stars[1], "s2", stars[2], "s3", stars[3], "s4", stars[4], "s5", stars[5])));
        return v2Ok("ok", body, 1);
    }

    private static String versionName(App a) {
        return "1." + a.version_code;
    }

    private Map<String, Object> bookmark(App a, User u) {
        int count = 0;
        for (List<Long> f : favourites.values()) if (f.contains(a.id)) count++;
        return m("favorites_count", count, "is_favorites", u != null && favouritesOf(u.id).contains(a.id));
    }

    private StubServer.Reply like(StubServer.Req r) {
        User u = user(r, true);
        App a = app(intParam(r, "id", -1));
        if (a == null) return v2Error(404, "没有这个应用");
        List<Long> f = favouritesOf(u.id);
        String action = r.get("action");
        if ("like".equals(action)) {
            if (!f.contains(a.id)) f.add(0, a.id);
        } else if ("dislike".equals(action)) {
            f.remove(a.id);
        } else {
            return v2Error(1, "unknown action: " + action);
        }
        return v2Ok("ok", bookmark(a, u), 1);
    }

    private List<Long> favouritesOf(int user) {
        return favourites.computeIfAbsent(user, x -> new ArrayList<>());
    }

    /** Keyset pages of the user's favourites (newest like first): after the card whose id is key. */
    private StubServer.Reply myFavourites(StubServer.Req r) {
        User u = user(r, true);
        List<Long> f = favouritesOf(u.id);
        int key = intParam(r, "key", -1);
        int from = key == -1 ? 0 : f.indexOf((long) key) + 1;
        if (key != -1 && from == 0) return v2Error(1, "key not in favourites: " + key);
        List<Object> out = new ArrayList<>();
        for (App a : apps(f.subList(from, Math.min(from + PAGE, f.size())))) out.add(card(a));
        if (out.isEmpty()) return new StubServer.Reply(204, null, null);
        return v2Ok("ok", out, f.size());
    }

    private StubServer.Reply userInfo(StubServer.Req r) {
        String id = r.get("id");
        User u;
        if ("me".equals(id)) {
            u = user(r, true);
        } else {
            u = userById(intParam(r, "id", -1));
            if (u == null) return v2Error(404, "没有这个用户");
        }
        return v2Ok("ok", m("user_avatar", url(u.avatar == null ? "img/avatar.png" : u.avatar),
                "backgroud_url", url("img/background.png"), "id", u.id, "display_name", u.display_name,
                "user_url", base + "/?author=" + u.id, "user_status", "0", "user_registered", u.registered,
                "favorite_count", favouritesOf(u.id).size()), 1);
    }

    // ---- reviews ----
    private double average(long app) {
        int n = 0, sum = 0;
        for (Review x : d.reviews) {
            if (x.post == app) {
                n++;
                sum += x.rating;
            }
        }
        return n == 0 ? -1 : (double) sum / n;
    }

    private List<Review> reviewsNewest() {
        List<Review> all = new ArrayList<>(d.reviews);
        all.sort((a, b) -> b.id - a.id); // ids grow with creation
        return all;
    }

    private StubServer.Reply appReviews(StubServer.Req r) {
        long post = intParam(r, "post_id", -1);
        List<Review> mine = new ArrayList<>();
        for (Review x : reviewsNewest()) if (x.post == post) mine.add(x);
        List<Object> out = new ArrayList<>();
        for (Review x : page(mine, intParam(r, "page", 1))) {
            User u = userById(x.user);
            out.add(m("id", String.valueOf(x.id), "IP", "127.0.0.1", "author", name(u),
                    "author_avatar", avatar(u), "content", x.content, "date", x.date, "rating", x.rating));
        }
        return json(200, m("code", app(post) == null ? "404" : "200", "reviews", out));
    }

    private StubServer.Reply postReview(StubServer.Req r) {
        User u = user(r, true);
        if (!"review".equals(r.get("type"))) return jsonString(400, "type must be review");
        int rating = intParam(r, "rating", 0);
        String content = r.get("content");
        App a = app(intParam(r, "download_id", -1));
        if (a == null) return jsonString(404, "没有这个应用");
        if (rating < 1 || rating > 5) return jsonString(400, "评分应在 1 到 5 之间");
        if (content == null || content.trim().isEmpty()) return jsonString(400, "评论内容不能为空");
        Review x = new Review();
        for (Review o : d.reviews) x.id = Math.max(x.id, o.id);
        x.id++;
        d.reviews.removeIf(o -> o.user == u.id && o.post == a.id); // one review per user and app
        x.post = a.id;
        x.user = u.id;
        d.reviews.add(x);
        x.rating = rating;
        x.content = content.trim();
        x.date = now();
        return jsonString(200, String.valueOf(x.id));
    }

    private StubServer.Reply myReviews(StubServer.Req r) {
        User u = user(r, true);
        List<Review> mine = new ArrayList<>();
        for (Review x : reviewsNewest()) if (x.user == u.id) mine.add(x);
        List<Object> out = new ArrayList<>();
        for (Review x : page(mine, intParam(r, "page", 1))) {
            App a = app(x.post);
            out.add(m("comment_ID", String.valueOf(x.id), "comment_post_ID", String.valueOf(x.post),
                    "comment_author", u.display_name, "comment_date", x.date, "comment_content", x.content,
                    "comment_author_IP", "127.0.0.1", "rating", x.rating, "post_title", a == null ? "" : a.title));
        }
        return json(200, m("reviews", out));
    }

    // ---- community ----
    private int topicCount(int group) {
        int n = 0;
        for (Topic t : d.topics) if (t.group == group) n++;
        return n;
    }

    /** Hot groups, most topics first. */
    private List<Group> hotGroups() {
        List<Group> out = new ArrayList<>();
        for (Group g : d.groups) if (g.hot) out.add(g);
        out.sort(Comparator.comparingInt((Group g) -> -topicCount(g.id)).thenComparingInt(g -> g.id));
        return out;
    }

    private Group groupById(int id) {
        for (Group g : d.groups) if (g.id == id) return g;
        throw new Stop(jsonString(404, "没有这个小组"));
    }

    private Set<Integer> subscriptionsOf(int user) {
        return subscriptions.computeIfAbsent(user, x -> new LinkedHashSet<>());
    }

    private Map<String, Object> groupJson(Group g) {
        return m("id", g.id, "logo", url(g.logo), "name", g.name);
    }

    private StubServer.Reply bbs(StubServer.Req r) {
        User u = user(r, false);
        List<Object> mine = new ArrayList<>(), hot = new ArrayList<>(), official = new ArrayList<>();
        if (u != null) for (Integer id : subscriptionsOf(u.id)) mine.add(groupJson(groupById(id)));
        for (Group g : hotGroups()) {
            if (hot.size() < 4) hot.add(m("id", g.id, "thumb", url(g.thumb), "logo", url(g.logo), "name", g.name,
                    "description", g.description));
        }
        for (Group g : d.groups) if (g.official) official.add(groupJson(g));
        return json(200, m("infos", m("mine", mine, "hot", hot, "official", official)));
    }

    private StubServer.Reply groups(StubServer.Req r) {
        String filter = r.get("filter");
        List<Group> all;
        if ("hot".equals(filter)) {
            all = hotGroups();
        } else {
            all = new ArrayList<>();
            for (Group g : d.groups) if (!"official".equals(filter) || g.official) all.add(g);
        }
        List<Object> out = new ArrayList<>();
        for (Group g : page(all, intParam(r, "page", 1))) out.add(groupJson(g));
        return json(200, m("infos", out));
    }

    private List<Topic> topicsNewest() {
        List<Topic> all = new ArrayList<>(d.topics);
        all.sort((a, b) -> b.id - a.id); // ids grow with creation
        return all;
    }

    private List<Post> repliesOf(int topic) {
        List<Post> out = new ArrayList<>();
        for (Post p : d.replies) if (p.topic == topic) out.add(p);
        out.sort((a, b) -> a.id - b.id);
        return out;
    }

    private Topic topicById(int id) {
        for (Topic t : d.topics) if (t.id == id) return t;
        throw new Stop(jsonString(404, "没有这个话题"));
    }

    private Map<String, Object> topicBasic(Topic t, boolean html) {
        User u = userById(t.user);
        return m("ID", t.id, "guid", base + "/?topic=" + t.id, "post_author", name(u), "post_date", t.date,
                "post_title", t.title, "post_content", html ? "<p>" + escape(t.content) + "</p>" : t.content,
                "comment_count", String.valueOf(repliesOf(t.id).size()), "logo", avatar(u), "forum_id", t.group);
    }

    private Map<String, Object> topicItem(Topic t) {
        return m("basic", topicBasic(t, false), "reply", m("count", String.valueOf(repliesOf(t.id).size())));
    }

    private StubServer.Reply group(StubServer.Req r) {
        Group g = groupById(intParam(r, "id", -1));
        User u = user(r, false);
        List<Topic> all = new ArrayList<>();
        for (Topic t : topicsNewest()) if (t.group == g.id) all.add(t);
        List<Object> out = new ArrayList<>();
        for (Topic t : page(all, intParam(r, "page", 1))) out.add(topicItem(t));
        return json(200, m("group", m("forum_id", g.id, "id", g.id, "name", g.name, "description", g.description,
                "logo", url(g.logo), "thumb", url(g.thumb), "topic_count", all.size(),
                "subscribed", u != null && subscriptionsOf(u.id).contains(g.id)), "topics", out));
    }

    private Map<String, Object> replyJson(Post p, Topic t) {
        User u = userById(p.user);
        return m("ID", p.id, "guid", base + "/?reply=" + p.id, "post_author", name(u), "post_date", p.date,
                "post_title", t.title, "post_content", p.content, "topic_id", t.id,
                "comment_count", String.valueOf(repliesOf(t.id).size()), "logo", avatar(u));
    }

    private StubServer.Reply topic(StubServer.Req r) {
        Topic t = topicById(intParam(r, "id", -1));
        User u = user(r, false);
        List<Object> out = new ArrayList<>();
        for (Post p : page(repliesOf(t.id), intParam(r, "page", 1))) out.add(replyJson(p, t));
        Map<String, Object> topic = topicBasic(t, true);
        topic.put("is_favorites", u != null && topicFavs.computeIfAbsent(u.id, x -> new LinkedHashSet<>()).contains(t.id));
        return json(200, m("info", m("topic", topic, "replies", out)));
    }

    private StubServer.Reply postTopic(StubServer.Req r) {
        User u = user(r, true);
        String action = r.get("action");
        String content = r.get("content");
        if (content == null || content.trim().isEmpty()) return jsonString(400, "内容不能为空");
        if ("add".equals(action)) {
            Group g = groupById(intParam(r, "forum_id", -1));
            String title = r.get("title");
            if (title == null || title.trim().isEmpty()) return jsonString(400, "标题不能为空");
            Topic t = new Topic();
            for (Topic o : d.topics) t.id = Math.max(t.id, o.id);
            t.id++;
            t.group = g.id;
            t.user = u.id;
            t.title = title.trim();
            t.content = content.trim();
            t.date = now();
            d.topics.add(t);
            return jsonString(200, String.valueOf(t.id));
        } else if ("reply".equals(action)) {
            Topic t = topicById(intParam(r, "topic_id", -1));
            Post p = new Post();
            for (Post o : d.replies) p.id = Math.max(p.id, o.id);
            p.id++;
            p.topic = t.id;
            p.user = u.id;
            p.content = content.trim();
            p.date = now();
            d.replies.add(p);
            return jsonString(200, String.valueOf(p.id));
        }
        return jsonString(400, "unknown action: " + action);
    }

    private StubServer.Reply pfav(StubServer.Req r) {
        User u = user(r, true);
        int type = intParam(r, "type", 0);
        String action = r.get("action");
        if (!"active".equals(action) && !"inactive".equals(action)) return jsonString(400, "unknown action: " + action);
        Set<Integer> set;
        int id = intParam(r, "id", -1);
        if (type == 1) {
            set = subscriptionsOf(u.id);
            groupById(id);
        } else if (type == 2) {
            set = topicFavs.computeIfAbsent(u.id, x -> new LinkedHashSet<>());
            topicById(id);
        } else {
            return jsonString(400, "unknown type: " + type);
        }
        if ("active".equals(action)) set.add(id); else set.remove(id);
        return jsonString(200, action);
    }

    private StubServer.Reply myBbs(StubServer.Req r) {
        User u = user(r, true);
        int page = intParam(r, "page", 1);
        if ("topic".equals(r.get("type"))) {
            List<Topic> mine = new ArrayList<>();
            for (Topic t : topicsNewest()) if (t.user == u.id) mine.add(t);
            List<Object> out = new ArrayList<>();
            for (Topic t : page(mine, page)) out.add(topicItem(t));
            return json(200, m("infos", out));
        } else if ("reply".equals(r.get("type"))) {
            List<Post> mine = new ArrayList<>();
            for (Post p : d.replies) if (p.user == u.id) mine.add(p);
            mine.sort((a, b) -> b.id - a.id);
            List<Object> out = new ArrayList<>();
            for (Post p : page(mine, page)) out.add(replyJson(p, topicById(p.topic)));
            return json(200, m("info", m("replies", out)));
        }
        return json(400, m("errcode", 1, "msg", "type must be topic or reply"));
    }

    // ---- files ----
    private byte[] fileBytes(String name) {
        if (name.contains("..")) return null;
        byte[] b = files.get(name);
        if (b != null) return b;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("stubserver/" + name)) {
            if (in == null) return null;
            b = StubServer.readAll(in);
        } catch (IOException e) {
            return null;
        }
        files.put(name, b);
        return b;
    }

    /** Whole file → 200; "Range: bytes=S-[E]" → 206 with Content-Range; apk fetches from 0 are counted. */
    private StubServer.Reply file(StubServer.Req r, String name) {
        byte[] data = fileBytes(name);
        if (data == null) return StubServer.Reply.json(404, "{\"msg\":\"no such file\"}");
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".apk")
                ? "application/vnd.android.package-archive" : name.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream";
        long start = 0, end = data.length - 1;
        boolean ranged = false;
        if (r.range != null && r.range.matches("bytes=\\d+-\\d*")) {
            String[] se = r.range.substring(6).split("-", -1);
            start = Long.parseLong(se[0]);
            if (!se[1].isEmpty()) end = Math.min(end, Long.parseLong(se[1]));
            ranged = true;
        }
        if (start == 0 && !"HEAD".equals(r.method)) {
            for (App a : d.apps) if (name.equals(a.apk())) a.downloads++;
        }
        if (!ranged) {
            StubServer.Reply reply = new StubServer.Reply(200, type, data);
            reply.headers.put("Accept-Ranges", "bytes");
            return reply;
        }
        if (start >= data.length || start > end) {
            StubServer.Reply reply = new StubServer.Reply(416, type, null);
            reply.headers.put("Content-Range", "bytes */" + data.length);
            return reply;
        }
        byte[] part = java.util.Arrays.copyOfRange(data, (int) start, (int) end + 1);
        StubServer.Reply reply = new StubServer.Reply(206, type, part);
        reply.headers.put("Accept-Ranges", "bytes");
        reply.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        return reply;
    }

    // ---- helpers ----
    String url(String file) {
        return base + "/files/" + file;
    }

    /** Release pages are only handed to a browser by the app (rows link only https URLs). */
    private String releaseUrl(Release x) {
        return base.replace("http://", "https://") + "/release/" + x.code;
    }

    private String name(User u) {
        return u == null ? "匿名" : u.display_name;
    }

    private String avatar(User u) {
        return url(u == null || u.avatar == null ? "img/avatar.png" : u.avatar);
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(from + PAGE, all.size()));
    }

    private int intParam(StubServer.Req r, String name, int def) {
        String v = r.get(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Stop(json(400, m("errcode", 400, "msg", name + " must be a number")));
        }
    }

    /** Wall-clock time from java.time (under Robolectric, System.currentTimeMillis is its fake clock). */
    private static long millis() {
        return java.time.Instant.now().toEpochMilli();
    }

    private static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A whole number of bytes: the detail screen parses file_size with Long.valueOf. */
    private static String size(byte[] b) {
        return String.valueOf(b == null ? 0 : b.length);
    }

    private static String md5(byte[] b) {
        if (b == null) return "";
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            return "";
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    private StubServer.Reply json(int status, Object body) {
        return StubServer.Reply.json(status, gson.toJson(body));
    }

    private StubServer.Reply jsonString(int status, String s) {
        return StubServer.Reply.json(status, gson.toJson(s));
    }

    private StubServer.Reply v2Ok(String msg, Object body, long total) {
        int count = body instanceof List ? ((List<?>) body).size() : body == null ? 0 : 1;
        return json(200, m("current_item_count", count, "total_item", total, "errcode", 0, "msg", msg, "body", body));
    }

    private StubServer.Reply v2Error(int code, String msg) {
        return json(200, m("current_item_count", 0, "total_item", 0, "errcode", code, "msg", msg));
    }

    private StubServer.Reply oauthError(int status, String error, String description) {
        return json(status, m("error", error, "error_description", description));
    }
}
