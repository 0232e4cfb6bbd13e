/*
 * Stand-in for the app's news backend (see NewsStubServer): one handler per path of NewsApiService that the app
 * calls, each answering the envelope's data in the JSON names of the app's request and response models.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import stubserver.NewsStubServer.ApiError;
import stubserver.NewsStubServer.Handler;
import stubserver.NewsStubServer.Req;
import stubserver.StubStore.User;

final class StubRoutes {
    private static final int PAGE = 10;
    private static final long DAY = 86_400_000L, JST = 9 * 3_600_000L;
    /** Most read and liked first. */
    private static final Comparator<JsonObject> HOT = Comparator.comparingLong(n -> -heat(n));
    private final Map<String, Handler> routes;
    private final StubStore s;

    private StubRoutes(Map<String, Handler> routes, StubStore s) { this.routes = routes; this.s = s; }

    private void on(String path, Handler h) { routes.put(path, h); }

    private static long num(JsonObject o, String k) { return StubData.num(o, k, 0); }

    private static String str(JsonObject o, String k) { return StubData.str(o, k); }

    static void register(Map<String, Handler> routes, StubStore s) {
        StubRoutes r = new StubRoutes(routes, s);
        r.user();
        r.feeds();
        r.media();
        r.interact();
        r.places();
        r.ugc();
        r.more();
        r.election();
        r.safety();
    }

    private JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) o.add((String) pairs[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) pairs[i], (Number) v);
            else o.addProperty((String) pairs[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    private static Object setting(Req r, String key, String value) {
        r.user.settings.put(key, value);
        return null;
    }

    private JsonObject userInfo(User u) {
        return obj("user", s.userJson(u), "visible_config", s.visibleConfig(), "election_flag", StubStore.ELECTION_FLAG);
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    // ---- start, user and settings ----
    private void user() {
        on(NewsStubServer.INIT, r -> s.auth(s.issue(r.device, r.i("type", 0), r.s("account_id"), r.i("is_logout", 0) == 1)));
        on("/api/user/thirdLogin", r -> {
            if (r.s("account_id").isEmpty()) throw new ApiError(1, "account_id missing");
            return s.auth(s.issue(r.device, r.i("type", 0), r.s("account_id"), false));
        });
        on("/api/user/logout", r -> { s.retire(r.user); return null; });
        on("/api/user/info", r -> userInfo(r.user));
        on("/api/user/updateUserInfo", r -> {   // answers the updated user, as the profile edit reads it
            if (r.body.has("nickname") && r.s("nickname").trim().isEmpty()) throw new ApiError(-5014, "nickname not allowed");
            if (r.body.has("nickname")) r.user.info.addProperty("name", r.s("nickname"));
            if (r.body.has("app_lang")) r.user.info.addProperty("app_lang", r.s("app_lang"));
            return userInfo(r.user);
        });
        on("/api/user/updateUserPhoto", r -> {
            r.user.info.addProperty("photo", r.s("photo"));
            return userInfo(r.user);
        });
        on("/api/user/updateUserType", r -> {
            r.user.info.addProperty("user_type", r.i("user_type", 0));
            return userInfo(r.user);
        });
        on("/api/user/updateCity", r -> {
            JsonObject i = r.user.info;
            i.addProperty("city", r.s("city"));
            i.addProperty("city_show", r.s("city_show"));
            i.addProperty("lat", r.s("lat"));
            i.addProperty("lon", r.s("lon"));
            i.addProperty("city_id", r.s("city_id"));
            if (!r.s("country").isEmpty()) i.addProperty("last_country", r.s("country"));
            JsonObject city = s.data.cities.stream().filter(c -> str(c, "id").equals(r.s("city_id"))).findFirst().orElse(null);
            i.addProperty("admin_code", str(city, "admin_code"));
            i.addProperty("postal_code", str(city, "postal_code"));
            return obj("user", s.userJson(r.user), "election_flag", StubStore.ELECTION_FLAG);
        });
        on("/api/user/updatePreference", r -> {
            r.user.info.add("preference_list", StubStore.array(r.body.get("preference_list")));
            return obj("user", s.userJson(r.user));
        });
        on("/api/interact/noticeConf", r -> {   // the user's notice settings, which notify() honours
            for (String k : new String[] {"reply_notice", "refer_notice", "like_notice", "comment_notice", "like_content_notice"}) {
                if (r.body.has(k)) r.user.info.addProperty(k, r.i(k, 1));
            }
            return null;
        });
        on("/api/user/updateNoticeConf", r -> {   // the push settings: how often, sound and vibration, do not disturb
            for (String k : new String[] {"notice_freq", "sound_vibration", "dnd_mode"}) {
                if (r.body.has(k)) r.user.info.addProperty(k, r.i(k, 0));
            }
            return s.userJson(r.user);
        });
        on("/api/user/newsPreferences", r -> setting(r, "news_preferences", r.body.toString()));
        on("/api/user/fcmToken", r -> setting(r, "fcm_token", r.s("token")));
        on("/api/user/heartbeat", r -> { r.user.info.addProperty("last_time", System.currentTimeMillis()); return null; });
        on("/api/user/getPushStrategyList", r -> obj("list", list(s.data.pushStrategy)));
        on("/api/user/homePage", r -> {
            User u = s.users.get(r.n("user_id", r.user.id));
            if (u == null) throw new ApiError(1, "user not found");
            JsonObject i = u.info;
            return obj("user", obj("id", u.id, "account_type", num(i, "account_type"), "city", str(i, "city"),
                "city_show", str(i, "city_show"), "city_id", str(i, "city_id"), "join_time", num(i, "join_time"),
                "name", str(i, "name"), "photo", str(i, "photo")));
        });
        on("/api/user/report", r -> {   // type 1 blocks the user, 101 unblocks; every type is recorded
            long id = r.n("user_id", 0);
            if (r.i("type", 0) == 1) {
                if (s.users.get(id) == null) throw new ApiError(1, "user not found");
                r.user.blocked.put(id, System.currentTimeMillis());
            } else if (r.i("type", 0) == 101) r.user.blocked.remove(id);
            s.report(r.user, "user", r.body);
            return null;
        });
        on("/api/user/blackAppeal", r -> { s.report(r.user, "black_appeal", r.body); return null; });
        on("/api/user/queryBlackUserList", r -> {   // the users this one blocked, the latest first
            List<JsonObject> blocked = new ArrayList<>();
            r.user.blocked.forEach((id, time) -> {
                JsonObject i = s.users.get(id).info;
                blocked.add(0, obj("user_id", id, "update_time", time, "name", str(i, "name"), "photo", str(i, "photo"),
                    "city_show", str(i, "city_show"), "admin_code", str(i, "admin_code"), "join_time", num(i, "join_time")));
            });
            return StubStore.numberPage(blocked, r, PAGE, x -> x);
        });
        on("/api/pay/getUserPower", r -> obj("user_power", s.power(r.user)));
        on("/api/pay/queryPayGoods", r -> obj("list", list(s.data.payGoods)));   // to show only: billing's stand-in leaves them unpaid
        on("/api/sys/checkVersion", r -> s.release != null && r.appVersion < s.releaseCode   // a newer release than the client's
            ? obj("update", 1, "info", s.release) : obj("update", 0, "info", null));
        on("/api/sys/checkUpgradeNotice", r -> obj("info", null));
        on("/api/sys/feedback", r -> {   // the rate dialog's written review, kept with the reports
            if (r.s("content").isEmpty()) throw new ApiError(1, "content missing");
            s.report(r.user, "feedback", r.body);
            System.out.println("news stand-in backend: feedback of user " + r.user.id + " kept: " + r.s("content"));
            return null;
        });
    }

    // ---- news, video and feeds ----
    private Predicate<JsonObject> local(String cityId, String city) {
        return n -> (!cityId.isEmpty() && cityId.equals(str(n, "city_id"))) || (!city.isEmpty() && city.equalsIgnoreCase(str(n, "city_name")));
    }

    private JsonObject newsPage(List<JsonObject> items, Req r) {
        return StubStore.tokenPage(items, r, PAGE, n -> s.newsJson(n, r.user));
    }

    private void feeds() {
        Predicate<JsonObject> article = StubStore.objType(0);
        on("/api/news/v3/forUser", r -> {
            JsonArray prefs = StubStore.array(r.user.info.get("preference_list"));
            return newsPage(s.select(r.user, article.and(n -> prefs.size() == 0 || prefs.contains(n.get("category_id")))
                .or(StubStore.objType(1))), r);   // and users' posts
        });
        on("/api/news/v3/localNews", r -> {
            List<JsonObject> items = s.select(r.user, article.and(local(r.s("city_id"), r.s("city"))));
            JsonObject page = newsPage(items.isEmpty() ? s.select(r.user, article) : items, r);
            page.addProperty("local_empty", items.isEmpty() ? 1 : 0);   // none for this city: the nationwide feed
            return page;
        });
        on("/api/news/v2/cityNews", r -> newsPage(s.select(r.user, article.and(local(r.s("city_id"), r.s("city")))), r));
        on("/api/news/v2/localTop", r -> StubStore.numberPage(s.select(r.user, article.and(local(r.s("city_id"), r.s("city"))))
            .stream().sorted(Comparator.comparingLong((JsonObject n) -> num(n, "like_count")).reversed()).limit(3)
            .collect(Collectors.toList()), r, 3, n -> s.newsJson(n, r.user)));
        on("/api/news/v2/categoryNews", r -> newsPage(s.select(r.user, article.and(n -> r.n("category_id", 0) == 0
            || num(n, "category_id") == r.n("category_id", 0))), r));
        on("/api/news/recommendNews", r -> StubStore.numberPage(s.select(r.user, article
            .and(n -> r.n("category_id", 0) == 0 || num(n, "category_id") == r.n("category_id", 0))
            .and(n -> r.n("media_id", 0) == 0 || num(n, "media_id") == r.n("media_id", 0))
            .and(n -> r.s("city_id").isEmpty() && r.s("city").isEmpty() || local(r.s("city_id"), r.s("city")).test(n))
            .and(StubStore.matches(r.s("key_word")))), r, PAGE, n -> s.newsJson(n, r.user)));
        on("/api/news/newestNews", r -> StubStore.numberPage(s.select(r.user, article), r, PAGE, n -> s.newsJson(n, r.user)));
        on("/api/news/v2/newestNews", r -> newsPage(s.select(r.user, article), r));
        on("/api/news/followNews", r -> StubStore.numberPage(s.select(r.user, n -> r.user.media.contains((int) num(n, "media_id"))),
            r, PAGE, n -> s.newsJson(n, r.user)));
        on("/api/news/v2/searchNewsInfo", r -> newsPage(s.select(r.user, n -> num(n, "obj_type") != 3
            && StubStore.matches(r.s("key_word").isEmpty() ? r.s("tag") : r.s("key_word")).test(n)), r));
        on("/api/news/v3/relatedNews", r -> {   // same category or same city
            JsonObject of = s.news(r.n("news_id", 0));
            return newsPage(s.select(r.user, article.and(n -> n != of && (num(n, "category_id") == num(of, "category_id")
                || str(n, "city_id").equals(str(of, "city_id"))))), r);
        });
        on("/api/news/v2/getHotNews", r -> {
            JsonObject page = newsPage(s.select(r.user, article).stream().sorted(HOT).collect(Collectors.toList()), r);
            return obj("list", page.get("list"), "token", page.get("token"));
        });
        on("/api/news/v2/forWidget", r -> obj("list", list(s.select(r.user, article).stream().limit(5)
            .map(n -> s.newsJson(n, r.user)).collect(Collectors.toList())), "token", ""));
        on("/api/news/v2/forOpenScreen", r -> newsPage(s.select(r.user, article), r));
        on("/api/news/download", r -> StubStore.numberPage(s.select(r.user, article), r, r.i("page_size", 20), n -> s.newsJson(n, r.user)));
        on("/api/news/newsInfo", r -> {   // the detail shows `description` (the app keeps `content` as the full text)
            JsonObject info = s.newsJson(s.news(r.n("news_id", 0)), r.user);
            info.addProperty("content", str(s.news(r.n("news_id", 0)), "content"));   // the whole text (lists send a text with pictures up to the first)
            if (str(info, "description").isEmpty()) info.addProperty("description", str(info, "content"));
            return obj("news_info", info);
        });
        on("/api/news/v2/deepLinkNews", r -> {
            String digits = r.s("deep_link").replaceAll(".*?(\\d+)\\D*$", "$1");
            return obj("news_info", s.newsJson(s.news(digits.matches("\\d+") ? Long.parseLong(digits) : 0), r.user));
        });
        on("/api/news/open", r -> { s.reads.merge(s.news(r.n("news_id", 0)).get("news_id").getAsLong(), 1, Integer::sum); return null; });
        on("/api/news/v2/readingReports", r -> { s.report(r.user, "reading", r.body); return null; });
        on("/api/news/uninterested", r -> { r.user.hidden.add(r.n("news_id", 0)); return null; });
        for (String kind : new String[] {"feedback", "reportUntruth", "aiFeedback", "reportCount", "reportPushResult", "readFull"}) {
            on("/api/news/" + kind, r -> { s.report(r.user, kind, r.body); return null; });
        }
        on("/api/news/getShareUrl", r -> obj("share_url", s.origin + "/share/" + s.news(r.n("news_id", 0)).get("news_id").getAsLong()));
        Predicate<JsonObject> video = StubStore.objType(3);
        on("/api/video/short/feedList", r -> newsPage(s.select(r.user, video), r));
        on("/api/video/short/search", r -> newsPage(s.select(r.user, video.and(StubStore.matches(r.s("key_word")))), r));
        on("/api/video/short/detail", r -> obj("info", s.newsJson(s.news(r.n("news_id", 0)), r.user)));
        on("/api/video/short/playError", r -> { s.report(r.user, "play_error", r.body); return new JsonObject(); });   // with data: the video page takes only that as sent
    }

    // ---- media, follows and collections ----
    private void media() {
        List<JsonObject> categories = StubData.load("media_categories");
        on("/api/news/mediaCategory", r -> {   // the media categories (list) and their top categories (top_list)
            Map<Long, JsonObject> tops = new LinkedHashMap<>();
            for (JsonObject c : categories) tops.putIfAbsent(num(c, "category_top_id"),
                obj("category_top_id", num(c, "category_top_id"), "names", c.get("names"), "order_num", num(c, "order_num")));
            return obj("top_list", list(new ArrayList<>(tops.values())), "list", list(categories));
        });
        on("/api/news/searchMediaInfo", r -> StubStore.numberPage(s.data.media.stream()
            .filter(m -> str(m, "name").toLowerCase().contains(r.s("key_word").toLowerCase())).collect(Collectors.toList()),
            r, PAGE, m -> s.mediaJson(m, r.user)));
        on("/api/media/info", r -> {
            JsonObject m = s.media(r.n("media_id", 0));
            if (m == null) throw new ApiError(1, "media not found");
            return obj("media_info", s.mediaJson(m, r.user));
        });
        on("/api/media/feedList", r -> newsPage(s.select(r.user, n -> num(n, "media_id") == r.n("media_id", 0)), r));
        on("/api/news/newsMediaPage", r -> {
            JsonObject page = StubStore.numberPage(s.select(r.user, n -> num(n, "media_id") == r.n("media_id", 0)), r, PAGE,
                n -> s.newsJson(n, r.user));
            JsonObject m = s.media(r.n("media_id", 0));
            return obj("media_info", m == null ? null : s.mediaJson(m, r.user), "list", page.get("list"), "next_page_no", page.get("next_page_no"));
        });
        on("/api/news/topMewsMediaList", r -> StubStore.numberPage(s.data.media.stream()   // most followed first
            .sorted(Comparator.comparingLong(m -> -s.followers(m))).collect(Collectors.toList()), r, 50, m -> s.mediaJson(m, r.user)));
        on("/api/sys/recommendNewsMedia", r -> StubStore.numberPage(s.data.media.stream().filter(m -> num(m, "recommend") == 1)
            .collect(Collectors.toList()), r, 50, m -> s.mediaJson(m, r.user)));
        on("/api/media/queryBlackMediaList", r -> StubStore.numberPage(List.of(), r, PAGE, x -> x));
        on("/api/media/report", r -> { s.report(r.user, "media", r.body); return null; });
        on("/api/user/followListBySequence", r -> sequence(r, followed(r.user)));
        on("/api/user/follow", r -> {
            if (s.media(r.n("media_id", 0)) == null) throw new ApiError(1, "media not found");
            r.user.media.add(r.i("media_id", 0));
            return obj("follow_count", r.user.media.size());
        });
        on("/api/user/unFollow", r -> {
            r.user.media.remove(r.i("media_id", 0));
            return obj("follow_count", r.user.media.size());
        });
        on("/api/user/followTag", r -> {
            for (JsonElement e : StubStore.array(r.body.get("list"))) {
                String name = e.isJsonObject() ? str(e.getAsJsonObject(), "name") : e.getAsString();
                if (r.i("type", 1) == 0) r.user.tags.remove(name); else r.user.tags.put(name, e.isJsonObject() ? e.getAsJsonObject() : obj("name", name));
            }
            return null;
        });
        on("/api/user/getFollowTagList", r -> obj("list", list(r.user.tags.keySet().stream()   // the tags the user follows
            .map(t -> obj("tag", t, "follow_time", num(r.user.tags.get(t), "follow_time"))).collect(Collectors.toList()))));
        on("/api/user/collection", r -> {
            r.user.collections.put(s.news(r.n("news_id", 0)).get("news_id").getAsLong(), System.currentTimeMillis());
            return obj("collection_count", r.user.collections.size());
        });
        on("/api/user/unCollection", r -> {
            r.user.collections.remove(r.n("news_id", 0));
            return obj("collection_count", r.user.collections.size());
        });
        on("/api/user/checkCollection", r -> obj("is_collection", r.user.collections.containsKey(r.n("news_id", 0)) ? 1 : 0));
        on("/api/user/v3/collectionList", r -> {   // newest first; short_video 1 lists the videos, else the rest
            List<Long> ids = new ArrayList<>(r.user.collections.keySet());
            Collections.reverse(ids);
            boolean videos = r.i("short_video", 0) == 1;
            return newsPage(ids.stream().map(s.newsById::get).filter(n -> n != null && (num(n, "obj_type") == 3) == videos)
                .collect(Collectors.toList()), r);
        });
    }

    /** Media paged by `sequence` (the offset into the list); continue_flag 1 while more follow. */
    private JsonObject sequence(Req r, List<JsonObject> all) {
        int from = (int) Math.min(Math.max(r.n("sequence", 0), 0), all.size());
        int to = Math.min(from + Math.max(r.i("page_size", 20), 1), all.size());
        return obj("continue_flag", to < all.size() ? 1 : 0, "next_sequence", to, "package_type", 0, "language_filter", 0,
            "list", list(all.subList(from, to).stream().map(m -> s.mediaJson(m, r.user)).collect(Collectors.toList())));
    }

    private List<JsonObject> followed(User u) {
        return u.media.stream().map(s::media).filter(m -> m != null).collect(Collectors.toList());
    }

    // ---- comments, replies, likes and notices ----
    private JsonObject newComment(Req r) {
        JsonObject news = s.news(r.n("news_id", 0));
        JsonObject c = obj("news_id", num(news, "news_id"), "content", r.s("content"), "create_time", System.currentTimeMillis(),
            "show_location", r.i("show_location", 0), "city", r.i("show_location", 0) == 1 ? str(r.user.info, "city") : "");
        s.author(c, r.user, r.i("is_anonymous", 0) == 1);
        if (r.s("content").trim().isEmpty()) throw new ApiError(1, "empty comment");
        return c;
    }

    private void interact() {
        on("/api/interact/commentList", r -> {
            List<JsonObject> all = new ArrayList<>(s.comments.getOrDefault(r.n("news_id", 0), List.of()));
            Collections.reverse(all);
            return StubStore.numberPage(all, r, 20, c -> s.commentJson(c, r.user));
        });
        on("/api/interact/comment", r -> {
            JsonObject c = newComment(r);
            long id = s.nextId();
            c.addProperty("comment_id", id);
            s.comments.computeIfAbsent(num(c, "news_id"), k -> new ArrayList<>()).add(c);
            s.notify(s.owner(s.news(num(c, "news_id"))), r.user, StubStore.COMMENT, num(c, "news_id"), id, 0);
            return obj("comment", s.commentJson(c, r.user), "black_type", 0, "black_end_time", 0);
        });
        on("/api/interact/reply", r -> {
            JsonObject x = newComment(r);
            JsonObject comment = s.comment(num(x, "news_id"), r.n("comment_id", 0));
            long referId = r.n("refer_id", 0);
            JsonObject refer = referId == 0 ? comment : s.findReply(num(comment, "comment_id"), referId);
            long id = s.nextId();
            x.addProperty("reply_id", id);
            x.addProperty("comment_id", num(comment, "comment_id"));
            x.addProperty("refer_id", referId);
            x.addProperty("refer_user_name", str(refer, "user_name"));
            x.addProperty("refer_user_id", num(refer, "user_id"));
            x.addProperty("refer_content", str(refer, "content"));
            s.replies.computeIfAbsent(num(comment, "comment_id"), k -> new ArrayList<>()).add(x);
            s.notify(num(refer, "user_id"), r.user, referId == 0 ? StubStore.REPLY : StubStore.REFER, num(x, "news_id"), num(comment, "comment_id"), id);
            return obj("reply", s.replyJson(x, r.user), "black_type", 0, "black_end_time", 0);
        });
        on("/api/interact/replyList", r -> {
            JsonObject comment = s.comment(r.n("news_id", 0), r.n("comment_id", 0));
            JsonObject page = StubStore.numberPage(s.replies.getOrDefault(num(comment, "comment_id"), List.of()), r, 20,
                x -> s.replyJson(x, r.user));
            return obj("comment", s.commentJson(comment, r.user), "list", page.get("list"), "next_page_no", page.get("next_page_no"));
        });
        on("/api/interact/commentLike", r -> {
            JsonObject c = s.comment(r.n("news_id", 0), r.n("comment_id", 0));
            if (like(s.commentLikes, num(c, "comment_id"), r)) s.notify(num(c, "user_id"), r.user, StubStore.LIKE, num(c, "news_id"), num(c, "comment_id"), 0);
            return s.commentJson(c, r.user);
        });
        on("/api/interact/replyLike", r -> {
            JsonObject x = s.findReply(r.n("comment_id", 0), r.n("reply_id", 0));
            if (like(s.replyLikes, num(x, "reply_id"), r)) s.notify(num(x, "user_id"), r.user, StubStore.LIKE, num(x, "news_id"), num(x, "comment_id"), num(x, "reply_id"));
            return s.replyJson(x, r.user);
        });
        on("/api/interact/newsLike", r -> {
            JsonObject n = s.news(r.n("news_id", 0));
            if (like(s.newsLikes, num(n, "news_id"), r)) s.notify(s.owner(n), r.user, StubStore.LIKE_CONTENT, num(n, "news_id"), 0, 0);
            return null;
        });
        on("/api/interact/deleteComment", r -> {
            long commentId = r.n("comment_id", 0), replyId = r.n("reply_id", 0);
            List<JsonObject> from = replyId != 0 ? s.replies.getOrDefault(commentId, new ArrayList<>()) : s.comments.getOrDefault(r.n("news_id", 0), new ArrayList<>());
            String key = replyId != 0 ? "reply_id" : "comment_id";
            long id = replyId != 0 ? replyId : commentId;
            if (!from.removeIf(c -> num(c, key) == id && num(c, "user_id") == r.user.id)) throw new ApiError(1, "not found or not yours");
            if (replyId == 0) s.replies.remove(commentId);
            return null;
        });
        on("/api/interact/report", r -> { s.report(r.user, "comment", r.body); return null; });
        on("/api/interact/userReactionList", r -> {   // the notices of the user, paged by max_id
            User u = s.users.getOrDefault(r.n("user_id", r.user.id), r.user);
            long max = r.n("max_id", 0);
            List<JsonObject> items = u.notices.stream().filter(n -> max == 0 || num(n, "id") < max).limit(20)
                .map(n -> userContent(obj("id", num(n, "id"), "news_id", num(n, "news_id"), "comment_id", num(n, "comment_id"),
                    "reply_id", num(n, "reply_id"), "user_id", num(n, "from_user_id"), "create_time", num(n, "create_time"),
                    "reaction_type", num(n, "type")), 2)).collect(Collectors.toList());
            JsonObject page = StubStore.numberPage(items, r, 20, x -> x);
            page.addProperty("next_max_id", items.isEmpty() ? 0 : num(items.get(items.size() - 1), "id"));
            return page;
        });
        on("/api/interact/userContentList", r -> StubStore.numberPage(s.select(r.user, n -> n.has("user_content")
            && s.owner(n) == r.n("user_id", r.user.id)), r, PAGE, n -> s.newsJson(n, r.user)));
        on("/api/interact/userCommentList", r -> {   // the user's comments (type 1) and replies (type 2), newest first
            long uid = r.n("user_id", r.user.id);
            List<JsonObject> mine = new ArrayList<>();
            s.comments.values().forEach(l -> l.stream().filter(c -> num(c, "user_id") == uid).forEach(c -> mine.add(userContent(c, 1))));
            s.replies.values().forEach(l -> l.stream().filter(x -> num(x, "user_id") == uid).forEach(x -> mine.add(userContent(x, 2))));
            mine.sort(Comparator.comparingLong(c -> -num(c, "create_time")));
            mine.forEach(c -> { c.addProperty("create_time", num(c, "create_time") / 1000); c.addProperty("reaction_type", 1); });   // seconds
            return StubStore.numberPage(mine, r, 20, x -> x);
        });
        on("/api/interact/userLikeList", r -> {   // the news the user liked (type 3)
            long uid = r.n("user_id", r.user.id);
            List<JsonObject> liked = s.newsLikes.entrySet().stream().filter(e -> e.getValue().contains(uid) && s.newsById.containsKey(e.getKey()))
                .map(e -> userContent(obj("news_id", e.getKey(), "user_id", uid, "reaction_type", 2), 3)).collect(Collectors.toList());
            return StubStore.numberPage(liked, r, 20, x -> x);
        });
        on("/api/interact/queryRemind", r -> {   // newest first, older than `sequence` when given
            long seq = r.n("sequence", 0);
            List<JsonObject> items = r.user.notices.stream().filter(n -> seq == 0 || num(n, "id") < seq).limit(20).collect(Collectors.toList());
            return obj("list", list(items), "next_sequence", items.isEmpty() ? 0 : num(items.get(items.size() - 1), "id"),
                "max_sequence", r.user.notices.isEmpty() ? 0 : num(r.user.notices.get(0), "id"), "black_type", 0, "black_end_time", 0);
        });
        on("/api/interact/checkRemind", r -> obj("unread_count", r.user.notices.stream().filter(n -> num(n, "id") > r.n("sequence", 0)).count(),
            "max_sequence", r.user.notices.isEmpty() ? 0 : num(r.user.notices.get(0), "id")));
        on("/api/interact/deleteRemind", r -> {
            if (r.i("delete_all", 0) == 1) r.user.notices.clear(); else r.user.notices.removeIf(n -> num(n, "id") == r.n("remind_id", 0));
            return null;
        });
        Handler remind = r -> {
            r.user.muted.put(r.n("news_id", 0) + ":" + r.n("comment_id", 0) + ":" + r.n("reply_id", 0), r.i("notice_flag", 1));
            return null;
        };
        on("/api/interact/setContentRemind", remind);
        on("/api/interact/setCommentRemind", remind);
    }

    /** Likes (cancel 0) or unlikes (cancel 1); true when a new like was added. */
    private boolean like(Map<Long, Set<Long>> likes, long id, Req r) {
        Set<Long> set = likes.computeIfAbsent(id, k -> new HashSet<>());
        if (r.i("cancel", 0) == 1) {
            set.remove(r.user.id);
            return false;
        }
        return set.add(r.user.id);
    }

    /** UserContent: a comment, like or reaction with the title of its news. */
    private JsonObject userContent(JsonObject c, int type) {
        JsonObject news = s.newsById.get(num(c, "news_id"));
        User author = s.users.get(num(c, "user_id"));
        return obj("id", num(c, "id") != 0 ? num(c, "id") : Math.max(num(c, "reply_id"), num(c, "comment_id")),
            "news_id", num(c, "news_id"), "media_id", num(news, "media_id"), "news_title", str(news, "title"),
            "news_img_url", str(news, "img_url"), "comment_id", num(c, "comment_id"), "reply_id", num(c, "reply_id"),
            "content", str(c, "content"), "content_user_id", num(c, "user_id"),
            "user_name", author == null ? "" : str(author.info, "name"), "user_head_url", author == null ? "" : str(author.info, "photo"),
            "user_account_type", author == null ? 0 : num(author.info, "account_type"), "type", type,
            "obj_type", num(news, "obj_type"), "create_time", num(c, "create_time"), "read_count", num(news, "read_count"),
            "user_id", num(c, "user_id"), "reaction_type", num(c, "reaction_type"), "news_type", num(news, "obj_type"));
    }

    // ---- cities, weather, local services, coupons and events ----
    private List<JsonObject> nearest(Req r) {
        double lat = Double.parseDouble(r.s("lat").isEmpty() ? "0" : r.s("lat")), lon = Double.parseDouble(r.s("lon").isEmpty() ? "0" : r.s("lon"));
        if (r.s("lat").isEmpty()) return s.data.cities;
        return s.data.cities.stream().sorted(Comparator.comparingDouble(c -> Math.hypot(c.get("lat").getAsDouble() - lat,
            c.get("lon").getAsDouble() - lon))).collect(Collectors.toList());
    }

    private JsonObject cityPage(List<JsonObject> items, Req r) {
        JsonObject page = StubStore.numberPage(items, r, 20, c -> c);
        return obj("next_page_no", page.get("next_page_no"), "list", page.get("list"), "city", items.isEmpty() ? null : items.get(0));
    }

    private JsonObject cityOf(String cityId, String name) {
        return s.data.cities.stream().filter(c -> str(c, "id").equals(cityId) || str(c, "name").equalsIgnoreCase(name))
            .findFirst().orElse(null);
    }

    private void places() {
        on("/api/city/search", r -> cityPage(nearest(r).stream().filter(c -> (str(c, "name") + " " + str(c, "admin_name"))
            .toLowerCase().contains(r.s("city").toLowerCase())).collect(Collectors.toList()), r));
        on("/api/city/list", r -> cityPage(nearest(r).stream().filter(c -> r.s("admin").isEmpty()
            || str(c, "admin_name").equalsIgnoreCase(r.s("admin"))).collect(Collectors.toList()), r));
        on("/api/city/feedback", r -> { s.report(r.user, "city", r.body); return new JsonObject(); });   // with data, as followCityV2: the report page reads success from it
        // The city nearest the located point; report_flag 1 when the device's own geocoder named another city there.
        on("/api/city/location", r -> {
            JsonObject city = nearest(r).get(0);
            String named = r.s("city_name_ascii");
            return obj("city", city, "report_flag", !named.isEmpty() && !named.equalsIgnoreCase(str(city, "name_ascii")) ? 1 : 0);
        });
        on("/api/user/followCityListV2", r -> obj("list", list(new ArrayList<>(r.user.cities.values())),
            "history_list", list(r.i("get_history", 0) == 1 ? new ArrayList<>(r.user.cityHistory.values()) : List.of())));
        on("/api/user/followCityV2", r -> {
            for (JsonElement e : StubStore.array(r.body.get("reduce_list"))) {
                JsonObject c = r.user.cities.remove(str(e.getAsJsonObject(), "id"));
                if (c != null) r.user.cityHistory.put(str(c, "id"), c);
            }
            for (JsonElement e : StubStore.array(r.body.get("add_list"))) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                JsonObject known = cityOf(str(c, "id"), str(c, "name"));
                c.addProperty("follow_time", System.currentTimeMillis());
                c.addProperty("postal_code", str(known, "postal_code"));
                c.addProperty("admin_code", str(known, "admin_code"));
                r.user.cities.put(str(c, "id"), c);
            }
            return new JsonObject();   // an answer with data: the app's save (CityRepository.saveSettings) takes only that as success
        });
        on("/api/weather/v2/detail", r -> obj("detail", weather(r)));
        on("/api/weather/alerts", r -> {
            JsonObject w = weatherOf(r);
            JsonArray alerts = new JsonArray();
            for (JsonElement a : StubStore.array(w.get("alerts"))) {
                alerts.add(obj("headline_text", a.getAsString(), "text_md5", Integer.toHexString(a.getAsString().hashCode())));
            }
            return obj("location_version", 1, "location_id", r.i("location_id", 0), "alerts", alerts);
        });
        on("/api/weather/bgImgList", r -> obj("list", list(s.data.weatherBackgrounds)));
        on("/api/local/serviceList", r -> obj("list", list(s.data.services), "max_seq", s.data.services.size()));
        on("/api/local/serviceReport", r -> { s.report(r.user, "local_service", r.body); return null; });
        on("/api/local/consumeCategory", r -> obj("inlet_image", "", "list", list(s.data.consumeCategories)));
        on("/api/local/consumeList", r -> {
            List<JsonObject> coupons = s.data.coupons.stream().filter(c -> (r.s("city_id").isEmpty() || str(c, "city_id").equals(r.s("city_id")))
                && (r.i("type", 0) == 0 || num(c, "type") == r.i("type", 0))).collect(Collectors.toList());
            int no = Math.max(r.i("page_no", 0), 0);   // the coupon list pages from 0 and echoes the page when none follows
            int from = Math.min(no * PAGE, coupons.size()), to = Math.min(from + PAGE, coupons.size());
            return obj("recommend_list", list(coupons.stream().filter(c -> num(c, "recommend") == 1).collect(Collectors.toList())),
                "list", list(coupons.subList(from, to)), "next_page_no", to < coupons.size() ? no + 1 : no);
        });
        on("/api/customization/jp/activityList", r -> {
            List<JsonObject> events = events(r).stream().filter(e -> StubStore.matches(r.s("keywords")).test(obj("title", str(e, "title"), "content", str(e, "content"), "tags", str(e, "tags"))))
                .filter(e -> r.s("tags").isEmpty() || r.s("tags").contains(str(e, "tags"))).collect(Collectors.toList());
            JsonObject page = StubStore.numberPage(events, r, PAGE, e -> e);
            JsonObject city = cityOf(r.s("city_id"), null);   // no area asked: the events of the city, named by its area
            String area = r.s("admin_name").isEmpty() && city != null ? str(city, "admin_name") : r.s("admin_name");
            return obj("admin_name", area, "count", events.size(), "next_page_no", page.get("next_page_no"), "list", page.get("list"));
        });
        on("/api/customization/jp/activityAdminList", r -> {
            JsonArray admins = new JsonArray();
            s.data.events.stream().map(e -> str(e, "admin")).distinct().forEach(admins::add);
            return obj("admin_name", r.s("admin_name"), "list", admins);
        });
        on("/api/customization/jp/activityHotTags", r -> {
            JsonArray tags = new JsonArray();
            events(r).stream().map(e -> str(e, "tags")).distinct().forEach(tags::add);
            return obj("admin_name", r.s("admin_name"), "list", tags);
        });
        on("/api/customization/jp/activityDetail", r -> {
            JsonObject e = s.data.events.stream().filter(x -> str(x, "id").equals(r.s("id"))).findFirst()
                .orElseThrow(() -> new ApiError(1, "event not found"));
            JsonObject city = cityOf(str(e, "city_id"), str(e, "city"));
            JsonObject table = obj("title", str(e, "title"), "place", str(e, "place_display"), "time", str(e, "time_display"), "content", str(e, "content"));
            JsonArray tags = new JsonArray();
            tags.add(str(e, "tags"));
            JsonObject info = e.deepCopy();   // the event as listed, with its table, place on the map and tags
            info.add("data_table", table);
            info.add("geo_point", obj("lat", city == null ? 0 : city.get("lat").getAsDouble(), "lon", city == null ? 0 : city.get("lon").getAsDouble()));
            info.add("tags", tags);
            return obj("info", info);
        });
    }

    private List<JsonObject> events(Req r) {
        return s.data.events.stream().filter(e -> r.s("admin_name").isEmpty() ? r.s("city_id").isEmpty() || str(e, "city_id").equals(r.s("city_id"))
            : str(e, "admin").equalsIgnoreCase(r.s("admin_name"))).collect(Collectors.toList());   // an area asked: its events, whatever the city
    }

    private JsonObject weatherOf(Req r) {
        JsonObject city = s.data.cities.stream().filter(c -> str(c, "id").equals(r.s("city_id"))).findFirst()
            .orElseGet(() -> r.s("lat").isEmpty() ? cityOf("", r.s("name")) : nearest(r).get(0));
        String id = city == null ? str(s.data.cities.get(0), "id") : str(city, "id");
        return s.data.weather.stream().filter(w -> str(w, "city_id").equals(id)).findFirst().orElse(s.data.weather.get(0));
    }

    /** Weather of now, the next 24 hours and 7 days, worked out from the city's record and the clock. */
    private JsonObject weather(Req r) {
        JsonObject w = weatherOf(r);
        int tz = 9 * 3600;
        long now = System.currentTimeMillis() / 1000;
        long hour = now - now % 3600;
        JsonArray today = new JsonArray(), next = new JsonArray();
        for (int h = 0; h < 24; h++) today.add(weatherInfo(w, hour + h * 3600L, tz, 0));
        for (int d = 0; d < 7; d++) next.add(weatherInfo(w, hour + d * 86_400L, tz, d));
        return obj("location_id", r.i("location_id", 0) == 0 ? s.data.weather.indexOf(w) + 1 : r.i("location_id", 0),
            "location_version", 1, "timezone", tz, "current", weatherInfo(w, now, tz, 0), "today_list", today, "next_list", next);
    }

    private JsonObject weatherInfo(JsonObject w, long dt, int tz, int day) {
        double base = w.get("temp").getAsDouble() + ((day * 7) % 5) - 2;
        double hourOfDay = ((dt + tz) % 86_400) / 3600.0;
        double temp = Math.round((base + 4 * Math.sin((hourOfDay - 9) / 24 * 2 * Math.PI)) * 10) / 10.0;
        long midnight = dt - (dt + tz) % 86_400;
        return obj("weather", obj("id", 800, "main", str(w, "main"), "description", str(w, "description")),
            "main", obj("temp", fahrenheit(temp), "temp_min", fahrenheit(base - 4), "temp_max", fahrenheit(base + 4), "dewpoint", fahrenheit(base - 6), "pressure", 1013,
                "humidity", num(w, "humidity"), "aqi", 40),
            "visibility", 10_000, "uvi", 3, "pop", str(w, "main").equals("Clear") ? 0.05 : 0.6,
            "wind", obj("speed", w.get("wind").getAsDouble(), "deg", 200), "sys", obj("sunrise", midnight + 6 * 3600, "sunset", midnight + 17 * 3600),
            "dt", dt);
    }

    /** The data file's temperatures are Celsius; the app reads the backend's in Fahrenheit (and converts them itself for ℃). */
    private static double fahrenheit(double celsius) {
        return Math.round((celsius * 9 / 5 + 32) * 10) / 10.0;
    }

    // ---- posts (ugc) and uploads ----
    private void ugc() {
        on("/api/file/token", r -> {   // the upload goes by PUT to the path handed out here, then /api/file/success
            JsonArray out = new JsonArray();
            for (JsonElement e : StubStore.array(r.body.get("list"))) {
                String key = str(e.getAsJsonObject(), "file_key"), known = s.fileKeys.get(key);
                out.add(known != null ? obj("file_key", key, "exist", 1, "path", known)
                    : obj("file_key", key, "exist", 0, "path", StubStore.FILES + r.user.id + "/" + s.nextId() + "-" + str(e.getAsJsonObject(), "name")));
            }
            return obj("bucket", "local", "expire", System.currentTimeMillis() / 1000 + 3600, "domain", s.origin, "list", out, "token", r.user.token);
        });
        on("/api/file/success", r -> {
            for (JsonElement e : StubStore.array(r.body.get("list"))) {
                String path = str(e.getAsJsonObject(), "path");
                if (s.file(path) == null) throw new ApiError(1, "file not uploaded: " + path);
                s.fileKeys.put(str(e.getAsJsonObject(), "file_key"), path);
            }
            return null;
        });
        on("/api/ugc/postContent", r -> {
            if (r.s("content").trim().isEmpty() && StubStore.array(r.body.get("img_list")).size() == 0) throw new ApiError(1, "empty post");
            return post(r, 1, "user_content", "", obj("type", 1, "subject_id_list", StubStore.array(r.body.get("subject_id_list")),
                "img_list", StubStore.array(r.body.get("img_list"))));
        });
        on("/api/ugc/getDetail", r -> obj("content_info", s.newsJson(s.news(r.n("news_id", 0)), r.user), "black_type", 0, "black_end_time", 0));
        on("/api/ugc/delContent", r -> deleteOwn(r, "user_content"));
        on("/api/ugc/content/feedback", r -> { s.report(r.user, "ugc", r.body); return null; });
        Handler subjects = r -> StubStore.numberPage(s.data.subjects.stream().filter(x -> str(x, "subject_name").toLowerCase()
            .contains(r.s("keyword").toLowerCase())).collect(Collectors.toList()), r, 20, x -> x);
        on("/api/ugc/subject", subjects);
        on("/api/ugc/querySubject", subjects);
        Predicate<JsonObject> post = StubStore.objType(1);
        on("/api/ugc/searchContent", r -> newsPage(s.select(r.user, post.and(StubStore.matches(r.s("keyword")))), r));
        on("/api/ugc/queryBySubject", r -> newsPage(s.select(r.user, post.and(n -> n.has("user_content")   // the topic's posts
            && StubStore.array(n.getAsJsonObject("user_content").get("subject_id_list")).asList().stream()
                .anyMatch(x -> x.isJsonObject() && num(x.getAsJsonObject(), "subject_id") == r.n("subject_id", -1)))), r));
    }

    /** A user's post (obj_type 1) or election discussion (2): a News of its own, the post's record under `key`. */
    private JsonObject post(Req r, int objType, String key, String tags, JsonObject more) {
        long id = s.nextId(), now = System.currentTimeMillis();
        JsonObject content = obj("news_id", id, "publish_time", now, "content", r.s("content"),
            "content_total_length", r.s("content").length(), "user_id", r.user.id, "author", str(r.user.info, "name"),
            "head_url", str(r.user.info, "photo"), "read_count", 0, "like_count", 0, "share_count", 0, "comment_count", 0,
            "area1", r.s("admin_city_name"), "area2", r.s("city_name"), "area3", "", "city_id", r.s("city_id"), "status", 1);
        more.entrySet().forEach(e -> content.add(e.getKey(), e.getValue()));
        JsonObject news = obj("news_id", id, "obj_type", objType, "title", "", "content", r.s("content"), "author", str(r.user.info, "name"),
            "publish_time", now, "createTime", now, "updateTime", now, "city_id", r.s("city_id"), "city_name", r.s("city_name"),
            "state_name", r.s("admin_city_name"), "tags", tags, key, content);
        StubData.newsDefaults(news);
        s.newsById.put(id, news);
        return obj("content_info", s.newsJson(news, r.user), "black_type", 0, "black_end_time", 0);
    }

    /** Deletes the caller's own post, whose record stands under `key`. */
    private Object deleteOwn(Req r, String key) {
        JsonObject n = s.news(r.n("news_id", 0));
        if (!n.has(key) || num(n.getAsJsonObject(key), "user_id") != r.user.id) throw new ApiError(1, "not yours");
        s.newsById.remove(num(n, "news_id"));
        return null;
    }

    // ---- topics, trends, daily lists and the pulled pushes ----
    private static long heat(JsonObject n) { return num(n, "like_count") * 10 + num(n, "read_count"); }

    private static List<String> tags(JsonObject n) { return List.of(str(n, "tags").split(",")); }

    /** The start of the day (Japan time) a time falls in. */
    private static long day(long time) { return time - (time + JST) % DAY; }

    /** The data_id of a day's listen list: the day's number since 1970 (Japan time). */
    private static String listenId(long day) { return String.valueOf((day + JST) / DAY); }

    private JsonArray rendered(Stream<JsonObject> items, Req r) {
        return list(items.map(n -> s.newsJson(n, r.user)).collect(Collectors.toList()));
    }

    private void more() {
        Predicate<JsonObject> article = StubStore.objType(0);
        on("/api/news/v2/getSpecialNews", r -> {   // a topic: its name and the news that carry its tag
            JsonObject special = s.data.specials.stream().filter(x -> num(x, "special_id") == r.n("special_id", 0)).findFirst()
                .orElseThrow(() -> new ApiError(1, "topic not found"));
            JsonObject page = newsPage(s.select(r.user, article.and(n -> tags(n).contains(str(special, "tag")))), r);
            page.addProperty("name", str(special, "name"));
            page.addProperty("special_id", num(special, "special_id"));
            return page;
        });
        on("/api/news/v2/popupRecommend", r -> {
            JsonArray skip = StubStore.array(r.body.get("filter_news_list"));
            long cat = r.n("category_id", 0);
            return StubStore.numberPage(s.select(r.user, article.and(n -> num(n, "news_id") != r.n("news_id", 0)
                && !skip.contains(n.get("news_id")) && (cat == 0 || num(n, "category_id") == cat))).stream().sorted(HOT).limit(3)
                .collect(Collectors.toList()), r, 3, n -> s.newsJson(n, r.user));
        });
        Handler trending = r -> {   // keywords: the tags of the news, ranked by how much their news were read and liked
            Map<String, List<JsonObject>> byTag = new LinkedHashMap<>();
            for (JsonObject n : s.select(r.user, article)) for (String t : tags(n)) byTag.computeIfAbsent(t, k -> new ArrayList<>()).add(n);
            JsonArray out = new JsonArray();
            byTag.entrySet().stream().sorted(Comparator.comparingLong(e -> -e.getValue().stream().mapToLong(StubRoutes::heat).sum()))
                .limit(Math.max(r.i("take", 10), 1)).forEach(e -> out.add(obj("keywords", e.getKey(),
                    "hot", e.getValue().stream().mapToLong(StubRoutes::heat).sum(), "list", rendered(e.getValue().stream().sorted(HOT).limit(3), r))));
            return obj("keywords_list", out);
        };
        on("/api/news/v2/dailyTrendingNews", trending);
        on("/api/news/v2/realtimeNewsV2", trending);
        on("/api/news/v2/realtimeNews", r -> {   // per category (only news tagged with the type `cat` names, unless "all"): its tags and its latest news
            Map<Long, List<JsonObject>> byCat = s.select(r.user, article).stream()
                .filter(n -> r.s("cat").isEmpty() || r.s("cat").equals("all") || tags(n).contains(r.s("cat")))
                .collect(Collectors.groupingBy(n -> num(n, "category_id"), LinkedHashMap::new, Collectors.toList()));
            JsonArray out = new JsonArray();
            byCat.values().stream().limit(Math.max(r.i("take", 10), 1)).forEach(ns -> {
                JsonArray words = new JsonArray();
                ns.stream().flatMap(n -> tags(n).stream()).distinct().limit(5).forEach(words::add);
                out.add(obj("keyword_list", words, "list", rendered(ns.stream().limit(3), r)));
            });
            return obj("keywords_list", out);
        });
        // A day's listen lists: data_id names the day (its number, Japan time), type the list: 1 the breaking list (the
        // day's newest five), 2 the headlines (its hottest five); day_time is the day's start in seconds.
        Comparator<JsonObject> newest = Comparator.comparingLong(n -> -num(n, "publish_time"));
        on("/api/news/v2/dailyTopNewsList", r -> {   // the list data_id and type name (today's when data_id is absent)
            long day = r.s("data_id").isEmpty() ? day(System.currentTimeMillis()) : s.select(r.user, article).stream()
                .map(n -> day(num(n, "publish_time"))).filter(d -> listenId(d).equals(r.s("data_id"))).findFirst()
                .orElseThrow(() -> new ApiError(1, "listen list not found"));
            return obj("daily_top_news", obj("day_time", day / 1000, "type", r.i("type", 0), "list", rendered(s.select(r.user, article)
                .stream().filter(n -> day(num(n, "publish_time")) == day).sorted(r.i("type", 0) == 1 ? newest : HOT).limit(5), r)));
        });
        on("/api/news/v2/dailyTopNewsForDay", r -> {   // both lists of each day that has news, newest day first; the token
            long after = r.s("token").isEmpty() ? Long.MAX_VALUE : r.n("token", Long.MAX_VALUE);   // is the last day's data_id
            List<Long> days = s.select(r.user, article).stream().map(n -> day(num(n, "publish_time"))).distinct()
                .sorted(Comparator.reverseOrder()).filter(d -> Long.parseLong(listenId(d)) < after)
                .limit(Math.max(r.i("page_size", 7), 1)).collect(Collectors.toList());
            JsonArray out = new JsonArray();
            for (long d : days) for (int type : new int[] {1, 2}) out.add(obj("data_id", listenId(d), "day_time", d / 1000, "type", type,
                "list", rendered(s.select(r.user, article).stream().filter(n -> day(num(n, "publish_time")) == d)
                    .sorted(type == 1 ? newest : HOT).limit(5), r)));
            return obj("token", days.isEmpty() ? "" : listenId(days.get(days.size() - 1)), "list", out);
        });
        on("/api/news/v2/historyTodayNews", r -> obj("open_flag", 1, "is_today", 1, "list", rendered(s.select(r.user, article).stream()
            .sorted(Comparator.comparingLong(n -> -num(n, "read_count"))).limit(5), r), "is_filter", 0, "screen_status", 0,
            "light_screen", 0, "need_sound", 0, "need_vibrate", 0, "mask_return_key", 0, "close_pop_window", 0, "use_ac", 0));
        on("/api/news/v2/historyNewsList", r -> newsPage(s.select(r.user, article).stream()
            .sorted(Comparator.comparingLong(n -> -num(n, "read_count"))).collect(Collectors.toList()), r));
        on("/api/news/v3/forEditNewsPush", pulled(article, true, null));
        on("/api/news/v3/forMediaNewsPush", pulled(article, false, "media"));
        on("/api/news/v3/forUserNewsPush", pulled(article, false, "user"));
        on("/api/news/v3/forShortVideoPush", pulled(StubStore.objType(3), false, null));
        on("/api/news/localizationContentTag/info", r -> obj("info", s.data.localTags.stream().filter(t -> str(t, "id").equals(r.s("id")))
            .findFirst().orElseThrow(() -> new ApiError(1, "tag not found"))));
        on("/api/news/localizationContentTag/list", r -> StubStore.numberPage(s.data.localTags, r, 20, t -> t));
        on("/api/news/localizationContentTag/newsList", r -> {   // the tag's news (its keyword), then, on the first page, the hottest others
            JsonObject tag = s.data.localTags.stream().filter(t -> str(t, "id").equals(r.s("id"))).findFirst()
                .orElseThrow(() -> new ApiError(1, "tag not found"));
            Predicate<JsonObject> tagged = article.and(StubStore.matches(str(tag, "keyword")));
            JsonObject page = newsPage(s.select(r.user, tagged), r);
            page.add("recommend_list", rendered(r.n("token", 0) > 0 ? Stream.empty()
                : s.select(r.user, article.and(tagged.negate())).stream().sorted(HOT).limit(3), r));
            return page;
        });
        // The app's common config: this server sets none of its values, so the app keeps its own defaults.
        on("/api/sys/queryConfig", r -> obj("app_conf", new JsonObject()));
    }

    /** A pulled push: the first news of its kind not yet in `show_list` (news of followed media, or of the user's preferences). */
    private Handler pulled(Predicate<JsonObject> kind, boolean hot, String whose) {
        return r -> {
            Set<String> shown = new HashSet<>();
            for (JsonElement e : StubStore.array(r.body.get("show_list"))) if (e.isJsonObject()) shown.add(str(e.getAsJsonObject(), "news_id"));
            JsonArray prefs = StubStore.array(r.user.info.get("preference_list"));
            List<JsonObject> items = s.select(r.user, kind.and(n -> !shown.contains(str(n, "news_id")))
                .and(n -> !"media".equals(whose) || r.user.media.contains((int) num(n, "media_id")))
                .and(n -> !"user".equals(whose) || prefs.size() == 0 || prefs.contains(n.get("category_id"))));
            if (hot) items.sort(HOT);
            return StubStore.numberPage(items.subList(0, Math.min(1, items.size())), r, 1, n -> s.newsJson(n, r.user));
        };
    }

    // ---- election: candidates, schedule, votes and discussion posts ----
    private JsonObject candidate(Req r) {
        return s.data.candidates.stream().filter(c -> num(c, "people_id") == r.n("people_id", 0)).findFirst()
            .orElseThrow(() -> new ApiError(1, "candidate not found"));
    }

    private JsonObject candidateJson(JsonObject c, User u) {
        JsonObject o = c.deepCopy();
        o.addProperty("is_follow", u.candidates.contains(num(c, "people_id")) ? 1 : 0);
        return o;
    }

    private JsonObject scheduleJson(JsonObject e, User u) {
        long now = System.currentTimeMillis();
        JsonObject special = s.data.specials.stream().filter(x -> num(x, "special_id") == num(e, "special_id")).findFirst().orElse(null);
        return obj("id", num(e, "id"), "status", now < num(e, "begin_time") ? 0 : now <= num(e, "end_time") ? 1 : 2,
            "special_id", num(e, "special_id"), "title", str(e, "title"), "desc", str(e, "desc"), "begin_time", num(e, "begin_time") / 1000,
            "end_time", num(e, "end_time") / 1000, "has_news", special != null && !s.select(u, n -> tags(n).contains(str(special, "tag"))).isEmpty() ? 1 : 0);
    }

    private void election() {
        Predicate<JsonObject> electionNews = n -> tags(n).contains("election");
        Predicate<JsonObject> discuss = StubStore.objType(2);
        on("/api/election/usa/people/list", r -> obj("list", list(s.data.candidates.stream().map(c -> candidateJson(c, r.user)).collect(Collectors.toList()))));
        on("/api/election/usa/people/detail", r -> obj("info", candidateJson(candidate(r), r.user)));
        on("/api/election/usa/people/news", r -> newsPage(s.select(r.user, n -> num(n, "people_id") == num(candidate(r), "people_id")), r));
        on("/api/election/usa/people/h2h", r -> {   // each candidate with its share of the votes counted so far
            long votes = s.data.candidates.stream().mapToLong(c -> num(c, "votes")).sum();
            long pub = s.data.candidates.stream().mapToLong(c -> num(c, "public_votes")).sum();
            return obj("title", "Head to head", "list", list(s.data.candidates.stream().map(c -> {
                JsonObject o = candidateJson(c, r.user);
                o.add("vote", obj("votes", num(c, "votes"), "public_votes", num(c, "public_votes"),
                    "public_votes_percentage", String.format(Locale.ROOT, "%.1f", pub == 0 ? 0 : 100.0 * num(c, "public_votes") / pub),
                    "need_votes", num(c, "need_votes"), "votes_percentage", String.format(Locale.ROOT, "%.1f", votes == 0 ? 0 : 100.0 * num(c, "votes") / votes)));
                return o;
            }).collect(Collectors.toList())));
        });
        on("/api/election/usa/people/follow", r -> { r.user.candidates.add(num(candidate(r), "people_id")); return null; });
        on("/api/election/usa/people/unFollow", r -> { r.user.candidates.remove(r.n("people_id", 0)); return null; });
        Handler schedule = r -> obj("list", list(s.data.schedules.stream().map(e -> scheduleJson(e, r.user)).collect(Collectors.toList())));
        on("/api/election/usa/schedule/check", schedule);
        on("/api/election/usa/schedule/list", schedule);
        on("/api/election/usa/schedule/news", r -> newsPage(s.select(r.user, electionNews.and(n -> r.n("people_id", 0) == 0
            || num(n, "people_id") == r.n("people_id", 0))), r));
        on("/api/election/voteFinal", r -> obj("title", "Electoral votes", "list", list(s.data.votes)));
        on("/api/election/searchList", r -> newsPage(s.select(r.user, discuss.and(n -> r.s("support_part").isEmpty()
            || r.s("support_part").equals(str(n.getAsJsonObject("election_content"), "support_part")))), r));
        on("/api/election/getDetail", r -> obj("content_info", s.newsJson(s.news(r.n("news_id", 0)), r.user), "black_type", 0, "black_end_time", 0));
        on("/api/election/postContent", r -> {
            if (r.s("content").trim().isEmpty()) throw new ApiError(1, "empty post");
            return post(r, 2, "election_content", "election", obj("type", 2, "support_part", r.s("support_part"), "top_flag", 0, "refinement", 0));
        });
        on("/api/election/delContent", r -> deleteOwn(r, "election_content"));
        on("/api/election/usa/content/feedback", r -> { s.report(r.user, "election", r.body); return null; });
    }

    // ---- safety map: the made-up incident records of the last two months ----
    private JsonObject cityAt(Req r) {
        JsonObject c = cityOf(r.s("city_id"), r.s("city_name"));
        return c != null ? c : nearest(r).get(0);
    }

    /** The records of the city (for_city 1) or of its state (2), of the top category and category when given. */
    private List<JsonObject> safetyRecords(Req r, JsonObject c) {
        Set<String> area = s.data.cities.stream().filter(x -> r.i("for_city", 1) == 2 ? str(x, "admin_name").equals(str(c, "admin_name"))
            : x == c).map(x -> str(x, "id")).collect(Collectors.toSet());
        String top = r.s("top_category").equals("all") ? "" : r.s("top_category");
        return s.data.safety.stream().filter(e -> area.contains(str(e, "city_id")) && (top.isEmpty() || top.equals(str(e, "top_category")))
            && (r.s("category").isEmpty() || r.s("category").equals(str(e, "category")))).collect(Collectors.toList());
    }

    /** The report_type's period in days: 1 yesterday, 2 the last 7 days, 3 the last 30. */
    private static int periodDays(Req r) {
        return r.i("report_type", 1) == 2 ? 7 : r.i("report_type", 1) == 3 ? 30 : 1;
    }

    /** Whether a record falls in the period (back 0), or in the one before it (back 1). */
    private static boolean inPeriod(JsonObject e, Req r, int back) {
        long age = (System.currentTimeMillis() - num(e, "time")) / DAY - (r.i("report_type", 1) == 1 ? 1 : 0) - (long) back * periodDays(r);
        return age >= 0 && age < periodDays(r);
    }

    private JsonObject cityReport(Req r) {   // counts of the period (count1) and the one before (count2), by top category
        JsonObject c = cityAt(r);
        List<JsonObject> here = safetyRecords(r, c);
        JsonArray cats = new JsonArray();
        here.stream().map(e -> str(e, "top_category")).distinct().sorted().forEach(cat -> {
            long a = here.stream().filter(e -> str(e, "top_category").equals(cat) && inPeriod(e, r, 0)).count();
            long b = here.stream().filter(e -> str(e, "top_category").equals(cat) && inPeriod(e, r, 1)).count();
            cats.add(obj("top_category", cat, "count", a, "change_flag", Long.compare(a, b)));
        });
        return obj("count1", here.stream().filter(e -> inPeriod(e, r, 0)).count(), "count2", here.stream().filter(e -> inPeriod(e, r, 1)).count(),
            "country", str(c, "country"), "admin_name", str(c, "admin_name"), "city_id", str(c, "id"), "city_name", str(c, "name"),
            "postal_code", str(c, "postal_code"), "list", cats);
    }

    private void safety() {
        on("/api/safetyMap/queryCityReport", this::cityReport);
        on("/api/safetyMap/queryCityOrAdminReport", this::cityReport);
        on("/api/safetyMap/querySafetyMap", r -> {   // the period's incidents around the point, counted by spot and category
            JsonObject c = cityAt(r);
            Map<String, JsonObject> spots = new LinkedHashMap<>();
            safetyRecords(r, c).stream().filter(e -> inPeriod(e, r, 0)).forEach(e -> spots.merge(e.get("lat") + "," + e.get("lon") + "," + str(e, "category"),
                obj("category", str(e, "category"), "count", "1", "lat", e.get("lat").getAsDouble(), "lon", e.get("lon").getAsDouble(), "level", num(e, "level")),
                (a, b) -> { a.addProperty("count", String.valueOf(Integer.parseInt(str(a, "count")) + 1)); return a; }));
            long now = System.currentTimeMillis();
            return obj("list", list(new ArrayList<>(spots.values())), "city_id", str(c, "id"), "country", str(c, "country"),
                "admin_name", str(c, "admin_name"), "city_name", str(c, "name"), "timezone", str(c, "timezone"),
                "postal_code", str(c, "postal_code"), "begin_time", now - periodDays(r) * DAY, "end_time", now);
        });
        on("/api/safetyMap/citySafetyNewsList", r -> {   // the stories of the period's records (scene 1: of the map's spot)
            Set<Long> ids = safetyRecords(r, cityAt(r)).stream().filter(e -> inPeriod(e, r, 0) && e.has("news_id")
                    && (r.i("scene", 1) != 1 || (e.get("lat").getAsDouble() == Double.parseDouble(r.s("lat")) && e.get("lon").getAsDouble() == Double.parseDouble(r.s("lon")))))
                .map(e -> num(e, "news_id")).collect(Collectors.toSet());
            return newsPage(s.select(r.user, n -> ids.contains(num(n, "news_id"))), r);
        });
    }
}
