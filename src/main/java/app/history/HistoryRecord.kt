/*
 * Pairs a CompletionRecord with its action's title and a CompletionType.
 */
package app.history

import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.CompletionType

data class HistoryRecord(
    val record: CompletionRecord,
    val actionTitle: String,
    val completionType: CompletionType,
)
