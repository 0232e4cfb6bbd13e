package app.analytics2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonElement;

import gs.a0_2;
import gs.c0_2;
import gs.f0_2;
import gs.f_2;
import gs.y_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ks.e_2;

import app.analytics.CityNetSelectBottomDialog;
import app.analytics.ServerTimeInterceptor;

public final class ReportClient {
    public static a0_2 client = null;
    public static final y_2 jsonMediaType = y_2.f.b("application/json; charset=utf-8");

    /**
     * Built lazily once under the class lock, so every report shares this client and its
     * ServerTimeInterceptor.
     */
    public static a0_2 getClient() {
        if (client == null) {
            synchronized (ReportClient.class) {
                if (client == null) {
                    a0_2.a_2 b = new a0_2.a_2();
                    b.a(ServerTimeInterceptor.instance);
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    b.b(20L);
                    b.d(60L);
                    b.c(60L);
                    client = new a0_2(b);
                }
            }
        }
        return client;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        try {
            // Any failure, including a null context or a missing service, reports false.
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
                            String requestUrl, int appVersion, f_2 callback) {
        try {
            // Built per call, so each request gets its own nonce and timestamp.
            SignedRequest signed = new SignedRequest(context, appVersion);
            String body = signed.buildSignedBody(data);

            a0_2 httpClient = getClient();
            c0_2.a_2 b = new c0_2.a_2();
            b.i(requestUrl);
            b.e(f0_2.c(jsonMediaType, body));
            b.c("Content-Encoding", "gzip");
            ((e_2) httpClient.a(b.b())).F0(callback);
        } catch (Exception e) {
            // Failures while building the request reach the callback as an IOException with a null
            // first argument. The cast requires callback to be a ReportCallback.
            e.printStackTrace();
            IOException ioException = new IOException(e.getMessage());
            ((CityNetSelectBottomDialog.ReportCallback) callback).onFailure(null, ioException);
        }
    }
}
