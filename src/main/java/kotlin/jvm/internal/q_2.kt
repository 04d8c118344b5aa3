/*
 * Copies a collection into an array by walking its iterator. a always returns an Object array,
 * while b reuses the caller's array when it is big enough. Both start at the reported size but
 * follow the iterator, growing the array when more elements arrive and trimming it when fewer do.
 */
package kotlin.jvm.internal

object q_2 {

    @JvmField
    val a = arrayOfNulls<Any>(0)

    @JvmStatic
    fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        // An empty collection returns the shared zero-length array instead of allocating.
        if (size == 0) return a
        val it = collection.iterator()
        if (!it.hasNext()) return a
        var result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                // check if there are more elements
                if (!it.hasNext()) return result
                // Grows by about half: i = 10 gives (31 >>> 1) = 15. When overflow leaves the new
                // size no larger than i, it is capped at Int.MAX_VALUE - 2.
                var newSize = (i * 3 + 1).ushr(1)
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!it.hasNext()) return result.copyOf(i)
        }
    }

    @JvmStatic
    fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }
        var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<Any?>
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                // check if there are more elements
                if (!it.hasNext()) return result
                var newSize = (i * 3 + 1).ushr(1)
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!it.hasNext()) {
                // A reused caller array gets null in the slot after the last element to mark the
                // end, and is returned as is.
                if (result === array) {
                    array[i] = null
                    return array
                }
                return result.copyOf(i)
            }
        }
    }
}
