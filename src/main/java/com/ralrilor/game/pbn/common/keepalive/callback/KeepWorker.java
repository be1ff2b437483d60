package com.ralrilor.game.pbn.common.keepalive.callback;

/** A piece of work that KeepWorkHelper runs on its worker thread each time its loop comes round. */
public interface KeepWorker {
    void onWork();
}
