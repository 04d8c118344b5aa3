/*
 * Lets code outside Hilt's field injection pull the singleton-scoped action and completion
 * repositories from the application component; each method returns the component's binding.
 */
package com.tordator.app.widget

import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The repositories the widget reads, from the application component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    fun actionRepository(): ActionRepository

    fun completionRepository(): CompletionRepository
}
