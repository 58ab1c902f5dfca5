/*
 * Pairs an fl1 response with a c50 that may be null.
 */
package q4;

import javax.annotation.Nullable;

public final class il1 {
    public final fl1 b;
    @Nullable
    public final c50 a;

    public il1(fl1 response2, @Nullable c50 error2) {
        this.b = response2;
        this.a = error2;
    }
}
