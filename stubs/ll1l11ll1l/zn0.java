// Stand-in for an interface of the obfuscated SAN/Mads ads SDK (shipped under ll1l11ll1l; not on Maven Central):
// a screen that holds ad views and releases them with a() when its view is destroyed.
package ll1l11ll1l;

public interface zn0 {
    void a();
}
