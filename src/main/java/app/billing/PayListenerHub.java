/*
 * Passes each PayCallback2 event on to every listener in one shared list, in list order;
 * GooglePayManager adds request listeners in start and forwards its own callbacks here.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pay.PayCallback2;
import app.pay.PayClientConfig;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PayListenerHub implements PayCallback2 {
    public static final PayListenerHub INSTANCE = new PayListenerHub();
    /**
     * The copy-on-write list allows adds while an event is being delivered, and each loop re-reads
     * size every pass, so a listener added mid-delivery is also called.
     */
    public final CopyOnWriteArrayList<PayCallback2> listeners = new CopyOnWriteArrayList<>();

    @Override
    public final void onAcknowledged(PayClientConfig payClientConfig, boolean success, PayCenterData payCenterData, @NonNull GoogleAckModel googleAckModel) {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onAcknowledged(payClientConfig, success, payCenterData, googleAckModel);
        }
    }

    @Override
    public final void onError(@Nullable PayClientConfig payClientConfig, int ackResult, int errorCode, String message) {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onError(payClientConfig, ackResult, errorCode, message);
        }
    }

    @Override
    public final void onPurchaseUpdated(PayClientConfig payClientConfig, Purchase purchase) {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onPurchaseUpdated(payClientConfig, purchase);
        }
    }
}
