/*
 * Provides Room type converters that store each list in a single text column and rebuild it on
 * read. String, checklist, escalation and form-field lists go through the shared AppJson instance
 * as JSON arrays, while Int lists use a comma-joined string. Every reader turns a blank column
 * into an empty list before any parsing.
 */
package app.db.migrations

import androidx.room.TypeConverter
import com.tordator.app.core.data.db.ChecklistItemJson
import com.tordator.app.core.data.db.EscalationStepJson
import com.tordator.app.core.data.db.QuickFormFieldJson
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class JsonConverters {
    @TypeConverter
    fun fromStringList(value: List<String>): String = AppJson.json.encodeToString(ListSerializer(String.serializer()), value)

    @TypeConverter
    fun toStringList(value: String): List<String> {
        // Blank text, whether empty or only whitespace, maps to an empty list rather than a parse
        // error.
        if (value.isBlank()) {
            return emptyList()
        }
        // Unlike toIntList, malformed JSON here throws instead of being skipped.
        return AppJson.json.decodeFromString(ListSerializer(String.serializer()), value)
    }

    @TypeConverter
    fun fromIntList(value: List<Int>): String = value.joinToString(",")

    @TypeConverter
    fun toIntList(value: String): List<Int> {
        if (value.isBlank()) {
            return emptyList()
        }
        // Parts that are not integers are dropped, not rejected: " 4, x,5" yields [4, 5].
        return value.split(",")
            .mapNotNull { part ->
                part.trim().toString().toIntOrNull()
            }
    }

    @TypeConverter
    fun fromChecklistItems(value: List<ChecklistItemJson>): String = AppJson.json.encodeToString(ListSerializer(ChecklistItemJson.serializer()), value)

    @TypeConverter
    fun toChecklistItems(value: String): List<ChecklistItemJson> {
        if (value.isBlank()) {
            return emptyList()
        }
        return AppJson.json.decodeFromString(ListSerializer(ChecklistItemJson.serializer()), value)
    }

    @TypeConverter
    fun fromEscalationSteps(value: List<EscalationStepJson>): String = AppJson.json.encodeToString(ListSerializer(EscalationStepJson.serializer()), value)

    @TypeConverter
    fun toEscalationSteps(value: String): List<EscalationStepJson> {
        if (value.isBlank()) {
            return emptyList()
        }
        return AppJson.json.decodeFromString(ListSerializer(EscalationStepJson.serializer()), value)
    }

    @TypeConverter
    fun fromQuickFormFields(value: List<QuickFormFieldJson>): String = AppJson.json.encodeToString(ListSerializer(QuickFormFieldJson.serializer()), value)

    @TypeConverter
    fun toQuickFormFields(value: String): List<QuickFormFieldJson> {
        if (value.isBlank()) {
            return emptyList()
        }
        return AppJson.json.decodeFromString(ListSerializer(QuickFormFieldJson.serializer()), value)
    }
}
