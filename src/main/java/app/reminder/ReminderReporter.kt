/*
 * Forwards a sync's channel notice to the poster, gated by the builder's marker.
 */
package app.reminder

import app.sync2.WireChannelNotice
import com.tordator.app.core.domain.model.ReminderChannel

/** Reports a reminder-channel notice from a sync once per channel change. */
class ReminderReporter(private val builder: ReminderBuilder) {
    suspend fun report(notice: WireChannelNotice?) {
        // A null notice or null channel returns without posting.
        val channel = notice?.channel ?: return
        if (builder.marker.mark(channel)) builder.poster.post(ReminderChannel.fromKey(channel))
    }
}
