/*
 * Receives a config fetch outcome: 0 with "success", or -1 with error text.
 */
package com.talvirio.sdk.remoteconfig;

public interface ResultCallback {
    void onResult(int code,String message);
}
