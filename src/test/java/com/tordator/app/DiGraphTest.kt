/*
 * Reaches into the generated component of the real TordatorApp and asks each part of the graph for
 * its objects: all 47 DependencyProvider indexes, all 12 SwitchingProvider view model ids, and
 * three worker classes through the app's worker factory. The tests only construct objects;
 * whatever the constructors post to the main looper is drained at the end so it runs inside the
 * test.
 */
package com.tordator.app

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.coroutines.EmptyCoroutineContext
import app.component.ActivityRetainedComponentImpl
import app.component.AppComponent
import app.component.DependencyProvider
import app.component.SingletonComponentImpl
import app.component.SwitchingProvider
import app.component.ViewModelComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The DI graph builds every singleton binding, every view model and the three workers. */
@RunWith(RobolectricTestRunner::class)
class DiGraphTest {

    private val app: TordatorApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent

    @Test
    fun everySingletonBindingIsBuilt() {
        // Indexes 0 to 46 inclusive, 47 bindings; each get must return a non-null object.
        for (index in 0..46) {
            assertNotNull("provider $index", DependencyProvider<Any>(component, index).get())
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun everyViewModelIsBuilt() {
        // View models that read actionId from saved state get a value, one the test never stores.
        val handle = SavedStateHandle(mapOf("actionId" to "missing"))
        val viewModels = ViewModelComponentImpl(component, null, handle)
        val map = viewModels.hiltViewModelMap
        val keys = SingletonComponentImpl(component, ActivityRetainedComponentImpl(component)).viewModelKeys
        // Both the factory map and the key set must hold exactly the 12 view models built below by
        // ids 0 to 11.
        assertEquals(12, map.size)
        assertEquals(12, keys.size)
        for (id in 0..11) {
            val viewModel = SwitchingProvider(component, viewModels, id).get()
            // The key the Hilt factory looks up is the view model's class name.
            assertNotNull("view model $id", map[viewModel.javaClass])
            assertEquals("view model key $id", true, keys[viewModel.javaClass])
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun workerFactoryBuildsTheThreeWorkers() {
        val names = listOf(
            "com.tordator.app.service.notification.DailyMaintenanceWorker",
            "com.tordator.app.service.notification.DailyResetWorker",
            "com.tordator.app.feature.sync.HabitSyncWorker",
        )
        val executor = Executors.newSingleThreadExecutor()
        for (name in names) {
            val params = WorkerParameters(
                UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                executor, EmptyCoroutineContext, WorkManagerTaskExecutor(executor), app.workerFactory,
                { _, _, _ -> SettableFuture.create<Void>() },
                { _, _, _ -> SettableFuture.create<Void>() },
            )
            val worker = app.workerFactory.createWorker(app, name, params)
            // A null worker gives a null name, so an unknown class name fails this equality too.
            assertEquals(name, worker?.javaClass?.name)
        }
        executor.shutdown()
    }
}
