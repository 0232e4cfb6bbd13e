package init;

import java.util.concurrent.atomic.AtomicBoolean;

/** The ad SDK's one-time start: whether the event store was opened, and who hears the start end. */
public final class InitManager {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private InitManager() {
    }

    /** Told on the init thread once InitTask has run. */
    public interface InitCallback {
        default void onInitialized() {
        }
    }
}
