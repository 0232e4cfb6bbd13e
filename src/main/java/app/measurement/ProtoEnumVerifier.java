package app.measurement;

import com.google.android.gms.internal.measurement.zzex;
import com.google.android.gms.internal.measurement.zzkj;

/**
 * Accepts an enum number when zzex.a maps it to a nonzero value.
 */
public final class ProtoEnumVerifier implements zzkj {
    public static final ProtoEnumVerifier INSTANCE = new ProtoEnumVerifier();

    @Override
    public final boolean e(int i) {
        return zzex.a(i) != 0;
    }
}
