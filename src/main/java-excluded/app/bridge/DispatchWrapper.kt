/*
 * Adapts one object to many callback and helper interfaces. The id-based constructor or a view
 * constructor picks a delegate, and each method works only when the delegate has the type that
 * method casts to. The pager methods read and write a pager model's scroll state, the table
 * methods keep a multi-valued key-to-scope mapping, and the text-unit writers append to a Parcel.
 * setState and getState share one state flow. buildLayout keeps per-pointer state in its map
 * between calls, so it must be called once per input event, in event order. The app-set and
 * web-message methods work across process or WebView boundaries and report results through tasks,
 * exceptions or the delegate's session map.
 */
package app.bridge

// DispatchWrapper's library roles, moved out of the build unchanged: Google Mobile Ads
// JavaScriptSessionService WebMessageListener, play-services-appset continuation and binder call,
// androidx.datastore state update, Compose PagerState snap/scroll, Compose runtime ScopeMap,
// pointer-input change producer, Parcel TextUnit encoder, emoji2 load state, text-selection handle
// state, a mask OffsetMapping. Ids 7/8 (Hilt ServiceCBuilder / ComponentSupplier) stay in
// src/main/java/app/bridge/DispatchWrapper.kt.

import android.app.Service
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.util.SparseArray
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.F_2

import apicompat.VersionedImpl
import apierrors.ServiceException
import app.component.AppComponent
import app.component.ViewComponentImpl
import app.keys.LoadTracker
import app.lazy.HttpErrorResponse
import app.lazy.VisibleRangeState
import app.paging.ComponentHolder
import app.recurring.DbWriteTask
import app.reminders.flow.DatabaseHolder
import app.reminders.flow.StoreEmpty
import app.reminders.flow.StoreFailure
import app.reminders.flow.StoreLoading
import app.reminders.flow.StoreState
import app.reminders.flow.StoreStateMarker
import app.runtime.RemeasureHandle
import app.ui.wrapper.AdjustmentMode
import app.ui.wrapper.FailureReason
import appset.AppSetIdClient
import appsetservice.AppSetServiceClient
import appsetservice.AppSetServiceProxy
import arrays.ArraySearch
import checks.Requirements
import collection.LongKeyMap
import collection.ScatterGroups
import collection.ScopeSet
import collection.ScopeTable
import collection.SparseMarkers
import continuations.TaskContinuation
import editing.Logger
import emoji.InitCallback
import emoji.TextViewHelper
import failures.StoreBugException
import fixed.ConstantState
import flows.DataStream
import flows.MutableStateFlow
import flows.StateFlows
import format.MaskBounds
import functions.Transform
import handles.HandleState
import input.cursor.ReminderDao
import ipc.BaseProxy
import ipc.ParcelHelper
import pager.PageInfo
import pager.PagerLayout
import pager.PagerModel
import pointer.CheckInput
import pointer.PointerChange
import pointer.RawPointer
import ranges.TextRanges
import reflection.BoundaryCasts
import scroll.ScrollSpec
import state.ComposeUtils
import state.EmptyComposerSlot
import state.FloatState
import state.IntState
import state.ObservableState
import tasks.PendingTask
import tasks.RemoteCall
import tasks.TaskSource
import textinput.DaoRegistry
import textinput.FetchContinuation
import transforms.TransformCall
import units.TextUnits
import units.UnitTypes
import widgets.ListHost

import com.tordator.app.Hilt_TordatorApp
import com.google.android.gms.common.internal.f_2
import com.google.android.gms.common.internal.p_2
import com.google.android.gms.internal.ads.Wu
import com.google.android.gms.internal.ads.af
import com.google.android.gms.internal.ads.av
import com.google.android.gms.internal.ads.eu

import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

import java.lang.reflect.InvocationHandler
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * One wrapper serves many roles: every method casts delegate to the type its role needs, so
 * calling a method whose role does not match the delegate throws ClassCastException.
 */
