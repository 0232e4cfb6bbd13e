/*
 * Routes each analytics event to the uploader once the placement config is at hand. reportEvent
 * checks the reporting switch and, if the config has not loaded, loads it and handles the event in
 * the callback. handleEvent drops events of type 0, skips upload for names in the global block
 * list, and queues register events and all others as separate task types on EventExecutor. At most
 * once an hour it follows ordinary events with an InitEvent, using lastHeartbeatTime as the shared
 * state for that check.
 */
package app.report;

import android.content.Context;

import com.jalvator.ads.ad.data.GlobalConfig;

import event.report.EventExecutor;
import event.report.RegisterEventTask;
import event.report.SaveEventTask;

import ad.events.AdEvent;
import ad.events.InitEvent;
import app.ads.bootstrap.ReportFlags;
import app.ads.bootstrap.AdRuleManager;
import placement.PlacementConfig;
import app.AppContext;

public final class EventReporter {
    /**
     * Time in ms of the last InitEvent sent, guarded by the class lock; it starts at 0, so the
     * first qualifying event triggers one.
     */
    public static long lastHeartbeatTime;

    public static void handleEvent(PlacementConfig placementConfig, AdEvent adEvent) {
        if (adEvent != null) {
            int eventType = adEvent.getEventType();
            // Type 0 returns before both the block check and the hourly InitEvent.
            if (eventType == 0) {
                return;
            }
            GlobalConfig globalConfig = placementConfig.globalConfig;
            // Events the global config blocks are not sent
            checkGroup:
            {
                if (globalConfig == null
                        || globalConfig.getBlockEvents() == null
                        || globalConfig.getBlockEvents().isEmpty()
                        || !globalConfig.getBlockEvents().contains(eventName(adEvent))) {
                    // An event's own positive localConfig is kept; 0 or less takes the placement's
                    // value.
                    if (adEvent.localConfig <= 0) {
                        adEvent.localConfig = placementConfig.localConfig;
                    }
                    // Register events use their own task type; both kinds run through
                    // EventExecutor with the event's JSON as it stands at this moment.
                    if ("register".equals(eventName(adEvent))) {
                        event.report.EventReporter uploader = event.report.EventReporter.InstanceHolder.instance;
                        String json = adEvent.toJson().toString();
                        EventExecutor.execute(new RegisterEventTask(uploader, json));
                    } else {
                        event.report.EventReporter uploader = event.report.EventReporter.InstanceHolder.instance;
                        String json = adEvent.toJson().toString();
                        EventExecutor.execute(new SaveEventTask(uploader, json));
                    }
                }
            }
            String eventName = eventName(adEvent);
            // This runs even when the event was blocked above, so blocked events still count
            // toward the hourly InitEvent.
            if (!"heartbeat".equals(eventName) && !"interact_launch".equals(eventName) && !"register".equals(eventName)) {
                // At most once an hour, other events are followed by an InitEvent
                synchronized (EventReporter.class) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Example: with the last stamp at 10,000 ms, an event at 3,610,001 ms is
                    // 3,600,001 ms later, so an InitEvent is sent; at exactly 3,610,000 ms it is
                    // not.
                    if (currentTimeMillis - lastHeartbeatTime > 3600000L) {
                        // Stamped first: the InitEvent passes through here too (its name is unknown).
                        lastHeartbeatTime = currentTimeMillis;
                        reportEvent(new InitEvent());
                    }
                }
            }

        }
    }

    /** The event's name, as its report carries it. */
    static String eventName(AdEvent adEvent) {
        // Calls toJson each time, so handleEvent builds an event's JSON several times; a missing
        // or JSON-null "event" yields null, which matches none of the names compared here.
        com.google.gson.JsonElement name = adEvent.toJson().get("event");
        return name == null || name.isJsonNull() ? null : name.getAsString();
    }

    /**
     * With reporting off, the event is dropped. If the config load fails, onFailed does nothing
     * and the event is lost.
     */
    public static void reportEvent(final AdEvent adEvent) {
        if (ReportFlags.getInstance().enabled) {
            PlacementConfig placementConfig = AdRuleManager.getInstance().adConfig;
            if (placementConfig != null) {
                handleEvent(placementConfig, adEvent);
                return;
            }
            Context applicationContext = AppContext.getInstance().getContext();
            // The callback captures adEvent and handles it only if the config is present once
            // loading finishes.
            AdRuleManager.getInstance().load(applicationContext, new AdRuleManager.Callback() {
                @Override
                public final void onLoaded() {
                    PlacementConfig placementConfig = AdRuleManager.getInstance().adConfig;
                    if (placementConfig != null) {
                        EventReporter.handleEvent(placementConfig, adEvent);
                    }
                }

                @Override
                public final void onFailed() {

                }
            });
        }
    }
}
