/*
 * Wraps each String from another iterator in a new zzat, one per next(); a non-String element
 * throws ClassCastException.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzat;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator source;

    public StringIterator(Iterator source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final Object next() {
        return new zzat((String) this.source.next());
    }
}
