/*
 * Carries the details of one purchase to be acknowledged, in public snake_case fields that can be
 * read and written directly. Two instances are equal when the argument's purchase token is
 * non-null and matches this one's.
 */
package com.telrenia.paysdk.core.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class AckModel {
    public int resume_purchase;
    public String order_id;
    public String package_name;
    public String product_id;
    public String purchase_token;
    public String payload;
    public String external_info;
    public String user_payload;
    public String user_id;
    public String _payType;

    public AckModel() {
    }

    /**
     * Equality rests on purchase_token alone, so order id and product are ignored. Two models that
     * both have null tokens are unequal unless they are the same object.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AckModel) {
            String purchaseToken = ((AckModel) obj).purchase_token;
            if (purchaseToken != null && purchaseToken.equals(purchase_token)) {
                return true;
            }
        }
        return false;
    }

    public AckModel(String packageName, String productId, String purchaseToken, String externalInfo, String orderId, String payload, int resumePurchase, String payType, String userPayload, long userId) {
        this.order_id = orderId;
        this.package_name = packageName;
        this.product_id = productId;
        this.payload = payload;
        this.external_info = externalInfo;
        this.purchase_token = purchaseToken;
        this._payType = payType;
        this.resume_purchase = resumePurchase;
        this.user_payload = userPayload;
        // The long user id is stored as its decimal text, so 42L becomes "42".
        this.user_id = String.valueOf(userId);
    }
}
