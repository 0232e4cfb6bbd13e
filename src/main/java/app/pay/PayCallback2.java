package app.pay;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;

/**
 * Listens to a purchase flow: the purchase update, the pay server's acknowledgement, or an error
 * (the config is null where no purchase is involved).
 */
public interface PayCallback2 {
    void onAcknowledged(PayClientConfig config, boolean success, PayCenterData payCenterData, GoogleAckModel googleAckModel);

    void onError(PayClientConfig config, int ackResult, int errorCode, String message);

    void onPurchaseUpdated(PayClientConfig config, Purchase purchase);
}
