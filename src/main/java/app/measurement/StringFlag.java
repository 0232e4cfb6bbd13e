/*
 * Flag whose a method returns its input unchanged, so stored values are used as they are, with no
 * parsing and no failure path.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzhy;
import com.google.android.gms.internal.measurement.zzib;

public final class StringFlag extends zzib {
    public StringFlag(zzhy source, String name, String defaultValue) {
        super(source, name, defaultValue);
    }

    @Override
    public final Object a(Object value) {
        return value;
    }
}
