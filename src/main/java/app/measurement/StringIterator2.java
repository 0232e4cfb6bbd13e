/*
 * Read-only iterator over the n collection of a zzmt, taken once at construction; next casts each
 * element to String, so a non-String element throws ClassCastException, and remove always throws.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzmt;

import java.util.Iterator;

public final class StringIterator2 implements Iterator {
    public final Iterator delegate;

    public StringIterator2(zzmt list) {
        delegate = list.n.iterator();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return (String) delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
