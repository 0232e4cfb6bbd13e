/*
 * Flag whose raw string becomes a Long: "42" gives 42L. A non-numeric or null string makes
 * parseLong throw NumberFormatException, which logs "Invalid long value for" with the name from
 * c() and yields null.
 */
package app.measurement;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzhy;
import com.google.android.gms.internal.measurement.zzib;

public final class LongFlag extends zzib {

    public LongFlag(zzhy source, String name, Long defaultValue) {
        super(source, name, defaultValue);
    }

    @Override
    public final Object a(Object obj) {
        String value = (String) obj;
        try {
            return Long.parseLong((String) value);
        } catch (NumberFormatException unused) {
            String flagName = c();
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid long value for ");
            sb.append(flagName);
            sb.append(": ");
            sb.append(value);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
