// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player; not served by the registry): a plain
// stand-in without video decoding or GL rendering,
// the callbacks a player gives when an animation starts and ends.
package com.ss.ugc.android.alpha_player;

public interface IPlayerAction {
    void startAction();

    void endAction();
}
