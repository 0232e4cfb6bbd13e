/*
 * On every change notification, whatever the selfChange value, calls zzib.d(). The observer is
 * built with no Handler.
 */
package app.measurement;

import android.database.ContentObserver;

import com.google.android.gms.internal.measurement.zzib;

public final class FlagObserver extends ContentObserver {

    public FlagObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean z) {
        zzib.d();
    }
}
