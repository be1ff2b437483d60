// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player; not served by the registry): a plain
// stand-in without video decoding or GL rendering,
// the media player a controller drives.
package com.ss.ugc.android.alpha_player.player;

public interface IMediaPlayer {
}
