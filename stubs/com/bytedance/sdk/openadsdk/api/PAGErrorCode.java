// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk, not served by the registry): a plain stand-in
// that serves no ads (every load reports an error, init reports failure), with the members the project calls.
package com.bytedance.sdk.openadsdk.api;

/** The error the stand-in reports for every request. */
public final class PAGErrorCode {
    public static final int NO_FILL = 20001;
    public static final String NO_FILL_MESSAGE = "no ad: ads are not served in this build";

    private PAGErrorCode() {
    }
}
