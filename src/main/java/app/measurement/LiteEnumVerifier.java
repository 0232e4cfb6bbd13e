/*
 * Shared zzkj whose e accepts a number exactly when zzeq.a gives a nonzero result for it.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzeq;
import com.google.android.gms.internal.measurement.zzkj;

public final class LiteEnumVerifier implements zzkj {
    public static final LiteEnumVerifier INSTANCE = new LiteEnumVerifier();

    @Override
    public final boolean e(int i) {
        return zzeq.a(i) != 0;
    }
}
