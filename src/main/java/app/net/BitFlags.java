/*
 * A mutable set of bit flags held in one long field.
 */
package app.net;

public class BitFlags {
    public static final BitFlags EMPTY = BitFlags.empty();

    public long bits;

    public BitFlags(long bits) {
        this.bits = bits;
    }

    public static BitFlags create() {
        return new BitFlags(0L);
    }

    public static BitFlags empty() {
        return create();
    }

    /**
     * True only when every bit of mask is set. For example, with bits 0b101, mask 0b100 gives true
     * and 0b110 gives false. Mask 0 is always true.
     */
    public boolean contains(int mask) {
        return (this.bits & (long)mask) == (long)mask;
    }

    public BitFlags add(int mask) {
        this.bits |= (long)mask;
        return this;
    }
}
