/*
 * Growable list of primitive ints backed by an int array plus a separate size count, so
 * array.length is the capacity and only the first size slots hold elements. The boxed List methods
 * accept or return Integer around the int storage, mutators call ensureMutable first, and the
 * bounds-checked ones share checkIndex and outOfBoundsMessage. An IntArrayList argument takes a
 * direct array-copy path in addAll and a direct comparison in equals.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzkn;

import util.ListAppendHelper;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class IntArrayList extends AbstractProtoList implements RandomAccess, zzkk, RandomAccessMarker {
    /**
     * Shared instance with zero capacity and no elements, marked not mutable in the static block.
     */
    public static final IntArrayList EMPTY;
    public int[] array;
    public int size;

    static {
        IntArrayList empty = new IntArrayList(new int[0], 0);
        EMPTY = empty;
        empty.isMutable = false;
    }

    /**
     * Starts with capacity 10 and no elements.
     */
    public IntArrayList() {
        this(new int[10], 0);
    }

    /**
     * Keeps the given array reference as storage; size must not exceed array.length.
     */
    public IntArrayList(int[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final boolean addAll(Collection collection) {
        this.ensureMutable();
        Charset charset = zzkn.a;
        Objects.requireNonNull(collection);
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        } else {
            IntArrayList other = (IntArrayList) collection;
            int otherSize = other.size;
            // An empty argument leaves the list and modCount untouched and returns false.
            if (otherSize == 0) {
                return false;
            } else {
                int newSize = this.size;
                // Guards against int overflow of size + otherSize: with size 5 and otherSize
                // Integer.MAX_VALUE - 2 this fires before anything is added.
                if (2147483647 - newSize < otherSize) {
                    throw new OutOfMemoryError();
                } else {
                    newSize += otherSize;
                    int[] current = this.array;
                    // Grows to exactly the new size: size 5 plus 3 with capacity 6 gives an array
                    // of length 8 and no spare room.
                    if (newSize > current.length) {
                        this.array = Arrays.copyOf(current, newSize);
                    }

                    System.arraycopy(other.array, 0, this.array, this.size, other.size);
                    this.size = newSize;
                    modCount++;
                    return true;
                }
            }
        }
    }

    @Override
    public final zzkk f(int capacity) {
        // Returns a copy with the same elements and the requested capacity: size 3 and f(10) give
        // an array of length 10 with size 3; a capacity below size throws
        // IllegalArgumentException.
        if (capacity >= this.size) {
            return new IntArrayList(Arrays.copyOf(this.array, capacity), this.size);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof IntArrayList)) {
            // Lists of other types fall back to the inherited comparison.
            return super.equals(o);
        } else {
            IntArrayList other = (IntArrayList) o;
            if (this.size != other.size) {
                return false;
            } else {
                int[] otherArray = other.array;

                // Only the first size slots are compared, so spare capacity never affects
                // equality.
                for (int i = 0; i < this.size; ++i) {
                    if (this.array[i] != otherArray[i]) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    @Override
    public final Object get(int index) {
        this.checkIndex(index);
        return this.array[index];
    }

    public final int getInt(int index) {
        this.checkIndex(index);
        return this.array[index];
    }

    @Override
    public final int indexOf(Object o) {
        // Non-Integer arguments, null included, never match; otherwise the index of the first
        // equal value is returned.
        if (!(o instanceof Integer)) {
            return -1;
        } else {
            int value = (Integer) o;
            int count = this.size;

            for (int i = 0; i < count; ++i) {
                if (this.array[i] == value) {
                    return i;
                }
            }

            return -1;
        }
    }

    @Override
    public final boolean add(Object element) {
        this.addInt((Integer) element);
        return true;
    }

    @Override
    public final boolean contains(Object o) {
        int index = this.indexOf(o);
        return index != -1;
    }

    public final void addInt(int value) {
        // Grows only when every slot is full, copying the existing elements into the larger array
        // before the new value is written at size.
        this.ensureMutable();
        int count = this.size;
        int[] current = this.array;
        if (count == current.length) {
            int newLength = ListAppendHelper.growSize(count, 3, 2, 1);
            int[] grown = new int[newLength];
            System.arraycopy(current, 0, grown, 0, this.size);
            this.array = grown;
        }

        this.array[this.size++] = value;
    }

    @Override
    public final int hashCode() {
        int hash = 1;

        // Same formula as List.hashCode over the boxed values, since an Integer hashes to its
        // value: [1, 2] gives 31 + 1 = 32, then 32 * 31 + 2 = 994.
        for (int i = 0; i < this.size; ++i) {
            hash = hash * 31 + this.array[i];
        }

        return hash;
    }

    @Override
    public final void add(int index, Object element) {
        // The cast runs first, so a null or non-Integer element throws before the mutability and
        // index checks.
        int value = (Integer) element;
        this.ensureMutable();
        // Valid positions run from 0 to size inclusive; inserting at size appends.
        if (index >= 0) {
            int count = this.size;
            if (index <= count) {
                if (count < this.array.length) {
                    // Shifts the tail right by one in place: [4, 5, 6] with index 1 becomes [4, 5,
                    // 5, 6], and writing 9 then gives [4, 9, 5, 6].
                    System.arraycopy(this.array, index, this.array, index + 1, count - index);
                } else {
                    int newLength = ListAppendHelper.growSize(count, 3, 2, 1);
                    int[] grown = new int[newLength];
                    // When full, the larger array is filled around the gap at index, so the tail
                    // is copied only once.
                    System.arraycopy(this.array, 0, grown, 0, index);
                    System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                    this.array = grown;
                }

                this.array[index] = value;
                this.size++;
                modCount++;
                return;
            }
        }

        throw new IndexOutOfBoundsException(this.outOfBoundsMessage(index));
    }

    public final String outOfBoundsMessage(int index) {
        StringBuilder builder = new StringBuilder();
        builder.append("Index:");
        builder.append(index);
        builder.append(", Size:");
        builder.append(this.size);
        return builder.toString();
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        this.ensureMutable();
        if (toIndex >= fromIndex) {
            int[] current = this.array;
            // Moves the tail down over the removed span: size 6 with range 1 to 3 copies the three
            // elements from index 3 to index 1 and leaves size 4.
            System.arraycopy(current, toIndex, current, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            modCount++;
        } else {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
    }

    @Override
    public final Object remove(int index) {
        this.ensureMutable();
        this.checkIndex(index);
        int[] current = this.array;
        int removed = current[index];
        int count = this.size;
        // Removing the last element needs no copy; only size is decremented.
        if (index < count - 1) {
            System.arraycopy(current, index + 1, current, index, count - index - 1);
        }

        --this.size;
        modCount++;
        return removed;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object set(int index, Object element) {
        int value = (Integer) element;
        this.ensureMutable();
        // Replacing a value keeps size and modCount unchanged and returns the old value boxed.
        this.checkIndex(index);
        int[] current = this.array;
        int previous = current[index];
        current[index] = value;
        return previous;
    }

    public final void checkIndex(int index) {
        // Valid indices are 0 to size - 1; the message reads like Index:5, Size:3.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(this.outOfBoundsMessage(index));
        }
    }
}
