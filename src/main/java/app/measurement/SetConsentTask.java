/*
 * Task whose execute sends consentSettings, along with the needsService flag from MeasurementTask,
 * to setConsent on the zzcc in service.i. execute throws NullPointerException with message null
 * reference when service.i was never set or the module failed to load.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;

import java.util.Objects;

public final class SetConsentTask extends MeasurementTask {

    public final zzef service;
    public final Bundle consentSettings;

    public SetConsentTask(zzef service, Bundle consentSettings) {
        super(service, true);
        this.service = service;
        this.consentSettings = consentSettings;
    }

    @Override
    public final void execute() throws RemoteException {
        zzcc measurementService = service.i;
        Objects.requireNonNull(measurementService, "null reference");
        measurementService.setConsent(consentSettings, needsService);
    }

}
