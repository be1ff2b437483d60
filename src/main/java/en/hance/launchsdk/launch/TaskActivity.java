/*
 * Completes a pending launch handshake when this activity comes to the front. On resume it cancels
 * the posted notification and records launch metrics from the intent extras. It then runs the
 * callback of the shared LaunchHolder.message, marks it done, and signals its condition under its
 * lock so a thread waiting on that condition can continue. The activity finishes itself on every
 * path, and a message already in state 1 is only tracked, so a repeated start does not run the
 * callback twice.
 */
package en.hance.launchsdk.launch;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import en.hance.launchsdk.R;

import java.util.HashMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import core.ContextHolder;
import core.ErrorReportTask;
import core.LaunchHolder;
import core.LaunchMessage;
import core.Stats;
import core.TaskRunner;

public class TaskActivity extends Activity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the window appear over the lock screen and wake the display, matching launches
        // flagged as lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_task);
    }

    @Override public void onResume() {
        super.onResume();
        Lock lock = null;
        try {
            // 1. 取消发出来的通知
            cancelNotification();

            // 2. 启动统计
            Intent intent = getIntent();
            if (intent == null) {
                finish();
                return;
            }
            reportLaunch(intent);

            // 3. 根据 launch message 去做通知
            LaunchMessage message = LaunchHolder.message;
            if (message == null) {
                // 异常流程
                Stats.track("LAUNCH_SDK", "no_launch_message");
                finish();
                return;
            }

            if (message.getState() == 1) {
                // 通知已经执行过 这时候TaskActivity 多被调起
                Stats.track("LAUNCH_SDK", "message_pre_succeed");
                finish();
                return;
            }

            message.getCallback().onLaunch(intent.getStringExtra("launch_way"));
            markMessageSucceed(message);
            lock = message.getLock();
            Condition condition = message.getCondition();
            // Condition.signal needs the owning lock held; the finally block unlocks only once the
            // lock has been taken from the message.
            lock.lock();
            condition.signal();
        } catch (Throwable e) {
            // Any failure, such as a null callback, lock or condition, goes to an ErrorReportTask
            // instead of crashing the activity, and finish still runs afterwards.
            TaskRunner.run(new ErrorReportTask(e));
        } finally {
            if (lock != null) {
                lock.unlock();
            }
        }
        finish();
    }

    /**
     * State 1 is the value onResume checks to skip messages that were already handled.
     */
    public final void markMessageSucceed(LaunchMessage launchMessage) {
        launchMessage.setState(1);
        Stats.track("LAUNCH_SDK", "message_succeed");
    }

    public final void reportLaunch(Intent intent) {
        HashMap<String, String> properties = new HashMap<>();

        String launchWay = intent.getStringExtra("launch_way");
        // launch_time defaults to 0, so a missing extra makes cost the whole current epoch time; a
        // launch_time set 1000 ms earlier gives "1000".
        long cost = System.currentTimeMillis() - intent.getLongExtra("launch_time", 0L);
        boolean isBackground = intent.getBooleanExtra("launch_is_background", false);
        boolean isLock = intent.getBooleanExtra("launch_lock_screen", false);
        boolean hasOverlay = intent.getBooleanExtra("launch_draw_overlay", false);

        properties.put("launch_way", launchWay);
        properties.put("launch_cost", String.valueOf(cost));
        properties.put("launch_is_background", String.valueOf(isBackground));
        properties.put("launch_lock_screen", String.valueOf(isLock));
        properties.put("launch_draw_overlay", String.valueOf(hasOverlay));
        Stats.trackWithProperties("LAUNCH_SDK", "activity_launched", properties);
    }

    public final void cancelNotification() {
        NotificationManager nm = (NotificationManager) ContextHolder.getContext().getSystemService(NOTIFICATION_SERVICE);
        // Uses a fixed id, so it removes only the notification this app posted under that same id.
        nm.cancel(11259375);
    }
}
