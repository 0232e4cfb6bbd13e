package app.pay;

import java.util.Collections;
import java.util.List;

/**
 * What one pay request is about: the product type ("subs" or "inapp"), the product id, and the
 * code (1 restores an earlier purchase instead of buying).
 */
public final class PayClientConfig {
    public final String productType;
    public final String productId;
    public final int code;
    /** The order's product ids (its one product id), which a restore looks for among the purchases. */
    public final List<String> productIds;

    PayClientConfig(Builder builder) {
        this.productType = builder.productType;
        this.productId = builder.productId;
        this.code = builder.code;
        this.productIds = builder.productId == null ? Collections.<String>emptyList() : Collections.singletonList(builder.productId);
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
