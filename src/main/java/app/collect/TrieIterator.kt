package app.collect

import util.indexAt

/**
 * Walks a trie of 32-slot nodes; the index splits into 5-bit segments, one per level, with the
 * leaf using the low five bits.
 */
class TrieIterator(root: Array<Any?>, index: Int, size: Int, height: Int) :
    PersistentIterator(index, size) {

    var height = height
    var finished = index == size

    // Nodes from the root down to the leaf holding the current element, one per level.
    var path = arrayOfNulls<Any>(height)

    init {
        path[0] = root
        // When finished, index equals size and names no element, so the path is built for the last
        // element, index - 1.
        fillPath(index - (if (finished) 1 else 0), 1)
    }

    fun currentElement(): Any? {
        return (path[height - 1] as Array<Any?>)[index and 0x1f]
    }

    // Rebuilds the path from level [_h] down to the leaf that holds [pos].
    fun fillPath(pos: Int, _h: Int) {
        var h = _h
        // Level h is chosen by bits at shift (height - h) * 5; with height 3, level 1 reads bits
        // 10..14 and level 2 bits 5..9.
        var shift = (height - h) * 5
        while (h < height) {
            val n = path[h - 1] as Array<Any?>
            path[h] = n[indexAt(pos, shift)]
            shift -= 5
            h++
        }
    }

    // Rebuilds the levels whose index segment has wrapped around to [slot].
    fun popLevels(slot: Int) {
        var shift = 0
        // Counts low segments equal to slot; after index++ from 31 to 32 the leaf segment is 0, so
        // only levels above it are rebuilt.
        while (indexAt(index, shift) == slot) shift += 5

        if (shift > 0) {
            val h = height - 1 - (shift / 5)
            fillPath(index, h + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val element = currentElement()
        index++
        if (index == size) {
            finished = true
        } else {
            popLevels(0)
        }
        return element
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        if (finished) {
            finished = false
        } else {
            // Moving back wraps a segment from 0 to 31, so levels where it became 31 are refilled.
            popLevels(31)
        }
        return currentElement()
    }
}
