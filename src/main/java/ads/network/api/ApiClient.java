/*
 * Builds a Retrofit client for AckApi on first use and keeps both in static fields for later
 * calls.
 */
package ads.network.api;

import app.config.AppConfig2;
import app.config.SignInterceptor;
import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class ApiClient {

    public static Retrofit retrofit = null;
    public static AckApi apiService = null;

    /**
     * Both fields are filled once and reused, so the base URL is read from AppConfig2 only on the
     * first call.
     */
    public static AckApi getApiService() {
        if (apiService == null) {
            if (retrofit == null) {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // Connect timeout is 10 seconds and read and write timeouts are 30. Failed
                // connections are retried, and every request passes through SignInterceptor.
                clientBuilder.retryOnConnectionFailure(true);
                // 超时单位：秒
                clientBuilder.connectTimeout(10L, java.util.concurrent.TimeUnit.SECONDS);
                clientBuilder.readTimeout(30L, java.util.concurrent.TimeUnit.SECONDS);
                clientBuilder.writeTimeout(30L, java.util.concurrent.TimeUnit.SECONDS);
                clientBuilder.addInterceptor(new SignInterceptor());
                OkHttpClient client = clientBuilder.build();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.client(client);
                builder.baseUrl(AppConfig2.INSTANCE.appName);
                // Gson converts request bodies and responses.
                builder.addConverterFactory(GsonConverterFactory.create());
                retrofit = builder.build();
            }
            apiService = retrofit.create(AckApi.class);
        }
        return apiService;
    }
}
