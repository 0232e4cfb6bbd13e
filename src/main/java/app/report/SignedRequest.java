/*
 * Wraps a batch of stats events in a JSON body with the app id, timestamp, nonce, device
 * properties and an MD5 signature. buildBody refreshes the timestamp, nonce and DeviceInfo on
 * every call, then signs those fields with the app secret appended.
 */
package app.report;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

import app.AppContext;
import utils.AdUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignedRequest {
    public DeviceInfo property;
    public long timestamp;
    public String nonceStr;
    public String sign;
    public final String appSecret;
    public final String appId;

    public SignedRequest() {
        AppContext.getInstance().getContext();
        appId = AppContext.getInstance().appId;
        appSecret = AppContext.getInstance().appSecret;
    }

    public final String buildBody(JsonArray statsEvents) {
        timestamp = System.currentTimeMillis();
        nonceStr = AdUtils.randomString(16);
        this.property = new DeviceInfo();
        // Keys appear in alphabetical order, joined with no separators, and the secret is appended
        // last with no key; the data array is not part of the signed string.
        String signSource = "app_id=" + appId +
                "nonce_str=" + nonceStr +
                "property={" + property.toString() + "}" +
                "sign_type=" + "md5" +
                "source=" + 1 +
                "timestamp=" + timestamp +
                appSecret;

        MessageDigest messageDigest;
        StringBuilder md5Builder = new StringBuilder();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            byte[] digest = messageDigest.digest(signSource.getBytes());
            for (int i = 0; i < digest.length; i++) {
                // Adding 0x100 forces three hex digits so that substring(1) keeps two with a
                // leading zero: byte 0x0A gives 10a, then 0a. The mask first maps negative bytes
                // to 0-255.
                md5Builder.append(Integer.toString((digest[i] & 0xFF) + 0x100, 16).substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the sign is left as an empty string and the body is still
            // built.
            e.printStackTrace();
        }
        // 计算签名
        this.sign = md5Builder.toString();

        JsonObject json = new JsonObject();
        json.addProperty("app_id", String.valueOf(this.appId));
        json.addProperty("timestamp", String.valueOf(this.timestamp));
        json.addProperty("source", String.valueOf(1));
        json.addProperty("nonce_str", this.nonceStr);
        json.add("data", statsEvents);
        // toJsonObject returns the same cached object whose toString was signed, so the properties
        // sent match the signed ones.
        json.add("property", property.toJsonObject());
        json.addProperty("sign_type", "md5");
        json.addProperty("sign", this.sign);

        String body = json.toString();
        AdUtils.isLogEnabled();
        return body;
    }
}
