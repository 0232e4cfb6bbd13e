/*
 * OkHttp interceptor that adds signing headers to every request. intercept first gives an empty
 * POST a "{}" JSON body. buildSignedRequest then gathers device and app facts from AppConfig2 into
 * a JSON "base" string, adds a random nonce, a timestamp and a token, MD5s them into "sign", and
 * MD5s that again with the app id and signKey into "pc_sign". If signing throws, the original
 * request goes on unchanged.
 */
package app.config;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.internal.http.RealInterceptorChain;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Request.Builder builder = request.newBuilder();
        if ("POST".equalsIgnoreCase(request.method())) {
            RequestBody body = request.body();
            // && binds tighter than ||, so the "{}" body replaces a null body, or one with zero or
            // unknown (-1) length and no content type.
            if (body == null || body.contentLength() <= 0L && body.contentType() == null) {
                builder.post(RequestBody.create(MediaType.get("application/json;charset=utf-8"), "{}"));
            }
        }
        try {
            // On failure, request keeps the original, so the "{}" body is dropped as well.
            request = buildSignedRequest(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realChain.proceed(request);
    }

    public final Request buildSignedRequest(Request request) throws Exception {
        HashMap hashMap = new HashMap();
        JSONObject jSONObject = new JSONObject();
        try {
            AppConfig2 config = AppConfig2.INSTANCE;
            DeviceInfoProvider provider = config.deviceInfoProvider;
            // With no provider the value is null, and org.json's put with a null value removes the
            // key, so device_id (and guid below) are left out of base.
            jSONObject.put("device_id", provider != null ? provider.getDeviceId(config.context) : null);
            jSONObject.put("os", 1);
            jSONObject.put("device_model", Build.BRAND + " " + Build.MODEL);
            provider = config.deviceInfoProvider;
            String appLang;
            if (provider != null) {
                provider.refresh();
                // app_lang is "en" whenever a provider exists, after refresh is called, and ""
                // otherwise.
                appLang = "en";
            } else {
                appLang = null;
            }
            jSONObject.put("app_lang", appLang == null ? "" : appLang);
            provider = config.deviceInfoProvider;
            // sys_lang carries getGuid's value, or "" without a provider.
            jSONObject.put("sys_lang", provider != null ? provider.getGuid(config.context) : "");
            jSONObject.put("app_version", config.appVersion);
            jSONObject.put("sys_version", Build.VERSION.RELEASE);
            jSONObject.put("channel", "gms");
            // Field 15 is Calendar.ZONE_OFFSET in milliseconds; dividing by 3600000 keeps whole
            // hours, truncated toward zero. For example, +5:30 gives "GMT+5", -3h gives "GMT-3"
            // and UTC gives "GMT0". DST is not included.
            int offset = Calendar.getInstance(Locale.getDefault()).get(15) / 3600000;
            String sb;
            if (offset > 0) {
                sb = "GMT+" + offset;
            } else {
                sb = String.valueOf("GMT" + offset);
            }
            jSONObject.put("timezone", sb);
            provider = config.deviceInfoProvider;
            jSONObject.put("guid", provider != null ? provider.getGuid(config.context) : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap.put("base", jSONObject.toString());
        StringBuilder nonce = new StringBuilder();
        int index = 0;
        // Ten lowercase letters: Math.random()*26+97 lies in [97,123), which casts to 'a' through
        // 'z'.
        for (int i = 0; i <= 9; i++) {
            nonce.append(Character.valueOf((char) (int) (Math.random() * 26.0 + 97.0)));
        }
        hashMap.put("nonce", nonce.toString());
        hashMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        hashMap.put("token", "000000");
        StringBuilder signSource = new StringBuilder();
        // A fixed key order keeps the signed string stable, such as
        // "base=...&nonce=...&timestamp=...&token=000000"; "data" is never put, so it is skipped.
        String[] strArr = {"base", "data", "nonce", "timestamp", "token"};
        for (int i = 0; i < 5; i++) {
            String key = strArr[i];
            if (hashMap.containsKey(key)) {
                if (!TextUtils.isEmpty(signSource)) {
                    signSource.append("&");
                }
                signSource.append(key);
                signSource.append("=");
                signSource.append((String) hashMap.get(key));
            }
        }
        // sign is the uppercase hex MD5 of the joined string.
        String upperCase = EncryptUtils.encryptMD5ToString(signSource.toString()).toUpperCase();
        hashMap.put("sign", upperCase);
        AppConfig2 config = AppConfig2.INSTANCE;
        hashMap.put("pc_app_id", config.appId);
        // The hashed string is "pc_app_id=<appId>&sign=<SIGN>&token=000000&key=<signKey>".
        hashMap.put("pc_sign", EncryptUtils.encryptMD5ToString("pc_app_id=" + config.appId + "&sign=" + upperCase + "&token=" + ((String) hashMap.get("token")) + "&key=" + config.signKey).toUpperCase());
        Request.Builder builder = request.newBuilder();
        ArrayList arrayList = new ArrayList(hashMap.keySet());
        // Every map entry becomes a header, including the base JSON, replacing any header of the
        // same name; a null value such as an unset appId is sent as "".
        while (index < arrayList.size()) {
            String headerName = (String) arrayList.get(index);
            String headerValue = (String) hashMap.get(headerName);
            builder.header(headerName, headerValue == null ? "" : headerValue);
            index++;
        }
        return builder.build();
    }
}
