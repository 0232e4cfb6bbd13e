/*
 * Background job that acknowledges one purchase with the server and turns a success into a
 * RepairDataItem, without the account-id check that RepairItemBuilder makes. The restore flag
 * selects the second argument to AckModelFactory.create, and the pay type comes from purchaseTypes
 * by the first product id. On a null response or a non-zero code, it schedules RepairErrorTask
 * with the stored listener on the UI thread and returns null.
 */
package app.billing;

import app.ack.AckModelFactory;
import app.config.RepairListener;
import app.pay.AckRequester;
import bolts.Task;
import app.ui.RepairErrorTask;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;
import com.telrenia.paysdk.core.model.RepairDataItem;
import com.telrenia.paysdk.core.model.RspModel;

import java.util.Map;
import java.util.concurrent.Callable;

public final class RepairItemFallbackTask
    implements Callable
{

    public final Purchase purchase;
    public final boolean restore;
    public final Map purchaseTypes;
    public final RepairListener repairCallback;

    @Override
    public final Object call()
    {
        Purchase purchase = this.purchase;
        // The flag becomes 1 or 0 and is then flipped with XOR, so restore true gives 1 ^ 1 = 0
        // and false gives 0 ^ 1 = 1 to the factory.
        int restore = this.restore ? 1 : 0;
        Map purchaseTypes = this.purchaseTypes;
        RepairListener repairCallback = this.repairCallback;
        AckModel ackModel = AckModelFactory.create(purchase, restore ^ 1, (String)purchaseTypes.get(purchase.getProducts().get(0)), "");
        RspModel response = AckRequester.send(ackModel, 3);
        RepairDataItem item;
        // Only code 0 counts as success, and both a missing response and any other code take the
        // error branch.
        if (response != null && response.code == 0)
        {
            PayCenterData payCenterData = new PayCenterData();
            Object data = response.data;
            // Without response data, PayCenterData keeps no order id or code, but the item is
            // still returned.
            if (data != null)
            {
                payCenterData.setPcOrderId(((AckRspModel)data).pc_order_id);
                payCenterData.setCode(response.code);
            }
            GoogleAckModel googleAckModel = new GoogleAckModel(ackModel._payType, ackModel.purchase_token, ackModel.product_id);
            googleAckModel.setPurchase(purchase);
            item = new RepairDataItem();
            item.setPurchase(purchase);
            item.setGoogleAckModel(googleAckModel);
            item.setPayCenterData(payCenterData);
        } else
        {
            // Report the failure to the listener on the UI thread
            Task.call(new RepairErrorTask(repairCallback, 1), Task.UI_THREAD_EXECUTOR);
            // A null result makes the collectors drop this purchase.
            item = null;
        }
        return item;
    }

    public RepairItemFallbackTask(Purchase purchase, boolean restore, Map purchaseTypes, RepairListener repairCallback)
    {
        this.purchase = purchase;
        this.restore = restore;
        this.purchaseTypes = purchaseTypes;
        this.repairCallback = repairCallback;
    }
}
