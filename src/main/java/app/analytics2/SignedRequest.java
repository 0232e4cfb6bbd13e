/*
 * Assembles the signed JSON envelope for one report. The constructor fixes the app id, the key, a
 * timestamp from ServerTimeInterceptor.now(), a nonce and a DeviceInfo snapshot. buildSignedBody
 * then combines these with the caller's data into one object plus a sign field, so the envelope
 * and the signature carry the same values.
 */
package app.analytics2;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.ads.gam.AdValueUtil;

import app.analytics.AnalyticsState;
import app.analytics.ServerTimeInterceptor;

import config.ConfigHolder;

import app.storage.PrefStore;

public final class SignedRequest {
    public final String appId;
    public final String appKey;
    public final String nonce;
    public final long timestamp;
    public final DeviceInfo deviceInfo;

    /**
     * Initialize common request fields.
     *
     * @param context Android context
     * @param appVersion app version reported in the device properties
     */
    public SignedRequest(Context context, int appVersion) {
        appId = String.valueOf(AnalyticsState.INSTANCE.getId());
        // The key is read from the "ana.key" preference only while AnalyticsState.key is null, and
        // is reused after that. It goes into the signed text but never into the body.
        if (AnalyticsState.INSTANCE.key == null) {
            AnalyticsState.INSTANCE.key = PrefStore.getString("ana.key", "");
        }
        appKey = AnalyticsState.INSTANCE.key;
        timestamp = ServerTimeInterceptor.now();
        nonce = ConfigHolder.generateNonce();
        deviceInfo = new DeviceInfo(context, appVersion);
    }

    /**
     * Build the full signed JSON body for a given data payload.
     *
     * @param data inner "data" JSON element
     * @return complete JSON string ready to POST
     */
    public final String buildSignedBody(JsonElement data) {
        // Build device property object
        JsonObject property = new JsonObject();
        // Uses the same keys and order as DeviceInfo.toString(), which is what the signature
        // covers; this JSON object is what is actually sent.
        property.addProperty("os", 1);
        property.addProperty("device_id", deviceInfo.deviceId);
        property.addProperty("guid", deviceInfo.guid);
        property.addProperty("user_id", deviceInfo.userId);
        property.addProperty("ip", "");
        property.addProperty("device_model", deviceInfo.model);
        property.addProperty("brand", deviceInfo.brand);
        property.addProperty("carrier", deviceInfo.carrier);
        property.addProperty("sys_lang", deviceInfo.sysLang);
        property.addProperty("network_type", deviceInfo.networkType);
        property.addProperty("app_lang", deviceInfo.appLang);
        property.addProperty("sys_version", deviceInfo.sysVersion);
        property.addProperty("app_version", deviceInfo.appVersion);
        property.addProperty("screen_width", deviceInfo.screenWidth);
        property.addProperty("screen_height", deviceInfo.screenHeight);
        property.addProperty("memory", deviceInfo.memory);
        property.addProperty("storage", deviceInfo.storage);
        property.addProperty("channel", deviceInfo.channel);

        // Build envelope
        JsonObject envelope = new JsonObject();
        envelope.addProperty("app_id", appId);
        // Timestamp and source are sent as strings, and the signed text uses the same digits.
        envelope.addProperty("timestamp", String.valueOf(timestamp));
        envelope.addProperty("source", String.valueOf(1));
        envelope.addProperty("nonce_str", nonce);
        envelope.add("property", property);
        envelope.add("data", data);
        envelope.addProperty("sign_type", "md5");

        // Compute signature over canonical string
        String canon = "app_id=" + appId
                + "nonce_str=" + nonce
                + "property={" + deviceInfo.toString()
                + "}sign_type=" + "md5"
                + "source=" + 1
                + "timestamp=" + timestamp
                + appKey;
        // The signed text joins key=value pairs in alphabetical key order with no separators and
        // appends the key. For example:
        // app_id=7nonce_str=abcproperty={os=1device_id=...}sign_type=md5source=1timestamp=1000
        // followed by the key. The data element is not part of it.
        String signature = AdValueUtil.md5(canon);
        envelope.addProperty("sign", signature);

        return envelope.toString();
    }
}
