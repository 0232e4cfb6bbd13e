/*
 * Sends an interaction event for each user once four hours have passed since the last stamp. It
 * also sends sooner when the last stamp falls on another day, and in that case it appends a launch
 * event from DailyLaunchReporter to the same body. On success it stamps its own key and, if a
 * launch reporter was created, the launch key too. That stops the daily launch report from going
 * out again on its own.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import strings.StringUtils;

import app.storage.PrefStore;

import app.analytics.ServerTimeInterceptor;
import app.analytics.AnalyticsState;
import app.analytics.AppAnalytics;
import app.analytics.CityNetSelectBottomDialog;

import hardware.Log2;

/**
 * ClassName: InteractLaunchReporter
 * Description: 用户交互数据上报。key: ANA_INTERACT_TIME_L_+用户标识，4小时上报一次；
 * 未满4小时但已跨天时也上报，并在同一请求中附带Launch事件。
 */
public final class InteractLaunchReporter extends BaseReport {

    /**
     * Set when the device ID is empty; nothing in this class clears it again.
     */
    public static volatile boolean interactDisabled;
    public String interactKey;
    public boolean includeLaunch;
    public DailyLaunchReporter launchReporter;

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            interactDisabled = true;
            return false;
        }

        String todayKey = StringUtils.join("ANA_INTERACT_TIME_L_", AnalyticsState.INSTANCE.getUserId());
        if (pendingKeys.contains(todayKey)) {
            return false;
        }

        // Kept on the instance so that success and failed release and stamp the same key that was
        // checked.
        this.interactKey = todayKey;
        long now = System.currentTimeMillis();
        long lastCheckTime = PrefStore.getLong(todayKey, 0);
        //是否超过四个小时
        if (Math.abs(now - lastCheckTime) >= 4 * 60 * 60 * 1000) {
            addPendingKey(todayKey);
            return true;
        }
        // This is reached only when less than four hours have passed; a change of calendar day
        // still triggers a send.
        if (!Log2.isSameDay(now, lastCheckTime)) {//是否为同一天
            addPendingKey(todayKey);
            this.includeLaunch = true;
            return true;
        }
        return false;
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray body = new JsonArray();

        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", "interact_launch");
            json.addProperty("timestamp", ServerTimeInterceptor.now());
            CityNetSelectBottomDialog.fillMccMnc(context, json);
            body.add(json);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (includeLaunch) {
            try {
                // create returns null once AppAnalytics is initialized. In that case only the
                // interaction event is sent, and success stamps only the interaction key.
                if (this.launchReporter == null) {
                    this.launchReporter = DailyLaunchReporter.create();
                }
                if (this.launchReporter != null) {
                    JsonArray bodyArr = this.launchReporter.getBody(context);
                    body.addAll(bodyArr);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return body;
    }

    @Override
    public final void success(Context context) {
        removePendingKey(interactKey);

        PrefStore.putLong(interactKey, System.currentTimeMillis());

        if (this.launchReporter != null) {
            // The launch reporter's getBody never sets dayKey, so it has to be built here before
            // recordSuccessTime writes under it.
            this.launchReporter.buildDayKey();
            // 因为已经上报，保存上报时间
            this.launchReporter.recordSuccessTime();
        }
    }

    @Override
    public final void failed(Context context, String errorCode) {
        removePendingKey(interactKey);
    }

    public static InteractLaunchReporter create() {
        if (AppAnalytics.initialized) {
            return null;
        }

        return new InteractLaunchReporter();
    }
}
