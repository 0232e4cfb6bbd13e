/*
 * Task whose execute calls setCurrentScreen on the zzcc in service.i for one activity, screen name
 * and screen class, along with the needsService flag inherited from MeasurementTask. It throws
 * NullPointerException with message null reference when service.i is null.
 */
package app.measurement;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzef;

import java.util.Objects;

public final class SetCurrentScreenTask extends MeasurementTask {

    public final zzef service;
    public final Activity activity;
    public final String screenName;
    public final String screenClass;

    public SetCurrentScreenTask(zzef service, Activity activity, String screenName, String screenClass) {
        super(service, true);
        this.service = service;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    public final void execute() throws RemoteException {
        zzcc measurementService = service.i;
        Objects.requireNonNull(measurementService, "null reference");
        Activity activity = this.activity;
        String screenName = this.screenName;
        String screenClass = this.screenClass;
        // The Activity crosses the interface wrapped in an ObjectWrapper; the two strings are
        // passed exactly as given to the constructor.
        measurementService.setCurrentScreen(new ObjectWrapper<>(activity), screenName, screenClass, needsService);
    }
}
