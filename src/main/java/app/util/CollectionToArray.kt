/*
 * Copies a collection into an array by walking its iterator rather than trusting its reported
 * size. A count that is wrong or that changes during the walk still gives an exactly filled
 * result. Both methods size the first array from the reported size, grow it by about half when the
 * iterator yields more, and trim or mark the end when it yields fewer.
 */
package app.util

public object CollectionToArray {

    @JvmField
    public val EMPTY: Array<Any?> = arrayOfNulls(0)

    @JvmStatic
    public fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY
        }
        val iterator: Iterator<*> = collection.iterator()
        if (!iterator.hasNext()) {
            return EMPTY
        }
        var result: Array<Any?> = arrayOfNulls(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }
                // Grows by roughly half, so i = 10 gives (31 ushr 1) = 15. If i * 3 + 1 overflows
                // and the result is not larger than i, the size is clamped to the cap, and an
                // error is thrown once i has already reached it.
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    if (i >= 0x7ffffffd) {
                        throw OutOfMemoryError()
                    }
                    newSize = 0x7ffffffd
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // The iterator ended early. A reported size of 4 with only 3 elements yields a
                // copy of length 3.
                return result.copyOf(i)
            }
        }
    }

    /**
     * The caller's array is filled in place when it can hold the reported size; otherwise a new
     * array of the same component type is made by reflection.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    public fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // A null at index 0 marks that no elements were written.
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }
        val iterator: Iterator<*> = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }
        var result: Array<Any?> =
            if (size <= array.size) array else java.lang.reflect.Array.newInstance(
                array.javaClass.componentType,
                  size
            ) as Array<Any?>
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    if (i >= 0x7ffffffd) {
                        throw OutOfMemoryError()
                    }
                    newSize = 0x7ffffffd
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // When the caller's array is larger than the element count, a null right after the
                // last element marks the end. For example, length 5 with 3 elements sets array[3]
                // to null and returns the same array.
                if (result === array) {
                    array[i] = null
                    return array
                }
                return result.copyOf(i)
            }
        }
    }
}
