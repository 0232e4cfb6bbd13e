/*
 * Handles the purchase query for restoring one product. On success it looks for purchased items
 * whose first product id equals orderId and passes each one to processPurchase with the stored
 * payload and notify flag. A failed query, an empty list and no match each report error -101 with
 * the same fixed message through service.onError. That error uses a pay result built from
 * productId, orderId and 1.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class RestorePurchaseListener
    implements PurchasesResponseListener
{

    public final GooglePayManager service;
    public final String productId;
    public final String orderId;
    public final String developerPayload;
    public final boolean notify;

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchaseList)
    {
        GooglePayManager service = this.service;
        String productId = this.productId;
        String orderId = this.orderId;
        String developerPayload = this.developerPayload;
        boolean notify = this.notify;
        if (billingResult.getResponseCode() == 0)
        {
            if (purchaseList.isEmpty())
            {
                service.onError(service.buildPayResult(productId, orderId, 1), -101, 0, "\u6062\u590D\u8D2D\u4E70\u5931\u8D25");
            } else
            {
                boolean found = false;
                // Every match is processed, not just the first, and found only decides whether the
                // error is reported afterwards.
                for (Purchase item : (List<Purchase>)purchaseList)
                {
                    // A match needs the purchased state (1) and the first product id to equal orderId. An
                    // empty orderId never matches.
                    if (item != null && item.getPurchaseState() == 1 && !TextUtils.isEmpty(orderId) && orderId.equals(item.getProducts().get(0)))
                    {
                        // The third argument is always false on this path, while notify is passed
                        // through from the constructor.
                        service.processPurchase(item, developerPayload, false, notify);
                        found = true;
                    }
                }
                if (!found)
                {
                    service.onError(service.buildPayResult(productId, orderId, 1), -101, 0, "\u6062\u590D\u8D2D\u4E70\u5931\u8D25");
                }
            }
        } else
        {
            service.onError(service.buildPayResult(productId, orderId, 1), -101, 0, "\u6062\u590D\u8D2D\u4E70\u5931\u8D25");
        }
    }

    public RestorePurchaseListener(GooglePayManager service, String productId, String orderId, String developerPayload, boolean notify)
    {
        this.service = service;
        this.productId = productId;
        this.orderId = orderId;
        this.developerPayload = developerPayload;
        this.notify = notify;
    }
}
