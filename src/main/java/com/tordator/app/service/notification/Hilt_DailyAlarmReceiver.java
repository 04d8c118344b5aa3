/*
 * Base receiver that fills DailyAlarmReceiver's fields through AlarmEntryPoint on entry to
 * onReceive, doing so only once per receiver instance.
 */
package com.tordator.app.service.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import app.reminder.AlarmEntryPoint;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link DailyAlarmReceiver}: injects its fields through the application component on the first
 * broadcast.
 */
public abstract class Hilt_DailyAlarmReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  /**
   * An overriding onReceive has to call super first; otherwise its fields are used before
   * injection.
   */
  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // Checking the volatile flag before and after taking the lock keeps later broadcasts lock-free
    // and makes concurrent first calls inject only once.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((AlarmEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).injectReceiver(UnsafeCasts.<DailyAlarmReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
