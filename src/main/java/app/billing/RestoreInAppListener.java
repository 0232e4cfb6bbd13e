/*
 * First step of a repair pass. It takes the result of one purchase query, reports a non-zero
 * response code to the RepairListener, and otherwise keeps the returned purchases. In every case
 * it then starts a second query for "inapp" products. That query's results go to
 * RestoreRepairListener, together with the kept list, the purchaseTypes map and the repairOnly
 * flag.
 */
package app.billing;

import app.config.RepairListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RestoreInAppListener
    implements PurchasesResponseListener
{

    public final GooglePayManager service;
    public final RepairListener repairCallback;
    public final Map purchaseTypes;
    public final boolean repairOnly;

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List purchases)
    {
        GooglePayManager service = this.service;
        RepairListener repairCallback = this.repairCallback;
        Map purchaseTypes = this.purchaseTypes;
        boolean repairOnly = this.repairOnly;
        ArrayList combined = new ArrayList<>();
        int responseCode = result.getResponseCode();
        // On error onError is called and the list stays empty, yet the second query is still
        // started.
        if (responseCode != 0)
        {
            repairCallback.onError(responseCode);
        } else
        if (!purchases.isEmpty())
        {
            combined.addAll(purchases);
        }
        // A RuntimeException from the billing client is only printed, and no further step of this
        // pass is started here.
        try
        {
            // Continue with the in-app purchases query
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
            service.billingClient.queryPurchasesAsync(params, new RestoreRepairListener(service, repairCallback, combined, purchaseTypes, repairOnly));
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
        }
    }

    public RestoreInAppListener(GooglePayManager service, RepairListener repairCallback, Map purchaseTypes, boolean repairOnly)
    {
        this.service = service;
        this.repairCallback = repairCallback;
        this.purchaseTypes = purchaseTypes;
        this.repairOnly = repairOnly;
    }
}
