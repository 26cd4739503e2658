/*
 * Does nothing when started and refuses binding. START_STICKY asks the system to recreate the
 * service after killing it, with a null intent, which onStartCommand ignores.
 */
package com.drasato.clockapp.clockmaster.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that keeps the app's process running, so that its alarms stay registered.
 */
public class GrayService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
