// Stand-in for the SAN ads SDK (its public San* API, shipped under the obfuscated package ll1l11ll1l; not on
// Maven Central): a plain stand-in that serves no ads (every load reports no fill), with the members the project calls.
package ll1l11ll1l;

public class SanAdError {
    /** No ad to serve: what the stand-in reports for every load. */
    public static final SanAdError NO_FILL = new SanAdError(1001, "no ad: ads are not served in this build");

    private final int code;
    private final String message;

    public SanAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
