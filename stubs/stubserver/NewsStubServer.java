/*
 * Stand-in for the app's news backend (https://api.service.example/, app/network/api/NewsApiService.kt), which
 * can't be had here: a small server on 127.0.0.1 that answers the POST paths the app calls (JSON body) in the
 * envelope {code, message, data, request_id}. News, videos, media, cities, weather, local services, coupons, events
 * and candidates come from the made-up records in stubs/stubserver/data (see StubData); users, tokens, follows,
 * collections, likes, comments, posts, notices and settings are kept in memory. Signatures (sign, c_sign) are not
 * checked and nothing is encrypted. Plain JVM: JDK HttpServer and Gson, no android.* imports.
 * Start from the project root (the data files are read from stubs/stubserver/data, or -Dlocalnews.stub.data=DIR):
 *   java -cp <classes>:<gson.jar> stubserver.NewsStubServer [port]   (default port 8080; 0 picks a free one)
 * Tests: NewsStubServer.start(0), then baseUrl() for the app's ApiClient, store.setVip(userId, true),
 * store.publishRelease(...), stop().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class NewsStubServer {
    /** One handler per path: the request in, the envelope's data out. */
    interface Handler { Object handle(Req r); }

    /** An answer with a code other than 0 (e.g. -8, unknown token). */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    /** The JSON body, the device and the app's version code (from the `base` header) and the user the `token` header belongs to. */
    static final class Req {
        final JsonObject body; final String device; final long appVersion; final StubStore.User user;
        Req(JsonObject body, JsonObject base, StubStore.User user) {
            this.body = body; this.device = StubData.str(base, "device_id"); this.appVersion = StubData.num(base, "app_version", 0); this.user = user;
        }
        String s(String key) { return StubData.str(body, key); }
        long n(String key, long def) { return StubData.num(body, key, def); }
        int i(String key, int def) { return (int) n(key, def); }
    }

    static final String INIT = "/api/enter/init";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    /** The data files and the in-memory state; tests reach users through it (e.g. to make one VIP). */
    public final StubStore store;

    private NewsStubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new StubStore(new StubData(), "http://127.0.0.1:" + http.getAddress().getPort());
        StubRoutes.register(routes, store);
        // -Dlocalnews.stub.release=CODE,NAME,FORCE,METHOD,NOTES offers a release from the start (as publishRelease)
        String release = System.getProperty("localnews.stub.release");
        if (release != null) {
            String[] p = release.split(",", 5);
            store.publishRelease(Long.parseLong(p[0].trim()), p[1].trim(), Integer.parseInt(p[2].trim()), Integer.parseInt(p[3].trim()), p[4].trim());
        }
        http.createContext("/", this::serve);   // no executor: one thread, requests never interleave
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free port). */
    public static NewsStubServer start(int port) throws IOException {
        NewsStubServer server = new NewsStubServer(port);
        server.http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The base URL to point the app's ApiClient at, ending in '/'. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        NewsStubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("news stand-in backend on " + server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith(StubStore.FILES)) {   // the upload URL /api/file/token hands out, and its read-back
                if (method.equals("PUT")) {
                    boolean ok = store.putFile(path, ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestBody().readAllBytes());
                    reply(ex, ok ? 200 : 401, "application/json", new byte[0]);
                } else {
                    byte[] file = store.file(path);
                    reply(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                }
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null || !method.equals("POST")) {
                System.out.println("news stand-in backend: no stand-in for " + method + " " + path);
                reply(ex, 404, "text/plain", ("no stand-in for " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            JsonObject envelope = new JsonObject();
            try {
                StubStore.User user = path.equals(INIT) ? null : store.byToken(ex.getRequestHeaders().getFirst("token"));
                if (!path.equals(INIT) && user == null) throw new ApiError(-8, "token invalid");
                Object data = handler.handle(new Req(body, base(ex.getRequestHeaders().getFirst("base")), user));
                envelope.addProperty("code", 0);
                envelope.addProperty("message", "success");
                envelope.add("data", GSON.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("message", e.getMessage());
                envelope.add("data", null);
            }
            envelope.addProperty("request_id", UUID.randomUUID().toString());
            reply(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The `base` header is the JSON of the app's common parameters; its device_id names the device. */
    private static JsonObject base(String base) {
        if (base == null || base.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(base);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) for (JsonElement e : array) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }
}
