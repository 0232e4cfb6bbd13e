/*
 * Groups what is needed to acknowledge one Google Play purchase. The SKU type, token and SKU come
 * in through the constructor. The billing library's Purchase object is attached later by
 * setPurchase and stays null until then.
 */
package com.telrenia.paysdk.core.model;

import com.android.billingclient.api.Purchase;

public class GoogleAckModel {
    private String skuType;
    private String purchaseToken;
    private String sku;
    private Purchase purchase;

    /**
     * The token set here is independent of any Purchase attached later, and nothing in this class
     * keeps the two in step.
     */
    public GoogleAckModel(String skuType, String purchaseToken, String sku) {
        this.skuType = skuType;
        this.purchaseToken = purchaseToken;
        this.sku = sku;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }
}
