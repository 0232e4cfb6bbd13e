package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * The billing client's purchase updates: each bought purchase goes through processPurchase under
 * the product type of the flow last launched; a failed or cancelled flow is reported as an error.
 */
public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final GooglePayManager manager;

    public PurchaseUpdateListener(GooglePayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                manager.processPurchase(purchase, manager.productType, true, false);
            }
            return;
        }
        // purchaseToken holds the product id of the flow (see handleBuyResult).
        manager.onError(manager.buildPayResult(manager.productType, manager.purchaseToken, 0), -1,
                billingResult.getResponseCode(), billingResult.getDebugMessage());
    }
}
