/*
 * Collects device, app and SDK fields once at construction and turns them into the property object
 * and string used in signed requests. The constructor reads the ad-id helpers, build properties,
 * locale and network type. toJsonObject builds the JSON on its first call and caches it in
 * cachedParams, and toString walks that JSON. Fields changed after the first toJsonObject call do
 * not show up in either output.
 */
package app.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.jalvator.ads.optUtils.AdIdUtil;

import app.ads.bootstrap.AdConfig;
import app.AppContext;
import device.AppVersionInfo;
import device.LocaleHelper;
import helper.NetworkHelper;
import strings.StringHelper;
import utils.AdUtils;

import java.util.Map;

public final class DeviceInfo {
    /**
     * Filled lazily by toJsonObject; null until its first call.
     */
    public JsonObject cachedParams;
    /**
     * Starts empty, but the constructor overwrites it with the lowercased build brand.
     */
    public String brand = "";
    public String appVersion;

    public String appVersionCode;
    public int osType;
    public String sysVersion;
    public String language;
    public String gaid;
    public int lmt;
    public String networkType;
    public String uuid;
    public String deviceId;
    public String deviceModel;
    public int apiLevel;
    public String sdkVersion;
    public String sdkVersionCode;

    public DeviceInfo() {
        Context applicationContext = AppContext.getInstance().getContext();

        this.osType = 1;

        this.gaid = AdIdUtil.getAdId();
        this.uuid = AdIdUtil.getUuIdForAdId();
        this.deviceId = AdIdUtil.getDeviceId();
        this.lmt = AdIdUtil.getLmt();

        // The model is prefixed with the brand unless it already contains the brand, ignoring
        // case: brand acme with model X1 gives "acme X1", while model "Acme X1" stays as is. An
        // empty model leaves the name empty.
        String deviceName = "";
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            String deviceBrand = Build.BRAND;
            if (!model.toLowerCase().contains(deviceBrand.toLowerCase())) {
                deviceName = deviceBrand + " " + model;
            } else {
                deviceName = model;
            }
        }
        this.deviceModel = deviceName;
        this.language = LocaleHelper.getLocale().getLanguage();
        this.networkType = NetworkHelper.getNetworkType(applicationContext);

        AdConfig.getInstance().sdkConfig.getLanguage();
        this.sysVersion = Build.VERSION.RELEASE;
        this.sdkVersionCode = String.valueOf(102080703);
        this.sdkVersion = "2.8.7.3";
        AdUtils.initSdkInfo();
        AdUtils.initBuildInfo();
        AdConfig.getInstance().sdkConfig.getChannel();
        // A version code of 0 is treated as not yet loaded, so AppVersionInfo is read from the
        // context only then.
        if (AppVersionInfo.versionCode == 0) {
            AppVersionInfo.load(applicationContext);
        }
        this.appVersionCode = String.valueOf(AppVersionInfo.versionCode);
        this.appVersion = AdUtils.getAppVersionName(applicationContext);
        this.apiLevel = Build.VERSION.SDK_INT;
        this.brand = Build.BRAND.toLowerCase();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Each JSON property becomes key, "=" and its text through StringHelper.appendAll; JSON
        // nulls are passed as null text.
        for (Map.Entry<String, JsonElement> entry : this.toJsonObject().entrySet()) {
            String key = entry.getKey();
            String text = null;
            JsonElement value = entry.getValue();
            if (value != null && !(value instanceof JsonNull)) {
                text = value.getAsString();
            }
            StringHelper.appendAll(sb, key, "=", text);
        }
        return sb.toString();
    }

    public final JsonObject toJsonObject() {
        // Built once per instance; later calls return the same object.
        if (cachedParams == null) {
            JsonObject json = new JsonObject();
            json.addProperty("brand", this.brand);
            json.addProperty("app_version", this.appVersion);
            json.addProperty("appvcode", this.appVersionCode);
            json.addProperty("sdk_version", this.sdkVersion);
            json.addProperty("sdkvcode", this.sdkVersionCode);
            json.addProperty("os", this.osType);
            json.addProperty("sys_version", this.sysVersion);
            json.addProperty("sys_lang", this.language);
            json.addProperty("gaid", this.gaid);
            // user_id is always sent as an empty string.
            json.addProperty("user_id", "");
            json.addProperty("lmt", this.lmt);
            json.addProperty("network_type", this.networkType);
            json.addProperty("uuid", this.uuid);
            json.addProperty("device_id", this.deviceId);
            json.addProperty("device_model", this.deviceModel);
            json.addProperty("api_level", this.apiLevel);

            this.cachedParams = json;
        }
        return cachedParams;
    }
}
