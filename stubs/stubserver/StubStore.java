/*
 * Stand-in for the app's news backend (see NewsStubServer): what the server keeps in memory — the users and tokens
 * it issued and what each stores (follows, collections, likes, settings, notices), comments and replies, posts,
 * reports and uploaded files — and how it renders them in the JSON names of the app's models.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class StubStore {
    static final String FILES = "/files/";
    /** The made-up news pictures: FILES + "pictures/NAME.png", drawn on demand (see picture). */
    static final String PICTURES = FILES + "pictures/";

    /** A user issued at /api/enter/init (one per device, or per signed-in account) and what it stores. */
    public static final class User {
        public final long id;
        String token = "";
        final JsonObject info = new JsonObject();   // the members of the app's User model
        boolean vip;
        final Set<Integer> media = new LinkedHashSet<>();
        final Map<Long, Long> collections = new LinkedHashMap<>();   // news id -> time collected
        final Set<Long> hidden = new HashSet<>();
        final Map<String, JsonObject> cities = new LinkedHashMap<>(), cityHistory = new LinkedHashMap<>();
        final Map<String, JsonObject> tags = new LinkedHashMap<>();
        final Set<Long> candidates = new LinkedHashSet<>();
        final Map<Long, Long> blocked = new LinkedHashMap<>();   // blocked user id -> time blocked
        final List<JsonObject> notices = new ArrayList<>();
        final Map<String, String> settings = new HashMap<>();   // channel, fcm token, keyword report...
        final Map<String, Integer> muted = new HashMap<>();   // news:comment:reply -> notice_flag
        User(long id) { this.id = id; }
    }

    final StubData data;
    final String origin;
    private long seq = 100_000;
    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>(), devices = new HashMap<>(), accounts = new HashMap<>();
    final Map<Long, JsonObject> newsById = new LinkedHashMap<>();
    final Map<Long, Set<Long>> newsLikes = new HashMap<>(), commentLikes = new HashMap<>(), replyLikes = new HashMap<>();
    final Map<Long, List<JsonObject>> comments = new HashMap<>();   // news id -> comments, oldest first
    final Map<Long, List<JsonObject>> replies = new HashMap<>();    // comment id -> replies, oldest first
    final Map<Long, Integer> reads = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileKeys = new HashMap<>();   // file key (content hash) -> path of the uploaded file

    StubStore(StubData data, String origin) {
        this.data = data;
        this.origin = origin;
        for (JsonObject n : data.news) {
            newsById.put(StubData.num(n, "news_id", 0), n);
            for (String key : new String[] {"img_url", "org_img_url", "content"}) {   // the data's picture paths get this server's address
                n.addProperty(key, StubData.str(n, key).replaceAll("(^|src=\")" + PICTURES, "$1" + origin + PICTURES));
            }
        }
        // the readers' comments and replies of the data file, each reader a user of its own
        Map<String, User> readers = new HashMap<>();
        for (JsonObject c : data.comments) {
            JsonObject comment = said(c, readers);
            comment.addProperty("comment_id", nextId());
            comments.computeIfAbsent(StubData.num(c, "news_id", 0), k -> new ArrayList<>()).add(comment);
            for (JsonElement e : c.has("replies") ? c.getAsJsonArray("replies") : new JsonArray()) {
                JsonObject x = said(e.getAsJsonObject(), readers);
                x.addProperty("news_id", StubData.num(c, "news_id", 0));
                x.addProperty("reply_id", nextId());
                x.addProperty("comment_id", StubData.num(comment, "comment_id", 0));
                x.addProperty("refer_id", 0);
                x.addProperty("refer_user_name", StubData.str(comment, "user_name"));
                x.addProperty("refer_user_id", StubData.num(comment, "user_id", 0));
                x.addProperty("refer_content", StubData.str(comment, "content"));
                replies.computeIfAbsent(StubData.num(comment, "comment_id", 0), k -> new ArrayList<>()).add(x);
            }
        }
    }

    /** A comment or reply of the data file as the app's routes store one, said by its reader age_min minutes ago. */
    private JsonObject said(JsonObject record, Map<String, User> readers) {
        JsonObject o = new JsonObject();
        o.addProperty("news_id", StubData.num(record, "news_id", 0));
        o.addProperty("content", StubData.str(record, "content"));
        o.addProperty("create_time", System.currentTimeMillis() - StubData.num(record, "age_min", 0) * 60_000L);
        o.addProperty("show_location", 0);
        o.addProperty("city", "");
        author(o, readers.computeIfAbsent(StubData.str(record, "user_name"), name -> {
            User u = newUser(0, "");
            u.info.addProperty("name", name);
            return u;
        }), false);
        return o;
    }

    long nextId() { return ++seq; }

    /** Test hook: VIP status is never set through a path; only code among the tests may set it. */
    public void setVip(long userId, boolean vip) { users.get(userId).vip = vip; }

    /** The newest release and its version code (none until one is published); older clients are offered it. */
    JsonObject release;
    long releaseCode;

    /** Test hook: publishes a release (force 0 none, 1 full; method 1 Play, 2 the app's own dialog). */
    public void publishRelease(long versionCode, String versionName, int force, int method, String notes) {
        JsonObject r = new JsonObject();
        r.addProperty("remind_type", 0);
        r.addProperty("force_update", force);
        r.addProperty("update_method", method);
        r.addProperty("download_url", origin + FILES + "release-" + versionCode + ".apk");
        r.addProperty("title", versionName);
        r.addProperty("content", notes);
        r.addProperty("client_version", versionName);
        r.addProperty("new_package_name", "");
        r.addProperty("splash_class_name", "");
        release = r;
        releaseCode = versionCode;
    }

    User byToken(String token) { return token == null ? null : tokens.get(token); }

    /** Logout: the token stops working; the app's next init (is_logout 1) issues the device a new user. */
    void retire(User u) { tokens.remove(u.token); }

    /** /api/enter/init and sign-in: the device's user (or the account's), with a fresh token. */
    User issue(String device, int type, String account, boolean logout) {
        boolean signIn = (type == 2 || type == 3) && !account.isEmpty();
        User u = signIn ? accounts.get(type + ":" + account) : logout ? null : devices.get(device);
        if (u == null) {
            u = newUser(signIn ? type : 0, signIn ? account : "");
            if (signIn) accounts.put(type + ":" + account, u);
        }
        devices.put(device, u);
        // A new sign-in of the same user leaves its earlier tokens valid: the app's requests in flight keep working.
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        u.info.addProperty("last_time", System.currentTimeMillis());
        return u;
    }

    private User newUser(int type, String account) {
        User u = new User(nextId());
        users.put(u.id, u);
        JsonObject i = u.info;
        long now = System.currentTimeMillis();
        i.addProperty("id", u.id);
        i.addProperty("account_type", type);
        i.addProperty("photo", "");
        // The backend places a new user in the city its address locates; with no address map the stand-in takes its
        // first city. The fields as /api/user/updateCity stores them ("city, state", ascii and shown).
        JsonObject c = data.cities.get(0);
        i.addProperty("city", StubData.str(c, "name_ascii") + "," + StubData.str(c, "admin_name_ascii"));
        i.addProperty("city_show", StubData.str(c, "name") + "," + StubData.str(c, "admin_name"));
        i.addProperty("city_id", StubData.str(c, "id"));
        i.addProperty("admin_code", StubData.str(c, "admin_code"));
        i.addProperty("postal_code", StubData.str(c, "postal_code"));
        i.addProperty("lat", c.get("lat").getAsString());
        i.addProperty("lon", c.get("lon").getAsString());
        i.add("preference_list", new JsonArray());
        i.addProperty("join_time", now / 1000);   // seconds, as the app reads it
        i.addProperty("last_time", now);
        i.addProperty("is_new_user", 1);
        i.addProperty("join_country", "JP");
        i.addProperty("last_country", "JP");
        i.addProperty("update_token", 0);
        i.addProperty("name", "User " + u.id);
        i.addProperty("app_lang", "ja");
        i.addProperty("user_type", 1);   // an ordinary reader (Analytics.isPremiumUser: types 1 and 2 are not premium)
        i.addProperty("account_id", account);
        for (String k : new String[] {"reply_notice", "refer_notice", "like_notice", "comment_notice", "like_content_notice", "sound_vibration"}) {
            i.addProperty(k, 1);
        }
        i.addProperty("notice_freq", 2);
        i.addProperty("dnd_mode", 0);
        return u;
    }

    JsonObject userJson(User u) {
        JsonObject o = u.info.deepCopy();
        o.addProperty("follow_count", u.media.size());
        o.addProperty("collection_count", u.collections.size());
        return o;
    }

    /** UserPower: from the stored user; no VIP unless a test set it. */
    JsonObject power(User u) {
        JsonObject p = new JsonObject();
        long left = u.vip ? 30L * 86_400 : 0;
        p.addProperty("subscription_status", u.vip ? 1 : 0);
        p.addProperty("is_vip", u.vip ? 1 : 0);
        p.addProperty("vip_expire_time", u.vip ? System.currentTimeMillis() + left * 1000 : 0);
        p.addProperty("vip_left_second", left);
        p.addProperty("tried", 0);
        p.addProperty("life_time_flag", 0);
        return p;
    }

    JsonObject visibleConfig() {
        JsonObject c = new JsonObject();
        c.addProperty("default_limit", 0);
        c.add("lang_limit", new JsonObject());
        return c;
    }

    /** The election module the app turns on ("US": its election pages, served from data/{schedules,candidates,votes}.json). */
    static final String ELECTION_FLAG = "US";

    /** AuthModel {user, token, user_power, follow_list, visible_config, election_flag}. */
    JsonObject auth(User u) {
        JsonObject a = new JsonObject();
        a.add("user", userJson(u));
        a.addProperty("token", u.token);
        a.add("user_power", power(u));
        JsonArray follows = new JsonArray();
        for (int id : u.media) {
            JsonObject m = new JsonObject();
            m.addProperty("media_id", id);
            m.addProperty("name", StubData.str(media(id), "name"));
            follows.add(m);
        }
        a.add("follow_list", follows);
        a.add("visible_config", visibleConfig());
        a.addProperty("election_flag", ELECTION_FLAG);
        return a;
    }

    JsonObject media(long id) {
        return data.media.stream().filter(m -> StubData.num(m, "media_id", 0) == id).findFirst().orElse(null);
    }

    /** NewsMedia (the members of the app's news_media table) with the caller's follow state (also as is_follow, which the follow sync stores). */
    JsonObject mediaJson(JsonObject m, User u) {
        JsonObject o = m.deepCopy();
        o.addProperty("follow", u.media.contains((int) StubData.num(m, "media_id", 0)) ? 1 : 0);
        o.add("is_follow", o.get("follow"));
        return o;
    }

    long followers(JsonObject m) {
        return users.values().stream().filter(x -> x.media.contains((int) StubData.num(m, "media_id", 0))).count();
    }

    JsonObject news(long id) {
        JsonObject n = newsById.get(id);
        if (n == null) throw new NewsStubServer.ApiError(1, "news not found: " + id);
        return n;
    }

    /** News with the counts of now and the caller's like, collection and follow state. */
    JsonObject newsJson(JsonObject n, User u) {
        JsonObject o = n.deepCopy();
        long id = StubData.num(n, "news_id", 0);
        long comments = this.comments.getOrDefault(id, List.of()).stream()
            .mapToLong(c -> 1 + replies.getOrDefault(StubData.num(c, "comment_id", 0), List.of()).size()).sum();
        Set<Long> likes = newsLikes.getOrDefault(id, Set.of());
        o.addProperty("id", id);
        // The text's length; a text with pictures is sent up to its first picture, so the detail loads the whole (newsInfo).
        String text = StubData.str(n, "content");
        o.addProperty("content_total_length", text.length());
        if (text.indexOf("<image src=\"") > 0) o.addProperty("content", text.substring(0, text.indexOf("<image src=\"")).trim());
        o.addProperty("like_count", StubData.num(n, "like_count", 0) + likes.size());
        o.addProperty("comment_count", comments);
        o.addProperty("read_count", StubData.num(n, "read_count", 0) + reads.getOrDefault(id, 0));
        o.addProperty("collection_count", users.values().stream().filter(x -> x.collections.containsKey(id)).count());
        o.addProperty("isLiked", likes.contains(u.id) ? 1 : 0);
        o.addProperty("isCollection", u.collections.containsKey(id) ? 1 : 0);
        o.addProperty("media_follow", u.media.contains((int) StubData.num(n, "media_id", 0)) ? 1 : 0);
        JsonObject m = media(StubData.num(n, "media_id", 0));
        if (m != null) o.addProperty("media_name", StubData.str(m, "name"));
        // a post's record also as the text the app stores and reads it from (News.userContentJson)
        if (n.has("user_content")) o.addProperty("userContentJson", n.get("user_content").toString());
        return o;
    }

    /** The records (news, videos, posts) that pass the filter, newest first, less those the user hid. */
    List<JsonObject> select(User u, Predicate<JsonObject> filter) {
        return newsById.values().stream()
            .filter(n -> !u.hidden.contains(StubData.num(n, "news_id", 0)) && filter.test(n))
            .sorted(Comparator.comparingLong((JsonObject n) -> StubData.num(n, "publish_time", 0)).reversed())
            .collect(Collectors.toList());
    }

    static Predicate<JsonObject> objType(int type) { return n -> StubData.num(n, "obj_type", 0) == type; }

    static Predicate<JsonObject> matches(String key) {
        String k = key.toLowerCase();
        return n -> k.isEmpty() || (StubData.str(n, "title") + " " + StubData.str(n, "content") + " "
            + StubData.str(n, "tags") + " " + StubData.str(n, "media_name")).toLowerCase().contains(k);
    }

    /** PageResponse paged by an opaque `token` (here the offset); the last page hands back its end, so the next is empty. */
    static JsonObject tokenPage(List<JsonObject> items, NewsStubServer.Req r, int size, UnaryOperator<JsonObject> render) {
        int from = (int) Math.min(Math.max(r.n("token", 0), 0), items.size());
        int to = Math.min(from + size, items.size());
        JsonObject page = page(items.subList(from, to), render);
        page.addProperty("token", String.valueOf(to));
        return page;
    }

    /** PageResponse paged by `page_no` (from 1; 0 is the first page too); next_page_no echoes the requested page when there is no more. */
    static JsonObject numberPage(List<JsonObject> items, NewsStubServer.Req r, int defaultSize, UnaryOperator<JsonObject> render) {
        int no = Math.max(r.i("page_no", 1), 1);
        int size = Math.max(r.i("page_size", defaultSize), 1);
        int from = Math.min((no - 1) * size, items.size());
        int to = Math.min(from + size, items.size());
        JsonObject page = page(items.subList(from, to), render);
        page.addProperty("next_page_no", to < items.size() ? no + 1 : r.i("page_no", 1));
        return page;
    }

    private static JsonObject page(List<JsonObject> items, UnaryOperator<JsonObject> render) {
        JsonObject page = new JsonObject();
        JsonArray list = new JsonArray();
        items.forEach(i -> list.add(render.apply(i)));
        page.addProperty("token", "");
        page.add("list", list);
        page.addProperty("next_page_no", 0);
        page.addProperty("next_max_id", items.isEmpty() ? 0 : StubData.num(items.get(items.size() - 1), "news_id", 0));
        page.addProperty("max_create_time", items.stream().mapToLong(i -> StubData.num(i, "publish_time", 0)).max().orElse(0));
        page.addProperty("name", "");
        page.addProperty("count", items.size());
        page.addProperty("special_id", "");
        return page;
    }

    /** Comment with its like count, replies and the caller's own state. */
    JsonObject commentJson(JsonObject c, User u) {
        JsonObject o = c.deepCopy();
        long id = StubData.num(c, "comment_id", 0);
        Set<Long> likes = commentLikes.getOrDefault(id, Set.of());
        List<JsonObject> rs = replies.getOrDefault(id, List.of());
        o.addProperty("like_count", likes.size());
        o.addProperty("like", likes.contains(u.id) ? 1 : 0);
        o.addProperty("reply_count", rs.size());
        o.addProperty("is_self", StubData.num(c, "user_id", 0) == u.id ? 1 : 0);
        o.addProperty("is_hot", likes.size() >= 3 ? 1 : 0);
        JsonArray list = new JsonArray();
        rs.stream().limit(3).forEach(x -> list.add(replyJson(x, u)));   // the list shows three under a comment
        o.add("reply_list", list);
        return o;
    }

    JsonObject replyJson(JsonObject x, User u) {
        JsonObject o = x.deepCopy();
        Set<Long> likes = replyLikes.getOrDefault(StubData.num(x, "reply_id", 0), Set.of());
        o.addProperty("like_count", likes.size());
        o.addProperty("like", likes.contains(u.id) ? 1 : 0);
        o.addProperty("is_self", StubData.num(x, "user_id", 0) == u.id ? 1 : 0);
        return o;
    }

    JsonObject comment(long newsId, long commentId) {
        return comments.getOrDefault(newsId, List.of()).stream()
            .filter(c -> StubData.num(c, "comment_id", 0) == commentId).findFirst()
            .orElseThrow(() -> new NewsStubServer.ApiError(1, "comment not found: " + commentId));
    }

    JsonObject findReply(long commentId, long replyId) {
        return replies.getOrDefault(commentId, List.of()).stream()
            .filter(x -> StubData.num(x, "reply_id", 0) == replyId).findFirst()
            .orElseThrow(() -> new NewsStubServer.ApiError(1, "reply not found: " + replyId));
    }

    /** The user who posted a post or election discussion (0 for the news of the data files). */
    long owner(JsonObject news) {
        for (String key : new String[] {"user_content", "election_content"}) {
            if (news.has(key)) return StubData.num(news.getAsJsonObject(key), "user_id", 0);
        }
        return 0;
    }

    /** Author members shared by comments, replies and posts. */
    void author(JsonObject o, User u, boolean anonymous) {
        o.addProperty("user_id", u.id);
        o.addProperty("user_name", anonymous ? "Anonymous" : StubData.str(u.info, "name"));
        o.addProperty("user_head_url", anonymous ? "" : StubData.str(u.info, "photo"));
        o.addProperty("user_account_type", StubData.num(u.info, "account_type", 0));
    }

    /** Notice types, in the order of the user's notice settings. */
    static final int REPLY = 1, REFER = 2, LIKE = 3, COMMENT = 4, LIKE_CONTENT = 5;
    private static final String[] NOTICE_SETTINGS = {"", "reply_notice", "refer_notice", "like_notice", "comment_notice", "like_content_notice"};

    /** A notice for the owner of what was replied to or liked, unless the owner acted, turned the type off or muted it. */
    void notify(long ownerId, User from, int type, long newsId, long commentId, long replyId) {
        User owner = users.get(ownerId);
        if (owner == null || owner.id == from.id || StubData.num(owner.info, NOTICE_SETTINGS[type], 1) == 0) return;
        int flag = owner.muted.getOrDefault(newsId + ":" + commentId + ":" + replyId, owner.muted.getOrDefault(newsId + ":0:0", 1));
        if (flag == 0) return;
        JsonObject news = newsById.get(newsId);
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId());
        n.addProperty("news_id", newsId);
        n.addProperty("comment_id", commentId);
        n.addProperty("reply_id", replyId);
        n.addProperty("news_img", StubData.str(news, "img_url"));
        n.addProperty("news_title", StubData.str(news, "title"));
        n.addProperty("from_user_name", StubData.str(from.info, "name"));
        n.addProperty("from_user_head_url", StubData.str(from.info, "photo"));
        n.addProperty("from_user_account_type", StubData.num(from.info, "account_type", 0));
        n.addProperty("from_user_id", from.id);
        n.addProperty("type", type);
        n.addProperty("obj_type", StubData.num(news, "obj_type", 0));
        n.addProperty("create_time", System.currentTimeMillis());
        n.addProperty("notice_flag", 1);
        owner.notices.add(0, n);
    }

    void report(User u, String kind, JsonObject body) {
        JsonObject o = body.deepCopy();
        o.addProperty("kind", kind);
        o.addProperty("user_id", u.id);
        o.addProperty("time", System.currentTimeMillis());
        reports.add(o);
    }

    /** The PUT of an upload: allowed with the bearer token /api/file/token handed out (the user's token). */
    boolean putFile(String path, String authorization, byte[] bytes) {
        if (authorization == null || byToken(authorization.replaceFirst("^Bearer ", "")) == null) return false;
        files.put(path, bytes);
        return true;
    }

    byte[] file(String path) { return files.containsKey(path) || !path.startsWith(PICTURES) ? files.get(path) : picture(path); }

    /** A news picture: a 320x180 PNG of one colour, which the picture's name picks. */
    static byte[] picture(String path) {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    static JsonArray array(JsonElement e) { return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
}
