/*
 * Flag fixed to the name measurement.test.double_flag, whose a method parses a String into a
 * Double.
 */
package app.measurement;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzhy;
import com.google.android.gms.internal.measurement.zzib;

public final class DoubleFlag extends zzib {
    public DoubleFlag(zzhy source, Double defaultValue) {
        super(source, "measurement.test.double_flag", defaultValue);
    }

    @Override
    public final Object a(Object value) {
        // An unparsable string is logged under the PhenotypeFlag tag and yields null; a non-String
        // value throws ClassCastException, which is not caught here.
        try {
            return Double.parseDouble((String) value);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag",
                    com.anythink.basead.ui.d_2.c("Invalid double value for ", c(), ": ").append((String) value).toString());
            return null;
        }
    }
}
