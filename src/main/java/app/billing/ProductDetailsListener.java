/*
 * A failed response code is treated like an empty list. Nothing is cached, a ProductQueryListener
 * hears false with no details, and the waiting request is still processed. Each result is cached
 * under PayKeys.buildKey, e.g. type "subs" and id "gold" give the key "subs_gold".
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.pay.QueryTask;
import billing.ProductQueryListener;

/**
 * The result of a product-details query: the details are cached for handleBuyResult, the task's
 * listener hears the outcome, and a purchase waiting for these details goes on.
 */
public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final GooglePayManager.GooglePayStateManager stateManager;
    public final QueryTask task;

    public ProductDetailsListener(GooglePayManager.GooglePayStateManager stateManager, QueryTask task) {
        this.stateManager = stateManager;
        this.task = task;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
        boolean success = billingResult.getResponseCode() == 0;
        // A null list counts as empty even when the code is 0.
        List<ProductDetails> details = success && list != null ? list : new ArrayList<>();
        GooglePayManager manager = stateManager.outer();
        for (ProductDetails productDetails : details) {
            manager.productDetailsCache.put(PayKeys.buildKey(productDetails.getProductType(), productDetails.getProductId()), productDetails);
            Object ids = manager.productIdsByType.get(productDetails.getProductType());
            // The id is added only when the type's entry is a Set. A missing entry or any other
            // value is left alone.
            if (ids instanceof Set) {
                ((Set<String>) ids).add(productDetails.getProductId());
            }
        }
        // Callbacks of any other type hear nothing about the result.
        if (task.callback instanceof ProductQueryListener) {
            ((ProductQueryListener) task.callback).onResult(success, details);
        }
        // This runs last, after the cache is filled, so a waiting purchase finds its details. It
        // runs on failure too.
        stateManager.processPendingRequest();
    }
}
