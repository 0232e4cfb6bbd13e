package ads.network.api;

import app.config.AppConfig2;
import app.config.SignInterceptor;
import app.net.json.JsonConverterFactory;

import dt.Retrofit;

import gs.OkHttpClient;

public final class ApiClient {

    public static Retrofit retrofit = null;
    public static AckApi apiService = null;

    /**
     * Retrofit and the service are built on the first call and then reused. Later calls return the
     * stored apiService without building anything.
     */
    public static AckApi getApiService() {
        if (apiService == null) {
            if (retrofit == null) {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.f = true;
                // 超时单位：秒
                clientBuilder.b(10L);
                clientBuilder.d(30L);
                clientBuilder.c(30L);
                // Every request made through this client goes through SignInterceptor.
                clientBuilder.a(new SignInterceptor());
                OkHttpClient client = new OkHttpClient(clientBuilder);
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.callFactory = client;
                builder.baseUrl(AppConfig2.INSTANCE.appName);
                builder.converterFactories.add(JsonConverterFactory.create());
                retrofit = builder.build();
            }
            apiService = retrofit.create(AckApi.class);
        }
        return apiService;
    }
}
