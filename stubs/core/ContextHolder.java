// Stand-in for the launch SDK's core.ContextHolder (the SDK is not in the tree and not served), written
// from TaskActivity's call alone: the context is the application that blankj's Utils holds.
package core;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class ContextHolder {
    public static Context getContext() {
        return Utils.getApp();
    }
}
