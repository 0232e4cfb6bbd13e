package app.billing;

import app.pay.PayCallback;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.h_2;

/**
 * Handles the result the same way as PurchaseResultCallback, in c_2 form. The result code alone
 * decides the outcome.
 */
public final class ConsumeListener
    implements c_2
{

    public final GooglePayManager service;
    public final Purchase purchase;
    public final PayCallback order;

    @Override
    public final void a(h_2 result)
    {
        GooglePayManager service = this.service;
        PayCallback order = this.order;
        int responseCode = result.a;
        // Code 0 goes to notifySuccess. Any other code is forwarded to notifyFailure with the
        // order.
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

    public ConsumeListener(GooglePayManager service, Purchase purchase, PayCallback order, String orderId)
    {
        this.service = service;
        this.purchase = purchase;
        this.order = order;
    }
}
