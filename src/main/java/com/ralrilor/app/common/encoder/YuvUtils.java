/*
 * Static bridge to the native bitmap-to-YUV conversion; the library loads when the class first
 * initializes.
 */
package com.ralrilor.app.common.encoder;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.Utils;

import core.NativeLoader;

public class YuvUtils {

    static {
        NativeLoader.loadLibrary(Utils.getApp(), "noxencoder");
    }
    public static native int bitmapToYUV(Bitmap bitmap, byte[] yuv, int colorFmt);
}
