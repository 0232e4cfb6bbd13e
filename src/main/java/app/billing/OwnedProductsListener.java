package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.callback.StringListCallback;

/**
 * The purchases of one type: the product ids they hold go to the callback (none on a failed
 * query), so a restore can tell which of its order's products was bought.
 */
public final class OwnedProductsListener implements PurchasesResponseListener {
    public final StringListCallback callback;
    public final List<String> productIds;

    public OwnedProductsListener(StringListCallback callback, List<String> productIds) {
        this.callback = callback;
        this.productIds = productIds;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                productIds.addAll(purchase.getProducts());
            }
        }
        callback.accept(productIds);
    }
}
