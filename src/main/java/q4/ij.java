/*
 * Holds a byte array reference exactly as it was given, without copying it.
 */
package q4;

public final class ij {
    public final byte[] a;

    public ij(byte[] bytes) {
        this.a = bytes;
    }
}
