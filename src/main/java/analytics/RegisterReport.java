/*
 * Sends a register event once, together with an install event that carries the package's
 * first-install time. A stored registration time blocks any later send. The static registering
 * flag blocks a second request while one is in flight; success stores the time, and both success
 * and failure clear the flag.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.analytics.ServerTimeInterceptor;
import app.analytics.CityNetSelectBottomDialog;

import app.storage.PrefStore;

public final class RegisterReport extends BaseReport {
    public static volatile boolean registering;

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            return false;
        }
        long timestamp = PrefStore.getLong("ANA_REGISTER_TIME", 0);
        if (timestamp == 0 && !registering) {
            registering = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray body = new JsonArray();

        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", "register");
            json.addProperty("register_type", -1);
            json.addProperty("timestamp", ServerTimeInterceptor.now());
            CityNetSelectBottomDialog.fillMccMnc(context, json);
            body.add(json);
            // If building either event throws, the empty catch keeps whatever was already added,
            // so the body may hold one event or none.
            body.add(buildInstallEvent(context));
        } catch (Throwable e) {
        }

        return body;
    }

    public final JsonObject buildInstallEvent(Context context) {
        JsonObject json = new JsonObject();
        json.addProperty("event", "install");
        long installTime = 0;
        try {
            // If the package lookup throws, install_timestamp is sent as 0.
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Throwable e) {
        }
        json.addProperty("install_timestamp", installTime);
        json.addProperty("timestamp", ServerTimeInterceptor.now());
        CityNetSelectBottomDialog.fillMccMnc(context, json);
        return json;
    }

    @Override
    public final void success(Context context) {
        registering = false;
        PrefStore.putLong("ANA_REGISTER_TIME", System.currentTimeMillis());
    }

    @Override
    public final void failed(Context context, String errorCode) {
        registering = false;
    }
}
