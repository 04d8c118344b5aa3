/*
 * Lets the app-wide singleton component fill in the injected members of a DailyAlarmReceiver.
 * Receivers are created by the system, not by Hilt, so they need such a members-injection method.
 */
package app.reminder;

import com.tordator.app.service.notification.DailyAlarmReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for injecting {@link DailyAlarmReceiver}.
 */
@OriginatingElement(
    topLevelClass = DailyAlarmReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AlarmEntryPoint {
  void injectReceiver(DailyAlarmReceiver receiver);
}
