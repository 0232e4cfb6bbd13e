package app.measurement;

import com.google.android.gms.internal.measurement.zzje;

/**
 * Byte string backed by the first {@code length} bytes of an array.
 */
public final class BoundedByteString extends LiteralByteString {

    public final int length;

    /**
     * Creates a {@code BoundedByteString} backed by the start of the given array, without
     * copying.
     *
     * @param bytes array to wrap
     * @param length number of bytes to use from bytes
     */
    public BoundedByteString(byte[] bytes, int length) {
        super(bytes);
        // The 0..length range is checked against the array size before length is stored.
        zzje.o(0, length, bytes.length);
        this.length = length;
    }

    /**
     * Gets the byte at the given index.
     *
     * @param i index of byte
     * @return the value
     * @throws ArrayIndexOutOfBoundsException {@code i} is &lt; 0 or &gt;= size
     */
    @Override
    public final byte a(int i) {
        if (i < 0) {
            throw new ArrayIndexOutOfBoundsException(androidx.appcompat.widget.b0_2.c("Index < 0: ", i));
        }
        int length = this.length;
        if (i >= length) {
            throw new ArrayIndexOutOfBoundsException("Index > length: " + i + ", " + length);
        }
        return this.bytes[i];
    }

    /**
     * Gets the byte at the given index without a bounds check of its own.
     *
     * @param i index of byte
     * @return the value
     */
    @Override
    public final byte b(int i) {
        // Callers must keep i in [0, length). An index at or past length but inside the array
        // reads past the end of this string without error.
        return this.bytes[i];
    }

    @Override
    public final void r() {
    }

    @Override
    public final int h() {
        return this.length;
    }
}
