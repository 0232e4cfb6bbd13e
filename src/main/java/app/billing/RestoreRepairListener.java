/*
 * Once the in-app purchases arrive, each of them is marked "inapp" and joined to cachedPurchases.
 * Every purchased, unacknowledged entry gets its own background task. repairCallback hears the
 * collected results once all tasks are done, or onStart at once when none qualify.
 */
package app.billing;

import app.config.RepairListener;
import bolts.Task;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Second step of a repair (GooglePayManager.queryPurchase, after RestoreInAppListener's subscriptions):
 * merges cachedPurchases with this in-app result, acks each purchase still pending
 * (RepairItemFallbackTask) and hands the repaired ones to repairCallback (RepairCollector). With none
 * pending, repairCallback gets onStart, which its callers read as nothing to repair.
 */
public final class RestoreRepairListener
    implements PurchasesResponseListener
{

    public final GooglePayManager service;
    public final RepairListener repairCallback;
    public final List cachedPurchases;
    public final Map purchaseTypes;
    public final boolean repairOnly;

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchaseList)
    {
        // This copies cachedPurchases, so adding the in-app results leaves the caller's list
        // unchanged.
        ArrayList<Purchase> allPurchases = new ArrayList<>(cachedPurchases);
        // On a failed in-app query only the cached purchases are checked.
        if (billingResult.getResponseCode() == 0)
        {
            for (Purchase purchase : (List<Purchase>)purchaseList)
            {
                // Only the first product id is marked. An id already marked "subs" in the shared
                // map is overwritten.
                purchaseTypes.put(purchase.getProducts().get(0), "inapp");
                allPurchases.add(purchase);
            }
        }
        ArrayList tasks = new ArrayList<>();
        for (Purchase purchase : allPurchases)
        {
            // State 1 is the billing library's PURCHASED, so pending, already acknowledged and
            // null entries are skipped.
            if (purchase != null && purchase.getPurchaseState() == 1 && !purchase.isAcknowledged())
            {
                // Each task runs on the Bolts background executor, so several repairs can run at
                // the same time.
                tasks.add(Task.call(new RepairItemFallbackTask(purchase, repairOnly, purchaseTypes, repairCallback), Task.BACKGROUND_EXECUTOR));
            }
        }
        if (tasks.isEmpty())
        {
            repairCallback.onStart();
            return;
        }
        // RepairCollector runs once every task has finished.
        Task.whenAllResult(tasks).continueWith(new RepairCollector(repairCallback));
    }

    public RestoreRepairListener(GooglePayManager service, RepairListener repairCallback, List cachedPurchases, Map purchaseTypes, boolean repairOnly)
    {
        this.service = service;
        this.repairCallback = repairCallback;
        this.cachedPurchases = cachedPurchases;
        this.purchaseTypes = purchaseTypes;
        this.repairOnly = repairOnly;
    }
}
