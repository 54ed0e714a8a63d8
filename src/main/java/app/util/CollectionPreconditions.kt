package app.util

/**
 * Basic preconditions for collection API arguments.
 */
object CollectionPreconditions {
    /**
     * Checks that an [index] is a valid index for range [size].
     * @throws IndexOutOfBoundsException if the [index] is negative or not less than the [size].
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        // The range is empty when size is zero or negative, so every index fails then.
        if (index !in 0..<size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * Checks that a [position] is a valid position index for range [size].
     * @throws IndexOutOfBoundsException if the [position] is negative or greater than the [size].
     */
    @JvmStatic
    fun checkPositionIndex(position: Int, size: Int) {
        if (position !in 0..size) {
            throw IndexOutOfBoundsException("index: $position, size: $size")
        }
    }

    /**
     * Checks that range `startIndex..endIndex` is a valid ascending range for a collection of [size].
     * @throws IndexOutOfBoundsException if [startIndex] is negative or [endIndex] is greater than [size].
     * @throws IllegalArgumentException if the range is non-empty descending range.
     */
    @JvmStatic
    fun checkRangeIndexes(startIndex: Int, endIndex: Int, size: Int) {
        // Bounds are checked before order, so a negative start reports out-of-bounds even if the
        // range also descends.
        if (startIndex < 0 || endIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $startIndex, toIndex: $endIndex, size: $size")
        }
        // An equal start and end is an allowed empty range.
        if (startIndex > endIndex) {
            throw IllegalArgumentException("fromIndex: $startIndex > toIndex: $endIndex")
        }
    }

    @JvmStatic
    internal inline fun contentEquals(
        c1: Collection<*>,
        c2: Collection<*>
    ): Boolean {
        // Equal sizes mean next() on c2 is called once per c1 element, which c2 can supply.
        if (c1.size != c2.size) return false
        val iterator1 = c2.iterator()
        for (elem in c1) {
            val elem2 = iterator1.next()
            if (elem != elem2)  return false
        }
        return true
    }

    @JvmStatic
    internal inline fun contentHashCode(
        collection: Collection<*>
    ): Int {
        // This follows the List.hashCode scheme, so [a, b] gives 31*(31+h(a))+h(b), with null
        // counting as 0.
        var hashCode = 1
        collection.forEach { elem ->
            hashCode = 31 * hashCode + (elem?.hashCode() ?: 0)
        }
        return hashCode
    }
}