class DispatchWrapper(@JvmField val id: Int, @JvmField var delegate: Any?) : WebMessageListenerBoundaryInterface, TaskContinuation, ServiceComponentBuilder, ComponentSupplier, DatabaseHolder, HttpErrorResponse, RemoteCall, ScrollSpec, DaoRegistry {

    /**
     * The id picks the initial delegate; unlisted ids fall back to an AtomicInteger starting at
     * zero.
     */
    constructor(id: Int) : this(id, null) {
        // Id 4 starts the flow at StoreLoading, the state from which setState accepts any first
        // update. Id 6 gives buildLayout an empty pointer map, and id 29 gives addEntry,
        // removeEntry and removeScope an empty table.
        when (id) {
            0 -> delegate = AtomicInteger(0)
            4 -> delegate = StateFlows.create(StoreLoading.instance)
            6 -> delegate = LongKeyMap(null)
            // API 28 and newer use VersionedImpl(22), older releases VersionedImpl(23).
            24 -> delegate = if (Build.VERSION.SDK_INT >= 28) {
                VersionedImpl(22)
            } else {
                VersionedImpl(23)
            }
            // The SparseArray starts with room for 10 entries and grows as needed.
            28 -> delegate = SparseArray<Any>(10)
            29 -> {
                @Suppress("UNUSED_VARIABLE") val emptyGroup = ScatterGroups.empty
                delegate = ScopeTable()
            }
            else -> delegate = AtomicInteger(0)
        }
    }

    /**
     * Id 13 pairs a TextViewHelper with this wrapper; id 12 wraps the EditText in a ReminderDao.
     */
    constructor(textView: TextView) : this(13, TextViewHelper(textView))

    constructor(editText: EditText) : this(12, ReminderDao(editText))

    override fun firstVisibleIndex(): Int {
        return (delegate as PagerModel).firstVisiblePage()
    }

    override fun firstVisibleOffset(): Int {
        return (delegate as PagerModel).firstVisibleOffset
    }

    /**
     * The transform is wrapped in a TransformCall with a null second argument. This suspend call
     * resumes with whatever the delegate's update returns.
     */
    override suspend fun update(transform: Transform): Any? {
        val call = TransformCall(transform, null)
        return (delegate as DatabaseHolder).update(call)
    }

    override fun lastVisibleIndex(): Int {
        // Throws NoSuchElementException when no page is visible, since last() needs a non-empty
        // list.
        return (((delegate as PagerModel).layoutInfo().visiblePages as List<*>).last() as PageInfo).index
    }

    /**
     * A visible page reports its laid-out offset directly; an off-screen page's distance is
     * estimated from the current page and the current fractional scroll.
     */
    override fun distanceTo(index: Int): Float {
        // Only pages in the current layout info are searched. A match anywhere in that list
        // returns its laid-out offset, so the estimate below is used only for pages outside the
        // viewport.
        val model = delegate as PagerModel
        val pages = model.layoutInfo().visiblePages as List<*>
        val firstOrNull = pages.firstOrNull { (it as PageInfo).index == index } as PageInfo?
        if (firstOrNull == null) {
            // Example: current page 2, target 5, page size 100, spacing 10, offset fraction 0.25
            // gives 3 * 110 - 0.25 * 110 = 302.5.
            val steps = (index - model.currentPage()).toFloat()
            // One page step costs page size plus page spacing. Subtracting the offset fraction
            // times pageSizeWithSpacing measures from the current scroll position rather than from
            // the start of the current page.
            val pageSize = model.pageSize()
            return steps * ((model.measureResult.value as PagerLayout).pageSpacing + pageSize) -
                (model.scrollPosition.offsetFractionState as FloatState).getFloat() * model.pageSizeWithSpacing()
        }
        return firstOrNull.offset.toFloat()
    }

    /**
     * The result is 0 for every offset and size, so this role never asks for extra scroll
     * distance.
     */
    override fun calculateDistance(offset: Float, size: Float): Float {
        return 0f
    }

