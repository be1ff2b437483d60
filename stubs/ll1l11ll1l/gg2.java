// Stand-in for the internals of the SAN/Mads ads SDK (shipped obfuscated under ll1l11ll1l; not on Maven Central)
// that com.brivatix.mads builds on: a plain stand-in that loads no ad (every load fails with no fill), with the
// members the project calls, under the names the project gives them.
package ll1l11ll1l;

/** An interstitial ad. */
public interface gg2 {
    boolean isAdReady();

    void show();
}
