/*
 * Callback that receives a list of ids and picks one for an order. It passes the order's
 * productIds and the received list to the manager's env.selectId and forwards whatever that
 * returns to the stored StringCallback.
 */
package app.billing;

import app.callback.StringCallback;
import app.callback.StringListCallback;
import app.pay.PayClientConfig;

import java.util.List;

public final class RepairListCallback
    implements StringListCallback
{

    public final GooglePayManager service;
    public final PayClientConfig order;
    public final StringCallback callback;

    @Override
    public final void accept(List result)
    {
        GooglePayManager service = this.service;
        PayClientConfig order = this.order;
        StringCallback callback = this.callback;
        List<String> ids = order.productIds;
        callback.accept(service.env.selectId(ids, result));
    }

    public RepairListCallback(GooglePayManager service, PayClientConfig order, StringCallback callback)
    {
        this.service = service;
        this.order = order;
        this.callback = callback;
    }
}
