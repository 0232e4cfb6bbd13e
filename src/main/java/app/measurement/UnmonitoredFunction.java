/*
 * Subclass of zzai named "unmonitored" whose c returns the function object itself, ignoring both
 * arguments.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

import java.util.List;

public final class UnmonitoredFunction extends zzai {
    public UnmonitoredFunction() {
        super("unmonitored");
    }

    @Override
    public final zzap c(zzg zzg, List list) {
        return this;
    }
}
