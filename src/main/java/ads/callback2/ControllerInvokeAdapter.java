/*
 * Adapts a callback to a one-argument function: it binds the Binder it receives to the callback's
 * outer object, then runs that object's action and returns its CallResult.
 */
package ads.callback2;

import binding.Binder;
import kotlin.jvm.functions.Function1;
import result.CallResult;

public final class ControllerInvokeAdapter implements Function1 {

    public final InvokeHost.Callback owner;

    public ControllerInvokeAdapter(InvokeHost.Callback callback) {
        this.owner = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Binder) obj).bind(this.owner.outer);
        return (CallResult) this.owner.outer.action.invoke();
    }
}
