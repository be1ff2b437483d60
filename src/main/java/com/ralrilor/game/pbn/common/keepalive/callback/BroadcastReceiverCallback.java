package com.ralrilor.game.pbn.common.keepalive.callback;

/** Told by KeepWorkHelper.dispatchScreenEvent when the screen is unlocked (on) or goes off. */
public interface BroadcastReceiverCallback {
    void onReceiveScreenON();

    void onReceiveScreenOFF();
}
