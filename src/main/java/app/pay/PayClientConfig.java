package app.pay;

/**
 * What one pay request is about: the product type ("subs" or "inapp"), the product id, and the
 * code (1 restores an earlier purchase instead of buying).
 */
public final class PayClientConfig {
    public final String productType;
    public final String productId;
    public final int code;

    PayClientConfig(Builder builder) {
        this.productType = builder.productType;
        this.productId = builder.productId;
        this.code = builder.code;
    }

    public static final class Builder {
        public String productType = "subs";
        public String productId;
        public int code;

        public PayClientConfig build() {
            return new PayClientConfig(this);
        }
    }
}
