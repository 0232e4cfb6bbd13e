/*
 * Walks a zzae by position, starting at 0 and reading one element per next() through i(index)
 * until index reaches h().
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzae;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public int index;
    public final zzae list;

    public IndexedIterator(zzae list) {
        this.list = list;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.list.h();
    }

    @Override
    public final Object next() {
        // h() is read again on every call, and a next() past the end throws NoSuchElementException
        // carrying the index.
        if (this.index >= this.list.h()) {
            throw new NoSuchElementException(androidx.appcompat.widget.b0_2.c("Out of bounds index: ", this.index));
        } else {
            return this.list.i(this.index++);
        }
    }
}