    override fun then(task: PendingTask): Any? {
        val reminderDao = delegate as ReminderDao
        // Successful or canceled tasks pass through unchanged, as do errors that are not
        // ServiceException or whose status code is not listed.
        if (!task.succeeded() && !task.canceled) {
            // The error is read only for a task that neither succeeded nor was canceled, so it is
            // expected to be present here.
            val exception = task.error()
            if (exception is ServiceException) {
                when (exception.status.code) {
                    // These codes fall back to the client's own request
                    43001, 43002, 43003, 17 -> {
                        // For these codes the result comes from the client's own requestInfo()
                        // instead of the failed task.
                        return (reminderDao.second as AppSetIdClient).requestInfo()
                    }
                    43000 -> {
                        val failure = Exception("Failed to get app set ID due to an internal error. Please try again later.")
                        // Internal errors and timeouts become a new failed task carrying a
                        // readable message rather than the raw status.
                        val failed = PendingTask()
                        failed.fail(failure)
                        return failed
                    }
                    // A timeout gets its own message but the same shape of result as code 43000: a
                    // fresh task already failed with that exception.
                    15 -> {
                        val failure = Exception("The operation to get app set ID timed out. Please try again later.")
                        val failed = PendingTask()
                        failed.fail(failure)
                        return failed
                    }
                }
            }
        }

        return task
    }

    override fun getData(): DataStream {
        return (delegate as DatabaseHolder).getData()
    }

    /**
     * These are the feature names this listener reports as supported when the WebView boundary
     * asks.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Inverse of originalToTransformed: indexes before start are unchanged, indexes in the next
     * range shift back by one, up to end + 1 shift back by two, and anything past that clamps to
     * end.
     */
    override fun transformedToOriginal(index: Int): Int {
        val bounds = delegate as MaskBounds
        val end = bounds.end
        return when {
            // Example with start 3, middle 6, end 9: transformed 2 maps to 2, 4 maps to 3, 10 maps
            // to 8, 12 maps to 9.
            index <= bounds.start - 1 -> index
            index <= bounds.middle - 1 -> index - 1
            index <= end + 1 -> index - 2
            else -> end
        }
    }

    override fun itemCount(): Int {
        return (delegate as PagerModel).pageCount
    }

    /**
     * Two characters are inserted, one at start and one at middle, so originals at or after middle
     * move right by two; past end the result clamps to end + 2.
     */
    override fun originalToTransformed(index: Int): Int {
        val bounds = delegate as MaskBounds
        val end = bounds.end
        return when {
            // Example with start 3, middle 6, end 9: original 2 stays 2, 4 becomes 5, 7 becomes 9,
            // and 12 clamps to 11. Feeding 5 and 9 back through transformedToOriginal gives 4 and
            // 7.
            index < bounds.start -> index
            index < bounds.middle -> index + 1
            index <= end -> index + 2
            else -> end + 2
        }
    }

    /**
     * Writes the page index, the nearest visible range and a zero offset fraction into the scroll
     * position, then asks for a remeasure so layout reflects the new page. If no remeasure handle
     * is stored, the call is skipped and only the state writes take effect. The page index is
     * written as given, with no clamping to itemCount.
     */
    override fun snapTo(index: Int) {
        val model = delegate as PagerModel
        // A zero pixel offset expressed as a fraction of the page size
        val fraction = 0f / model.pageSizeWithSpacing()
        val position = model.scrollPosition
        (position.currentPageState as IntState).setInt(index)
        (position.nearestRange as VisibleRangeState).update(index)
        (position.offsetFractionState as FloatState).setFloat(fraction)
        // Clearing the key stops a later layout pass from moving the page back to a previously
        // tracked item.
        position.lastKnownKey = null
        (model.remeasurementState.value as RemeasureHandle?)?.remeasure()
    }

    override fun map(value: Float): Float {
        return (delegate as ReminderDao).map(value)
    }

