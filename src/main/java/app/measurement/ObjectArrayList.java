/*
 * List of objects over a growable array in which only the first count slots hold elements. Every
 * mutator first calls ensureIsMutable and then bumps modCount. EMPTY is a shared zero-length
 * instance that is frozen in the static block.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzkm;

import ads.fillrate.ListAppendHelper;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractProtoList implements RandomAccess {

    public static final ObjectArrayList EMPTY = new ObjectArrayList(new Object[0], 0);

    public Object[] elements;
    public int count;

    static {
        // Marks the shared EMPTY instance as not mutable, so the ensureIsMutable check in each
        // mutator applies to it.
        EMPTY.isMutable = false;
    }

    public ObjectArrayList(Object[] objArr, int i) {
        this.elements = objArr;
        this.count = i;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.count) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    @Override
    public final int size() {
        return this.count;
    }

    public final String outOfBoundsMessage(int i) {
        StringBuilder sb = new StringBuilder("Index:");
        sb.append(i);
        sb.append(", Size:");
        sb.append(this.count);
        return sb.toString();
    }

    @Override
    public final void add(int i, Object obj) {
        ensureIsMutable();
        // An index equal to count is allowed here so that insertion can append; elsewhere
        // checkIndex demands 0 <= i < count.
        if (i < 0 || i > this.count) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        Object[] objArr = this.elements;
        int length = objArr.length;
        int i2 = this.count;
        if (i2 < length) {
            // When there is room, the tail is shifted one slot right; for example, with count 3,
            // inserting at 1 moves elements 1 and 2 to slots 2 and 3.
            System.arraycopy(objArr, i, objArr, i + 1, i2 - i);
        } else {
            // When the array is full, a larger array is built and the head and tail are copied
            // around a gap at i, so no second shift is needed.
            int newCapacity = ListAppendHelper.mulDivAdd(i2, 3, 2, 1);
            Object[] objArr2 = new Object[newCapacity];
            System.arraycopy(objArr, 0, objArr2, 0, i);
            System.arraycopy(this.elements, i, objArr2, i + 1, this.count - i);
            this.elements = objArr2;
        }
        this.elements[i] = obj;
        this.count++;
        modCount++;
    }

    @Override
    public final zzkm f(int i) {
        // Returns a copy with capacity i and the same count. i must be at least count so no
        // element is cut: with count 3, f(10) gives 10 slots with 3 used, and f(2) throws.
        if (i >= this.count) {
            return new ObjectArrayList(Arrays.copyOf(this.elements, i), this.count);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.count;
        // Removing the last element needs no shift; lowering count alone hides it.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.count--;
        modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureIsMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        modCount++;
        return obj2;
    }

    @Override
    public final boolean add(Object obj) {
        ensureIsMutable();
        int i = this.count;
        Object[] objArr = this.elements;
        if (i == objArr.length) {
            // A full array grows to (count*3)/2+1 slots: 4 becomes 7, and 1 becomes 2.
            this.elements = Arrays.copyOf(objArr, ((i * 3) / 2) + 1);
        }
        Object[] objArr2 = this.elements;
        int i2 = this.count;
        this.count = i2 + 1;
        objArr2[i2] = obj;
        modCount++;
        return true;
    }
}
