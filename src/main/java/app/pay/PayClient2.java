/*
 * Holds one purchase request and routes it to a shared pay client. A Builder collects the
 * activity, config, ids and listener, and build checks the two required fields. start then hands
 * the finished request to the static client, which must be assigned first.
 */
package app.pay;

import android.app.Activity;

/**
 * One purchase request: the activity that launches the billing flow, the config and the
 * obfuscated account/profile ids handed to the flow.
 */
public final class PayClient2 {
    /** The initialized pay client (GooglePayManager.initialize sets it); start() hands requests to it. */
    public static volatile PayClient client;

    public final Activity activity;
    public final PayClientConfig config;
    public final String accountId;
    public final String profileId;
    public final PayCallback2 purchaseListener;

    PayClient2(Builder builder) {
        this.activity = builder.activity;
        this.config = builder.config;
        this.accountId = builder.accountId;
        // The builder's userId is stored here as profileId.
        this.profileId = builder.userId;
        this.purchaseListener = builder.purchaseListener;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Hands this request to the initialized pay client. */
    public void start() {
        // The volatile field is read once into a local, so the null check and the call use the
        // same client.
        PayClient payClient = client;
        if (payClient == null) {
            // Calling start before the client is assigned fails at once with IllegalStateException
            // rather than dropping the request.
            throw new IllegalStateException("pay client not initialized");
        }
        payClient.start(this);
    }

    public static final class Builder {
        Activity activity;
        PayClientConfig config;
        String accountId;
        String userId;
        PayCallback2 purchaseListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setPayClientConfig(PayClientConfig config) {
            this.config = config;
            return this;
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setPurchaseListener(PayCallback2 listener) {
            this.purchaseListener = listener;
            return this;
        }

        public PayClient2 build() {
            // Only activity and config are required; accountId, userId and the listener may stay
            // null.
            if (activity == null || config == null) {
                throw new IllegalArgumentException("activity and pay config must be set");
            }
            // The constructor copies the builder's fields into final fields, so later setter calls
            // on the same builder do not change a request already built.
            return new PayClient2(this);
        }
    }
}
