package app.util;

import app.init.Initializer;

public final class EventLogAction implements Initializer.InitListener {
    public final String eventName;

    public EventLogAction(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void init(Initializer.InitResult value) {
        // Runs on every init callback with the stored event name unchanged.
        Analytics.INSTANCE.queryDeepLinkByParameter(1 , eventName , "GG");
    }
}
