/*
 * Packs many unrelated small helpers into one class, where the meaning of data, size and extra
 * depends on which constructor set kind. One use builds a key-to-index map over a range of lazy
 * content from sorted interval segments. Another tracks those segments and finds the one holding
 * an index. Others read typed preference values, search media input for a timestamp-based seek
 * position, append pairs into a flat two-slots-per-entry array, pick a SparseArray entry by key,
 * tint an ImageView, and keep a bounded queue of d6 entries. Each method casts the fields to its
 * own kind's types, so callers must only call the methods that match the constructor they used.
 */
package app.lazy

import android.content.Context
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.ImageView
import app.ui.wrapper.Wrapper
import checks.EntryChecks
import collection.IntValueMap
import collection.IntValueMaps
import com.google.android.gms.ads.internal.util.client.zzm
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.internal.ads.AI
import com.google.android.gms.internal.ads.D_2
import com.google.android.gms.internal.ads.E_2
import com.google.android.gms.internal.ads.Ex
import com.google.android.gms.internal.ads.G_2
import com.google.android.gms.internal.ads.JG
import com.google.android.gms.internal.ads.Kx
import com.google.android.gms.internal.ads.Lx
import com.google.android.gms.internal.ads.Nv
import com.google.android.gms.internal.ads.Q
import com.google.android.gms.internal.ads.S6
import com.google.android.gms.internal.ads.T8
import com.google.android.gms.internal.ads.Tj
import com.google.android.gms.internal.ads.Tq
import com.google.android.gms.internal.ads.X7
import com.google.android.gms.internal.ads.YH
import com.google.android.gms.internal.ads.d6
import com.google.android.gms.internal.ads.eu
import com.google.android.gms.internal.ads.fu
import com.google.android.gms.internal.ads.h_2
import com.google.android.gms.internal.ads.hJ
import com.google.android.gms.internal.ads.iy
import com.google.android.gms.internal.ads.jd
import com.google.android.gms.internal.ads.pn
import com.google.android.gms.internal.ads.qH
import com.google.android.gms.internal.ads.rr
import com.google.android.gms.internal.ads.tH
import com.google.android.gms.internal.ads.ub
import com.google.android.gms.internal.ads.zp
import content.LazyContent
import events.StateUpdateEvent
import payload.PayloadSource
import ranges.IndexRange
import res.Styleables
import resources.Drawables
import search.IntervalSearch
import vector.ArrayVector
import view.ViewAttributes
import widget.DrawableSupport
import widget.DrawableTinter
import widget.TintSpec
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList

