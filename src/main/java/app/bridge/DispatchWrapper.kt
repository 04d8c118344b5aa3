/*
 * Holds one delegate used two ways: service() stores the Service that build() requires, while
 * get() treats that same delegate as the application.
 */
package app.bridge

import android.app.Service

import app.component.AppComponent
import app.component.ViewComponentImpl

import com.tordator.app.Hilt_TordatorApp

import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

class DispatchWrapper(@JvmField val id: Int, @JvmField var delegate: Any?) : ServiceComponentBuilder, ComponentSupplier {

    /**
     * The flag is ignored, and the delegate starts as null.
     */
    constructor(id: Int, flag: Boolean) : this(id, null)

    override fun build(): ServiceComponent {
        // Throws IllegalStateException unless service() was called first.
        checkNotNull(delegate as Service?) { Service::class.java.canonicalName + " must be set" }
        return ViewComponentImpl()
    }

    override fun get(): Any {
        // Throws if the delegate is not a Hilt_TordatorApp.
        val module = ApplicationContextModule(delegate as Hilt_TordatorApp)
        return AppComponent(module)
    }

    override fun service(service: Service): ServiceComponentBuilder {
        // Returns this so the call can be chained into build().
        this.delegate = service
        return this
    }
}
