package app.pay;

/**
 * One product-details query and the listener that takes its result (the listener is also the
 * pending work GooglePayManager.querySkuDetails waits on).
 */
public final class QueryTask {
    public final QueryParams params;
    public final Object callback;
    public final Object pending;

    QueryTask(Builder builder) {
        this.params = builder.params;
        this.callback = builder.callback;
        this.pending = builder.callback;
    }

    public static final class Builder {
        public QueryParams params;
        public Object callback;

        public Builder setParams(QueryParams params) {
            this.params = params;
            return this;
        }

        public Builder setListener(Object listener) {
            this.callback = listener;
            return this;
        }

        public QueryTask build() {
            if (params == null) {
                throw new IllegalArgumentException("query params must be set");
            }
            return new QueryTask(this);
        }
    }
}
