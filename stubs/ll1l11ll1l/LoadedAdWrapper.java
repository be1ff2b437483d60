// Stand-in for the internals of the SAN/Mads ads SDK (shipped obfuscated under ll1l11ll1l; not on Maven Central)
// that com.brivatix.mads builds on: a plain stand-in that loads no ad (every load fails with no fill), with the
// members the project calls, under the names the project gives them.
package ll1l11ll1l;

/** A loaded ad with the request it answers. */
public class LoadedAdWrapper {
    private final Object adInfo;
    private final og5 ad;

    public LoadedAdWrapper(Object adInfo, og5 ad) {
        this.adInfo = adInfo;
        this.ad = ad;
    }
}
