/*
 * Wraps a native library for bitmap filling that is loaded when the class initialises. The
 * constructor stores the handle returned by nC, and each wrapper passes that handle with its own
 * arguments to one private native method. The handle and the volatile destroyed flag are the only
 * shared state. Once dispose or the finalizer sets the flag, guarded wrappers return early with 0,
 * -1, false or no effect instead of reaching native code. Many init, hint, fill, decrypt and
 * destroy methods are thin aliases that delegate to the core wrappers, and some of them share one
 * native call.
 */
package com.ralrilor.game.pbn.fill;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;

public class ColorFiller {

    /**
     * Holds the value from nC and is passed as the first argument to every native call that takes
     * a handle. It stays zero until initNative runs.
     */
    public long nativeHandle;

    /**
     * Set by dispose or finalize before nD is called. It is volatile so that a write on one
     * thread, such as the finalizer thread, is seen by wrappers running on others.
     */
    public volatile boolean destroyed;

    static {
        // Runs once when the class initialises, so the native methods are bound before any
        // constructor can call nC. A missing library throws UnsatisfiedLinkError here.
        System.loadLibrary("noxpbn");
    }

    /**
     * Clears the flag before calling initNative, so a new instance starts undisposed and holds the
     * handle from nC.
     */
    public ColorFiller() {
        nativeHandle = 0;
        destroyed = false;
        initNative();
    }

    public void initNative()
    {
        nativeHandle = nC();
    }

    public int computeDiff(String path1, String path2)
    {
        // Returns whatever nDf reports for the two paths. decrypt uses the same native call.
        return nDf(nativeHandle, path1, path2);
    }

    private native int nDf(long nativeHandle, String objName1, String objName2);

    private native long nC();

    private native int nCeb(long nativeHandle);

    private native int nD(long nativeHandle);

    public void dispose() {
        if (destroyed) {
            return;
        }
        // The flag is set before nD runs, so guarded wrappers and a later finalize return early,
        // and a second dispose does nothing.
        destroyed = true;
        nD(nativeHandle);
    }

    /**
     * Returns 0 after dispose. Otherwise it returns nEfs's result, with the third path passed as
     * its last string argument.
     */
    public int fillFromPaths(String objName1, String objName2, String objName3) {
        if (destroyed) {
            return 0;
        }
        return nEfs(nativeHandle, objName1, objName2, objName3);
    }

    public void floodFill(int startX, int startY, int fillColor) {
        if (destroyed) {
            return;
        }
        // Coordinates and colour go to nFfsc unchanged, and its int result is dropped.
        nFfsc(nativeHandle, startX, startY, fillColor);
    }

    @Override
    public void finalize() throws Throwable {
        // super.finalize() runs first. The flag check then keeps nD from running again when
        // dispose has already run.
        super.finalize();
        if (destroyed) {
            return;
        }
        destroyed = true;
        nD(nativeHandle);
    }

    public void floodFillWithCallback(int x, int y, int fillColor, int sizeLimit, int count, FillStepCallback callback) {
        if (destroyed) {
            return;
        }
        // sizeLimit, count and the callback object are handed to nFfscr unchanged, and its int
        // result is dropped.
        nFfscr(nativeHandle, x, y, fillColor, sizeLimit, count, callback);
    }


    public void getBounds(int[] ints, Rect rect) {
        if (destroyed) {
            return;
        }
        // Uses a fresh four-int buffer on each call. Slots 0 to 3 are copied into left, top, right
        // and bottom; after dispose the rect is left untouched.
        int[] outBounds = new int[4];
        nGfa(nativeHandle, ints, outBounds);
        rect.left = outBounds[0];
        rect.top = outBounds[1];
        rect.right = outBounds[2];
        rect.bottom = outBounds[3];
    }

    public void clearBuffers() {
        if (destroyed) {
            return;
        }
        nCeb(nativeHandle);
    }

    public boolean tryGetPoint(int x, int y, int[] intPtr) {
        if (destroyed) {
            return false;
        }
        // Returns false after dispose. intPtr is passed through unchanged for nGrn to use.
        return nGrn(nativeHandle, x, y, intPtr);
    }

    public void applyMask(int[] srcColors, int width, int[] dstColors, int height) {
        if (destroyed) {
            return;
        }
        // Keeps the interleaved order array, int, array, int; hintArea relies on this mapping.
        nHa(nativeHandle, srcColors, width, dstColors, height);
    }

    public void setPixelSet(SparseArray<HashSet<Integer>> set) {
        if (destroyed) {
            return;
        }
        // Each entry is packed as (key << 16) | value, both truncated to 16 bits.
        ArrayList<Integer> compact = new ArrayList<>();
        int num = set.size();
        for (int i = 0; i < num; i++) {
            int key = set.keyAt(i);
            HashSet<Integer> integerSet = set.valueAt(i);
            // Example: key 3 and value 5 pack to (3 << 16) | 5 = 196613. A key of 0x8000 sets the
            // sign bit and gives a negative int, and keys 1 and 65537 truncate to the same upper
            // half.
            int index = ((key & 0xffff) << 16);
            // Each set member becomes one entry, and an empty set adds nothing. A null member
            // throws NullPointerException when it is unboxed.
            for (Integer mm : integerSet) {
                compact.add((mm & 0xffff) | index);
            }
        }
        // Copies the entries into a primitive array for the native call. The count passed equals
        // ints.length, and an empty SparseArray sends a zero-length array.
        int[] ints = new int[compact.size()];
        num = compact.size();
        for (int i = 0; i < num; i++) {
            ints[i] = compact.get(i);
        }
        nIbam(nativeHandle, ints, compact.size());
    }

