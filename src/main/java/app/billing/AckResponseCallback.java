/*
 * Continuation that runs after an acknowledgement request finishes. It reads the response from the
 * finished task and, when there is one, builds the pay-center and acknowledgement models and
 * reports the outcome to PayListenerHub. The constructor captures the manager, the request model,
 * the purchase, the order id and the source type, and then uses them to rebuild the pay result. A
 * null response ends the continuation without any report.
 */
package app.billing;

import app.pay.PayClientConfig;
import bolts.Continuation;
import bolts.Task;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;
import com.telrenia.paysdk.core.model.RspModel;

public final class AckResponseCallback
    implements Continuation
{

    public final GooglePayManager service;
    public final AckModel ackModel;
    public final Purchase purchase;
    public final String orderId;
    public final int sourceType;

    @Override
    public final Object then(Task task)
    {
        GooglePayManager service = this.service;
        AckModel ackModel = this.ackModel;
        Purchase purchase = this.purchase;
        String orderId = this.orderId;
        int sourceType = this.sourceType;
        // The task result is cast to RspModel, and a null result skips all reporting.
        RspModel response = (RspModel)task.getResult();
        if (response != null)
        {
            // Only code 0 counts as verified, but the report is still sent for any other code.
            boolean verified = response.code == 0;
            PayCenterData payCenterData = new PayCenterData();
            Object data = response.data;
            // Without response data the PayCenterData stays empty, with neither order id nor code
            // set.
            if (data != null)
            {
                payCenterData.setPcOrderId(((AckRspModel)data).pc_order_id);
                payCenterData.setCode(response.code);
            }
            GoogleAckModel googleAckModel = new GoogleAckModel(ackModel._payType, ackModel.purchase_token, ackModel.product_id);
            googleAckModel.setPurchase(purchase);
            // The purchase must list at least one product, because the first one keys the saved
            // response code.
            String productId = (String)purchase.getProducts().get(0);
            PayKeys.saveResponseCode(orderId, productId, 0);
            PayClientConfig payResult = service.buildPayResult(ackModel._payType, ackModel.product_id, sourceType);
            PayListenerHub.INSTANCE.onAcknowledged(payResult, verified, payCenterData, googleAckModel);
        }
        return null;
    }

    public AckResponseCallback(GooglePayManager service, AckModel ackModel, Purchase purchase, String orderId, int sourceType)
    {
        this.service = service;
        this.ackModel = ackModel;
        this.purchase = purchase;
        this.orderId = orderId;
        this.sourceType = sourceType;
    }
}
