/*
 * Builds a body holding one updateVersion event, with the time from ServerTimeInterceptor.now()
 * and the fields added by fillMccMnc. If building it throws, the array is sent empty.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.analytics.ServerTimeInterceptor;
import app.analytics.CityNetSelectBottomDialog;

import tracking.BaseEvent;

/**
 * ClassName: VersionUpdateReport
 */
public final class VersionUpdateReport extends BaseEvent {
    @Override
    public final JsonArray getBody(Context context) {
        JsonArray body = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", "updateVersion");
            json.addProperty("timestamp", ServerTimeInterceptor.now());
            CityNetSelectBottomDialog.fillMccMnc(context, json);
            body.add(json);
        } catch (Exception e) {
        }
        return body;
    }
}
