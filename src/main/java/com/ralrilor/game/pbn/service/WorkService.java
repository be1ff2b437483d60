/*
 * Runs inside the service lifecycle provided by AbsWorkService. When startWork is invoked, it
 * registers a periodic KeepWorker with the KeepWorkHelper singleton and then starts the periodic
 * work. Each run asks NotificationScheduler to start its keep-alive service. stopWork and
 * onServiceKilled do nothing here.
 */
package com.ralrilor.game.pbn.service;

import com.ralrilor.game.pbn.common.keepalive.KeepWorkHelper;
import com.ralrilor.game.pbn.common.keepalive.callback.KeepWorker;
import com.ralrilor.game.pbn.common.keepalive.service.AbsWorkService;

import app.sync.NotificationScheduler;

public class WorkService extends AbsWorkService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startWork() {
        KeepWorkHelper.getInstance().addPeriodWork(1, new KeepWorker() {
            @Override public void onWork() {
                try {
                    // Any Exception from this call is caught and dropped, so it never leaves
                    // onWork.
                    NotificationScheduler.INSTANCE.startKeepAliveService();
                } catch (Exception e) {}
            }
        });
        KeepWorkHelper.getInstance().startPeriodWork();
    }

    @Override
    public void stopWork() {
    }

    @Override
    public void onServiceKilled() {

    }
}
