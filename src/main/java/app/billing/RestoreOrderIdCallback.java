/*
 * Receives the id resolved for a pending purchase request and decides how the request continues. A
 * request with config code 1 and an empty id fails with error -101 and then re-checks the
 * connection. Otherwise the id is used as a product id in the manager's product-details cache.
 * Missing details start a details query and park the request in pendingRequest. Cached details
 * with a live connection start the purchase through handleBuyResult and clear pendingRequest.
 * Without a connection, the request is parked while ensureConnected runs.
 */
package app.billing;

import android.text.TextUtils;

import app.callback.StringCallback;
import app.pay.PayCallback2;
import app.pay.PayClient2;
import app.pay.QueryParams;
import app.pay.QueryTask;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;

public final class RestoreOrderIdCallback
    implements StringCallback
{

    public final GooglePayManager.GooglePayStateManager owner;
    public final PayClient2 pendingOrder;
    public final PayCallback2 failureCallback;

    @Override
    public final void accept(String orderId)
    {
        GooglePayManager.GooglePayStateManager owner = this.owner;
        PayClient2 pendingOrder = this.pendingOrder;
        PayCallback2 failureCallback = this.failureCallback;
        // With any other config code, an empty id still goes on to the lookup below.
        if (pendingOrder.config.code == 1 && TextUtils.isEmpty(orderId))
        {
            // failureCallback may be null, and the connection check runs either way.
            if (failureCallback != null)
            {
                failureCallback.onError(pendingOrder.config, -101, 0, "restore order id not found");
            }
            owner.ensureConnected("addPayTask - 1");
        } else
        {
            String productType = pendingOrder.config.productType;
            ProductDetails details = owner.outer().getProductDetails(productType, orderId);
            if (details == null)
            {
                // Details are not cached yet: query them first and keep the order pending
                ArrayList<String> productIds = new ArrayList<>();
                productIds.add(orderId);
                QueryParams.Builder builder = new QueryParams.Builder();
                // A null productType leaves the builder's default in place.
                if (productType != null)
                {
                    builder.productType = productType;
                }
                builder.setProductIds(productIds);
                QueryParams params = builder.build();
                QueryTask.Builder taskBuilder = new QueryTask.Builder();
                taskBuilder.params = params;
                owner.enqueueQuery(taskBuilder.build());
                // The request stays in pendingRequest, and this callback does not start the
                // purchase in this case.
                owner.pendingRequest = pendingOrder;
            } else
            if (owner.connected)
            {
                GooglePayManager.handleBuyResult(owner.outer(), pendingOrder, details);
                // pendingRequest is cleared once the purchase flow has been handed off.
                owner.pendingRequest = null;
            } else
            {
                owner.pendingRequest = pendingOrder;
                owner.ensureConnected("addPayTask - 2");
            }
        }
    }

    public RestoreOrderIdCallback(GooglePayManager.GooglePayStateManager owner, PayClient2 pendingOrder, PayCallback2 failureCallback)
    {
        this.owner = owner;
        this.pendingOrder = pendingOrder;
        this.failureCallback = failureCallback;
    }
}