// Holds one of several small structures; [kind] tells which one the fields belong to.
open class MapBuilder private constructor(
    @JvmField val kind: Int,
    @JvmField var data: Any?,
    @JvmField var size: Int,
    @JvmField var extra: Any?
) : ItemIndexLookup, E_2, pn {
    /**
     * Leaves every field empty; the Char only selects this overload.
     */
    constructor(kind: Int, marker: Char) : this(kind, null, 0, null)
    /**
     * Stores the two ub values in data and extra and the mode in size, which zza reads back when
     * it emits its state event.
     */
    constructor(mode: Int, first: ub?, second: ub?) : this(12, first, mode, second)
    /**
     * Keeps the key in data, the type code in size and the default in extra; getPreference
     * switches on size - 1, so type 1 reads a Boolean, 2 a Long, 3 a Double and anything else a
     * String.
     */
    constructor(type: Int, defaultValue: Any?, key: String?) : this(10, key, type, defaultValue)
    constructor(source: PayloadSource?, bytes: ByteArray?) : this(9, bytes, 0, source)
    constructor(handler: h_2?, image: AI?, size: Int, totalSizeChecksum: Long) : this(4, image, size, handler)
    /**
     * Size holds the two-byte word that findPosition compares each candidate against, and extra
     * gets a fresh Language buffer whose lastTimestamp findPosition returns.
     */
    constructor(cache: Q?, chunkLengthBytes: Int) : this(5, cache, chunkLengthBytes, Language())
    /**
     * Size holds the id passed to fu.u for every packet, and extra gets a fresh zp used as the
     * search-window buffer in f.
     */
    constructor(pid: Int, frameTime: Tq?) : this(6, frameTime, pid, zp())
    /**
     * A null list becomes an empty list and a given list is wrapped read-only, so this builder
     * never changes the caller's items.
     */
    constructor(bucketSize: Int, name: String?, value: Int, items: ArrayList<*>?, bytes: ByteArray?) : this(7, if (items == null) Collections.emptyList<Any?>() else Collections.unmodifiableList(items), value, bytes)
    /**
     * Allocates two slots per entry because putPair and putNamed store each entry as two adjacent
     * elements; size counts entries, not slots.
     */
    constructor(capacity: Int) : this(11, arrayOfNulls<Any>(capacity + capacity), 0, null)
    /**
     * A size of -1 means the cursor is not positioned yet; getClosest resets it to 0 on first use.
     */
    constructor(source: qH?) : this(13, SparseArray<Any>(), -1, source)
    /**
     * Extra starts null and holds the TintSpec that applyTint reads; without one, applyTint only
     * fixes the drawable.
     */
    constructor(imageView: ImageView?) : this(15, imageView, 0, null)
    /**
     * Maps each key in the range to its index, clipping the range to the table's end, and keeps
     * keys in extra with size holding the first index so valueAt can offset into it. For example,
     * range 5..20 over a table of 10 items gives last = 9, five rows, and keys for indices 5 to 9.
     */
    constructor(range: IndexRange, handles: LazyContent) : this(1, null, 0, null) {
        val table = handles.intervals()
        val first = range.first
        check(first >= 0) { "negative nearestRange.first" }
        val last = minOf(range.last, table.size - 1)

        // The clipped range is empty because it starts past the table's last item.
        if (last < first) {
            data = IntValueMaps.empty
            this.extra = arrayOfNulls<Any>(0)
            size = 0
        } else {
            val rowsCount = last - first + 1
            this.extra = arrayOfNulls<Any>(rowsCount)
            size = first
            val data = IntValueMap(rowsCount)
            table.checkIndex(first)
            table.checkIndex(last)
            // SlotFiller writes through this builder's extra and size, so both must be set before
            // any segment is visited.
            val nearestFilled = SlotFiller(first, last, data, this)
            if (last < first) {
                throw IllegalArgumentException("toIndex ($last) should be not smaller than fromIndex ($first)")
            }
            val tableData = table.data as ArrayVector
            // Starts at the segment containing first. End always holds the start of the next
            // segment, so the loop visits every segment overlapping first..last and stops once the
            // next one begins after last.
            var start = IntervalSearch.binarySearch(first, tableData)
            var end = (tableData.content[start] as DatabaseHolder).start
            while (end <= last) {
                val holder = tableData.content[start] as DatabaseHolder
                nearestFilled(holder)
                end += holder.size
                start++
            }
            this.data = data
        }
    }
    /**
     * Type 8 sets up a lock object and the queue used by enqueue and removeDuplicate. Any other
     * type sets up the segment list used by addRun and findSegment, with size as the total covered
     * length.
     */
    constructor(type: Int, t: Byte) : this(type, null, 0, null) {
        when (type) {
            8 -> {
                data = Any()
                extra = LinkedList<d6>()
            }
            else -> {
                data = ArrayVector(arrayOfNulls<DatabaseHolder>(16))
            }
        }
    }
    constructor(wrapper: Wrapper?) : this(2, wrapper, 0, null)

    companion object {
        // Type 2 makes getPreference take its Long branch.
        @JvmStatic
        fun ofLong(key: String?, value: Long): MapBuilder = MapBuilder(2, value, key)

        // Type 1 makes getPreference take its Boolean branch.
        @JvmStatic
        fun ofBoolean(key: String?, value: Boolean): MapBuilder = MapBuilder(1, value, key)
    }

    /**
     * Appends a segment that starts where the previous total ended, so segments stay sorted and
     * contiguous for the binary search. For example, with size 10 and a run of 4, the new segment
     * covers 10..13 and size becomes 14. A run of zero adds nothing.
     */
    fun addRun(run: Int, cyclic: IntervalItem) {
        if (run < 0) {
            val message = S6.k(run, "size should be >=0, but was ")
            throw IllegalArgumentException(message.toString())
        }
        if (run == 0) return
        val h = DatabaseHolder(this.size, run, cyclic)
        this.size += run
        (data as ArrayVector).add(h)
    }
    /**
     * Returns the index stored for a key by the range constructor, or -1 when the key is absent.
     */
    override fun indexOf(element: Any?): Int {
        val self = data as IntValueMap
        val slot = self.findKeyIndex(element)
        return if (slot >= 0) self.values[slot] else -1
    }
    /**
     * Size holds the range's first index here, so index 7 with first 5 reads slot 2. Indices
     * outside the filled range give null instead of throwing.
     */
    fun valueAt(index: Int): Any? {
        val valueIndex = index - size
        return (extra as Array<Any?>).getOrNull(valueIndex)
    }
    /**
     * Tries the segment cached in extra first, so repeated lookups in the same segment skip the
     * binary search. A miss replaces the cache with the newly found segment.
     */
    fun findSegment(index: Int): DatabaseHolder {
        checkIndex(index)
        val segment = extra as DatabaseHolder?
        if (segment != null) {
            if (index in segment.start until (segment.size + segment.start)) return segment
        }
        val cyclicSegments = data as ArrayVector
        val segmentIndex = IntervalSearch.binarySearch(index, cyclicSegments)
        val segment2 = cyclicSegments.content[segmentIndex] as DatabaseHolder
        extra = segment2
        return segment2
    }
    fun checkIndex(index: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(S6.o(index, "Index ", ", size ").append(size).toString())
        }
    }
    /**
     * Without a data store this returns the default, unless T8.b is set, in which case it throws.
     * Each typed branch first casts the default, so a default of the wrong type throws
     * ClassCastException before any read.
     */
    fun getPreference(): Any? {
        val dataStore = T8.a.get() as X7?
        val defaultValue = extra
        if (dataStore == null) {
            if (T8.b.get() != null) throw ClassCastException()
            return defaultValue
        }
        val key = data as String
        val sp: SharedPreferences = dataStore.a
        return when (size - 1) {
            0 -> {
                defaultValue as Boolean
                try {
                    // A value stored as a string, such as "true", is parsed instead of failing.
                    sp.getBoolean(key, defaultValue)
                } catch (e: ClassCastException) {
                    java.lang.Boolean.valueOf(sp.getString(key, "$defaultValue"))
                }
            }

            1 -> {
                defaultValue as Long
                try {
                    sp.getLong(key, defaultValue)
                } catch (e: ClassCastException) {
                    // A value stored as an Int is widened to Long.
                    sp.getInt(key, defaultValue.toInt()).toLong()
                }
            }

            2 -> {
                defaultValue as Double
                try {
                    // Doubles are kept as floats in SharedPreferences, so precision beyond float
                    // is lost. A value stored as a string is parsed instead.
                    sp.getFloat(key, defaultValue.toFloat()).toDouble()
                } catch (e: ClassCastException) {
                    java.lang.Double.valueOf(sp.getString(key, "$defaultValue"))
                }
            }
            else -> sp.getString(key, defaultValue as String?)
        }
    }
    fun flags(): Int {
        return when (size) {
            2 -> 2048
            3 -> 512
            else -> 0
        }
    }
    /**
     * For the two-ub kind: a mode of 1 clears the state's z flag. Then the tracker's u field is
     * recomputed from its current fields before event 11 is sent with the mode and both stored ub
     * values.
     */
    override fun zza(a: Any?) {
        val playerTransitionState = a as tH
        JG.m0
        var repeatMode = size
        if (repeatMode == 1) {
            playerTransitionState.z = false
            repeatMode = 1
        }
        val this2 = playerTransitionState.x
        val tracker = playerTransitionState.u
        tracker.u = Tj.o(this2, tracker.s as Kx, tracker.v as hJ, tracker.r as jd)

        val builder = playerTransitionState.b()
        playerTransitionState.d(
            builder,
            11,
            StateUpdateEvent(
                builder,
                repeatMode,
                data as ub,
                extra as ub
            )
        )
    }
    /**
     * Returns a D_2 whose first value the code sets to 0 when a seek target is bracketed, -1 when
     * the target lies before what was read and -2 when it lies after.
     */
    override fun f(inputPosition: G_2, timeUs: Long): D_2 {
        return when (kind) {
            // Reads one timestamp at the current position, then peeks ahead at least 6 bytes, or
            // Q.c if larger, and reads another. The target time is then compared against both
            // readings.
            5 -> {
                val startPosition = inputPosition.u
                val nearTimestampPosition = findPosition(inputPosition)
                val nearTimestampTimeUs = inputPosition.zze()
                val readAheadThreeBytesCount = maxOf(6, (data as Q).c)
                inputPosition.f(readAheadThreeBytesCount, false)

                val farTimestampPosition = findPosition(inputPosition)
                val farTimestampTimeUs = inputPosition.zze()

                when {
                    // The target lies between the two readings.
                    nearTimestampPosition <= timeUs && farTimestampPosition > timeUs -> {
                        D_2(0, -9223372036854775807L, nearTimestampTimeUs)
                    }
                    farTimestampPosition <= timeUs -> {
                        D_2(-2, farTimestampPosition, farTimestampTimeUs)
                    }
                    else -> {
                        D_2(-1, nearTimestampPosition, startPosition)
                    }
                }
            }

            else -> {
                val startPosition = inputPosition.u
                // Reads at most 112800 bytes, or fewer when less input remains, into the search
                // buffer.
                val searchWindowBytesCount = Math.min(
                    112800L,
                    inputPosition.t - startPosition
                ).toInt()
                val searchWindowBytes = extra as zp
                searchWindowBytes.g(searchWindowBytesCount)
                inputPosition.k(searchWindowBytes.a, 0, searchWindowBytesCount, false)
                val dataLimit = searchWindowBytes.c

                var lastEndOfPacketPosition = -1L
                // This value marks "no timestamp found yet" throughout the scan, matching what
                // fu.u returns when a packet has none.
                var lastTimestampInPacketTimeUs: Long = -9223372036854775807L
                var lastIndexOfLastPacketStartPosition = -1L
                var stopSearchingResult: D_2? = null

                // Each pass needs at least 188 unread bytes for one whole packet.
                while (searchWindowBytes.o() >= 188) {
                    val packetDataArray = searchWindowBytes.a
                    var startOfPacketPosition = searchWindowBytes.b
                    // Skips forward to the next byte equal to 71, which is where a packet is taken
                    // to start.
                    while (startOfPacketPosition < dataLimit && packetDataArray[startOfPacketPosition] != 71.toByte()) {
                        startOfPacketPosition++
                    }

                    val endOfPacketPosition = startOfPacketPosition + 188

                    if (endOfPacketPosition > dataLimit) {
                        // The rest of the search window holds no complete packet.
                        break
                    }

                    val timestampTimeUs = fu.u(searchWindowBytes, startOfPacketPosition, size)
                    if (timestampTimeUs != -9223372036854775807L) {
                        // Converts the packet timestamp through the Tq in data before comparing it
                        // with the target time.
                        val positionUs = (data as Tq).b(timestampTimeUs)
                        if (positionUs > timeUs) {
                            val result = if (lastTimestampInPacketTimeUs == -9223372036854775807L) {
                                // The first timestamp in the search window is already past the target time
                                D_2(-1, positionUs, startPosition)
                            } else {
                                // Seek to the start of the last packet found
                                D_2(
                                    0,
                                    -9223372036854775807L,
                                    startPosition + lastIndexOfLastPacketStartPosition
                                )
                            }
                            stopSearchingResult = result
                            break
                        }
                        lastTimestampInPacketTimeUs = positionUs
                        lastIndexOfLastPacketStartPosition = startOfPacketPosition.toLong()
                        // Stops as soon as a packet lands within 100000 of the target. For
                        // example, a target of 5,000,000 and a packet at 4,950,000 gives 5,050,000
                        // > 5,000,000, so the seek goes to that packet's start.
                        if (100000L + lastTimestampInPacketTimeUs > timeUs) {
                            val result = D_2(
                                0,
                                -9223372036854775807L,
                                startPosition + lastIndexOfLastPacketStartPosition
                            )
                            stopSearchingResult = result
                            break
                        }
                    }

                    searchWindowBytes.j(endOfPacketPosition)
                    lastEndOfPacketPosition = endOfPacketPosition.toLong()
                }

                // When no packet reached the target: if a timestamp was seen, the result points
                // past the last packet end; otherwise D_2.d is returned.
                stopSearchingResult ?:
                if (lastTimestampInPacketTimeUs != -9223372036854775807L) {
                    // No packet in the search window started after the target time.
                    // Resume after the last one found.
                    D_2(
                        -2,
                        lastTimestampInPacketTimeUs,
                        startPosition + lastEndOfPacketPosition
                    )
                } else {
                    D_2.d
                }
            }
        }
    }
    /**
     * Only the search-window kind does work here: it refills its buffer from rr.f. The other kind
     * has nothing to reset.
     */
    override fun zzb() {
        when (kind) {
            5 -> {

            }
            else -> {
                val wrapped = rr.f
                val size = wrapped.size
                (extra as zp).h(0, wrapped)
            }
        }
    }
    private fun noop() {
    }

    /**
     * A failure in extra is thrown both before and after iy.c, since iy.c is handed this builder
     * and can record a failure while building.
     */
    fun build(): iy {
        val failure = extra as Lx?
        if (failure != null) throw failure.a()
        val result = iy.c(size, data as Array<Any?>, this)
        val laterFailure = extra as Lx?
        if (laterFailure != null) throw laterFailure.a()
        return result
    }

    /**
     * Peeks forward one byte at a time until a two-byte word equal to size is found and eu.I
     * accepts the header bytes that follow. It stops within 6 bytes of the input limit t. Hitting
     * that limit skips to the end and returns Q's j; otherwise it returns the Language buffer's
     * last timestamp.
     */
    fun findPosition(input: G_2): Long {
        var limit = 0L
        val packetBuffer = extra as Language
        val psTimestampReader = data as Q
        while (true) {
            val start = input.zze()
            limit = input.t
            if (start >= limit + -6L) {
                break
            }
            val syncBytePosition = input.zze()
            val syncBytes = ByteArray(2)
            input.k(syncBytes, 0, 2, false)
            // Combines the two bytes big-endian, so bytes 0x01 and 0xBA give 0x01BA.
            val syncByte = ((syncBytes[0].toInt() and 0xff) shl 8) or (syncBytes[1].toInt() and 0xff)
            val startCode = size
            if (syncByte == startCode) {
                val syncByteBuffer = zp(16)
                System.arraycopy(syncBytes, 0, syncByteBuffer.a, 0, 2)
                val headerBytes = syncByteBuffer.a
                var bytesRead = 0
                // Reads the next 14 bytes into the buffer after the two matched bytes, stopping
                // early if the input ends.
                while (bytesRead < 14) {
                    val read = input.d(headerBytes, 2 + bytesRead, 14 - bytesRead)
                    if (read == -1) {
                        break
                    }
                    bytesRead += read
                }
                syncByteBuffer.i(bytesRead)
                // Resets the peek back to the candidate so eu.I and the one-byte step start from
                // the matched word.
                input.w = 0
                input.f((syncBytePosition - input.u).toInt(), false)
                if (eu.I(syncByteBuffer, psTimestampReader, startCode, packetBuffer)) {
                    break
                }
            } else {
                input.w = 0
                input.f((syncBytePosition - input.u).toInt(), false)
            }
            input.f(1, false)
        }

        if (input.zze() >= limit + -6L) {
            input.f((limit - input.zze()).toInt(), false)
            return psTimestampReader.j
        }
        return packetBuffer.lastTimestamp
    }

    /**
     * Fixes the current drawable, then tints it for the view's current drawable state; a view
     * without a drawable is left untouched.
     */
    fun applyTint() {
        val imageView = data as ImageView
        val wrapped = imageView.drawable
        if (wrapped != null) {
            DrawableSupport.fixDrawable(wrapped)
        }
        if (wrapped != null) {
            val tint = extra as TintSpec?
            if (tint != null) {
                DrawableTinter.tint(wrapped, tint, imageView.drawableState)
            }
        }
    }

    /**
     * Fills in the image from attribute 1 only when the view has no drawable yet, then applies
     * attribute 2 as the tint list and attribute 3 as the tint mode when present.
     */
    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val imageView = data as ImageView
        val context: Context = imageView.context
        val styleable = Styleables.imageView
        val tintArray = YH.e(context, attrs, styleable, defStyleAttr)
        ViewAttributes.saveAttributeData(imageView, imageView.context, styleable, attrs, tintArray.b as TypedArray, defStyleAttr)
        try {
            var drawable: Drawable? = imageView.drawable
            val typedArray = tintArray.b as TypedArray
            if (drawable == null) {
                val resourceId = typedArray.getResourceId(1, -1)
                if (resourceId != -1) {
                    drawable = Drawables.load(imageView.context, resourceId)
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable)
                    }
                }
            }
            if (drawable != null) {
                DrawableSupport.fixDrawable(drawable)
            }
            if (typedArray.hasValue(2)) {
                imageView.setImageTintList(tintArray.a(2))
            }
            if (typedArray.hasValue(3)) {
                imageView.setImageTintMode(DrawableSupport.parseTintMode(typedArray.getInt(3, -1), null))
            }
        } finally {
            // Placed in finally so the attribute wrapper is released even when loading throws.
            tintArray.f()
        }
    }

    /**
     * Grows the flat array when the new entry won't fit. For example, size 3 with length 6 needs 8
     * slots, so it grows to Ex.d(6, 8). Then it stores the first argument in the even slot and the
     * second in the odd one.
     */
    fun putPair(arrayRef: Any?, arrayRef1: Any?) {
        val newSize = size + 1
        val length = (data as Array<Any?>).size
        if (newSize * 2 > length) {
            data = (data as Array<Any?>).copyOf(Ex.d(length, newSize * 2))
        }
        Nv.C(arrayRef, arrayRef1)
        (data as Array<Any?>)[size * 2] = arrayRef
        (data as Array<Any?>)[size * 2 + 1] = arrayRef1
        size += 1
    }
    /**
     * Stores the name in the even slot and the value in the odd one, the reverse of putPair.
     * Growth is 1.5 times plus one, or the next power of two above the need when that is still too
     * small. For example, an empty array needing 2 slots gets 1, which is too few, so it takes
     * highestOneBit(1) shl 1 = 2. A capacity that overflows is clamped to Int.MAX_VALUE.
     */
    fun putNamed(arrayRef: Any?, name: String?) {
        var newSize = (size + 1) * 2
        if (newSize > (data as Array<Any?>).size) {
            val previousSize = (data as Array<Any?>).size
            if (newSize < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            var newCapacity = previousSize + (previousSize shr 1) + 1
            if (newCapacity < newSize) {
                newSize--
                newCapacity = Integer.highestOneBit(newSize) shl 1
            }
            data = Arrays.copyOf(data as Array<Any?>, if (newCapacity < 0) Int.MAX_VALUE else newCapacity)
        }
        EntryChecks.checkEntry(arrayRef, name)

        (data as Array<Any?>)[size * 2] = name
        (data as Array<Any?>)[size * 2 + 1] = arrayRef
        size++
    }

    /**
     * Keeps size as a cursor between calls, so nearby lookups move only a few steps. It returns
     * the value whose key is the largest not above flag, or the first entry when flag is below
     * every key. For example, keys 0, 10, 20 and flag 15 leave the cursor at 1.
     */
    fun getClosest(flag: Int): Any? {
        if (size == -1) size = 0
        val entries = data as SparseArray<*>
        while (size > 0 && flag < entries.keyAt(size)) size--
        while (size < entries.size() - 1 && flag >= entries.keyAt(size + 1)) size++
        return entries.valueAt(size)
    }

    /**
     * Holding the lock on data, drops the oldest entry once 10 are queued and numbers each entry
     * from the running size counter. Unless the score is fixed, the score becomes l*b + k*a, for
     * example 3*2 + 4*0.5 = 8. The entry's n keeps the highest score seen.
     */
    fun enqueue(d: d6) {
        synchronized(data!!) {
            if ((extra as LinkedList<d6>).size >= 10) {
                zzm.zze("Queue is full, current size = " + (extra as LinkedList<d6>).size)
                (extra as LinkedList<d6>).removeAt(0)
            }
            d.l = size++

            synchronized(d.g) {
                val k = d.k
                val l = d.l
                val fixedScore = d.d
                var score = d.b
                if (!fixedScore) {
                    score = l * score + k * d.a
                }
                if (score > d.n) {
                    d.n = score
                }
            }
            (extra as LinkedList<d6>).add(d)
        }
    }

    /**
     * Removes at most one other queued entry, the first whose o matches or, depending on the zzK
     * flag, whose q matches. When both zzK and zzL are set, nothing is removed.
     */
    fun removeDuplicate(d: d6) {
        synchronized(data!!) {
            val iterator: MutableIterator<d6> =
                (extra as LinkedList<d6>).iterator()
            while (iterator.hasNext()) {
                val d1 = iterator.next()
                if (!zzv.zzp().d().zzK()) {
                    if (!d.equals(
                            d1
                        ) && d1.o.equals(d.o)
                    ) {
                        iterator.remove()
                        return
                    }
                } else if (!zzv.zzp().d().zzL() && !d.equals(
                        d1
                    ) && d1.q.equals(d.q)
                ) {
                    iterator.remove()
                    return
                }
            }
        }
    }
}
