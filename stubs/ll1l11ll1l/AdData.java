// Stand-in for the internals of the SAN/Mads ads SDK (shipped obfuscated under ll1l11ll1l; not on Maven Central)
// that com.brivatix.mads builds on: a plain stand-in that loads no ad (every load fails with no fill), with the
// members the project calls, under the names the project gives them.
package ll1l11ll1l;

/** The data of a loaded ad; the stand-in never loads one. */
public interface AdData {
    long w0();

    x7 t0();

    String r0();

    int R();

    long v0();

    String H0();

    boolean T0();

    String g0();

    int Y();

    String j0();

    boolean H();
}
