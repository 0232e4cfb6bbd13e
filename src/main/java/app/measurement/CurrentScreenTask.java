/*
 * Runs one remote request through the service's zzcc field i for the current screen class, handing
 * it the callback that receives the answer. If the task fails, onError sends null to the same
 * callback instead.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;

import java.util.Objects;

public final class CurrentScreenTask extends MeasurementTask {

    public final zzef service;
    public final zzbz callback;

    public CurrentScreenTask(zzef service, zzbz callback) {
        super(service, true);
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        zzcc control = service.i;
        // If field i is unset, this throws a NullPointerException with "null reference", so no
        // remote call is attempted.
        Objects.requireNonNull(control, "null reference");
        control.getCurrentScreenClass(this.callback);
    }

    @Override
    public final void onError() {
        this.callback.f3(null);
    }
}
