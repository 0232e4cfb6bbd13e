/*
 * Handles a purchase query result during a restore pass. It merges the query's purchases with the
 * cachedPurchases list passed in and records each queried product as type "inapp" in the shared
 * purchaseTypes map. It then keeps only purchases that are purchased and not yet acknowledged. For
 * each kept purchase a RepairItemBuilder runs on the background executor, and
 * NonEmptyRepairCollector runs once they have all finished.
 */
package app.billing;

import bolts.Task;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RestoreAllListener
    implements PurchasesResponseListener
{

    public final GooglePayManager service;
    public final List cachedPurchases;
    public final Map purchaseTypes;

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchaseList)
    {
        GooglePayManager service = this.service;
        List cachedPurchases = this.cachedPurchases;
        Map purchaseTypes = this.purchaseTypes;
        ArrayList inAppPurchases = new ArrayList<>();
        // A failed query or an empty list adds nothing, but the cached purchases are still
        // processed.
        if (billingResult.getResponseCode() == 0 && !purchaseList.isEmpty())
        {
            inAppPurchases.addAll(purchaseList);
        }
        // The cached list is copied into a new list, so the list passed in is not changed.
        ArrayList allPurchases = new ArrayList<>(cachedPurchases);
        for (Purchase purchase : (ArrayList<Purchase>)inAppPurchases)
        {
            // This mutates the shared map, which each RepairItemBuilder later reads for the pay
            // type, and it keys only the first product id.
            purchaseTypes.put((String)purchase.getProducts().get(0), "inapp");
        }
        allPurchases.addAll(inAppPurchases);
        if (!allPurchases.isEmpty())
        {
            // Keep purchased items that are not acknowledged yet
            ArrayList pendingPurchases = new ArrayList<>();
            for (Purchase purchase : (ArrayList<Purchase>)allPurchases)
            {
                // A purchase is kept only when it is non-null, purchased and not yet acknowledged.
                if (purchase != null && purchase.getPurchaseState() == 1 && !purchase.isAcknowledged())
                {
                    pendingPurchases.add(purchase);
                }
            }
            pendingPurchases.size();
            ArrayList tasks = new ArrayList<>();
            for (Purchase purchase : (ArrayList<Purchase>)pendingPurchases)
            {
                tasks.add(Task.call(new RepairItemBuilder(purchase, purchaseTypes), Task.BACKGROUND_EXECUTOR));
            }
            // whenAllResult waits for every builder, and null entries in its result mark purchases
            // that were skipped or not confirmed.
            Task.whenAllResult(tasks).continueWith(NonEmptyRepairCollector.INSTANCE);
        }
    }

    public RestoreAllListener(GooglePayManager service, List cachedPurchases, Map purchaseTypes)
    {
        this.service = service;
        this.cachedPurchases = cachedPurchases;
        this.purchaseTypes = purchaseTypes;
    }
}
