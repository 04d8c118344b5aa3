/*
 * Holds one static UiDispatcher, taken from UiDispatcherLoader.dispatcher when this class is first
 * initialized, and exposes it as defaultFontFamily.
 */
package app.text;

import app.async.DispatcherRegistry;

import app.dispatch.UiDispatcher;
import app.dispatch.loader.UiDispatcherLoader;

import app.scheduling.SchedulerDispatcher;

public abstract class DefaultFonts {
    public static final UiDispatcher defaultFontFamily;

    static {
        SchedulerDispatcher loader = DispatcherRegistry.defaultDispatcher;
        defaultFontFamily = UiDispatcherLoader.dispatcher;
    }
}
