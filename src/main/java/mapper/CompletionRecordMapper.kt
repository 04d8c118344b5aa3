/*
 * Converts completion records between the stored row and the domain model field by field. Only the
 * date and the status change form on the way, so a field added to one side must be added to both
 * functions.
 */
package mapper

import com.tordator.app.core.data.db.entity.CompletionRecordEntity
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.InstanceStatus
import java.time.LocalDate

/**
 * Maps completion_records rows to CompletionRecord and back; the date is ISO yyyy-MM-dd text and
 * the status its enum name.
 */
object CompletionRecordMapper {
    /**
     * LocalDate.parse throws DateTimeParseException on text that is not yyyy-MM-dd.
     * InstanceStatus.valueOf throws IllegalArgumentException unless the text matches a constant's
     * name exactly, case included. Either way, one bad row fails the read.
     */
    fun toDomain(entity: CompletionRecordEntity): CompletionRecord = CompletionRecord(
        id = entity.id,
        actionId = entity.actionId,
        date = LocalDate.parse(entity.date),
        status = InstanceStatus.valueOf(entity.status),
        promptCount = entity.promptCount,
        completedAt = entity.completedAt,
        snoozedCount = entity.snoozedCount,
        completionDurationSeconds = entity.completionDurationSeconds,
        usedShortFlow = entity.usedShortFlow,
        payloadJson = entity.payloadJson,
    )

    fun toEntity(record: CompletionRecord): CompletionRecordEntity = CompletionRecordEntity(
        id = record.id,
        actionId = record.actionId,
        date = record.date.toString(),
        status = record.status.name,
        promptCount = record.promptCount,
        completedAt = record.completedAt,
        snoozedCount = record.snoozedCount,
        completionDurationSeconds = record.completionDurationSeconds,
        usedShortFlow = record.usedShortFlow,
        payloadJson = record.payloadJson,
    )
}
