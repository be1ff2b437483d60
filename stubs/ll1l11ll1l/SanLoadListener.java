// Stand-in for the SAN ads SDK (its public San* API, shipped under the obfuscated package ll1l11ll1l; not on
// Maven Central): a plain stand-in that serves no ads (every load reports no fill), with the members the project calls.
package ll1l11ll1l;

public interface SanLoadListener {
    void onAdLoadError(SanAdError error);

    void onAdLoaded(SanAd ad);
}
