// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk, not served by the registry): a plain stand-in
// that serves no ads (every load reports an error, init reports failure), with the members the project calls.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.PAGErrorCode;

public class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (callback != null) {
            callback.fail(PAGErrorCode.NO_FILL, PAGErrorCode.NO_FILL_MESSAGE);
        }
    }

    public static String getSDKVersion() {
        return "0.0.0-stand-in";
    }
}
