// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player; not served by the registry): a plain
// stand-in without video decoding or GL rendering,
// what a player is built with.
package com.ss.ugc.android.alpha_player.model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.sync.GlViewType;

public class Configuration {
    private final Context context;
    private final LifecycleOwner lifecycleOwner;
    private GlViewType alphaVideoViewType = GlViewType.GL_SURFACE_VIEW;

    public Configuration(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    public Context getContext() {
        return context;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public GlViewType getAlphaVideoViewType() {
        return alphaVideoViewType;
    }

    public void setAlphaVideoViewType(GlViewType alphaVideoViewType) {
        this.alphaVideoViewType = alphaVideoViewType;
    }
}
