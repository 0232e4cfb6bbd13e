/*
 * Task that logs one event through the zzcc in the sdk's i field, sending origin, event name,
 * parameters, the caller's flag and a second flag that this constructor always sets to true.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;

import java.util.Objects;

public final class LogEventTask extends MeasurementTask {
    public final Bundle params;
    public final String origin;
    public final boolean flag;
    public final String eventName;
    public final Long timestamp;
    public final boolean defaultFlag;
    public final zzef sdk;

    public LogEventTask(zzef sdk, String origin, String eventName, Bundle params, boolean flag) {
        super(sdk, true);
        this.sdk = sdk;
        // timestamp is always null from this constructor, so execute falls back to currentTime
        // inherited from MeasurementTask.
        this.timestamp = null;
        this.origin = origin;
        this.eventName = eventName;
        this.params = params;
        this.flag = flag;
        this.defaultFlag = true;
    }

    @Override
    public final void execute() throws RemoteException {
        Long timestamp = this.timestamp;
        long time;
        // A non-null timestamp would be unboxed and sent in place of currentTime.
        if (timestamp == null) {
            time = this.currentTime;
        } else {
            time = timestamp;
        }

        zzcc service = this.sdk.i;
        // Throws NullPointerException with "null reference" when no service is set, before any
        // remote call.
        Objects.requireNonNull(service, "null reference");
        service.logEvent(this.origin, this.eventName, this.params, this.flag, this.defaultFlag, time);
    }
}
