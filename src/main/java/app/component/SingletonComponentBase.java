/*
 * Declares the abstract application-wide Hilt component. Beyond the singleton component marker, it
 * gathers the entry points that the application class, the widget and several reminder classes use
 * to pull dependencies, plus the ones Hilt itself needs to build activity-retained and service
 * components and to apply the fragment context fix.
 */
package app.component;

import app.reminder.AlarmEntryPoint;
import app.reminder.BootEntryPoint;
import app.reminder.NotificationEntryPoint;
import app.reminder.ReminderWorkerEntryPoint;

import com.tordator.app.widget.WidgetEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements AppSingletonEntryPoint, AlarmEntryPoint, NotificationEntryPoint, BootEntryPoint, ReminderWorkerEntryPoint, WidgetEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
