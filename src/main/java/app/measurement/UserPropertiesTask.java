/*
 * Asks the service's zzcc field i for user properties, passing the stored app id, property name,
 * includeInternal flag and callback unchanged. The answer goes to the callback, and onError sends
 * null to it instead.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;

import java.util.Objects;

public final class UserPropertiesTask extends MeasurementTask {

    public final String appId;
    public final String propertyName;
    public final boolean includeInternal;
    public final zzef service;
    public final zzbz callback;

    public UserPropertiesTask(zzef service, String appId, String propertyName, boolean includeInternal, zzbz callback) {
        super(service, true);
        this.service = service;
        this.appId = appId;
        this.propertyName = propertyName;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        zzcc control = this.service.i;
        // If field i is unset, this throws a NullPointerException with "null reference", so
        // execute fails before any remote call.
        Objects.requireNonNull(control, "null reference");
        control.getUserProperties(this.appId, this.propertyName, this.includeInternal, this.callback);
    }

    @Override
    public final void onError() {
        this.callback.f3(null);
    }
}
