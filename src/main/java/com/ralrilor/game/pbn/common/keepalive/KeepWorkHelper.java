package com.ralrilor.game.pbn.common.keepalive;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.annotation.Keep;

import com.ralrilor.game.pbn.common.keepalive.callback.BroadcastReceiverCallback;
import com.ralrilor.game.pbn.common.keepalive.callback.KeepWorker;
import com.ralrilor.game.pbn.common.keepalive.receiver.ScreenStateReceiver;
import com.ralrilor.game.pbn.common.keepalive.service.AbsWorkService;
import com.ralrilor.game.pbn.common.keepalive.worker.ThreadHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keep-alive coordinator reached through getInstance(). The thread, handler, service class,
 * intervals and connections are static, so every instance shares them.
 */
public class KeepWorkHelper {
    public static boolean lockOpen;
    public static boolean notiOpen;

    /**
     * 15 * 60 * 1000 = 900000 ms between restarts. The pause interval below is 60000 ms.
     */
    public static volatile long restartIntervalMillis = 15 * 60 * 1000L;
    /**
     * Only copied at class load. Anything that changes restartIntervalMillis must also reset this
     * field, as init and setIntervalTime do.
     */
    public static volatile long currentIntervalMillis = restartIntervalMillis;
    public static volatile long pauseIntervalMillis = 60 * 1000L;
    public static volatile long lastStartTime = 0L;
    // 存活阈值
    public static long aliveThresholdMillis = 10 * 60 * 1000L;

    /**
     * Keyed by measurementSpec. The first worker stored for a key is kept.
     */
    public HashMap<Integer, KeepWorker> periodWorks = new HashMap<>();
    public static Class<? extends AbsWorkService> workService;

    public ScreenStateReceiver screenReceiver;
    public List<BroadcastReceiverCallback> receiverCallbacks = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    public static HandlerThread workThread;
    public static ThreadHandler workHandler;
    /**
     * Holds an entry only after onServiceConnected. Disconnect and unbind remove it.
     */
    public static final Map<Class<? extends Service>, ServiceConnection> serviceConnections = new HashMap<>();
    /**
     * Set by stopWorker and cleared by startWorkService. While true, no bind or reconnect happens.
     */
    public boolean stopped = false;

    // 静态内部类单例模式
    public static class SingletonHolder {
        public static final KeepWorkHelper instance = new KeepWorkHelper();
        public static KeepWorkHelper getHelper() {
            return instance;
        }
    }

    public KeepWorkHelper() {
    }

    @Keep
    public static KeepWorkHelper getInstance() {
        return SingletonHolder.getHelper();
    }

    @Keep
    public void init(Class<? extends AbsWorkService> workService) {
        // A null class leaves the previously set service class in place.
        if (null != workService) {
            KeepWorkHelper.workService = workService;
        }
    }

    @Keep
    public void init(Class<? extends AbsWorkService> workService,
                     long restartIntervalMills,
                     long pauseIntervalMills) {
        // Intervals are applied even when workService is null, and they are not range-checked.
        KeepWorkHelper.restartIntervalMillis = restartIntervalMills;
        KeepWorkHelper.currentIntervalMillis = restartIntervalMillis;
        KeepWorkHelper.pauseIntervalMillis = pauseIntervalMills;

        init(workService);
    }

    @Keep
    public static boolean hasStartWork() {
        // False when lastStartTime is 0, which is its initial value and the value after
        // stopWorker. With a 600000 ms threshold, a start 5 minutes ago counts as alive.
        return System.currentTimeMillis() - lastStartTime <= aliveThresholdMillis;
    }

    @Keep
    public KeepWorkHelper addPeriodWork(int measurementSpec, KeepWorker worker) {
        // Null workers are dropped, and a later worker with an existing key is ignored.
        if (null != worker && (periodWorks.isEmpty() || !periodWorks.containsKey(measurementSpec))) {
            periodWorks.put(measurementSpec, worker);
        }
        return this;
    }

