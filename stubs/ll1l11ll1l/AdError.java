// Stand-in for the internals of the SAN/Mads ads SDK (shipped obfuscated under ll1l11ll1l; not on Maven Central)
// that com.brivatix.mads builds on: a plain stand-in that loads no ad (every load fails with no fill), with the
// members the project calls, under the names the project gives them.
package ll1l11ll1l;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "no ad: ads are not served in this build");

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
