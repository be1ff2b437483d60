package com.ralrilor.game.pbn.common.keepalive.worker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralrilor.game.pbn.common.keepalive.KeepWorkHelper;
import com.ralrilor.game.pbn.common.keepalive.callback.KeepWorker;

/**
 * The keep-alive loop on KeepWorkHelper's worker thread: message 100 runs every period worker
 * once and queues the next round after KeepWorkHelper.currentIntervalMillis, until stopped.
 */
public class ThreadHandler extends Handler {

    private volatile boolean stopWork;

    public ThreadHandler(Looper looper) {
        super(looper);
    }

    public void setStopWork(boolean stopWork) {
        this.stopWork = stopWork;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 100 || stopWork) {
            return;
        }
        for (KeepWorker worker : KeepWorkHelper.getInstance().getPeriodWorks().values()) {
            try {
                worker.onWork();
            } catch (Exception ignore) {
            }
        }
        removeMessages(100);
        sendEmptyMessageDelayed(100, KeepWorkHelper.currentIntervalMillis);
    }
}
