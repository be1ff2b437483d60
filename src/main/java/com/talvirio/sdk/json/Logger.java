/*
 * Routes Android log output through a static enabled flag, which starts false, so the three public
 * methods print nothing until it becomes true. LogPrinter splits text longer than 2048 characters
 * into consecutive 2048-character pieces and passes each piece to the android.util.Log method for
 * its level.
 */
package com.talvirio.sdk.json;

import android.util.Log;

public class Logger {
    private static boolean enabled = false;

    public static void logDebug(String tag, String msg) {
        if (enabled) {
            LogPrinter.printChunked(2, tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (enabled) {
            LogPrinter.printChunked(5, tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            LogPrinter.printChunked(3, tag, msg);
        }
    }

    public static class LogPrinter {
        // type: 1 verbose, 2 debug, 3 info, 4 warn, 5 error
        private static void printLog(int type, String tag, String msg) {
            // A type outside 1 to 5 matches no case and prints nothing.
            switch (type) {
                case 1:
                    Log.v(tag, msg);
                    break;
                case 2:
                    Log.d(tag, msg);
                    break;
                case 3:
                    Log.i(tag, msg);
                    break;
                case 4:
                    Log.w(tag, msg);
                    break;
                case 5:
                    Log.e(tag, msg);
                    break;
            }
        }

        public static void printChunked(int type, String tag, String msg) {
            // The condition amounts to a length above 2048; for example 5000 characters print as
            // 2048, then 2048, then the final 904.
            if (msg.length() >= 2048 && msg.length() != 2048) {
                while (msg.length() > 2048) {
                    String write = msg.substring(0, 2048);
                    msg = msg.substring(2048);
                    printLog(type, tag, write);
                }
            }
            printLog(type, tag, msg);
        }
    }
}
