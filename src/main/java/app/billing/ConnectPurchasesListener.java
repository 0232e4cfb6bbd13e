/*
 * After a subscription query, every purchase it returned is kept in a list and its first product
 * id is marked "subs" in purchaseTypes. The in-app query then always starts, even when the
 * subscription query failed, so the restore chain goes on in every case. The same map object is
 * handed on to RestoreAllListener.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The subscriptions found once billing connects: each is marked "subs" in the shared type map,
 * then the in-app purchases are queried and RestoreAllListener repairs the unacknowledged ones.
 */
public final class ConnectPurchasesListener implements PurchasesResponseListener {
    public final GooglePayManager manager;
    public final Map<String, String> purchaseTypes;

    public ConnectPurchasesListener(GooglePayManager manager, Map<String, String> purchaseTypes) {
        this.manager = manager;
        this.purchaseTypes = purchaseTypes;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        ArrayList<Purchase> subs = new ArrayList<>();
        // A non-zero response code leaves subs empty instead of ending the chain.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            subs.addAll(purchases);
        }
        for (Purchase purchase : subs) {
            // Only the first product id is keyed, so a purchase holding several products marks
            // only that one.
            purchaseTypes.put(purchase.getProducts().get(0), "subs");
        }
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
        manager.billingClient.queryPurchasesAsync(params, new RestoreAllListener(manager, subs, purchaseTypes));
    }
}
