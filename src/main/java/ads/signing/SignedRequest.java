/*
 * Gathers app, device, locale and advertising identifiers into a JSON string, then stamps it with
 * the current time and a random nonce and signs all three with a private key. The constructor does
 * all the work, and callers read the four public fields afterwards. Values cached statically on
 * AppInfo and LocaleInfo are filled on first use and reused by later requests.
 */
package ads.signing;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalvator.ads.optUtils.AdIdUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

import info.AppInfo;
import info.LocaleInfo;
import utils.AdUtils;

// Builds the device info payload together with its nonce, timestamp and signature.
public final class SignedRequest {
    /**
     * The JSON payload as text, exactly as it appears in the signed string.
     */
    public String base;
    public long timestamp;
    public String nonce;
    /**
     * Upper-case digest of the sorted key=value text plus the private key.
     */
    public String signature;

    /**
     * Any exception is printed and swallowed, so fields not yet assigned keep their defaults (null
     * or 0) and the signature stays null.
     */
    public SignedRequest(Context context, String privateKey, String appId) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("v", 2);
            jSONObject.put("app_id", appId);
            jSONObject.put("os", 1);
            String lowerCase = Build.BRAND.toLowerCase();
            jSONObject.put("brand", lowerCase);
            jSONObject.put("api_level", Build.VERSION.SDK_INT);
            jSONObject.put("model", Build.MODEL);
            jSONObject.put("lang", LocaleInfo.getLocale().getLanguage());
            jSONObject.put("sdkvcode", 102080703);
            jSONObject.put("sdkv", "2.8.7.3");
            // A version code of 0 counts as not yet loaded, so the lookup runs only until a
            // nonzero code is cached.
            if (AppInfo.versionCode == 0) {
                AppInfo.loadVersionCode(context);
            }
            jSONObject.put("appvcode", AppInfo.versionCode);
            jSONObject.put("appv", AdUtils.getAppVersionName(context));
            // This replaces the integer put earlier, so the payload carries api_level as a string,
            // for example "34" rather than 34.
            jSONObject.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
            jSONObject.put("osv", Build.VERSION.RELEASE);
            jSONObject.put("bundle", context.getPackageName());
            jSONObject.put("screen_width", AdUtils.getScreenWidth());
            jSONObject.put("screen_height", AdUtils.getScreenHeight());
            // The operator code is cached in LocaleInfo; an empty result is queried again on the
            // next request.
            if (TextUtils.isEmpty(LocaleInfo.networkOperator)) {
                LocaleInfo.networkOperator = ((TelephonyManager) context.getSystemService("phone")).getNetworkOperator();
            }
            jSONObject.put("mccmnc", LocaleInfo.networkOperator);
            jSONObject.put("gaid", AdIdUtil.getAdId());
            jSONObject.put("uuid", AdIdUtil.getUuIdForAdId());
            jSONObject.put("device_id", AdIdUtil.getDeviceId());
            this.base = jSONObject.toString();
            // Milliseconds since the epoch, taken after the payload text is fixed so the signed
            // base matches the field.
            this.timestamp = System.currentTimeMillis();
            this.nonce = AdUtils.randomString(10);
            // TreeMap sorts the keys, so the text is always
            // "base=...&nonce=...&timestamp=...&key=<privateKey>".
            TreeMap treeMap = new TreeMap();
            treeMap.put("base", this.base);
            treeMap.put("nonce", this.nonce);
            treeMap.put("timestamp", Long.valueOf(this.timestamp));
            Set<Map.Entry> entrySet = treeMap.entrySet();
            StringBuilder builder = new StringBuilder();
            Iterator iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                // A "content" entry is left out of the signed text
                if (!(!TextUtils.isEmpty((String) key) && ((String) key).equals("content"))) {
                    builder.append(key);
                    builder.append("=");
                    builder.append(value);
                    builder.append("&");
                }
            }
            builder.append("key");
            builder.append("=");
            builder.append(privateKey);
            String signedText = builder.toString();
            // For base B, nonce N, timestamp 5 and key K, the digest input is
            // base=B&nonce=N&timestamp=5&key=K, and the result is upper-cased.
            String upperCase = AdUtils.digest(signedText).toUpperCase();
            this.signature = upperCase;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