    public HashMap<Integer, KeepWorker> getPeriodWorks() {
        return periodWorks;
    }

    @Keep
    public void startPeriodWork() {
        // With no workers, nothing is scheduled and lastStartTime stays unchanged.
        if (null == periodWorks || periodWorks.isEmpty()) {
            return;
        }

        // Does a fresh start if the last start is older than the threshold or the thread or
        // handler is missing. Otherwise it only reschedules after restartIntervalMillis.
        if (!hasStartWork() || null == workHandler || null == workThread) {
            lastStartTime = System.currentTimeMillis();

            if (null == workThread) {
                // Created once and reused afterwards. It is never quit here.
                workThread = new HandlerThread("KeepWorker", android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                workThread.start();
            }

            if (null == workHandler) {
                workHandler = new ThreadHandler(workThread.getLooper());
            }
            // Clears a stop flag left by stopWorker, then queues message 100 right away.
            workHandler.setStopWork(false);
            workHandler.removeCallbacksAndMessages(null);
            workHandler.sendEmptyMessage(100);
        } else {
            restartWorkLoop();
        }
    }

    @Keep
    public void pauseWorkLoop() {
        scheduleWork(pauseIntervalMillis);
    }

    @Keep
    public void restartWorkLoop() {
        scheduleWork(restartIntervalMillis);
    }

    public final void scheduleWork(long intervalMillis) {
        currentIntervalMillis = intervalMillis;
        if (null != workHandler) {
            // Drops pending messages so that only one message 100 is ever queued.
            workHandler.removeCallbacksAndMessages(null);
            workHandler.sendEmptyMessageDelayed(100, currentIntervalMillis);
        }
    }

    @Keep
    public void startWorkService(Context context) {
        // Cleared before the null checks, so even a call with a null context undoes stopWorker.
        stopped = false;
        if (null == context || null == workService) {
            return;
        }
        Context appContext = context.getApplicationContext();
        bindWorkService(appContext, workService);
    }

    @Keep
    public void stopWorker(Context context) {
        // The thread and handler stay alive. Resetting lastStartTime makes the next
        // startPeriodWork do a fresh start.
        stopped = true;
        lastStartTime = 0L;
        if (null != workHandler) {
            workHandler.setStopWork(true);
        }
        if (null != context) {
            try {
                Context appContext = context.getApplicationContext();
                appContext.sendBroadcast(new Intent("com.ralrilor.game.pbn.common.keepalive.KeepWorkHelper.ACTION_STOP_WORK"));
            } catch (Exception ignore) {

            }
        }

    }

    public boolean isStopped() {
        return stopped;
    }

    @Keep
    public void registerReceiverCallback(BroadcastReceiverCallback callback) {
        if (null == receiverCallbacks) {
            receiverCallbacks = new ArrayList<>();
        }
        // Ignores null and duplicates, so each callback is registered once.
        if (null == callback || receiverCallbacks.contains(callback)) {
            return;
        }
        receiverCallbacks.add(callback);
    }

    @Keep
    public void unRegisterReceiverCallback(BroadcastReceiverCallback callback) {
        if (null == receiverCallbacks) {
            receiverCallbacks = new ArrayList<>();
        }
        if (null == callback || !receiverCallbacks.contains(callback)) {
            return;
        }
        receiverCallbacks.remove(callback);
    }

    public void dispatchScreenEvent(int eventValue) {
        if (null == receiverCallbacks || receiverCallbacks.isEmpty()) {
            return;
        }

        // Callbacks must not register or unregister while this loop runs, because the list is
        // iterated directly.
        for (BroadcastReceiverCallback callback : receiverCallbacks) {
            // 1 calls onReceiveScreenON and 0 calls onReceiveScreenOFF. Any other value reaches no
            // callback.
            switch (eventValue) {
                // 亮屏
                case 1:
                    callback.onReceiveScreenON();
                    break;
                case 0:
                    callback.onReceiveScreenOFF();
                    break;
            }
        }
    }

    public void registerScreenReceiver(Context context) {
        try {
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_USER_PRESENT);
            screenFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
            // Each call replaces screenReceiver, so only the newest receiver can be unregistered.
            screenReceiver = new ScreenStateReceiver();
            context.getApplicationContext().registerReceiver(screenReceiver, screenFilter);
        } catch (Exception ignore) {

        }
    }

