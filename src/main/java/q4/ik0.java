/*
 * Runs a one-shot action through m. c() resolves a context, optionally logs events, and may return
 * early when flag ar.s0 is on and m3.q1_2.b accepts the context. Otherwise it calls m.n once,
 * passing listener o, and q records success so that later calls report an error to o instead. a()
 * destroys the held xd0 after the parent's own cleanup.
 */
package q4;

import android.app.Activity;
import android.content.Context;

public final class ik0 extends dm0 {

    public final xd0 i;
    public final Context k;
    public final int j;
    public final n20 l;
    public final mt0 m;
    public final vr0 n;
    public final fp0 o;
    public final boolean p;
    /**
     * Set only after m.n succeeds; a thrown lt0 leaves it false, so a later c() tries again.
     */
    public boolean q = false;

    public ik0(cm0 adListener, Context context2, xd0 view, int flags2, n20 config, mt0 adLoader2, vr0 eventLogger2, fp0 listener2) {
        super(adListener);
        this.i = view;
        this.k = context2;
        this.j = flags2;
        this.l = config;
        this.m = adLoader2;
        this.n = eventLogger2;
        this.o = listener2;
        pq pqVar = ar.T3;
        k3.n_2 n_2Var = k3.n_2.d;
        // Read once here, so later changes to ar.T3 do not affect this instance.
        this.p = ((Boolean) n_2Var.c.a(pqVar)).booleanValue();
    }

    public final void c(Activity activity, boolean isTestMode) {
        // A null activity falls back to the stored context k.
        Context context = activity;
        if (activity == null) {
            context = this.k;
        }

        if (this.p) {
            this.n.K0(fr.w);
        }

        pq pqVar = ar.s0;
        k3.n_2 n_2Var = k3.n_2.d;
        if (((Boolean) n_2Var.c.a(pqVar)).booleanValue()) {
            j3.s_2 s = j3.s_2.A;
            m3.q1_2 util = s.c;
            // On this branch m.n is not called and q is unchanged; o.a() is notified, and with
            // ar.t0 on, an ns1 built from the application context receives field b of a.b.w.
            if (m3.q1_2.b(context)) {
                n90.g("Interstitials that show when your app is in the background are a violation of AdMob policies and may lead to blocked ad serving. To learn more, visit  https://googlemobileadssdk.page.link/admob-interstitial-policies");
                this.o.a();
                pq pqVar2 = ar.t0;
                if (((Boolean) n_2Var.c.a(pqVar2)).booleanValue()) {
                    ns1 ns1 = new ns1(context.getApplicationContext(), s.r.a());
                    ns1.a(((jm1) a.b.w).b);
                    return;
                }
                return;
            }
        }

        // After a success, each further call reports jn1.d(10, null, null) to o and starts
        // nothing.
        if (this.q) {
            n90.g("App open interstitial ad is already visible.");
            this.o.c(jn1.d(10, (String) null, (String) null));
        }
        if (!this.q) {

            try {
                this.m.n(isTestMode, context, this.o);
                if (this.p) {
                    this.n.K0(d5.z0.v);
                }

            } catch (lt0 ltVar) {
                // Returns before q is set, and the d5.z0.v event is not logged because it follows
                // m.n inside the try.
                this.o.i(ltVar);
                return;
            }

            this.q = true;
        }
    }

    @Override
    public final void a() {
        super.a();

        xd0 ad = this.i;
        if (ad != null) {
            ad.destroy();
        }
    }
}
