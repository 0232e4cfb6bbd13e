/*
 * Stores ten int slots plus a bit mask of which ones were set; merging copies only the source's
 * set slots, and out-of-range types are ignored.
 */
package flags

class MaskedIntArray {
    @JvmField
    val values = IntArray(10)
    @JvmField
    var mask = 0

    // Slot 7 when its bit is set, otherwise 65535.
    fun valueOrDefault() = if (mask and 0x80 != 0) values[7] else 65535

    fun set(type: Int, value: Int): MaskedIntArray {
        if (type < 0 || type >= values.size) return this
        mask = mask or (1 shl type)
        values[type] = value
        return this
    }

    fun mergeFrom(other: MaskedIntArray) {
        for (type in 0 until values.size) {
            // Tests bit type of the source mask; for example, mask 0x5 copies slots 0 and 2.
            if (1 shl type and other.mask != 0) {
                set(type, other.values[type])
            }
        }
    }
}