    public void unregisterScreenReceiver(Context context) {
        try {
            if (null != screenReceiver) {
                context.getApplicationContext().unregisterReceiver(screenReceiver);
            }
        } catch (Exception ignore) {

        }
    }

    public void bindWorkService(Context context, Class<? extends Service> bindService) {
        // Does nothing after stopWorker until startWorkService clears stopped.
        if (null == context || null == bindService || stopped) {
            return;
        }
        Context appContext = context.getApplicationContext();
        // 启动服务
        Intent intent = new Intent(appContext, bindService);
        // The service is started as well as bound, so it keeps running after an unbind.
        startServiceSafely(appContext, intent);

        ServiceConnection conn = serviceConnections.get(bindService);
        // Binding is skipped only when a connection for this class has already reported connected.
        if (null == conn) {
            try {
                appContext.bindService(intent, new ServiceConnection() {

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // Recorded on connect so that unbindWorkService can find the connection.
                        serviceConnections.put(bindService, this);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        serviceConnections.remove(bindService);
                        // 未停止时重新启动并绑定服务
                        if (!stopped) {
                            // Restarts and rebinds with the same connection object, unless
                            // stopWorker has been called.
                            startServiceSafely(appContext, intent);
                            try {
                                appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
                            } catch (Exception ignore) {

                            }
                        }
                    }

                    @Override
                    public void onBindingDied(ComponentName name) {
                        if (!stopped) {
                            // A dead binding is handled like a disconnect, under the same stopped
                            // check.
                            onServiceDisconnected(name);
                        }
                    }
                }, Context.BIND_AUTO_CREATE);
            } catch (Exception ignore) {
            }
        }

    }

    public void unbindWorkService(Service appContext, Class<? extends Service> serviceClass) {
        // Does nothing unless a connection for this class was recorded.
        if (null == appContext || null == serviceClass || serviceConnections.isEmpty() || !serviceConnections.containsKey(serviceClass)) {
            return;
        }
        try {
            ServiceConnection conn = serviceConnections.get(serviceClass);
            // The entry is removed before unbinding, so a failed unbind still forgets it.
            serviceConnections.remove(serviceClass);
            if (null != conn) {
                appContext.getApplicationContext().unbindService(conn);
            }
        } catch (Exception ignore) {
        }
    }

    @Keep
    public boolean isIsLockOpen() {
        return lockOpen;
    }

    @Keep
    public void setIsLockOpen(boolean isLockOpen) {
        KeepWorkHelper.lockOpen = isLockOpen;
    }

    @Keep
    public boolean isIsNotiOpen() {
        return notiOpen;
    }

    @Keep
    public void setIsNotiOpen(boolean isNotiOpen) {
        KeepWorkHelper.notiOpen = isNotiOpen;
    }

    @Keep
    public void setIntervalTime(boolean isLock, boolean isOpen, long localTime, long targetTime) {
        if (isLock) {
            lockOpen = isOpen;
        } else {
            notiOpen = isOpen;
        }
        // Whenever lockOpen is true, even from an earlier call, the fixed 150 ms interval and 5000
        // ms threshold apply. Otherwise localTime and targetTime are used as given.
        if (lockOpen) {
            restartIntervalMillis = 150;
            currentIntervalMillis = restartIntervalMillis;
            aliveThresholdMillis = 5000;
        } else {
            restartIntervalMillis = localTime;
            currentIntervalMillis = restartIntervalMillis;
            aliveThresholdMillis = targetTime;
        }
    }


    /**
     * Failures to start are swallowed, and callers still go on to bind.
     */
    public static void startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception ignore) {

        }
    }

}
