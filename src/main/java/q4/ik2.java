/*
 * Record of an item list, a wr2 source, a count and a timestamp, read through static accessors;
 * the list is stored by reference, so later changes to the caller's ArrayList show through.
 */
package q4;

import java.util.ArrayList;
import java.util.List;

public final class ik2 {
    public final List a;
    public final wr2 d;
    public final int b;
    public final long c;

    public ik2(ArrayList items, wr2 source, int count, long timestamp) {
        this.a = items;
        this.d = source;
        this.b = count;
        this.c = timestamp;
    }

    public static int a(ik2 ik) {
        return ik.b;
    }

    public static long b(ik2 ik) {
        return ik.c;
    }

    public static List c(ik2 ik) {
        return ik.a;
    }

    public static wr2 d(ik2 ik) {
        return ik.d;
    }
}
