package app.report;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the ad SDK's reports: a signed JSON body posted to the report URL, or a bid notice URL
 * that is only requested.
 */
public final class ReportSender {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final OkHttpClient client = new OkHttpClient();

    public static void send(String body, String url, Callback callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * The answer to a notice is not read; a bad URL is dropped.
     */
    public static void send(String url) {
        try {
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
