/*
 * Exposes a members-injection method on the singleton component, through which a system-created
 * BootReceiver gets its injected fields.
 */
package app.reminder;

import com.tordator.app.service.notification.BootReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for injecting {@link BootReceiver}.
 */
@OriginatingElement(
    topLevelClass = BootReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface BootEntryPoint {
  void injectReceiver(BootReceiver receiver);
}
