package com.ralrilor.game.pbn.common.keepalive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ThreadUtils;
import com.ralrilor.game.pbn.common.keepalive.KeepWorkHelper;

/**
 * Only calls startWorkService. That call does nothing if the context or service class is null.
 */
public class WakeUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // Any of these broadcasts undoes an earlier stopWorker, because startWorkService
                // resets stopped.
                KeepWorkHelper.getInstance().startWorkService(context);
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });
    }
    /**
     * Handles its broadcast exactly like WakeUpReceiver.
     */
    public static class WakeUpAutoStartReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() throws Throwable {
                    KeepWorkHelper.getInstance().startWorkService(context);
                    return true;
                }

                @Override
                public void onSuccess(Boolean result) {

                }
            });
        }
    }
}
