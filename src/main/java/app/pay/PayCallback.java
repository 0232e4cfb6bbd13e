package app.pay;

/**
 * The outcome of one consume or acknowledge call (GooglePayManager.consumePurchase).
 */
public interface PayCallback {
    void onSuccess();

    void onFailure();
}
