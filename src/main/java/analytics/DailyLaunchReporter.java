/*
 * Decides when to send a launch event for each user. It sends at most once every three hours plus
 * a random extra of seconds, and the extra is drawn again after each decision to send. The send
 * time is stored in preferences under a per-user key. While a request runs, that key sits in the
 * shared pending set; success or failure removes it, and success or a flushed cache stamps the
 * time. When the interval has not passed but the last stamp is on another day, setToCache(true) is
 * called instead of sending.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.storage.PrefStore;

import app.analytics.ServerTimeInterceptor;
import app.analytics.AnalyticsState;
import app.analytics.AppAnalytics;
import app.analytics.CityNetSelectBottomDialog;

import hardware.Log2;

/**
 * ClassName: DailyLaunchReporter
 * Description: 启动上报。本地记录 ANA_RECORD_DAY_TIME_1_+用户标识，3小时上报一次，另加最多15分钟的随机延迟
 */
public final class DailyLaunchReporter extends BaseReport {

    /**
     * Only buildDayKey sets this. success, failed and recordSuccessTime all use it, so buildDayKey
     * must run before any of them.
     */
    public String dayKey;
    //10800000=3小时
    public int intervalMillis = 3 * 60 * 60 * 1000;
    /**
     * Extra delay in seconds, static and so shared by every instance. It is -1 until first drawn.
     */
    public static int randomDelay = -1;

    public static void clearDayRecord() {
        StringBuilder builder = new StringBuilder();
        builder.append("ANA_RECORD_DAY_TIME_1_").append(AnalyticsState.INSTANCE.getUserId());
        PrefStore.remove(builder.toString());
    }

    public final String buildDayKey() {
        StringBuilder builder = new StringBuilder();
        dayKey = builder.append("ANA_RECORD_DAY_TIME_1_").append(AnalyticsState.INSTANCE.getUserId()).toString();
        return dayKey;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            return false;
        }

        String dayKey = buildDayKey();
        //正在请求中。
        if (pendingKeys.contains(dayKey)) {
            return false;
        }

        // 获取首次启动的延迟时间
        if (randomDelay < 0) {
            randomDelay = CityNetSelectBottomDialog.getRandomInt(900);//15分*60秒
        }

        long now = System.currentTimeMillis();
        long lastRequestTime = PrefStore.getLong(dayKey, 0);
        //是否到了请求时间（1.是否到了3小时。)
        if (Math.abs(now - lastRequestTime) >= intervalMillis + randomDelay * 1000L) {
            addPendingKey(dayKey);
            // 重新生成下次的随机延迟
            randomDelay = CityNetSelectBottomDialog.getRandomInt(900);//15分*60秒
            return true;
        }
        //(2.是否为同一天)
        if (!Log2.isSameDay(now, lastRequestTime)) {
            // 处理跨天的情况
            setToCache(true);
        }
        return false;
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray body = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", "launch");
            json.addProperty("timestamp", ServerTimeInterceptor.now());
            CityNetSelectBottomDialog.fillMccMnc(context, json);
            body.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public final void success(Context context) {
        removePendingKey(dayKey);
        recordSuccessTime();
    }

    @Override
    public final void failed(Context context, String errorCode) {
        removePendingKey(dayKey);
    }

    @Override
    public final void onCached(Context context, boolean flush) {
        if (flush) {
            recordSuccessTime();
        }
    }

    public static DailyLaunchReporter create() {
        // Returns null once AppAnalytics is initialized, so callers must handle null.
        if (AppAnalytics.initialized) {
            return null;
        }

        return new DailyLaunchReporter();
    }

    public final void recordSuccessTime() {
        // 本地记录刷新时间
        PrefStore.putLong(dayKey, System.currentTimeMillis());
    }

    @Override
    public final int getTriggerCount() {
        // Doubles the inherited count and adds one; for example, 3 becomes 7.
        return super.getTriggerCount() * 2 + 1;
    }
}
