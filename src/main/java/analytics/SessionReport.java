/*
 * An event for one session start or end, carrying session and sub-session ids and durations. It
 * also holds the static state and preference keys that SessionTimerTask uses to track sessions.
 * Ids are wall-clock milliseconds, while the static in-memory times use elapsedRealtime. getBody
 * prefixes the ids with a per-install identifier: the MD5 of the device ID plus a random UUID,
 * kept in preferences.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

import app.ads.gam.AdValueUtil;

import app.analytics.ServerTimeInterceptor;
import app.analytics.AppAnalytics;

import app.storage.PrefStore;

import hardware.Log2;

import tracking.BaseEvent;

import app.device.DeviceIdManager;

/**
 * ClassName: SessionReport
 */
public final class SessionReport extends BaseEvent {
    // 两次子Session间隔超过30分钟则重开Session
    static final long sessionGapMs = 30 * 60 * 1000;
    /**
     * Duration reported for an end that arrives without a known sub-session start.
     */
    static final long SESSION_ERROR_TIME = 1;
    public static final int DEFAULT_TYPE = 0;
    public static final String key_session_length = "key_session_length_2";
    public static final String key_sub_session_end_time = "key_sub_session_end_time_2";
    public static final String key_sub_session_id = "key_sub_session_id_2";
    public static final String key_session_id = "key_session_id_2";
    private static final String key_session_uid = "key_session_uid";

    /**
     * Taken at construction, so an event queued for a while keeps the time it was created, not the
     * time it was sent.
     */
    public final long timestamp;
    public final long sessionId;
    public final long sessionDuration;
    public final int type;
    public final long subSessionDuration;
    public final long subSessionId;


    public SessionReport(int type, long sessionId, long sessionDuration, long subSessionId, long subSessionDuration) {
        this.type = type;
        this.sessionId = sessionId;
        this.sessionDuration = sessionDuration;
        this.subSessionId = subSessionId;
        this.subSessionDuration = subSessionDuration;
        this.timestamp = ServerTimeInterceptor.now();
    }

    // 子Session开始时间（elapsedRealtime），用于计算子Session持续时间。
    public static volatile long subSessionStartTime = -1;
    // 子Session结束时间（elapsedRealtime），用于计算两次子Session的间隔时间。
    public static volatile long subSessionEndTime = -1;

    /**
     * Clears the stored length and sub-session end, then uses now as the session id and now + 1 as
     * the first sub-session id. It enqueues a START event with zero durations; for example, now =
     * 1000 gives session 1000 and sub-session 1001.
     */
    public static void startNewSession(long now, long nowElapsed) {
        // 复原之前的session存储数据。
        PrefStore.remove(SessionReport.key_session_length);
        // 保存Session Id。
        PrefStore.putLong(SessionReport.key_session_id, now);

        PrefStore.remove(SessionReport.key_sub_session_end_time);
        // 初始化子Session结束时间与子Session开始时间
        SessionReport.subSessionEndTime = -1;
        SessionReport.subSessionStartTime = nowElapsed;

        // 子Session开始保存子Session Id
        long subSessionId = now + 1;
        PrefStore.putLong(SessionReport.key_sub_session_id, subSessionId);

        AppAnalytics.instance.enqueue(new SessionReport(SESSION_EVENT_TYPES.START,
                now, 0, subSessionId, 0));
    }

    /**
     * -1 means no session has been stored.
     */
    public static long getSessionId() {
        // 获取Session标识
        return PrefStore.getLong(key_session_id, -1);
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray body = new JsonArray();
        try {
            // Generated once and reused, so every session from this install shares the same
            // prefix. Without a device ID, the UUID alone is hashed.
            String sessionUid = PrefStore.getString(key_session_uid, null);
            if (TextUtils.isEmpty(sessionUid)) {
                String tag = Log2.TAG;
                String deviceId = DeviceIdManager.getDeviceId(context);
                String uuid = UUID.randomUUID().toString();
                String mate = !TextUtils.isEmpty(deviceId) ? deviceId + '_' + uuid : uuid;
                sessionUid = AdValueUtil.md5(mate);
                PrefStore.putString(key_session_uid, sessionUid);
            }
            JsonObject json = new JsonObject();
            json.addProperty("event", "session");
            json.addProperty("type", type);
            // Durations of zero or less are left out, so START events carry no duration fields.
            if (sessionDuration > 0) {
                json.addProperty("session_duration", sessionDuration);
            }
            // Example: uid abc and session 1000 give abc_1000_n2; the sub-session id below follows
            // the same form.
            json.addProperty("session_id", sessionUid + '_' + sessionId + '_' + "n2");
            if (subSessionDuration > 0) {
                json.addProperty("sub_session_duration", subSessionDuration);
            }
            json.addProperty("sub_session_id", sessionUid + '_' + subSessionId + '_' + "n2");
            json.addProperty("timestamp", timestamp);
            body.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * SessionTimerTask treats any event other than START as an end.
     */
    static class SESSION_EVENT_TYPES {
        private SESSION_EVENT_TYPES() {
        }

        static final int START = 1;
        static final int END = 2;
    }
}
