package app.billing;

import android.text.TextUtils;

import app.ack.AckModelFactory;
import app.pay.AckRequester;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;
import com.telrenia.paysdk.core.model.RepairDataItem;
import com.telrenia.paysdk.core.model.RspModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class RepairItemBuilder
    implements Callable
{

    public final Purchase purchase;
    public final Map purchaseTypes;

    @Override
    public final Object call()
    {
        Purchase purchase = this.purchase;
        Map purchaseTypes = this.purchaseTypes;
        List productIds = purchase.getProducts();
        boolean fallback = false;
        // A product id missing from purchaseTypes gives a null pay type, which is passed on as is.
        String payType = (String)purchaseTypes.get(productIds.get(0));
        String accountId = "";
        // The model is built before the tag check, so it is created even for purchases that are
        // never sent.
        AckModel ackModel = AckModelFactory.create(purchase, 0, payType, "");
        // If purchase.getAccountIdentifiers() is null, accountId stays empty and fromApp becomes false.
        if (purchase.getAccountIdentifiers() != null)
        {
            accountId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
        }
        // Only purchases tagged by the app are repaired here
        boolean fromApp = !TextUtils.isEmpty(accountId) ? accountId.startsWith("app,v1,") : fallback;
        RepairDataItem item = null;
        if (fromApp)
        {
            RspModel response = AckRequester.send(ackModel, 3);
            // A null response or a non-zero code leaves item null, and unlike
            // RepairItemFallbackTask no error is reported to anyone.
            if (response != null && response.code == 0)
            {
                PayCenterData payCenterData = new PayCenterData();
                Object data = response.data;
                // Missing response data leaves PayCenterData without an order id or code, but the
                // item is still built.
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
            }
        }
        return item;
    }

    public RepairItemBuilder(Purchase purchase, Map purchaseTypes)
    {
        this.purchase = purchase;
        this.purchaseTypes = purchaseTypes;
    }
}
