/*
 * Base for the keep-alive service: subclasses supply startWork, stopWork and onServiceKilled, and
 * this class decides when each one runs. A start runs startWork only while KeepWorkHelper is not
 * stopped. Destruction unregisters the stop receiver before calling onServiceKilled.
 */
package com.ralrilor.game.pbn.common.keepalive.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.ralrilor.game.pbn.common.keepalive.KeepWorkHelper;

/**
 * The service KeepWorkHelper starts and binds: each start runs startWork() unless the helper was
 * stopped; KeepWorkHelper.stopWorker's broadcast runs stopWork() and ends the service.
 */
public abstract class AbsWorkService extends Service {

    public static final String ACTION_STOP_WORK = "com.ralrilor.game.pbn.common.keepalive.KeepWorkHelper.ACTION_STOP_WORK";

    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopWork();
            stopSelf();
        }
    };

    public abstract void startWork();

    public abstract void stopWork();

    public abstract void onServiceKilled();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(ACTION_STOP_WORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED, available from API 33, keeps broadcasts sent by other apps
            // out of this receiver.
            registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stopReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!KeepWorkHelper.getInstance().isStopped()) {
            startWork();
        }
        // START_STICKY asks the system to recreate the service after killing it; the restart calls
        // onStartCommand again with a null intent, and the stopped check still applies.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder: binding only holds a connection and exposes no methods.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(stopReceiver);
        onServiceKilled();
        super.onDestroy();
    }
}
