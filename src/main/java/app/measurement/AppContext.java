/*
 * Declares two abstract accessors, one for an Android Context and one returning a zzii, for
 * subclasses to implement.
 */
package app.measurement;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzii;

public abstract class AppContext {
    public abstract Context getContext();

    public abstract zzii getSettings();
}
