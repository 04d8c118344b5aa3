/*
 * Hilt entry point in the singleton component whose one method lets the notification action
 * receiver get its injected members from that component.
 */
package app.reminder;

import com.tordator.app.service.notification.NotificationActionReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for injecting {@link NotificationActionReceiver}.
 */
@OriginatingElement(
    topLevelClass = NotificationActionReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface ReminderWorkerEntryPoint {
  /**
   * Fills the receiver's injected fields.
   */
  void injectReceiver(NotificationActionReceiver receiver);
}
