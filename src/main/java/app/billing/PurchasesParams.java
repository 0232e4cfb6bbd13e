/*
 * An immutable product type, made through Builder because the constructor is package-private.
 */
package app.billing;

/**
 * Which purchases GooglePayManager.queryPurchases asks the store for ("subs" or "inapp").
 */
public final class PurchasesParams {
    public final String productType;

    PurchasesParams(String productType) {
        this.productType = productType;
    }

    public static final class Builder {
        /**
         * When setProductType is never called the type is "subs". The value is not checked, so any
         * string passes.
         */
        private String productType = "subs";

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public PurchasesParams build() {
            return new PurchasesParams(productType);
        }
    }
}
