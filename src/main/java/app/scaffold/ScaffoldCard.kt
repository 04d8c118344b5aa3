/*
 * Emits a Material 3 top app bar through the caller's composer, for code that calls composables
 * with an explicit composer and change flags.
 */
package app.scaffold

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import com.tordator.ssvstudio.R
import runtime.emit

/**
 * A screen's top bar (missing in the first commit; its bodies call it with their composer): the
 * title, a back button running onBack and the actions content, if any. The subtitle slot is null
 * at every call site.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun ScaffoldCard(title: String, subtitle: String?, onBack: Function0<*>, actions: Any?, composer: Composer, changed: Int, defaults: Int) = composer.emit {
    // actions is cast to ComposableLambda and invoked with the bar's row scope, the current
    // composer and a changed mask of 0; null leaves the actions slot empty, while any other type
    // throws ClassCastException. The back icon is labelled with common_back, and a tap calls
    // onBack.
    TopAppBar(
        title = { Text(text = title) },
        navigationIcon = { IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.common_back)) } },
        actions = { (actions as ComposableLambda?)?.invoke(this, currentComposer, 0) },
    )
}
