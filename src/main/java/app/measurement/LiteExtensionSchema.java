/*
 * Lite-message extension schema, held as ExtensionSchemas.LITE_SCHEMA. Its hasExtensions reports
 * true exactly when the message is a zzkc, and the other two methods cast their argument to zzkc.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzkc;
import com.google.android.gms.internal.measurement.zzlm;

/**
 * Extension schema for lite messages.
 */
public final class LiteExtensionSchema extends ExtensionSchema {

    @Override
    public final ThemeColors getExtensions(Object obj) {
        Object fields = ((zzkc) obj).zza;
        throw null;
    }

    @Override
    public final void makeImmutable(Object obj) {
        Object fields = ((zzkc) obj).zza;
        throw null;
    }

    @Override
    public final boolean hasExtensions(zzlm zzlm) {
        return zzlm instanceof zzkc;
    }
}
