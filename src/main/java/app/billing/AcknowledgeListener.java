/*
 * Receives the Play Billing acknowledgement result for one purchase and hands the outcome for the
 * captured PayCallback to GooglePayManager. Code 0 goes to notifySuccess, and any other code is
 * passed on to notifyFailure.
 */
package app.billing;

import app.pay.PayCallback;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Handles the result the same way as PurchaseResultCallback, as an AcknowledgePurchaseResponseListener. The result code alone
 * decides the outcome for the order.
 */
public final class AcknowledgeListener
    implements AcknowledgePurchaseResponseListener
{

    public final GooglePayManager service;
    public final Purchase purchase;
    public final PayCallback order;

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result)
    {
        GooglePayManager service = this.service;
        PayCallback order = this.order;
        int responseCode = result.getResponseCode();
        // 0 is the OK response code of the billing library, so every other value, including
        // transient ones, is a failure here.
        if (responseCode == 0)
        {
            service.notifySuccess(order);
            return;
        } else
        {
            // The raw response code is forwarded unchanged together with the order.
            service.notifyFailure(responseCode, order);
            return;
        }
    }

    public AcknowledgeListener(GooglePayManager service, Purchase purchase, PayCallback order, String orderId)
    {
        this.service = service;
        this.purchase = purchase;
        this.order = order;
    }
}
