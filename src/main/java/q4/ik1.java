/*
 * Provider that builds a new hk1 on each a() call from the values of seven injected providers and
 * a freshly created um1. Values are read in field order a to f, then um1 is created, then g is
 * read; a provider that yields the wrong type fails its cast with ClassCastException.
 */
package q4;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ik1 implements bj2 {
    public final kj2 a;
    public final kj2 b;
    public final kj2 c;
    public final kj2 d;
    public final kj2 e;
    public final kj2 f;
    public final kj2 g;

    public ik1(cj2 context, kj2 executor, cj2 config, cj2 intent, kj2 network, kj2 logger, kj2 store) {
        this.a = context;
        this.b = executor;
        this.c = config;
        this.d = intent;
        this.e = network;
        this.f = logger;
        this.g = store;
    }

    @Override
    public final Object a() {
        Context context = (Context) this.a.a();
        Executor executor = (Executor) this.b.a();
        k3.m3_2 adsConfig = (k3.m3_2) this.c.a();
        if0 intent = (if0) this.d.a();
        nc1 network = (nc1) this.e.a();
        pc1 logger = (pc1) this.f.a();
        um1 providerType = new um1();
        yq0 store = (yq0) this.g.a();
        return new hk1(context, executor, adsConfig, intent, network, logger, providerType, store);
    }
}
