// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player; not served by the registry): a plain
// stand-in without video decoding or GL rendering,
// a controller that reports each start to its monitor and action callbacks and draws nothing.
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

/**
 * Reports each start to the monitor and calls startAction once per play until stop; unlike
 * AlphaPlayer, this stub ignores get's arguments, decodes and draws nothing, and attach and detach
 * do nothing.
 */
public class PlayerController implements IPlayerController {
    private IPlayerAction playerAction;
    private IMonitor monitor;
    private boolean playing;
    private boolean released;

    private PlayerController() {
    }

    public static PlayerController get(Configuration configuration, IMediaPlayer mediaPlayer) {
        return new PlayerController();
    }

    @Override
    public void setPlayerAction(IPlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    @Override
    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void attachAlphaView(ViewGroup parentView) {
    }

    @Override
    public void detachAlphaView(ViewGroup parentView) {
    }

    @Override
    public void start(DataSource dataSource) {
        boolean ok = !released && dataSource != null && dataSource.isValid();
        if (monitor != null) {
            monitor.monitor(ok, "stand-in", 0, 0, ok ? "" : "invalid data source or released player");
        }
        if (ok && !playing) {
            playing = true;
            if (playerAction != null) {
                playerAction.startAction();
            }
        }
    }

    @Override
    public void stop() {
        if (playing) {
            playing = false;
            if (playerAction != null) {
                playerAction.endAction();
            }
        }
    }

    @Override
    public void release() {
        stop();
        released = true;
    }
}
