/*
 * Null-tolerant int and object array helpers: null counts as empty, appending to null starts a
 * one-element array, and a null array contains nothing.
 */
package app.sync;

import java.util.Arrays;

/** Small array helpers of the colouring screen. */
public final class ArrayUtils2 {

    private ArrayUtils2() {
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    /** A new array: array followed by value. */
    public static int[] append(int[] array, int value) {
        int length = array == null ? 0 : array.length;
        // For null the length is 0, so appending 5 gives {5}; otherwise copyOf adds one zero slot,
        // so {1,2} becomes {1,2,0} and then {1,2,5}.
        int[] out = array == null ? new int[1] : Arrays.copyOf(array, length + 1);
        out[length] = value;
        return out;
    }

    public static boolean contains(int[] array, int value) {
        if (array == null) {
            return false;
        }
        for (int v : array) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    public static String arrayToString(int[] array) {
        return Arrays.toString(array);
    }

    public static String describe(int[] array) {
        return arrayToString(array);
    }
}
