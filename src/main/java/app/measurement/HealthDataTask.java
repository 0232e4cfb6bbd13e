/*
 * Sends one health-data report through the service's zzcc field i: the integer 5, a fixed
 * data-lost message, the stored data wrapped in an ObjectWrapper, and two wrapped nulls. Unlike
 * the other tasks here, it passes false to MeasurementTask and does not override onError.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;

import java.util.Objects;

public final class HealthDataTask extends MeasurementTask {

    public final String errorMessage;
    public final Object data;
    public final zzef service;

    public HealthDataTask(zzef service, Object data) {
        super(service, false);
        this.service = service;
        this.errorMessage = "Error with data collection. Data lost.";
        this.data = data;
    }

    @Override
    public final void execute() throws RemoteException {
        String message;
        zzcc control = this.service.i;
        Objects.requireNonNull(control, "null reference");
        String obj = this.errorMessage;
        Object data = this.data;
        message = obj;
        control.logHealthData(5, message, new ObjectWrapper(data),
                new ObjectWrapper(null), new ObjectWrapper(null));
    }
}
