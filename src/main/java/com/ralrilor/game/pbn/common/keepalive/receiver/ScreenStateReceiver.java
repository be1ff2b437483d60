package com.ralrilor.game.pbn.common.keepalive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.ralrilor.game.pbn.common.keepalive.KeepWorkHelper;

/**
 * Turns screen broadcasts into dispatchScreenEvent codes. ACTION_SCREEN_ON is registered but
 * matches no branch, so it is ignored.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                  String action = intent.getAction();
                  // 0 表示灭屏，1 表示解锁
                  if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                      KeepWorkHelper.getInstance().dispatchScreenEvent(0);
                  } else if (TextUtils.equals(action, Intent.ACTION_USER_PRESENT)) {
                      KeepWorkHelper.getInstance().dispatchScreenEvent(1);
                      // Unlock and boot both start the work service and clear a stop. Screen off
                      // does not.
                      KeepWorkHelper.getInstance().startWorkService(context);
                  } else if (TextUtils.equals(action, Intent.ACTION_BOOT_COMPLETED)) {
                      KeepWorkHelper.getInstance().startWorkService(context);
                  }
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });

    }
}
