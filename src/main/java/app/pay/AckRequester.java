package app.pay;

import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.RspModel;

/**
 * Sends a purchase to the pay server for verification. This build has no pay server: no purchase
 * is verified, so the answer is always "none" (null), which callers treat as unpaid.
 */
public final class AckRequester {
    private AckRequester() {
    }

    public static RspModel send(AckModel ackModel, int retries) {
        return null;
    }
}
