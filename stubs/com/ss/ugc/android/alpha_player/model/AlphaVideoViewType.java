// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player; not served by the registry): a plain
// stand-in without video decoding or GL rendering,
// the kind of GL view the real player draws into.
package com.ss.ugc.android.alpha_player.model;

public enum AlphaVideoViewType {
    GL_TEXTURE_VIEW, GL_SURFACE_VIEW
}
