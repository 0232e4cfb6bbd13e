/*
 * An immutable pair of params and listener. It can only be built through Builder, because the
 * constructor is package-private.
 */
package app.billing;

/**
 * One purchases query and the listener told its outcome (code 0 is success, else the store's
 * response code and debug message).
 */
public final class PurchasesQuery {
    public final PurchasesParams params;
    public final Listener listener;

    PurchasesQuery(PurchasesParams params, Listener listener) {
        this.params = params;
        this.listener = listener;
    }

    public interface Listener {
        void onResult(Result result);
    }

    public static final class Result {
        /**
         * The code is 0 on success, else the store's response code, with msg holding its debug
         * message.
         */
        public final int code;
        public final String msg;

        public Result(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public static final class Builder {
        private PurchasesParams params;
        private Listener listener;

        public Builder setParams(PurchasesParams params) {
            this.params = params;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public PurchasesQuery build() {
            // params is the only required field. A null listener is accepted, so the query can
            // have no one to tell.
            if (params == null) {
                throw new IllegalArgumentException("purchases params must be set");
            }
            return new PurchasesQuery(params, listener);
        }
    }
}
