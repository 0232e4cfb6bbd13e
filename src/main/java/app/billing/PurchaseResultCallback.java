/*
 * Consume-response listener for one purchase that maps the Play Billing result onto the stored
 * PayCallback through GooglePayManager. Code 0 goes to notifySuccess, and any other code goes to
 * notifyFailure with that code.
 */
package app.billing;

import app.pay.PayCallback;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public final class PurchaseResultCallback
    implements ConsumeResponseListener
{

    public final GooglePayManager service;
    public final Purchase purchase;
    public final PayCallback order;

    @Override
    public final void onConsumeResponse(BillingResult result, String purchaseToken)
    {
        GooglePayManager service = this.service;
        PayCallback order = this.order;
        int responseCode = result.getResponseCode();
        // 0 is the OK code of the billing library, and every other value is handled as a failure.
        if (responseCode == 0)
        {
            service.notifySuccess(order);
            return;
        } else
        {
            service.notifyFailure(responseCode, order);
            return;
        }
    }

    public PurchaseResultCallback(GooglePayManager service, Purchase purchase, PayCallback order, String orderId)
    {
        this.service = service;
        this.purchase = purchase;
        this.order = order;
    }
}
