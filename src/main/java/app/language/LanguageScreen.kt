/*
 * Keeps the search text, the selected tag and a changed flag in remembered state, and filters the
 * language list on every recomposition. A click hands the language, the scope and both states to
 * LanguageSyncAction. The search label, the search icon and the empty fallback come from prebuilt
 * composable lambdas.
 */
package app.language

import app.db.migrations.ProjectionLambda
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.tordator.ssvstudio.R

/**
 * The language picker: a search field over [LanguageSettings.languages]; choosing one applies it
 * as the app's language ([LanguageSyncAction]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageScreen(onBack: () -> Unit) {
    // Tied to this composition, so work launched in it is cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST")
    val selectedTag = remember { SupplierFactory(0).invoke() as MutableState<String> }
    val changed = remember { mutableStateOf(false) }
    // Uses remember, not rememberSaveable, so the query is lost on a configuration change.
    var query by remember { mutableStateOf("") }
    // An empty query matches everything, since contains("") is true. Otherwise a name containing
    // the text or a tag starting with it matches, so "en" also keeps any name with "en" inside it.
    val shown = LanguageSettings.languages.filter { it.name.contains(query, ignoreCase = true) || it.tag.startsWith(query, ignoreCase = true) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.language_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                singleLine = true,
                label = { ComposableLambdas.languageSearchLambda.invoke(currentComposer, 0) },
                leadingIcon = { ComposableLambdas.searchIconLambda.invoke(currentComposer, 0) },
            )
            // The list below still composes, just with no rows.
            if (shown.isEmpty()) {
                ComposableLambdas.fallbackLambda.invoke(currentComposer, 0)
            }
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // LazyColumn throws on duplicate keys, so ProjectionLambda(10) must give a
                // distinct key per language. Reading selectedTag.value inside the rows makes them
                // recompose when that state changes.
                items(shown, key = ProjectionLambda(10) as (Language) -> Any) { language ->
                    LanguageSettings.LanguageItem(language, language.tag == selectedTag.value) {
                        // Builds a new LanguageSyncAction on every click, always with the same
                        // scope and states.
                        LanguageSyncAction(language, scope, selectedTag, changed).invoke()
                    }
                }
            }
        }
    }
}
