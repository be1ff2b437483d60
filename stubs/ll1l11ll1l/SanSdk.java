// Stand-in for the SAN ads SDK (its public San* API, shipped under the obfuscated package ll1l11ll1l; not on
// Maven Central): a plain stand-in that serves no ads (every load reports no fill), with the members the project calls.
package ll1l11ll1l;

import android.content.Context;

public class SanSdk {
    private static boolean initialized;

    public static String getVersion() {
        return "0.0.0-stand-in";
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setUserConsent(Context context, boolean consent) {
    }
}
