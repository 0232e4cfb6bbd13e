package app.runtime

import java.util.NoSuchElementException

/**
 * A simple [Iterator] over an array.
 */
class ArrayIterator<T>(private val array: Array<T>) : Iterator<T>
{
    /**
     * The index to return for the next call to [next].
     */
    private var index = 0

    override fun hasNext() = (index < array.size)

    override fun next() = try { array[index++] } catch (ex: ArrayIndexOutOfBoundsException)
    {
        // Undo the increment so index stays at size and later calls keep throwing.
        index--
        throw NoSuchElementException(ex.message)
    }
}
