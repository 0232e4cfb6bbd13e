/*
 * Forward-only iterator over a zzje. It reads indexes from 0 up to a count taken once from h() at
 * construction and fetches each byte through b. zza returns the primitive byte and advances
 * position, next boxes that result, and remove always throws.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zziz;
import com.google.android.gms.internal.measurement.zzje;

import java.util.NoSuchElementException;

public final class ByteIterator implements zziz {
    public final zzje bytes;
    public final int size;
    public int position;

    public ByteIterator(zzje byteString) {
        this.bytes = byteString;
        this.position = 0;
        this.size = byteString.h();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    public final byte zza() {
        int size = this.position;
        if (size < this.size) {
            this.position = size + 1;
            return bytes.b(size);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final Object next() {
        return zza();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
