/*
 * Lets a NotificationReceiver, which the system creates, receive its injected members from the
 * app-wide singleton component through injectReceiver.
 */
package app.reminder;

import com.tordator.app.service.notification.NotificationReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for injecting {@link NotificationReceiver}.
 */
@OriginatingElement(
    topLevelClass = NotificationReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface NotificationEntryPoint {
  void injectReceiver(NotificationReceiver receiver);
}
