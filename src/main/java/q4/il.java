/*
 * Bounded queue of hl entries guarded by lock a. a() stamps each entry with a running sequence
 * number, updates its best score and appends it, dropping the oldest entry once ten are held. b()
 * removes at most one other entry that matches the given one by o_2 or by q, depending on global
 * flags.
 */
package q4;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class il {
    public final Object a = new Object();
    public final LinkedList c = new LinkedList();
    public int b;

    public final void a(hl impression) {
        synchronized (this.a) {
            // At size ten the head is removed before appending, so the queue never holds more than
            // ten entries.
            if (this.c.size() >= 10) {
                StringBuilder sb = new StringBuilder();
                sb.append("Queue is full, current size = ");
                sb.append(this.c.size());
                n90.b(sb.toString());
                this.c.remove(0);
            }

            // Post-increment: the first entry gets 0, the next 1.
            impression.l = this.b++;
            synchronized (impression.g) {
                int i = impression.k;
                int i2 = impression.l;

                // Weighted score from both counters, kept as the highest seen.
                if (impression.d) {
                    // Example without d: k = 3, a = 2, l = 5, b = 4 give 5 * 4 + 3 * 2 = 26, which
                    // replaces n only if n was below 26; with d set, the score is just b.
                    i2 = impression.b;
                } else {
                    i *= impression.a;
                    i2 = (i2 * impression.b) + i;
                }

                if (i2 > impression.n) {
                    impression.n = i2;
                }
            }
            this.c.add(impression);
        }
    }

    public final void b(hl impression) {
        synchronized (this.a) {
            Iterator it = this.c.iterator();

            while (it.hasNext()) {
                hl other = (hl) it.next();
                j3.s_2 s = j3.s_2.A;
                // The flags are re-read for each entry; when j() and l() are both true, no entry
                // matches and nothing is removed.
                if (!s.g.b().j()) {
                    if (!impression.equals(other) && other.o_2.equals(impression.o_2)) {
                        it.remove();
                        return;
                    }
                } else if (!s.g.b().l() && !impression.equals(other) && other.q.equals(impression.q)) {
                    it.remove();
                    return;
                }
            }
        }
    }
}
