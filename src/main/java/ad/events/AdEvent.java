/*
 * Base for ad analytics events. Each subclass sets eventType in its constructor and builds its
 * JSON by calling toBaseJson and then adding its own keys through putValue. copyFrom fills the
 * shared fields from an AdInfo before serialization. Because putValue drops nulls, empty strings
 * and negative numbers, fields left at -1 stay out of the output.
 */
package ad.events;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.ads.bootstrap.AdConfig;
import extra.AdInfo;

import org.jetbrains.annotations.NotNull;

public abstract class AdEvent {
    public int eventType;//事件类型
    /**
     * -1 marks these as unset; putValue skips negative numbers, so the key is left out until a
     * real value is assigned.
     */
    public int localConfig = -1;//是否为本地配置
    /**
     * Set when the object is constructed, so it records when the event was created, not when
     * toJson runs.
     */
    public long timestamp = System.currentTimeMillis();//事件时间
    public long ruleId = -1;//命中规则 id
    public long abtId = -1;//ABT 实验id
    public String placementId = "";//广告位id
    public int placementAdType = -1;//广告位类型

    public AdEvent() {
    }

    public abstract int getEventType();

    public abstract JsonObject toJson();

    public final JsonObject toBaseJson() {
        JsonObject json = new JsonObject();
        json.addProperty("event", (String) null); // the type -> name table is the ad SDK's, not in the tree
        json.addProperty("timestamp", this.timestamp);
        // With no sdkConfig the key is still present, as a JSON null, because addProperty with a
        // null String stores JsonNull.
        json.addProperty("ad_app_id", AdConfig.getInstance().sdkConfig != null ? AdConfig.getInstance().sdkConfig.getAppId() : null);
        this.putValue(json, "rule_id", this.ruleId);
        this.putValue(json, "abt_id", this.abtId);
        this.putValue(json, "placement_ad_type", this.placementAdType);
        this.putValue(json, "local_config", this.localConfig);
        // Stays -1, and is then omitted, unless the text after the last underscore parses as an
        // int. "banner_123" gives 123, "123" with no underscore uses the whole string, and
        // "banner_x" fails to parse.
        int placementId = -1;
        if (!TextUtils.isEmpty(this.placementId)) {
            // the numeric id follows the last underscore
            String id_str = this.placementId.substring(this.placementId.lastIndexOf("_") + 1);

            try {
                placementId = Integer.parseInt(id_str);
            } catch (Exception ignored) {
            }
        }

        this.putValue(json, "placement_id", placementId);
        return json;
    }

    /**
     * Null values, empty strings and numbers whose longValue is negative are skipped. The check
     * truncates, so a double of -0.5 reads as 0 and is written. Booleans, characters and
     * JsonElements are added as they are, and other objects as their toString text.
     */
    public final void putValue(@NotNull JsonObject json, @NotNull String key, Object value) {
        if (value != null) {
            if (value instanceof String) {
                if (TextUtils.isEmpty((String) value)) {
                    return;
                }

                json.addProperty(key, (String) value);
            } else if (value instanceof Number) {
                if (((Number) value).longValue() < 0) {
                    return;
                }

                json.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                json.add(key, new JsonPrimitive((Boolean) value));
            } else if (value instanceof Character) {
                if (TextUtils.isEmpty(value.toString())) {
                    return;
                }

                json.add(key, new JsonPrimitive((Character) value));
            } else if (value instanceof JsonElement) {
                json.add(key, (JsonElement) value);
            } else {
                json.addProperty(key, value.toString());
            }

        }
    }

    /**
     * A null argument changes nothing; otherwise all five shared fields are overwritten, including
     * with -1 or empty values.
     */
    public final void copyFrom(AdInfo data) {
        if (data != null) {
            this.ruleId = data.ruleId;
            this.abtId = data.abtId;
            this.placementAdType = data.placementAdType;
            this.localConfig = data.localConfig;
            this.placementId = data.placementId;
        }
    }
}
