/*
 * Stand-in for the app's news backend (see NewsStubServer): the made-up records it serves, read from the JSON files
 * of stubs/stubserver/data (class path resource stubserver/data/<name>.json if the build copies them there, else the
 * folder of system property localnews.stub.data, default stubs/stubserver/data relative to the working directory,
 * which is the project root under Maven).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

final class StubData {
    /** String members of the app's News model that its Kotlin code reads as non-null. */
    private static final String[] NEWS_STRINGS = {"org_img_url", "img_url", "content", "link_url", "author", "type",
        "newsType", "video_url", "media_name", "media_icon", "media_home_url", "voice_url", "thumbnail_url", "topicId",
        "tags", "area_keywords", "src_image_wh", "hotCommentJson", "articleTag", "coverListJson", "customInfoJson",
        "hot_tags", "category_tags", "commentatorListJson", "areaListJson", "summary", "userContentJson",
        "electionContentJson", "news_source_title", "description", "event_id", "state_name", "city_name", "iso"};

    final List<JsonObject> news, media, cities, weather, weatherBackgrounds, services, consumeCategories, coupons,
        events, subjects, pushStrategy, candidates, votes, schedules, specials, localTags, safety, payGoods, comments;

    StubData() {
        long now = System.currentTimeMillis();
        news = load("news");
        for (JsonObject n : news) {   // the records give an age, so the feeds stay fresh whenever the server starts
            long time = now - num(n, "age_min", 0) * 60_000L;
            n.remove("age_min");
            n.addProperty("publish_time", time);
            n.addProperty("createTime", time);
            n.addProperty("updateTime", time);
            if (n.has("election_content")) {   // a discussion's own record carries its news' id and time
                n.getAsJsonObject("election_content").addProperty("news_id", num(n, "news_id", 0));
                n.getAsJsonObject("election_content").addProperty("publish_time", time);
            }
            if (n.has("user_content")) n.getAsJsonObject("user_content").addProperty("publish_time", time);   // a post's own record
            // each story's page at its outlet (the app keeps search results by key and link, so links differ)
            if (!n.has("link_url")) n.addProperty("link_url", "https://source.example/news/" + num(n, "news_id", 0));
            newsDefaults(n);
        }
        for (JsonObject n : news) {   // a story another outlet or day also tells (same category and city) has related news
            n.addProperty("similarity_flag", num(n, "obj_type", 0) == 0 && news.stream().anyMatch(o -> o != n
                && num(o, "obj_type", 0) == 0 && num(o, "category_id", 0) == num(n, "category_id", 0)
                && str(o, "city_id").equals(str(n, "city_id"))) ? 1 : 0);
        }
        media = load("media");
        cities = load("cities");
        weather = load("weather");
        weatherBackgrounds = load("weather_backgrounds");
        services = load("services");
        consumeCategories = load("consume_categories");
        coupons = load("coupons");
        events = load("events");
        for (JsonObject e : events) {
            long start = now + num(e, "days_ahead", 1) * 86_400_000L;
            e.addProperty("start_time", start);
            e.addProperty("end_time", start + num(e, "hours", 2) * 3_600_000L);
        }
        subjects = load("subjects");
        pushStrategy = load("push_strategy");
        candidates = load("candidates");
        votes = load("votes");
        schedules = load("schedules");
        for (JsonObject e : schedules) {
            long begin = now + num(e, "days", 0) * 86_400_000L;
            e.addProperty("begin_time", begin);
            e.addProperty("end_time", begin + num(e, "hours", 1) * 3_600_000L);
        }
        specials = load("specials");
        localTags = load("local_tags");
        payGoods = load("pay_goods");
        safety = load("safety");
        for (JsonObject e : safety) e.addProperty("time", now - num(e, "days_ago", 0) * 86_400_000L);
        comments = load("comments");
    }

    /** Fills the members the records leave out, so the app reads "" and 0 rather than null. */
    static void newsDefaults(JsonObject n) {
        for (String key : NEWS_STRINGS) if (!n.has(key)) n.addProperty(key, "");
        for (String key : new String[] {"like_count", "comment_count", "read_count", "share_count", "category_id",
            "obj_type", "content_type", "show_fragment", "res_id", "is_web_view", "hot_flag", "collection_count"}) {
            if (!n.has(key)) n.addProperty(key, 0);
        }
    }

    static List<JsonObject> load(String name) {
        String file = name + ".json";
        try (InputStream res = StubData.class.getResourceAsStream("data/" + file);
             InputStream in = res != null ? res
                 : Files.newInputStream(Paths.get(System.getProperty("localnews.stub.data", "stubs/stubserver/data"), file))) {
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return NewsStubServer.objects(json.getAsJsonArray("records"));   // beside "about", which says what the file is
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in backend data file " + file, e);
        }
    }

    /** A member as text ("" when absent or null); the app sends numbers as strings in many requests. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key, long def) {
        String s = str(o, key).trim();
        if (s.isEmpty()) return def;
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
