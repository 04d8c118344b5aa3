/*
 * Places the form in a full-size LazyColumn inside the padding given by the enclosing scaffold,
 * adding 24 dp on each side and 16 dp between rows.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.tordator.app.core.domain.model.QuickFormField

internal class FormScaffoldContent(
    private val fields: List<QuickFormField>,
    private val values: Map<String, String>,
    private val flaggedIds: Set<String>,
    private val onValueChange: (String, String) -> Unit,
    private val focusRequesters: List<FocusRequester>,
    private val focusManager: FocusManager,
    private val allowPermission: Boolean,
    private val onDone: () -> Unit,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The scaffold padding is applied first, so the horizontal 24 dp is added inside it.
        val formModifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 24.dp)
        val formSpacing = Arrangement.spacedBy(16.dp)
        // The list content object is remembered against all eight inputs, so LazyColumn receives
        // the same instance across recompositions until any of them changes, and then a fresh one
        // carrying the new values.
        val formContent = remember(fields, values, flaggedIds, onValueChange, focusRequesters, focusManager, allowPermission, onDone) { FormLazyContent(fields, values, flaggedIds, onValueChange, focusRequesters, focusManager, allowPermission, onDone) }
        LazyColumn(modifier = formModifier, verticalArrangement = formSpacing, content = formContent)
    }
}