    /**
     * The parcel holds the interface token, then a presence flag: 0 alone for a null request, or 1
     * followed by the request's own parcel form. It is sent as transaction 1. The task is
     * completed with null only after transact returns. If transact throws, the parcel is still
     * recycled, but the exception propagates and the task is left incomplete.
     */
    override fun accept(client: Any?, source: Any?) {
        val gmsClient: f_2 = client as AppSetServiceClient
        val completion = source as TaskSource
        val service: BaseProxy = gmsClient.getService() as AppSetServiceProxy
        // The Parcel is obtained from a pool and must be recycled; the finally block does that
        // even when transact throws.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        @Suppress("UNUSED_VARIABLE") val codecFlag = ParcelHelper.flag
        // A null delegate is allowed here and is encoded as the bare 0 flag, with nothing after
        // it.
        val request = delegate as p_2?
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 makes the call one-way, so no reply parcel is read and completion is
            // signalled straight after sending.
            service.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        completion.task.complete(null)
    }

    /**
     * Each key maps either to a single object or to a ScopeSet, so removeEntry and removeScope
     * must handle both shapes. The same value added twice is stored once, because a set absorbs
     * duplicates and an identical sole value is left as is.
     */
    fun addEntry(key: Any?, value: Any?) {
        val table = delegate as ScopeTable
        // A negative index means the key is absent; its bitwise inverse is the free slot to fill.
        val index = table.findInsertIndex(key)
        val absent = index < 0

        // The value already stored for this key, or null if the key is not present.
        val existing = if (absent) null else table.values[index]

        // When a previous value exists, keep both values in a ScopeSet. If the
        // stored value is already a set, the value is added to it.
        val stored =
            if (existing != null) {
                // Adding a value that is already the sole stored value leaves the mapping as is
                // instead of wrapping it in a set.
                if (existing is ScopeSet) {
                    existing.add(value)
                    existing
                } else if (existing !== value) {
                    // Example: key k holding a, then addEntry(k, b), stores the set {a, b}. A
                    // later addEntry(k, c) adds c to that same set object rather than building a
                    // new one.
                    ScopeSet()
                        .apply {
                            add(existing)
                            add(value)
                        }
                } else {
                    existing
                }
            } else {
                value
            }

        if (absent) {
            // Example: an index of -6 inverts to slot 5.
            val slot = index.inv()
            table.keys[slot] = key
            table.values[slot] = stored
        } else {
            table.values[index] = stored
        }
    }

    /**
     * The delegate must be a Parcel. writeTextUnit relies on this method and writeFloat to write
     * its code byte and value in order.
     */
    fun writeByte(value: Byte) {
        (delegate as Parcel).writeByte(value)
    }

