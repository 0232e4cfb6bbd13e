/*
 * Task that sets one user property for an origin through the zzcc in the sdk's i field, sending
 * the value wrapped in an ObjectWrapper together with a flag always set to true.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;

import java.util.Objects;

public final class SetUserPropertyTask extends MeasurementTask {
    public final String origin;
    public final String name;
    public final Object value;
    public final boolean flag;
    public final zzef sdk;

    public SetUserPropertyTask(zzef sdk, String origin, String name, Object value) {
        super(sdk, true);
        this.sdk = sdk;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.flag = true;
    }

    @Override
    public final void execute() throws RemoteException {
        zzcc service = this.sdk.i;
        Objects.requireNonNull(service, "null reference");
        // The time sent is currentTime inherited from MeasurementTask; a null service throws
        // NullPointerException with "null reference" before the call.
        service.setUserProperty(this.origin, this.name, new ObjectWrapper<>(this.value), this.flag, this.currentTime);
    }
}
