/*
 * Chains two iterators, yielding everything from first and then everything from second, with each
 * element wrapped in a new zzat built from a string.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzat;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ConcatIterator(Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        if (this.first.hasNext()) {
            return true;
        } else {
            return this.second.hasNext();
        }
    }

    @Override
    public final Object next() {
        // Elements of first must be Integers and become decimal strings, while those of second
        // must be Strings, so first [7] and second ["a"] give zzat("7") then zzat("a").
        if (this.first.hasNext()) {
            return new zzat(((Integer) this.first.next()).toString());
        } else if (this.second.hasNext()) {
            return new zzat((String) this.second.next());
        } else {
            throw new NoSuchElementException();
        }
    }
}
