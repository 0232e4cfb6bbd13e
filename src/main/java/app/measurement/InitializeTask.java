/*
 * Connects zzef to the service loaded from the com.google.android.gms.measurement.dynamite module
 * and sends it the initial configuration. execute first asks service.c whether to pass on the
 * origin, name and service.a values or replace them with null. It then loads the module and stores
 * the resulting zzcc in service.i; when that succeeds, it builds a zzcl from the module version
 * numbers and params and calls initialize. The other tasks in this package read service.i and
 * throw when it is null.
 */
package app.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.zzcb;
import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzfj;

import java.util.Objects;

public final class InitializeTask extends MeasurementTask {

    public final zzef service;
    public final String origin;
    public final String name;
    public final Context context;
    public final Bundle params;

    public InitializeTask(zzef service, String origin, String name, Context context, Bundle params) {
        super(service, true);
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.context = context;
        this.params = params;
    }

    @Override
    public final void execute() {
        // Every failure, including a RemoteException from initialize, is passed to service.a
        // instead of escaping execute.
        try {
            boolean canReadExternalStorage = this.service.c(origin, name);
            String origin;
            String name;
            String appId;
            // When service.c answers false, the name, origin and service.a value are all sent as
            // null.
            if (canReadExternalStorage) {
                name = this.name;
                origin = this.origin;
                appId = this.service.a;
            }
            else {
                appId = null;
                origin = null;
                name = null;
            }
            Preconditions.j(context);
            zzef service = this.service;
            Context context = this.context;
            Objects.requireNonNull(service);
            zzcc asInterface = null;
            // A LoadingException is reported but not rethrown, which leaves asInterface null so
            // the check below can stop.
            try {
                DynamiteModule d = DynamiteModule.c(context, DynamiteModule.c, "com.google.android.gms.measurement.dynamite");
                asInterface = zzcb.asInterface(d.b("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
            }
            catch(DynamiteModule.LoadingException e) {
                service.a(e, true, false);
            }
            // Stored even when null, so both the check below and the requireNonNull calls in the
            // other tasks see a failed load.
            service.i = asInterface;
            if (this.service.i == null) {
                appId = this.service.a;
                return;
            }
            // Two version numbers are read for the module; z records whether d2 is lower than a,
            // and the larger of the two goes into zzcl.
            int a = DynamiteModule.a(this.context, "com.google.android.gms.measurement.dynamite");
            int d2 = DynamiteModule.d(this.context, "com.google.android.gms.measurement.dynamite", false);
            boolean z = d2 < a;
            int max = Math.max(a,d2);
            long j = (long) 74029;
            zzcl zzcl = new zzcl(j, (long)max, z, appId, origin, name, this.params, zzfj.a(this.context));
            zzcc zzcc = this.service.i;
            Objects.requireNonNull(zzcc, "null reference");
            Context context2 = this.context;
            zzcc.initialize(new ObjectWrapper<>(context2), zzcl, this.needsService);
        }
        catch(Exception e2) {
            this.service.a(e2, true, false);
        }
    }
}
