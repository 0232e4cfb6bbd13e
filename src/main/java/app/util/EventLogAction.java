/*
 * Preload listener that ignores the result and calls Analytics.queryDeepLinkByParameter with 1,
 * its event name and "GG".
 */
package app.util;

import preload.PreloadManager;

public final class EventLogAction implements PreloadManager.PreloadListener {
    public final String eventName;

    public EventLogAction(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void onResult(PreloadManager.InitResult value) {
        Analytics.INSTANCE.queryDeepLinkByParameter(1 , eventName , "GG");
    }
}
