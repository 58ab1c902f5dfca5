/*
 * Set factory: a() queries each collection provider in b and each single provider in a, and merges
 * every value into one unmodifiable set. Duplicates collapse by equals, so the set may be smaller
 * than the summed size, and any null value or element throws NullPointerException.
 */
package q4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ij2 implements bj2 {
    public static final int c;
    public final List a;
    public final List b;

    static {
        c = 0;
        cj2.b(Collections.emptySet());
    }

    public ij2(List a, List b) {
        this.a = a;
        this.b = b;
    }

    public static hj2 b(int i, int i2) {
        return new hj2(i, i2);
    }

    @Override
    public final Set a() {
        int size = this.a.size();
        ArrayList arrayList = new ArrayList(this.b.size());
        int collectionCount = this.b.size();

        // Each collection provider is called exactly once; its result is kept so the merge pass
        // reuses it instead of calling the provider again.
        for (int i3 = 0; i3 < collectionCount; i3++) {
            Collection held = (Collection) ((kj2) this.b.get(i3)).a();
            size += held.size();
            arrayList.add(held);
        }
        // Capacity sized for the default load factor.
        HashSet hashSet = new HashSet((size < 3 ? size + 1 : size < 1073741824 ? (int) (((float) size) / 0.75f + 1.0f) : Integer.MAX_VALUE));
        int j = this.a.size();

        for (int i = 0; i < j; i++) {
            Object o = ((kj2) this.a.get(i)).a();
            if (o != null) {
                hashSet.add(o);
            } else {
                throw new NullPointerException();
            }
        }

        for (Object next : arrayList) {
            for (Object o : (Collection) next) {
                Object obj = o;
                if (obj != null) {
                    hashSet.add(obj);
                } else {
                    throw new NullPointerException();
                }
            }
        }

        return Collections.unmodifiableSet(hashSet);
    }
}
