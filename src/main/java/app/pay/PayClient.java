package app.pay;

import android.content.Context;

/**
 * The pay client (GooglePayManager): built once, then initialized with the app context.
 */
public interface PayClient {
    PayClient initialize(Context context);

    /** Starts one purchase (or restore) request. */
    void start(PayClient2 request);
}
