/*
 * Task that forwards a max-user-properties request for one origin to the zzcc held in the sdk's i
 * field, handing over the receiver.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;

import java.util.Objects;

public final class GetMaxUserPropertiesTask extends MeasurementTask {
    public final String origin;
    public final zzbz receiver;
    public final zzef sdk;

    public GetMaxUserPropertiesTask(zzef sdk, String origin, zzbz receiver) {
        super(sdk, true);
        this.sdk = sdk;
        this.origin = origin;
        this.receiver = receiver;
    }

    @Override
    public final void onError() {
        // On error the service is not called; the receiver's f3 gets null instead.
        this.receiver.f3(null);
    }

    @Override
    public final void execute() throws RemoteException {
        zzcc service = sdk.i;
        // Throws NullPointerException with the message "null reference" when the sdk's i field is
        // null, before any remote call.
        Objects.requireNonNull(service, "null reference");
        service.getMaxUserProperties(this.origin, this.receiver);
    }
}