    /**
     * Only string messages are handled. They must be JSON with a method field and a data object
     * holding adSessionId. A startSession message passes the id to af.j. A finishSession message
     * calls a() on the stored session and removes it. Any other method name is ignored.
     */
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler,
    ) {
        val webMessageBoundaryInterface = BoundaryCasts.castTo(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = webMessageBoundaryInterface.getPorts()
        @Suppress("UNUSED_VARIABLE")
        val portWrappers = ports.map { F_2(13, false).apply { s = BoundaryCasts.castTo(WebMessagePortBoundaryInterface::class.java, it) as WebMessagePortBoundaryInterface } }.toTypedArray()
        // When payload access is not supported, the message is read through the older string data
        // accessor.
        val received: ComponentHolder? = if (WebFeatures.messagePayload.isSupported()) {
            val messagePayload = webMessageBoundaryInterface.getMessagePayload()
            val webMessagePayloadBoundaryInterface = BoundaryCasts.castTo(WebMessagePayloadBoundaryInterface::class.java, messagePayload) as WebMessagePayloadBoundaryInterface
            // Type 0 is a string payload and type 1 an array buffer. Any other type yields null,
            // and the message is dropped without a reply or an exception.
            when (webMessagePayloadBoundaryInterface.getType()) {
                0 -> {
                    val str = webMessagePayloadBoundaryInterface.getAsString()
                    ComponentHolder(str)
                }

                1 -> {
                    val arrayBuffer = webMessagePayloadBoundaryInterface.getAsArrayBuffer()
                    val holder = ComponentHolder()
                    Objects.requireNonNull(arrayBuffer)
                    // ArrayBuffer payloads carry no value and mode 1; they are then rejected below
                    // because only strings are handled.
                    holder.value = null
                    holder.mode = 1
                    holder
                }

                else -> null
            }
        } else {
            val data = webMessageBoundaryInterface.getData()
            ComponentHolder(data)
        }

        if (received != null) {
            val replyBoundary: IsomorphicObjectBoundaryInterface = BoundaryCasts.castTo(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            @Suppress("UNUSED_VARIABLE")
            val peer = replyBoundary.getOrCreatePeer(DbWriteTask(3, replyBoundary)) as ReplyProxy
            val sessionService = delegate as av
            val mode = received.mode
            // Any mode other than 0, the string mode, throws IllegalStateException.
            if (mode != 0) {
                // Example: mode 1 produces "Wrong data accessor type detected. ArrayBuffer
                // expected, but got String", and any mode other than 0 or 1 says Unknown in place
                // of ArrayBuffer.
                val text = StringBuilder("Wrong data accessor type detected. ")
                    .append(if (mode != 0) (if (mode != 1) "Unknown" else "ArrayBuffer") else "String").append(" expected, but got ")
                    .append("String").toString()
                throw IllegalStateException(text)
            }
            val asString = received.value as String?
            try {
                // Malformed JSON or missing method or data fields are caught and logged; messages
                // with other method names are ignored.
                val jsonObject = JSONObject(asString)
                val method = jsonObject.getString("method")
                val sessionId = jsonObject.getJSONObject("data").getString("adSessionId")
                // Example: {"method":"finishSession","data":{"adSessionId":"s1"}} calls a() on the
                // session stored under s1 and removes it. A second identical message finds no
                // session and returns.
                val isStart = method == "startSession"
                val adService = sessionService.s as af
                @Suppress("UNCHECKED_CAST")
                val sessions = adService.u as HashMap<Any?, Any?>

                if (!isStart) {
                    if (method != "finishSession") {
                        return
                    }
                    // Finishing an unknown session id does nothing.
                    val session = sessions[sessionId] as Wu?
                    if (session != null) {
                        session.a()
                        sessions.remove(sessionId)
                        return
                    }
                    return
                }
                af.j(adService, sessionId)
                return
            } catch (e: JSONException) {
                // Only JSONException is caught here. A failed cast of the delegate or its fields
                // propagates to the caller.
                eu.q("Error parsing JS message in JavaScriptSessionService.", e)
            }
        }
    }

    fun writeFloat(value: Float) {
        (delegate as Parcel).writeFloat(value)
    }

    /**
     * Example: a packed value whose type part is 1 shl 32 writes byte 1 followed by its float
     * value. A packed value with type 0 writes only byte 0.
     */
    fun writeTextUnit(packed: Long) {
        val type = TextUnits.rawType(packed)
        // The unit type is the high part of the packed value; 4294967296 is 1 shl 32 and
        // 8589934592 is 2 shl 32, mapped to codes 1 and 2.
        val unspecified = UnitTypes.equal(type, 0L)
        // Unit code: 0 for an unspecified or unrecognised unit type
        var code = 0
        if (!unspecified) {
            if (UnitTypes.equal(type, 4294967296L)) {
                code = 1
            } else if (UnitTypes.equal(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte(code.toByte())
        // The float value follows only when the unit type is specified, so readers must check the
        // code byte before reading it.
        if (!UnitTypes.equal(TextUnits.rawType(packed), 0L)) {
            writeFloat(TextUnits.value(packed))
        }
    }

    /**
     * Returns the value seeded by the id 4 constructor, or the last value that setState managed to
     * write.
     */
    fun getState(): StoreState = (delegate as MutableStateFlow<*>).value as StoreState

    /**
     * While loading is unfinished, each call registers its own callback and returns a new state
     * object. Callers that share one source should therefore call this only once.
     */
    fun createSource(): ObservableState {
        val tracker = LoadTracker.getInstance()
        // When loading has already finished, a constant true state avoids registering a callback.
        if (tracker.loadState() == 1) {
            return ConstantState(true)
        }
        val state = ComposeUtils.stateOf(false, EmptyComposerSlot.policy)
        // The callback later flips the state to true when loading completes.
        tracker.registerCallback(InitCallback(state, this))
        return state
    }

    fun refreshCursor() {
        (delegate as ListHost).cursor.refresh()
    }

    /**
     * The body is empty, so releasing leaves the delegate and any stored state untouched.
     */
    fun onRelease() {
    }

    /**
     * Returns the changes keyed by pointer id, wrapped in a ReminderDao with tag 3 and the
     * original input. The delegate map is updated in place, so the next call sees this event's
     * pressed pointers as the previous state.
     */
    fun buildLayout(input: ReminderDao, coordinates: FailureReason): ReminderDao {
        // Builds the change for each current pointer by pairing it with the state kept for its id
        // since the previous event.
        val changes = input.first as ArrayList<*>
        val size = changes.size
        // The result map is sized to the number of pointers in this event.
        val result = LongKeyMap(size)
        val count = changes.size
        for (i in 0 until count) {
            val pointer = changes[i] as RawPointer
            val pointerId = pointer.id
            val previousMap = delegate as LongKeyMap
            // The search assumes the map's first size keys are sorted. A negative result means the
            // id has no stored entry.
            val found = ArraySearch.binarySearch(previousMap.keys, previousMap.size, pointerId)
            var entry: Any? = null
            if (found >= 0) {
                entry = previousMap.values[found]
                // Entries marked DELETED in the sparse map count as absent.
                if (entry === SparseMarkers.DELETED) {
                    entry = null
                }
            }
            val previous = entry as CheckInput?
            val previousUptime: Long
            val previousDown: Boolean
            val previousPosition: Long
            // A pointer with no stored state is new: its previous position and time equal the
            // current ones and it was not down before.
            if (previous == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                // The stored position is in screen coordinates and is converted to local ones
                // here.
                previousPosition = coordinates.screenToLocal(previous.screenPosition)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            val id = pointer.id
            // put takes the value first and the key second, the same order used for the stored
            // state further down.
            result.put(
                PointerChange(
                    id, pointer.uptime, pointer.position, pointer.down, pointer.pressure,
                    previousUptime, previousPosition, previousDown, pointer.type,
                    pointer.historical, pointer.scrollDelta, pointer.originalPosition,
                ),
                id,
            )
            // Example: a pointer pressed in event 1 has no stored entry, so previousDown is false.
            // In event 2 it finds its entry and previousDown is true. When it is released in event
            // 3, the change shows down false and previousDown true, and its entry is removed.
            val down = pointer.down
            // Only pressed pointers are remembered; releasing a pointer drops its state so a later
            // press starts fresh.
            if (down) {
                previousMap.put(CheckInput(pointer.uptime, pointer.screenPosition, down), pointer.id)
            } else {
                previousMap.remove(pointer.id)
            }
        }
        return ReminderDao(result, 3, input)
    }

    /**
     * Returns true only when the value was actually mapped under key. Example: with k holding {a,
     * b}, removeEntry(k, a) returns true and leaves {b} under k, still as a set. A repeat call
     * returns false.
     */
    fun removeEntry(key: Any?, value: Any?): Boolean {
        val table = delegate as ScopeTable

        // If object has no mappings, remove will not succeed.
        val existing = table.get(key) ?: return false

        // When multiple mappings may exist within the object
        return if (existing is ScopeSet) {
            // Drop the key once its set has become empty.
            val removed = existing.remove(value)

            // The key is removed only when this call actually removed the value and left the set
            // empty.
            if (removed && existing.isEmpty()) {
                table.remove(key)
            }

            removed
        } else if (existing == value) {

            // Only one mapping exists and it matches the value so remove it.
            table.remove(key)

            true
        } else {
            false
        }
    }

    /**
     * Visits every full slot and removes scope from its value. A key is removed when its set
     * becomes empty or when its single value is scope itself. The group's metadata word is copied
     * into slots before the inner loop, so removeAt on an index does not change which slots of
     * this group are visited.
     */
    fun removeScope(scope: Any?) {
        val table = delegate as ScopeTable
        val metadata = table.metadata
        // The metadata array has one more word than the groups scanned, so a size under 2 means
        // there is nothing to visit.
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) {
            return
        }
        var groupIndex = 0
        while (true) {
            var slots = metadata[groupIndex]
            // Each group holds 8 slots; a slot byte below 0x80 marks a full slot
            if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                // The final group is scanned only partly; any other group scans all 8 slots.
                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                for (k in 0 until slotCount) {
                    if ((slots and 255L) < 128L) {
                        val index = (groupIndex shl 3) + k
                        @Suppress("UNUSED_VARIABLE") val storedKey = table.keys[index]
                        val storedValue = table.values[index]
                        val emptied = if (storedValue is ScopeSet) {
                            storedValue.remove(scope)
                            storedValue.isEmpty()
                        } else {
                            storedValue === scope
                        }
                        if (emptied) {
                            table.removeAt(index)
                        }
                    }
                    // Shifting by one byte brings the next slot's metadata into the low 8 bits.
                    slots = slots shr 8
                }
                // A partly scanned group can only be the final one, so the scan ends here.
                if (slotCount != 8) {
                    return
                }
            }
            // Groups with no full slot skip the inner loop and reach this end check directly.
            if (groupIndex == lastIndex) {
                return
            }
            groupIndex++
        }
    }

    /**
     * Compare-and-set loop: the state is re-read and the write retried until no other writer
     * changed it in between.
     */
    fun setState(newState: StoreState) {
        // Example: if the flow holds a StoreStateMarker at version 3, newState version 5 is
        // written. newState version 2 instead compare-and-sets the same value back, which ends the
        // loop with version 3 kept. A concurrent change between the read and the compare-and-set
        // makes the loop re-read and decide again.
        var flow: MutableStateFlow<Any?>
        var current: Any?
        var next: StoreState
        do {
            @Suppress("UNCHECKED_CAST")
            flow = delegate as MutableStateFlow<Any?>
            current = flow.value
            next = current as StoreState
            // From a failure or the loading state, any new state is accepted.
            if (if (next is StoreFailure) false else next != StoreLoading.instance) {
                if (next !is StoreStateMarker) {
                    if (next !is StoreEmpty) {
                        // The empty state and any state other than those listed throw
                        // StoreBugException.
                        throw StoreBugException()
                    }
                    // An empty state is kept: the loop retries the compare-and-set with the
                    // unchanged value and returns once it succeeds.
                    continue
                }
                // Older or equal versions are dropped, so a stale update never overwrites newer
                // data.
                if (newState.version <= next.version) {
                    continue
                }
            }
            next = newState
        } while (!flow.compareAndSet(current, next))
    }

    /**
     * The handle kind is taken from the selection that computeSelection returns for this layout,
     * offset, end and adjustment mode. The result decides only which handle is shown.
     */
    fun updateCursor(layout: FetchContinuation, offset: Long, isStart: Boolean, adjustment: AdjustmentMode) {
        // A collapsed selection shows the cursor handle; any non-empty range shows the selection
        // handles.
        val handleState = if (TextRanges.isCollapsed(Logger.computeSelection(delegate as Logger, layout, offset, isStart, false, adjustment, false))) HandleState.Cursor else HandleState.Selection
        (delegate as Logger).setHandleState(handleState)
    }
}
