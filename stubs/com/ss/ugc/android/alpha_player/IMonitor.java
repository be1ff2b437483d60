// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player; not served by the registry): a plain
// stand-in without video decoding or GL rendering,
// the report of each play attempt.
package com.ss.ugc.android.alpha_player;

public interface IMonitor {
    void monitor(boolean result, String playType, int what, int extra, String errorInfo);
}
