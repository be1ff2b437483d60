// Stand-in for the internals of the SAN/Mads ads SDK (shipped obfuscated under ll1l11ll1l; not on Maven Central)
// that com.brivatix.mads builds on: a plain stand-in that loads no ad (every load fails with no fill), with the
// members the project calls, under the names the project gives them.
package ll1l11ll1l;

/** The callbacks of an interstitial loader: loaded, failed, shown, clicked, b, closed, show failed. */
public interface ki8 {
    void getErrorCode();

    void c(AdError error);

    void d();

    void e();

    void b();

    void a();

    void f(AdError error);
}
