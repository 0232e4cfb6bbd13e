/*
 * When called, handles one session start or end, deciding whether to continue the current session
 * or begin a new one. On start, a new session begins if no sub-session end is stored, the gap
 * since the last end exceeds 30 minutes, or no session id exists. Otherwise a new sub-session
 * joins the old session. On end, it stores the end time, adds the sub-session's elapsed time to
 * the stored session length and enqueues an END event.
 */
package analytics;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.Callable;

import app.storage.PrefStore;

import app.analytics.AppAnalytics;

/**
 * ClassName: SessionTimerTask
 */
public final class SessionTimerTask implements Callable {

    public final int eventType;
    public final Context context;

    public SessionTimerTask(Context context, int event) {
        this.context = context;
        this.eventType = event;
    }

    @Override
    public final Object call() {
        int event = this.eventType;
        long now = System.currentTimeMillis();
        long nowElapsed = SystemClock.elapsedRealtime();
        if (SessionReport.SESSION_EVENT_TYPES.START == event) {
            // The in-memory end time from the elapsed clock is used first. After a process restart
            // it is -1, and the stored wall-clock end is used instead. Example: an end 20 minutes
            // ago gives 1200000 ms, below 1800000, so the sub-session joins the old session.
            long subEndTime = PrefStore.getLong(SessionReport.key_sub_session_end_time, -1);
            if (-1 == subEndTime) {
                // 之前没有子Session，说明整个Session应该是第一次启动，重开Session
                SessionReport.startNewSession(now, nowElapsed);
            } else if (Math.abs(-1 != SessionReport.subSessionEndTime ?
                    // 优先使用内存中记录的子Session结束时间。
                    nowElapsed - SessionReport.subSessionEndTime : now - subEndTime) > SessionReport.sessionGapMs) {
                // 当前事件距离上次子Session结束时间过长，重开Session
                SessionReport.startNewSession(now, nowElapsed);
            } else {
                long sessionId = SessionReport.getSessionId();
                if (-1 == sessionId) {
                    // 没有Session Id，异常数据，重开Session
                    SessionReport.startNewSession(now, nowElapsed);
                } else {
                    // 符合条件，两个子Session合并，开启子Session时，清空子Session的结束时间。
                    PrefStore.remove(SessionReport.key_sub_session_end_time);
                    // With both ends cleared, a process killed before an end call finds no stored
                    // end on its next start and so begins a new session.
                    SessionReport.subSessionEndTime = -1;
                    SessionReport.subSessionStartTime = nowElapsed;
                    // The sub-session id changes to the current time + 1, while the session id
                    // stays the old one.
                    long subSessionId = now + 1;
                    PrefStore.putLong(SessionReport.key_sub_session_id, subSessionId);

                    AppAnalytics.instance.enqueue(new SessionReport(SessionReport.SESSION_EVENT_TYPES.START,
                            sessionId, 0, subSessionId, 0));
                }
            }
        } else {
            // 关闭子Session
            PrefStore.putLong(SessionReport.key_sub_session_end_time, now);
            // Stored before the start is read, so the next start measures its gap from this
            // moment.
            SessionReport.subSessionEndTime = nowElapsed;

            long sessionId = SessionReport.getSessionId();
            long subSessionId = PrefStore.getLong(SessionReport.key_sub_session_id, -1);
            long subSessionStartTime = SessionReport.subSessionStartTime;

            // Reset so that a second end with no start in between takes the fallback branch.
            SessionReport.subSessionStartTime = -1;

            // Without a session or sub-session id, any in-memory start is ignored.
            if (-1 == sessionId || -1 == subSessionId) {
                // 还没开始子Session
                subSessionStartTime = -1;
            }

            // The fallback END uses now as the session id and now + 1 as the sub-session id, with
            // every duration 1. It also overwrites the stored length with 1.
            if (-1 == subSessionStartTime) {
                // 没有开启子Session的时候，主动duration为SESSION_ERROR_TIME
                PrefStore.putLong(SessionReport.key_session_length, SessionReport.SESSION_ERROR_TIME);
                AppAnalytics.instance.enqueue(new SessionReport(SessionReport.SESSION_EVENT_TYPES.END, now,
                        SessionReport.SESSION_ERROR_TIME, now + SessionReport.SESSION_ERROR_TIME,
                        SessionReport.SESSION_ERROR_TIME));
            } else {
                long subSessionDuration = nowElapsed - subSessionStartTime;

                // A difference of zero or less is raised to 1. Example: start 5000 and now 65000
                // (elapsed) give 60000, and a stored length of 120000 becomes 180000.
                subSessionDuration = subSessionDuration > 0 ? subSessionDuration : 1;
                long duration = PrefStore.getLong(SessionReport.key_session_length, 0) + subSessionDuration;
                PrefStore.putLong(SessionReport.key_session_length, duration);

                AppAnalytics.instance.enqueue(new SessionReport(SessionReport.SESSION_EVENT_TYPES.END, sessionId, duration, subSessionId, subSessionDuration));
            }
        }
        return null;
    }
}
