package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.callback.StringListCallback;

/** The purchases of one type: their tokens go to the callback (none on a failed query). */
public final class PurchaseTokensListener implements PurchasesResponseListener {
    public final StringListCallback callback;
    public final List<String> purchaseTokens;

    public PurchaseTokensListener(StringListCallback callback, List<String> purchaseTokens) {
        this.callback = callback;
        this.purchaseTokens = purchaseTokens;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                purchaseTokens.add(purchase.getPurchaseToken());
            }
        }
        callback.accept(purchaseTokens);
    }
}
