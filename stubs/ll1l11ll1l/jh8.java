// Stand-in for the internals of the SAN/Mads ads SDK (shipped obfuscated under ll1l11ll1l; not on Maven Central)
// that com.brivatix.mads builds on: a plain stand-in that loads no ad (every load fails with no fill), with the
// members the project calls, under the names the project gives them.
package ll1l11ll1l;

/** g(): whether the SDK runs in its internal-download mode; never in the stand-in. */
public final class jh8 {
    private jh8() {
    }

    public static boolean g() {
        return false;
    }
}
