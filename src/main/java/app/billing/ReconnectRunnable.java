package app.billing;

/** The delayed retry after the billing service disconnected: connect again. */
public final class ReconnectRunnable implements Runnable {
    public final GooglePayManager.GooglePayStateManager stateManager;

    public ReconnectRunnable(GooglePayManager.GooglePayStateManager stateManager) {
        this.stateManager = stateManager;
    }

    @Override
    public void run() {
        stateManager.connect();
    }
}
