/*
 * Shows a home-screen widget with at most five of today's actions that are still open. onUpdate
 * holds the broadcast open with goAsync and loads the rows on an IO coroutine through
 * loadTodayItems. It then pushes one RemoteViews from buildRemoteViews to each widget id.
 * loadTodayItems reads the repositories through a Hilt entry point, drops completed or skipped
 * instances, gives each remaining status a dot colour and sorts by colour ordinal, then time text.
 * buildRemoteViews wires the tap and refresh intents and fills either a dynamic row list on API 31
 * and later or five fixed slots on older versions.
 */
package com.tordator.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.tordator.app.MainActivity
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.ssvstudio.R
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import resolver.CompletionStatusResolver
import widgetmodel.WidgetColor
import widgetmodel.WidgetItem

class UpcomingActionsWidget : AppWidgetProvider() {

    companion object {
        /** First sort key of the rows: the colour's ordinal (blue, amber, grey). */
        @JvmStatic
        fun selectStatusKey(item: WidgetItem): Comparable<*> = item.color.ordinal

        /** Second sort key of the rows: the time text. */
        @JvmStatic
        fun selectTimeKey(item: WidgetItem): Comparable<*> = item.time
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        Log.d("UpcomingWidget", "onUpdate ids=${appWidgetIds.toList()}")
        // goAsync lets the receiver outlive this method's return, so the coroutine can finish; the
        // finally block calls finish even if loading or updating throws, which releases the
        // broadcast.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            try {
                val items = loadTodayItems(context)
                // Items are loaded once and shared across ids, but a fresh RemoteViews is built
                // for each id.
                appWidgetIds.forEach { id ->
                    val views = buildRemoteViews(context, items)
                    appWidgetManager.updateAppWidget(id, views)
                }
            } finally {
                pending.finish()
            }
        }
    }

    /**
     * runCatching turns any failure, from the entry point or either repository, into a logged
     * error and an empty list, so the widget falls back to its empty state instead of crashing.
     */
    suspend fun loadTodayItems(context: Context): List<WidgetItem> = runCatching {
        Log.d("UpcomingWidget", "loadTodayItems: accessing Hilt entry point")
        val ep = EntryPointAccessors.fromApplication(
            context.applicationContext, WidgetEntryPoint::class.java
        )
        val today = LocalDate.now()
        val now   = LocalTime.now()
        // DayOfWeek.getValue gives the ISO number, 1 for Monday through 7 for Sunday, and
        // isScheduledOn receives it as is.
        val dow   = today.dayOfWeek.value

        val allActions = ep.actionRepository().getAllActive()
        Log.d("UpcomingWidget", "loadTodayItems: got ${allActions.size} actions")
        val fmt = DateTimeFormatter.ofPattern("HH:mm")

        allActions
            .filter { it.isScheduledOn(dow) }
            .mapNotNull { action ->
                val record = ep.completionRepository().getRecordByActionAndDate(action.id, today)
                // Completed and skipped instances map to null and are dropped by mapNotNull. Every
                // other status becomes a row.
                when (val status = CompletionStatusResolver.resolveStatus(action, record, now, today)) {
                    InstanceStatus.COMPLETED,
                    InstanceStatus.SKIPPED -> null
                    else -> WidgetItem(
                        title  = action.title,
                        time   = "${action.timeWindowStart.format(fmt)} – ${action.timeWindowEnd.format(fmt)}",
                        color  = when (status) {
                            // UPCOMING is blue, MISSED is amber and any other status that reaches
                            // this point is grey.
                            InstanceStatus.UPCOMING -> WidgetColor.BLUE
                            InstanceStatus.MISSED   -> WidgetColor.AMBER
                            else                    -> WidgetColor.GREY
                        },
                    )
                }
            }
            .sortedWith(compareBy({ selectStatusKey(it) }, { selectTimeKey(it) }))
            .take(5)
    }.getOrElse { e ->
        Log.e("UpcomingWidget", "loadTodayItems failed", e)
        emptyList()
    }

    fun buildRemoteViews(context: Context, items: List<WidgetItem>): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_upcoming)

        // Tapping the widget opens the app
        val addIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Request codes 0 and 1 keep the open-app and refresh PendingIntents distinct.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same code.
        views.setOnClickPendingIntent(
            R.id.widget_root,
            PendingIntent.getActivity(
                context, 0, addIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            ),
        )

        // Refresh button
        val refreshIntent = Intent(context, UpcomingActionsWidget::class.java).apply {
            // The refresh broadcast carries every current id of this provider, so one tap makes
            // onUpdate redraw all placed instances.
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, UpcomingActionsWidget::class.java)),
            )
        }
        views.setOnClickPendingIntent(
            R.id.widget_btn_refresh,
            PendingIntent.getBroadcast(
                context, 1, refreshIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            ),
        )

        // Date header
        views.setTextViewText(
            R.id.widget_date,
            LocalDate.now().format(
                DateTimeFormatter.ofPattern("EEE, d MMM", Locale.getDefault())
            ),
        )

        // On API 31 and later the rows are added dynamically. Otherwise they fill the fixed slots
        // in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            populateDynamic(context, views, items)
        } else {
            populateFixedSlots(views, items)
        }
        return views
    }

    private fun populateDynamic(
        context: Context,
        views: RemoteViews,
        items: List<WidgetItem>,
    ) {
        // With no items, the placeholder is shown and the list container hidden.
        if (items.isEmpty()) {
            views.setViewVisibility(R.id.widget_empty, View.VISIBLE)
            views.setViewVisibility(R.id.widget_list_container, View.GONE)
            return
        }
        views.setViewVisibility(R.id.widget_empty, View.GONE)
        views.setViewVisibility(R.id.widget_list_container, View.VISIBLE)
        // Clears any children the container already holds before rows are appended, so rows are
        // not duplicated.
        views.removeAllViews(R.id.widget_list_container)
        items.forEach { item ->
            views.addView(R.id.widget_list_container, buildItemRow(context, item))
        }
    }

    private fun populateFixedSlots(views: RemoteViews, items: List<WidgetItem>) {
        // These four lists run in parallel and share index i. Each holds five ids, so only the
        // first five items can ever appear.
        val slots  = listOf(R.id.slot_0, R.id.slot_1, R.id.slot_2, R.id.slot_3, R.id.slot_4)
        val titles = listOf(R.id.slot_0_title, R.id.slot_1_title, R.id.slot_2_title, R.id.slot_3_title, R.id.slot_4_title)
        val times  = listOf(R.id.slot_0_time,  R.id.slot_1_time,  R.id.slot_2_time,  R.id.slot_3_time,  R.id.slot_4_time)
        val dots   = listOf(R.id.slot_0_dot,   R.id.slot_1_dot,   R.id.slot_2_dot,   R.id.slot_3_dot,   R.id.slot_4_dot)
        val empty  = items.isEmpty()

        views.setViewVisibility(R.id.widget_empty,          if (empty) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.widget_list_container, if (empty) View.GONE    else View.VISIBLE)

        slots.forEachIndexed { i, slotId ->
            val item = items.getOrNull(i)
            // A slot with no item is hidden. With two items, slots 0 and 1 show and slots 2 to 4
            // are gone.
            views.setViewVisibility(slotId, if (item != null) View.VISIBLE else View.GONE)
            if (item != null) {
                views.setTextViewText(titles[i], item.title)
                views.setTextViewText(times[i],  item.time)
                val dotColor = when (item.color) {
                    WidgetColor.BLUE  -> 0xFF4DA3FF.toInt()
                    WidgetColor.AMBER -> 0xFFF2A93B.toInt()
                    WidgetColor.GREY  -> 0xFF334155.toInt()
                }
                // The dot is tinted through setTextColor, so the view must be a TextView.
                views.setTextColor(dots[i], dotColor)
            }
        }
    }

    /**
     * Inflates one widget_item_row per item. The colour when must cover every WidgetColor, so a
     * new colour needs a case here and in populateFixedSlots.
     */
    private fun buildItemRow(context: Context, item: WidgetItem): RemoteViews =
        RemoteViews(context.packageName, R.layout.widget_item_row).apply {
            setTextViewText(R.id.row_title, item.title)
            setTextViewText(R.id.row_time,  item.time)
            val dotColor = when (item.color) {
                WidgetColor.BLUE  -> 0xFF4DA3FF.toInt()
                WidgetColor.AMBER -> 0xFFF2A93B.toInt()
                WidgetColor.GREY  -> 0xFF334155.toInt()
            }
            setTextColor(R.id.row_dot, dotColor)
        }
}
