/*
 * Bundles, for one purchase, the billing Purchase, the pay-center result and the acknowledge
 * model. All three start null and are set independently, so a caller may see any mix of them
 * present and must check each one.
 */
package com.telrenia.paysdk.core.model;

import com.android.billingclient.api.Purchase;

public class RepairDataItem {
    private Purchase purchase;
    private PayCenterData payCenterData;
    private GoogleAckModel googleAckModel;

    public GoogleAckModel getGoogleAckModel() {
        return googleAckModel;
    }

    public PayCenterData getPayCenterData() {
        return payCenterData;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setGoogleAckModel(GoogleAckModel googleAckModel) {
        this.googleAckModel = googleAckModel;
    }

    public void setPayCenterData(PayCenterData payCenterData) {
        this.payCenterData = payCenterData;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }
}
