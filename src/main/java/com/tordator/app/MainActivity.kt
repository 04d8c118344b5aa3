/*
 * Sets up the launcher activity. The splash stays up while ComponentAdapter says so, and the
 * content then runs inside ThemeWrapper with the theme mode from the settings. AppContent gets the
 * update and preferences states. Two view models are built lazily through ViewModelLazy, with
 * ActivityAccessor suppliers picked by index. After the content is set, two coroutines start on
 * lifecycleScope and an update check begins.
 */
package com.tordator.app

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import app.component.ActivityAccessor
import app.component.AppContent
import app.component.ComponentAdapter
import app.component.StartedLifecycleLauncher
import app.component.promptPolicy
import app.policy.wire.PolicyFetcher
import app.preferences.PreferencesViewModel
import app.sync2.SyncCursor
import app.sync2.SyncDependencies
import app.theme.ThemeMode
import app.theme.ThemeWrapper
import app.update.UpdateViewModel
import com.tordator.app.core.domain.repository.TemplateRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The launcher activity: splash, then the app's content. */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Hilt injects these fields during super.onCreate, so they must not be read before that call.
     */
    @Inject
    lateinit var policyFetcher: PolicyFetcher

    @Inject
    lateinit var templateRepository: TemplateRepository

    @Inject
    lateinit var syncCursor: SyncCursor

    @Inject
    lateinit var syncDependencies: SyncDependencies

    /** Its state is null while loading, then true for home and false for onboarding. */
    val viewModel: PreferencesViewModel by ViewModelLazy(
        PreferencesViewModel::class,
        ActivityAccessor(this, 1) as () -> ViewModelStore,
        ActivityAccessor(this, 0) as () -> ViewModelProvider.Factory,
        ActivityAccessor(this, 2) as () -> CreationExtras,
    )

    /**
     * Built the same way as viewModel, but with accessor indices 3 to 5, each passed through to
     * ActivityAccessor as it stands.
     */
    private val updateViewModel: UpdateViewModel by ViewModelLazy(
        UpdateViewModel::class,
        ActivityAccessor(this, 4) as () -> ViewModelStore,
        ActivityAccessor(this, 3) as () -> ViewModelProvider.Factory,
        ActivityAccessor(this, 5) as () -> CreationExtras,
    )

    /**
     * Exposes the private property as a function for callers outside the class.
     */
    fun updateViewModel(): UpdateViewModel = updateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash stays up until the start destination is known.
        installSplashScreen().setKeepOnScreenCondition(ComponentAdapter(this))
        // Follows installSplashScreen, which has to run first; the injected fields are set during
        // this call.
        super.onCreate(savedInstanceState)
        setContent {
            // Starts as SYSTEM until the settings flow emits, so the first frame follows the
            // device theme.
            val themeMode = syncDependencies.settings.themeMode.collectAsState(ThemeMode.SYSTEM)
            ThemeWrapper.themed(themeMode.value) {
                // AppContent builds a composable function that is invoked at once. Both states are
                // collected here, so the content recomposes when either one changes.
                AppContent(
                    this,
                    updateViewModel.readOnlyState.collectAsState(),
                    viewModel.state.collectAsState(),
                )()
            }
        }
        // Each launch is its own coroutine, so the policy prompt doesn't wait for
        // StartedLifecycleLauncher.
        lifecycleScope.launch { StartedLifecycleLauncher(this@MainActivity).launch() }
        lifecycleScope.launch { promptPolicy(this@MainActivity) }
        // Runs on every onCreate, including after a configuration change recreates the activity.
        updateViewModel.checkForUpdate()
    }
}
