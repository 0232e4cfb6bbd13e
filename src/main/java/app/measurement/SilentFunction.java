/*
 * Subclass of zzai named "silent" whose c returns the function object itself and ignores both
 * arguments.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

import java.util.List;

public final class SilentFunction extends zzai {
    public SilentFunction() {
        super("silent");
    }

    @Override
    public final zzap c(zzg zzg, List values) {
        return this;
    }
}
