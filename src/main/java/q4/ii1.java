/*
 * Produces an o12 holding a ji1 result, gated by two flags read from k3.n_2.d. Unless both ar.b2
 * and ar.g2 are on, it yields d5.e_2.y of ji1(null, -1). Otherwise it maps the eu1 signals through
 * hi1 on executor c and passes Exception.class and an f81 handler to d5.e_2.t; zza reports 43.
 */
package q4;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ii1 implements ph1 {
    public final x80 a;
    public final ScheduledExecutorService b;
    public final p12 c;

    public ii1(x80 signalsEnabled2, ScheduledExecutorService executor2, x90 settings2) {
        this.a = signalsEnabled2;
        this.b = executor2;
        this.c = settings2;
    }

    @Override
    public final o12 a() {
        pq pqVar = ar.b2;
        k3.n_2 n_2Var = k3.n_2.d;
        if (!((Boolean) n_2Var.c.a(pqVar))) {
            return d5.e_2.y(new ji1(null, -1));
        }
        pq pqVar2 = ar.g2;
        if (((Boolean) n_2Var.c.a(pqVar2))) {
            o12 signals = eu1.a(h5.l_2.e(null));

            o12 future = d5.e_2.H(signals, hi1.a, this.c);
            // Only when zr.a is true is the future passed through d5.e_2.I, with zr.b as
            // milliseconds and scheduled executor b.
            if (((Boolean) zr.a.d()).booleanValue()) {
                future = d5.e_2.I(future, ((Long) zr.b.d()).longValue(), TimeUnit.MILLISECONDS, this.b);
            }
            return d5.e_2.t(future, Exception.class, new f81(1, this), this.c);
        }
        return d5.e_2.y(new ji1(null, -1));
    }

    @Override
    public final int zza() {
        return 43;
    }
}
