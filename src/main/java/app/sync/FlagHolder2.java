/*
 * Holds an int bit set that subclasses change with OR, AND-NOT or direct assignment. hasFlags is
 * true only when every requested bit is set: with flags 0b101, hasFlags(0b100) is true and
 * hasFlags(0b110) is false. The fixed checks test the sign bit, bit 28, the value 4 and the value
 * 1.
 */
package app.sync;

public abstract class FlagHolder2 {

    public int flags;

    public final void addFlags(int arg) {
        this.flags |= arg;
    }

    public final void removeFlags(int arg) {
        this.flags &= ~arg;
    }

    public void resetFlags() {
        this.flags = 0;
    }

    public final boolean hasFlags(int arg) {
        return (flags & arg) == arg;
    }

    public final boolean hasFlagSignBit() {
        return hasFlags(Integer.MIN_VALUE);
    }

    public final boolean hasFlagBit28() {
        return hasFlags(1 << 28);
    }

    public final boolean hasFlagBit4() {
        return hasFlags(1 << 2);
    }

    public final boolean hasFlagBit1() {
        return hasFlags(1);
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }
}
