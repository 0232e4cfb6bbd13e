/*
 * Presents bytes spread across several arrays as one ByteContent without joining them up front.
 * Reads, comparisons, hashing and digests walk the segments in order, turning a logical position
 * into an index within that segment's slice. Text forms, toByteArray and serialization go through
 * joinSegments, which copies every slice into one new array. write hands each slice to a
 * ByteBuffer2 as a new segment node.
 */
package ts

import java.security.MessageDigest

import kotlin.math.min

import us.SegmentLookup

/**
 * Example: with segments A (10 bytes) and B (8 bytes) and directory [4, 9, 2, 0], the content is
 * A[2..6) followed by B[0..5), so size() is 9.
 */
class RoomDatabase(
    @Transient @JvmField val segments: Array<ByteArray>,
    // The first segments.size entries hold the cumulative end offset of each
    // segment; the next segments.size entries hold where each segment's data
    // starts within its byte array.
    @Transient @JvmField val directory: IntArray,
) : ByteContent(ByteContent.EMPTY.data)
{
    /**
     * Each text form first builds a flattened copy, so every call copies all the bytes.
     */
    override fun utf8() = copyOf().utf8()

    override fun base64() = copyOf().base64()

    override fun toByteArray(): ByteArray = joinSegments()

    override fun toAsciiLowercase() = copyOf().toAsciiLowercase()

    fun copyOf() = ByteContent(joinSegments())

    override fun toString() = copyOf().toString()

    override fun digest(algorithm: String): ByteContent
    {
        val digest = MessageDigest
                .getInstance(algorithm)

        var pos = 0
        for (i in segments.indices)
        {
            // The slice length is limit - pos, the difference between two consecutive cumulative
            // ends.
            val start = directory[i + segments.size]
            val limit = directory[i]
            digest.update(segments[i], start, limit - pos)
            pos = limit
        }

        val hash = digest.digest()
        val result = ByteContent(hash)

        return result
    }

    override fun size() = directory[segments.size - 1]

    override fun equals(other: Any?): Boolean
    {
        if (other === this)
        {
            return true
        }

        if (other !is ByteContent)
        {
            return false
        }

        // Sizes are compared first, so rangeEquals only has to match all size bytes in order.
        val size = size()

        if (other.size() != size)
        {
            return false
        }

        return rangeEquals(other, size)
    }

    override fun getByte(pos: Int): Byte
    {
        // The position is validated against the total length before any segment lookup.
        checkOffsetAndCount(
                directory[segments.size - 1].toLong(),
                pos.toLong(),
                1)

        val seg = SegmentLookup.segment(this, pos)
        // The index is the distance past the previous cumulative end plus the slice start; in the
        // example, position 6 gives seg 1, segPos 4 and segOfs 0, so it reads B[2].
        val segPos = if (seg == 0) 0 else directory[seg - 1]
        val segOfs = directory[seg + segments.size]
        return segments[seg][pos - segPos + segOfs]
    }

    override fun hashCode(): Int
    {
        var h = hash

        // A cached value of 0 means "not computed", so content whose hash really is 0 is
        // recomputed on every call.
        if (h != 0)
        {
            return h
        }

        // Gives the same result as hashing one flat array: start at 1 and fold in each signed byte
        // as 31 * h + b.
        h = 1
        var pos = 0
        for (i in segments.indices)
        {
            var segOfs = directory[i + segments.size]
            val limit = directory[i]
            val seg = segments[i]

            val segCount = limit - pos
            val segLimit = segOfs + segCount

            while (segOfs < segLimit)
            {
                h = 31 * h + seg[segOfs]
                segOfs++
            }

            pos = limit
        }

        hash = h

        return h
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int
    ): Boolean
    {
        // Negative offsets, or a byteCount that runs past the end of either side, return false
        // instead of throwing.
        if (offset >= 0 && offset <= size() - byteCount &&
            otherOffset >= 0 && otherOffset <= other.size - byteCount)
        {
            val limit = offset + byteCount
            var seg = SegmentLookup.segment(this, offset)

            var pos = offset
            var oofs = otherOffset
            while (pos < limit)
            {
                val segPos = if (seg == 0) 0 else directory[seg - 1]
                val segSize = directory[seg] - segPos
                val segOfs = directory[seg + segments.size]
                // The range is compared in pieces that stop at segment ends; in the example,
                // offset 3 with byteCount 4 compares 1 byte from A and then 3 bytes from B.
                val segLimit = min(limit, segPos + segSize)
                val segCount = segLimit - pos

                if (!arrayRangeEquals(
                                segments[seg]
                                , pos - segPos + segOfs
                                , other,
                                oofs,
                                segCount))
                {
                    return false
                }

                oofs += segCount
                pos += segCount
                seg++
            }
            return true
        }

        return false
    }

    override fun rangeEquals(
        other: ByteContent,
        byteCount: Int
    ): Boolean
    {
        // A byteCount larger than this content returns false. Otherwise each slice goes to other's
        // array-based rangeEquals at the matching offset.
        if (size() - byteCount < 0)
        {
            return false
        }

        val limit = 0 + byteCount

        var seg = SegmentLookup.segment(this, 0)
        var pos = 0
        var oofs = 0
        while (pos < limit)
        {

            val segPos = if (seg == 0) 0 else directory[seg - 1]
            val segSize = directory[seg] - segPos
            val segOfs = directory[seg + segments.size]
            val segLimit = min(limit, segPos + segSize)
            val segCount = segLimit - pos

            if (!other.rangeEquals(
                            oofs,
                            segments[seg],
                            pos - segPos + segOfs,
                            segCount))
            {

                return false
            }

            oofs += segCount
            pos += segCount
            seg++
        }

        return true
    }

    override fun write(buffer: ByteBuffer2, byteCount: Int)
    {
        val limit = 0 + byteCount

        var seg = SegmentLookup.segment(this, 0)
        var pos = 0
        while (pos < limit)
        {

            val segPos = if (seg == 0) 0 else directory[seg - 1]
            val segSize = directory[seg] - segPos
            val segOfs = directory[seg + segments.size]
            val segLimit = min(limit, segPos + segSize)
            val segCount = segLimit - pos

            // Each node covers one slice's range, starting at segOfs plus the distance into the
            // segment.
            val copy = ActivityImageViewerBinding(
                    segments[seg],
                    segOfs + (pos - segPos),
                    segOfs + (pos - segPos) + segCount,
                    true)

            // An empty buffer gets a one-node circular list; otherwise the node is pushed after
            // head.prev, which is the current tail.
            if (buffer.head == null)
            {
                copy.prev = copy
                copy.next = copy
                buffer.head = copy
            } else
            {
                buffer.head!!.prev!!.push(copy)
            }

            pos += segCount
            seg++
        }

        buffer.size += byteCount
    }

    fun joinSegments(): ByteArray
    {
        // resultOffset tracks where the next slice lands in the result.
        val result = ByteArray(size())
        var resultOffset = 0

        var pos = 0
        for (i in segments.indices)
        {
            val segOfs = directory[i + segments.size]
            val limit = directory[i]
            val segSize = limit - pos

            segments[i].copyInto(
                    result,
                    destinationOffset = resultOffset,
                    startIndex = segOfs,
                    endIndex = segOfs + segSize)

            resultOffset += segSize
            pos = limit
        }

        return result
    }

    /**
     * Both fields are transient, so Java serialization writes a flat ByteContent copy in place of
     * this object.
     */
    private fun writeReplace(): Any = copyOf()
}
