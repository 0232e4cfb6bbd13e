/*
 * Holds one product-details query: a product type, which is "subs" unless the builder's field is
 * changed, and a list of product ids. build passes the builder itself to the constructor.
 */
package app.pay;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of one product-details query, all of one product type.
 */
public final class QueryParams {
    public final String productType;
    public final List<String> productIds;

    QueryParams(Builder builder) {
        this.productType = builder.productType;
        // The list is copied, so later changes to the list handed to setProductIds do not reach a
        // built query. If that list was set to null, this line throws.
        this.productIds = new ArrayList<>(builder.productIds);
    }

    public static final class Builder {
        public String productType = "subs";
        List<String> productIds = new ArrayList<>();

        public Builder setProductIds(List<String> productIds) {
            this.productIds = productIds;
            return this;
        }

        public QueryParams build() {
            return new QueryParams(this);
        }
    }
}
