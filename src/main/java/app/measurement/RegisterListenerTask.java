/*
 * Task that registers one MeasurementEventListener with the zzcc held in the sdk's i field when
 * executed, passing the listener on unchanged.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;

import java.util.Objects;

public final class RegisterListenerTask extends MeasurementTask {
    public final MeasurementEventListener listener;
    public final zzef sdk;

    public RegisterListenerTask(zzef sdk, MeasurementEventListener listener) {
        super(sdk, true);
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public final void execute() throws RemoteException {
        zzcc service = sdk.i;
        // Fails with NullPointerException and "null reference" if that field is null, so no
        // registration happens.
        Objects.requireNonNull(service, "null reference");
        service.registerOnMeasurementEventListener(this.listener);
    }
}
