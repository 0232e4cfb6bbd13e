/*
 * Growable list of primitive booleans kept in an array. The first size slots hold the elements and
 * the remaining slots are spare capacity. Boxed Boolean values arrive through the List methods and
 * are unboxed into the array, and every mutating method first calls ensureMutable. A full array is
 * replaced by a new one sized by ListAppendHelper.mulDivAdd, while addAll of another
 * BooleanArrayList grows to exactly the combined size.
 */
package app.measurement;

import ads.fillrate.ListAppendHelper;

import com.google.android.gms.internal.measurement.zzkm;
import com.google.android.gms.internal.measurement.zzkn;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class BooleanArrayList extends AbstractProtoList implements RandomAccess, RandomAccessMarker {

    static {
        new BooleanArrayList(new boolean[0], 0).isMutable = false;
    }

    /**
     * Backing storage; only indexes below size are elements, and later slots may hold stale values
     * left by remove.
     */
    public boolean[] values;
    /**
     * Number of live elements; must never exceed values.length.
     */
    public int size;

    /**
     * Starts empty with room for 10 elements before the first reallocation.
     */
    public BooleanArrayList() {
        this(new boolean[10], 0);
    }

    /**
     * Adopts the given array as storage without copying it; size must be at most values.length.
     */
    public BooleanArrayList(boolean[] values, int size) {
        this.values = values;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        // Unboxing happens before ensureMutable, so a null element throws NullPointerException and
        // a non-Boolean one throws ClassCastException whatever state the list is in.
        boolean val = ((Boolean) element).booleanValue();
        ensureMutable();
        // index may equal size, which appends at the end; anything larger would leave a gap.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
        }
        int i = this.size;
        boolean[] zArr = this.values;
        // Spare capacity: shift the tail right by one in place, e.g. size 3 and index 1 moves
        // elements 1..2 to slots 2..3 and frees slot 1.
        if (i < zArr.length) {
            System.arraycopy(zArr, index, zArr, index + 1, i - index);
        } else {
            // Full array: allocate a larger one and copy the prefix and the tail in two moves,
            // leaving slot index free for the new value.
            boolean[] zArr2 = new boolean[ListAppendHelper.mulDivAdd(i, 3, 2, 1)];
            System.arraycopy(zArr, 0, zArr2, 0, index);
            System.arraycopy(this.values, index, zArr2, index + 1, this.size - index);
            this.values = zArr2;
        }
        this.values[index] = val;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean add(Object obj) {
        addBoolean(((Boolean) obj).booleanValue());
        return true;
    }

    /**
     * Appends one value, reallocating the same way as the insert path when size has reached
     * capacity; add(Object) routes here.
     */
    public final void addBoolean(boolean z) {
        int i;
        ensureMutable();
        int i2 = this.size;
        boolean[] zArr = this.values;
        if (i2 == zArr.length) {
            boolean[] zArr2 = new boolean[ListAppendHelper.mulDivAdd(i2, 3, 2, 1)];
            System.arraycopy(zArr, 0, zArr2, 0, i2);
            this.values = zArr2;
        }
        boolean[] zArr3 = this.values;
        i = this.size;
        this.size = i + 1;
        zArr3[i] = z;
    }

    /**
     * A BooleanArrayList argument is appended with a single array copy; any other collection goes
     * to super.addAll.
     */
    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = zzkn.a;
        Objects.requireNonNull(collection);
        if (!(collection instanceof BooleanArrayList)) {
            return super.addAll(collection);
        }
        BooleanArrayList booleanArrayList = (BooleanArrayList) collection;
        int i = booleanArrayList.size;
        // Adding an empty list changes nothing and reports false.
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Guards the int sum, e.g. size Integer.MAX_VALUE - 2 plus 5 more would overflow, so that
        // case throws OutOfMemoryError instead.
        if (Integer.MAX_VALUE - i2 >= i) {
            int i3 = i2 + i;
            boolean[] zArr = this.values;
            // Grows to exactly the combined size rather than by the factor used for single adds.
            if (i3 > zArr.length) {
                this.values = Arrays.copyOf(zArr, i3);
            }
            System.arraycopy(booleanArrayList.values, 0, this.values, this.size, booleanArrayList.size);
            this.size = i3;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    /**
     * Two BooleanArrayLists are compared element by element over size only, ignoring spare
     * capacity; other objects go to super.equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanArrayList)) {
            return super.equals(obj);
        }
        BooleanArrayList booleanArrayList = (BooleanArrayList) obj;
        if (this.size != booleanArrayList.size) {
            return false;
        }
        boolean[] zArr = booleanArrayList.values;
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != zArr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return Boolean.valueOf(this.values[index]);
    }

    /**
     * Starts at 1 and folds in each element with multiplier 31, so the result depends on element
     * order.
     */
    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            i = (i * 31) + com.google.android.gms.internal.measurement.zzkn.a(this.values[i2]);
        }
        return i;
    }

    /**
     * Non-Boolean arguments, null included, are never found; otherwise the first matching position
     * is returned.
     */
    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Boolean)) {
            return -1;
        }
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.values[i2] == booleanValue) {
                return i2;
            }
        }
        return -1;
    }

    /**
     * Valid positions are 0 through size - 1, e.g. with size 4 an index of 4 throws with message
     * Index:4, Size:4.
     */
    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
        }
    }

    /**
     * Shifts everything after index left by one; removing the last element needs no copy, and its
     * old slot keeps a value that lies beyond size.
     */
    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        boolean[] zArr = this.values;
        boolean z = zArr[index];
        int i = this.size;
        if (index < i - 1) {
            System.arraycopy(zArr, index + 1, zArr, index, (i - index) - 1);
        }
        this.size--;
        this.modCount++;
        return Boolean.valueOf(z);
    }

    /**
     * Moves the tail down over the removed span, e.g. size 5, fromIndex 1, toIndex 3 copies
     * elements 3..4 to slots 1..2 and leaves size 3.
     */
    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex >= fromIndex) {
            boolean[] zArr = this.values;
            System.arraycopy(zArr, toIndex, zArr, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    /**
     * Replaces in place and returns the previous value; modCount is untouched because the size
     * does not change.
     */
    @Override
    public final Object set(int index, Object element) {
        boolean val = ((Boolean) element).booleanValue();
        ensureMutable();
        checkIndex(index);
        boolean[] zArr = this.values;
        boolean prev = zArr[index];
        zArr[index] = val;
        return Boolean.valueOf(prev);
    }

    @Override
    public final int size() {
        return this.size;
    }

    public final String makeOutOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + this.size;
    }

    /**
     * Returns a new list with the same elements in a copy of capacity i; i must be at least size
     * so no element is cut off, e.g. size 3 and i 8 leaves five spare false slots.
     */
    @Override
    public final zzkm f(int i) {
        if (i >= this.size) {
            return new BooleanArrayList(Arrays.copyOf(this.values, i), this.size);
        }
        throw new IllegalArgumentException();
    }
}
