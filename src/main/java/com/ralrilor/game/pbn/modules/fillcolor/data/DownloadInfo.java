/*
 * Carries a download's progress, error code, exception and an int state meant to be paired with
 * the four STATE_ constants, numbered 100 to 103.
 */
package com.ralrilor.game.pbn.modules.fillcolor.data;

public class DownloadInfo {
    public static final int STATE_START = 100;
    public static final int STATE_UPDATE_PROGRESS = 101;
    public static final int STATE_SUCCESS = 102;
    public static final int STATE_FAIL = 103;

    public int progress = 0;
    public int state;
    public int errorCode = 0;
    public Exception exception;
}