    public void setBitmap(Bitmap bmp) {
        if (destroyed) {
            return;
        }
        nIcb(nativeHandle, bmp);
    }

    public void setBitmapWithAlpha(Bitmap bmp) {
        if (destroyed) {
            return;
        }
        // Marks the caller's bitmap as having alpha, and the change remains after the call. true
        // and -1 fill nIeb's hasAlpha and color parameters.
        bmp.setHasAlpha(true);
        nIeb(nativeHandle, bmp, true, -1);
    }

    public void setBitmaps(Bitmap b1, Bitmap b2) {
        if (destroyed) {
            return;
        }
        nIras(nativeHandle, b1, b2);
    }

    public void setImagePath(String path){
        if (destroyed) {
            return;
        }
        // Shares nIri with initBlockAreaMap(String).
        nIri(nativeHandle, path);
    }

    public void setColors(int[] colors) {
        if (destroyed) {
            return;
        }
        nPfas(nativeHandle, colors);
    }

    private native int nPfas(long nativeHandle, int[] colors);

    public void paintRegion(int x0, int y0, int width, int height, boolean[] arr, int[] color, int numColors) {
        if (destroyed) {
            return;
        }
        // x0 and y0 go into the offset slots, and the literal 1 fills the float scale parameter,
        // so callers cannot choose a scale here.
        nPcbn(nativeHandle, x0, y0, 1, width, height, arr, color, numColors);
    }

    /**
     * Decodes one file of a drawing package into dst. Returns 0 on success, a negative code
     * otherwise, and -1 once destroyed.
     */
    public int decrypt(String src, String dst) {
        if (destroyed) {
            return -1;
        }
        return nDf(nativeHandle, src, dst);
    }

    public int decryptFile(String src, String dst) {
        return decrypt(src, dst);
    }

    public void destroy() {
        dispose();
    }

    public void initRegionAreas(Bitmap regionBitmap, Bitmap originBitmap) {
        setBitmaps(regionBitmap, originBitmap);
    }

    public void initEditBitmap(Bitmap bmp) {
        setBitmapWithAlpha(bmp);
    }

    public void initColorBitmap(Bitmap bmp) {
        setBitmap(bmp);
    }

    public void initGroupAreaMap(SparseArray<HashSet<Integer>> groupAreas) {
        setPixelSet(groupAreas);
    }

    /**
     * The plan's "r": "id,x,y,size" entries joined by "|".
     */
    public void initBlockAreaMap(String regions) {
        if (destroyed) {
            return;
        }
        // Makes the same nIri call as setImagePath; only the string passed differs.
        nIri(nativeHandle, regions);
    }

    /**
     * Uses the same packing as setPixelSet, so this overload and initGroupAreaMap behave
     * identically.
     */
    public void initBlockAreaMap(SparseArray<HashSet<Integer>> groupAreas) {
        setPixelSet(groupAreas);
    }

    public void setCenterData(String centers) {
        // Goes through the String overload, so the text reaches nIri.
        initBlockAreaMap(centers);
    }

    public void getFloodArea(int[] areaIds, Rect rect) {
        getBounds(areaIds, rect);
    }

    public void hintArea(int[] areaIds, int count, int[] lastIds, int lastCount) {
        // count and lastCount land in applyMask's width and height slots.
        applyMask(areaIds, count, lastIds, lastCount);
    }

    /**
     * regions holds pairs of region id and RGB color.
     */
    public void preFillAreas(int[] regions) {
        setColors(regions);
    }

    public void fillRegions(int[] regions) {
        // Same as preFillAreas: both call setColors and so reach nPfas.
        setColors(regions);
    }

    /**
     * The private natives below are resolved from the library loaded in the static block. Each one
     * that takes a handle expects the value from nC.
     */
    private native int nEfs(long handle, String path1, String path2, String outPath);

    private native int nFfsc(long handle, int startX, int startY, int fillColor);

    private native int nFfscr(long handle, int startX, int startY, int fillColor, int sizeLimit, int maxCount, FillStepCallback callback);

    private native String nGcms(long handle);

    private native int nGfa(long handle, int[] points, int[] bounds);

    private native boolean nGrn(long handle, int x, int y, int[] gammas);

    private native int nHa(long handle, int[] srcColors, int width, int[] dstColors, int height);

    private native int nIbam(long handle, int[] pixelSet, int maskCount);

    private native int nIcb(long handle, Bitmap bitmap);

    private native int nIcm(long handle, int[] maskIndices, int[] indices);

    private native int nIeb(long handle, Bitmap bitmap, boolean hasAlpha, int color);

    private native int nIras(long handle, Bitmap bitmap1, Bitmap bitmap2);

    private native int nIri(long handle, String path);

    private native int nPcbn(long handle, int offsetX, int offsetY, float scale, int width, int height, boolean[] flags, int[] colors, int colorCount);

    private native int nPfba(long handle);

    private native void nSvc(long handle, float scaleX, float scaleY);

    private native int nV();

}
