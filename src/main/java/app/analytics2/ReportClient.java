/*
 * Sends analytics payloads over HTTP. send wraps the data in a signed envelope from SignedRequest,
 * gzips it and posts it asynchronously on a shared OkHttpClient that getClient creates lazily.
 * isNetworkAvailable is a separate check that callers can run before sending.
 */
package app.analytics2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonElement;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import app.analytics.CityNetSelectBottomDialog;
import app.analytics.ServerTimeInterceptor;

public final class ReportClient {
    public static OkHttpClient client = null;
    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");

    /**
     * Builds the client once under a class lock, with ServerTimeInterceptor attached, a 20 s
     * connect timeout and 60 s read and write timeouts. Later calls return the same instance.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (ReportClient.class) {
                if (client == null) {
                    OkHttpClient.Builder b = new OkHttpClient.Builder();
                    b.addInterceptor(ServerTimeInterceptor.Companion.getInstance());
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    b.connectTimeout(20L, timeUnit);
                    b.readTimeout(60L, timeUnit);
                    b.writeTimeout(60L, timeUnit);
                    client = b.build();
                }
            }
        }
        return client;
    }

    /**
     * Returns true only when an active network exists and reports itself available. Any error,
     * such as a null context, yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                isAvailable = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isAvailable;
    }

    /**
     * Build a signed JSON body and send asynchronously.
     */
    public static void send(Context context, JsonElement data,
                            String requestUrl, int appVersion, Callback callback) {
        try {
            // Each call builds a new SignedRequest, so the timestamp, nonce and device snapshot
            // are fresh for every request.
            SignedRequest signed = new SignedRequest(context, appVersion);
            String body = signed.buildSignedBody(data);

            OkHttpClient httpClient = getClient();
            Request.Builder b = new Request.Builder();
            b.url(requestUrl);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(body.getBytes(StandardCharsets.UTF_8));
            // Closing the gzip stream writes its trailer; reading bos before this would give a
            // truncated body.
            gzip.close();
            b.post(RequestBody.create(jsonMediaType, bos.toByteArray()));
            b.header("Content-Encoding", "gzip");
            httpClient.newCall(b.build()).enqueue(callback);
        } catch (Exception e) {
            // Any failure while building or queueing is reported through callback.onFailure with a
            // null Call. Because of the cast, callback must be a
            // CityNetSelectBottomDialog.ReportCallback.
            e.printStackTrace();
            IOException ioException = new IOException(e.getMessage());
            ((CityNetSelectBottomDialog.ReportCallback) callback).onFailure(null, ioException);
        }
    }
}
