/*
 * Supplies a result by submitting an hh1 job bound to this object to the runner a, which returns
 * an o12; zza reports the fixed identifier 35.
 */
package q4;

import android.content.Context;

public final class ih1 implements ph1 {
    public final p12 a;
    public final Context b;
    public final s90 c;

    public ih1(x90 taskRunner2, Context context2, s90 settings2) {
        this.a = taskRunner2;
        this.b = context2;
        this.c = settings2;
    }

    @Override
    public final o12 a() {
        return this.a.A(new hh1(0, this));
    }

    @Override
    public final int zza() {
        return 35;
    }
}
