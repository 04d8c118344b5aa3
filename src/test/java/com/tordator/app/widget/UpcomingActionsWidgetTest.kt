/*
 * Builds the widget's RemoteViews from hand-made rows and inflates them into a FrameLayout. It
 * then checks the row titles, the dot colours, and that the list and the empty view swap
 * visibility. The plain Application config keeps TordatorApp's start-up out of the test, so only
 * buildRemoteViews runs.
 */
package com.tordator.app.widget

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.tordator.ssvstudio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import widgetmodel.WidgetColor
import widgetmodel.WidgetItem

/** The widget's views from given rows (Android 12+: rows added on the fly). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpcomingActionsWidgetTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun rowsAreColouredByStatusAndTheEmptyStateShowsWithoutRows() {
        val widget = UpcomingActionsWidget()
        val rows = listOf(WidgetItem("Walk", "08:00 – 09:00", WidgetColor.BLUE), WidgetItem("Read", "07:00 – 07:30", WidgetColor.AMBER))
        // apply inflates the RemoteViews locally, as a widget host would, and gives a view tree to
        // search.
        val view = widget.buildRemoteViews(context, rows).apply(context, FrameLayout(context))
        val list = view.findViewById<ViewGroup>(R.id.widget_list_container)!!
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.widget_empty)!!.visibility)
        assertEquals(2, list.childCount)
        assertEquals("Walk", list.getChildAt(0)!!.findViewById<TextView>(R.id.row_title)!!.text.toString())
        // The dot's text colour carries the status: BLUE must render as 0xFF4DA3FF and AMBER as
        // 0xFFF2A93B. toInt keeps the Long literal's bits as the negative Int that
        // currentTextColor returns.
        assertEquals(0xFF4DA3FF.toInt(), list.getChildAt(0)!!.findViewById<TextView>(R.id.row_dot)!!.currentTextColor)
        assertEquals(0xFFF2A93B.toInt(), list.getChildAt(1)!!.findViewById<TextView>(R.id.row_dot)!!.currentTextColor)

        val empty = widget.buildRemoteViews(context, emptyList()).apply(context, FrameLayout(context))
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.widget_empty)!!.visibility)
        assertEquals(View.GONE, empty.findViewById<View>(R.id.widget_list_container)!!.visibility)
    }
}
