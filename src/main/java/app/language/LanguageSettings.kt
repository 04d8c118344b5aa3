/*
 * Builds the language list once, when the object is first used, and draws one selectable row per
 * entry. Region variants collapse: every locale that shares a language code, such as en_US and
 * en_GB, gives a single entry.
 */
package app.language

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.util.Locale

/** The languages of the picker and its row. */
object LanguageSettings {
    /** One entry per language the platform knows, named in its own language, sorted by name. */
    @JvmField
    val languages: List<Language> = Locale.getAvailableLocales()
        .map { it.language }
        .filter { it.isNotEmpty() }
        .distinct()
        .map { tag ->
            val locale = Locale.forLanguageTag(tag)
            // Titlecases with the language's own rules, so "français" becomes "Français".
            Language(tag, locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) })
        }
        .sortedBy { it.name.lowercase() }

    @JvmStatic
    @Composable
    fun LanguageItem(language: Language, selected: Boolean, onClick: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The radio button gets the same onClick, so tapping it or the row does the same
            // thing.
            RadioButton(selected = selected, onClick = onClick)
            Text(text = language.name, modifier = Modifier.padding(start = 8.dp))
        }
    }
}
