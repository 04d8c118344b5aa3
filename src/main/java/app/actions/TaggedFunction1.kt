/*
 * Maps one argument to a result or a side effect chosen by tag. The constructor payload is cast to
 * whatever each branch needs: a locale, a view model, a JSON object or a mutable string state.
 * Branches that only cause side effects return Unit.
 */
package app.actions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.action.ActionDetailsViewModel
import app.action.ActionActiveToggler
import app.settings.SettingsViewModel
import app.language.LanguageSettings
import app.update.UpdateViewModel
import app.update.Downloading
import app.update.UpdateUiState
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

class TaggedFunction1(
    val tag: Int,
    val payload: Any?,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (tag) {
        0 -> {
            // Takes an ISO day number, from 1 for Monday to 7 for Sunday, and gives its short name
            // in the payload locale; any other number makes DayOfWeek.of throw.
            DayOfWeek.of(arg as Int).getDisplayName(TextStyle.SHORT, payload as Locale)
        }
        1 -> {
            // The Boolean argument is the requested state, and every call starts a new toggle job
            // in the view model's scope.
            val active = arg as Boolean
            (payload as ActionDetailsViewModel).apply { viewModelScope.launch { ActionActiveToggler(this@apply).toggle(active) } }
            Unit
        }
        2 -> {
            val key = arg as String
            // getString throws if the key is absent, so keys must come from this object.
            Pair(key, (payload as JSONObject).getString(key))
        }
        3 -> {
            val code = arg as String
            LanguageSettings.languages
            (payload as MutableState<String>).value = code
            Unit
        }
        4 -> {
            arg as Boolean
            (payload as SettingsViewModel).loadSettings()
            Unit
        }
        else -> {
            // Replaces the progress value while a download is running.
            (payload as UpdateViewModel).stateFlow.let { state ->
                val value = arg as Long
                var next: UpdateUiState
                do {
                    val current = state.value
                    next = if (current is Downloading) Downloading(current.release, value) else current
                } while (!state.compareAndSet(current, next))
                Unit
            }
        }
    }
}
