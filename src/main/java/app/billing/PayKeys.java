package app.billing;

import app.config.PrefsHolder;

/**
 * Keys of a product (its type and id) for the product-details cache and for the response code
 * stored per product in the app preferences (read back by GooglePayManager.processPurchase).
 */
public final class PayKeys {
    private PayKeys() {
    }

    public static String buildKey(String productType, String productId) {
        return productType + "_" + productId;
    }

    /** The billing product type ("subs" or "inapp") for a type name, else null. */
    public static String resolveToken(String productType) {
        if ("subs".equals(productType) || "inapp".equals(productType)) {
            return productType;
        }
        return null;
    }

    public static void saveResponseCode(String productType, String productId, int code) {
        PrefsHolder prefsHolder = PrefsHolder.INSTANCE;
        synchronized (prefsHolder) {
            prefsHolder.ensurePrefs();
            if (prefsHolder.editor != null) {
                prefsHolder.editor.putInt(buildKey(productType, productId), code).apply();
            }
        }
    }
}
