/*
 * Task whose execute calls beginAdUnitExposure on the zzcc in service.i, passing adUnitId and the
 * timestamp field inherited from MeasurementTask.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;

import java.util.Objects;

public final class BeginAdUnitExposureTask extends MeasurementTask {

    public final zzef service;
    public final String adUnitId;

    public BeginAdUnitExposureTask(zzef service, String adUnitId) {
        super(service, true);
        this.service = service;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void execute() throws RemoteException {
        zzcc measurementService = service.i;
        // Throws NullPointerException with message null reference when service.i is null, as it
        // stays after InitializeTask fails to load the module.
        Objects.requireNonNull(measurementService, "null reference");
        measurementService.beginAdUnitExposure(adUnitId, timestamp);
    }
}
