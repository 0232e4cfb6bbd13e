/*
 * Copies a collection into a new Object array. It sizes the array from the collection's reported
 * size, fills it from the iterator, grows it by about half when the iterator yields more, and
 * trims it when the iterator yields fewer. The typed variant reuses the caller's array when it is
 * large enough. In that case it nulls the slot after the last element instead of trimming.
 */
package app.runtime

import java.lang.reflect.Array as ReflectArray

val EMPTY_ARRAY = emptyArray<Any?>()

fun collectionToArray(collection: Collection<*>): Array<Any?>
{
    val size = collection.size
    // An empty collection returns the shared EMPTY_ARRAY rather than a fresh array.
    if (size == 0) return EMPTY_ARRAY

    val iter = collection.iterator()
    // Covers a collection that reports a nonzero size but whose iterator is already empty.
    if (!iter.hasNext()) return EMPTY_ARRAY

    @Suppress("UNCHECKED_CAST")
    var result =
        arrayOfNulls<Any>(size) as Array<Any?>

    var i = 0
    while (true)
    {
        result[i++] = iter.next()
        if (i >= result.size)
        {
            if (!iter.hasNext()) return result

            // some collections may change their size during iteration
            // so we have to handle the remaining elements
            val newSize =
                (i * 3 + 1).ushr(1).let {
                    if (it <= i)
                    {
                        if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2
                        else throw OutOfMemoryError()
                    }
                    else it
                }

            result = result.copyOf(newSize)
        }
        else if (!iter.hasNext()) return result.copyOf(i)
    }
}

fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?>
{
    val size = collection.size
    if (size == 0)
    {
        // When the caller's array is reused, nulling index 0 marks that no elements were written.
        if (array.size > 0) array[0] = null
        return array
    }

    val iter = collection.iterator()
    if (!iter.hasNext())
    {
        if (array.size > 0) array[0] = null
        return array
    }

    @Suppress("UNCHECKED_CAST")
    var result =
        if (size <= array.size) array
        else ReflectArray.newInstance(array.javaClass.componentType, size) as Array<Any?>

    var i = 0
    while (true)
    {
        result[i++] = iter.next()
        if (i >= result.size)
        {
            if (!iter.hasNext()) return result

            // some collections may change their size during iteration
            // so we have to handle the remaining elements
            val newSize =
                (i * 3 + 1).ushr(1).let {
                    if (it <= i)
                    {
                        if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2
                        else throw OutOfMemoryError()
                    }
                    else it
                }

            result = result.copyOf(newSize)
        }
        else if (!iter.hasNext())
        {
            if (result !== array) return result.copyOf(i)
            else
            {
                // Inside the caller's array, the element right after the last copied one is set to
                // null to mark the end.
                result[i] = null
                return array
            }
        }
    }
}
