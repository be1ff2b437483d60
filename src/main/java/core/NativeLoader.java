package core;

import android.content.Context;

/**
 * Loads the app's native libraries (noxencoder) from the library path; the context is where a
 * device-side loader would look for the app's own library folder.
 */
public final class NativeLoader {

    private NativeLoader() {
    }

    public static void loadLibrary(Context context, String name) {
        System.loadLibrary(name);
    }
}
