package app.ack;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.AckModel;

/** Builds the acknowledge request the pay server gets for a Play purchase. */
public final class AckModelFactory {
    private AckModelFactory() {
    }

    /**
     * The purchase's package, first product, token and order id; external_info and user_id are the
     * obfuscated account (the app's order id) and profile (the user) ids the billing flow was
     * launched with.
     */
    public static AckModel create(Purchase purchase, int resumePurchase, String payType, String userPayload) {
        AckModel model = new AckModel();
        model.package_name = purchase.getPackageName();
        model.product_id = purchase.getProducts().isEmpty() ? "" : purchase.getProducts().get(0);
        model.purchase_token = purchase.getPurchaseToken();
        model.order_id = purchase.getOrderId();
        AccountIdentifiers identifiers = purchase.getAccountIdentifiers();
        if (identifiers != null) {
            model.external_info = identifiers.getObfuscatedAccountId();
            model.user_id = identifiers.getObfuscatedProfileId();
        }
        model.resume_purchase = resumePurchase;
        model._payType = payType;
        model.user_payload = userPayload;
        return model;
    }
}
