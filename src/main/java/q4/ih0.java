/*
 * Builds a graph of providers from the parent components v and w, the om module, source and ew,
 * and offers methods that assemble result objects from them. Most fields wrap a factory in aj2.c,
 * and each factory takes earlier fields as arguments, so the constructor must assign them in
 * dependency order or it would pass null. Several fields are ij2 set factories that merge single
 * providers with providers of collections. The zi2 delegate l0 is handed to m0 through q0 before
 * the session provider they feed exists, and it is bound to that provider as the last step.
 */
package q4;

import java.util.List;

public final class ih0 extends vu0 {
    public final hg0 v;
    public final fg0 w;
    public final pm0 x;
    public final kj2 y;
    public final kj2 z;
    public final kj2 A;
    public final kj2 B;
    public final kj2 C;
    public final sm0 D;
    public final rm0 E;
    public final kj2 F;
    public final kj2 G;
    public final kj2 H;
    public final kj2 I;
    public final kj2 J;
    public final kj2 K;
    public final kj2 L;
    public final kj2 M;
    public final kj2 N;
    public final kj2 O;
    public final kj2 P;
    public final kj2 Q;
    public final kj2 R;
    public final kj2 S;
    public final kj2 T;
    public final kj2 U;
    public final kj2 V;
    public final kj2 W;
    public final kj2 X;
    public final kj2 Y;
    public final kj2 Z;
    public final kj2 a0;
    public final kj2 b0;
    public final kj2 c0;
    public final kj2 d0;
    public final kj2 e0;
    public final kj2 f0;
    public final kj2 g0;
    public final kj2 h0;
    public final kj2 i0;
    public final kj2 j0;
    public final kj2 k0;
    /**
     * Bound exactly once, at the end of the constructor; w() reads the session through it.
     */
    public final zi2 l0;
    public final kj2 m0;
    public final kj2 n0;
    public final kj2 o0;
    public final kj2 p0;
    public final kj2 q0;

    public ih0(hg0 v, fg0 w, om0 om, l3.h_2 source, ew0 ew) {
        this.v = v;
        this.w = w;
        // One holder instance is shared by z, X and wh.
        d5.u0_2 holder = new d5.u0_2();
        // x wraps om and is passed to many of the factories below, including y, F, G, I, J, R, T,
        // qn, i0 and j0.
        this.x = new pm0(om);
        this.y = aj2.c(new jo0(w.x, this.x, v.l0, 0));
        this.z = aj2.c(new bl0(holder, this.y, 1));
        // Reading ij2.c forces ij2's static initializer to run, because c is assigned in a static
        // block rather than being a compile-time constant.
        int ignored = ij2.c;

        // Each set factory takes single providers and providers of collections.
        List aProviders = d5.s0_2.w(1);
        // Each size passed to d5.s0_2.w here and below equals the number of entries that list then
        // receives.
        List aCollections = d5.s0_2.w(2);
        aCollections.add(w.u0);
        aCollections.add(w.v0);
        aProviders.add(this.z);
        // A merges z with the collections from w.u0 and w.v0; x() returns its value and qn takes
        // it.
        this.A = aj2.c(new pp0(new ij2(aProviders, aCollections), 0));
        this.B = aj2.c(u6.a_2.x);
        this.C = aj2.c(new tn0(this.B, v.m, 0));
        this.D = new sm0(om);
        this.E = new rm0(om);
        this.F = aj2.c(new g71(v.M, v.N, this.x, this.E, w.e, 1));

        li0 li = new li0(2, source);
        ei0 ei = new ei0(1, source);
        // zf is passed alongside G, I, Q, R or T in several wrappers below, and also to h0.
        zf0 zf = a4.u_2.H;

        // G also takes li and ei, both built from source, and feeds the wrappers a, xf, on, pn and
        // nn.
        this.G = aj2.c(new fj0(v.g, v.m, v.k, this.D, this.x, w.d0, this.F, li, ei, v.K, w.g0, v.g0, w.e));

        a80 a = new a80(this.G, zf, 1);

        List hProviders = d5.s0_2.w(3);
        List hCollections = d5.s0_2.w(2);
        hProviders.add(w.w0);
        hCollections.add(w.x0);
        hCollections.add(w.y0);
        hProviders.add(this.C);
        hProviders.add(a);

        this.H = aj2.c(new s3.g_2(1, new ij2(hProviders, hCollections)));

        this.I = aj2.c(new p01(v.g, v.f0, v.O, this.D, this.x, v.M));

        this.J = aj2.c(new r51(v.g, v.f0, this.D, this.x, v.M, v.l, w.j));

        this.K = aj2.c(new j70(this.I, zf, this.J, 1));
        this.L = aj2.c(new sn0(this.B, v.m, 0));

        xf0 xf = new xf0(this.G, 1);

        List mProviders = d5.s0_2.w(5);
        List mCollections = d5.s0_2.w(2);
        mProviders.add(w.z0);
        mProviders.add(w.A0);
        mCollections.add(w.B0);
        mCollections.add(w.C0);
        mProviders.add(this.K);
        mProviders.add(this.L);
        mProviders.add(xf);

        this.M = aj2.c(new yi0(1, new ij2(mProviders, mCollections)));
        this.N = aj2.c(new zn0(this.I, zf, this.J, 0));
        this.O = aj2.c(new wn0(this.B, v.m, 0));
        this.P = aj2.c(new xm0(this.B, v.m, 1));
        this.Q = aj2.c(a8.i_2.B);

        ev0 ev = new ev0(this.Q, zf, 0);

        List rProviders = d5.s0_2.w(2);
        List rCollections = d5.s0_2.w(1);
        rCollections.add(w.H0);
        rProviders.add(this.P);
        rProviders.add(ev);

        // The merged set of P, ev and w.H0 is passed to pf0 together with x; xm below wraps R with
        // zf.
        this.R = aj2.c(new pf0(new ij2(rProviders, rCollections), this.x, 1));

        xm0 xm = new xm0(this.R, zf, 0);

        on0 on = new on0(this.G, zf, 0);

        List sProviders = d5.s0_2.w(6);
        List sCollections = d5.s0_2.w(2);
        sProviders.add(w.D0);
        sProviders.add(w.E0);
        sCollections.add(w.F0);
        sCollections.add(w.G0);
        sProviders.add(this.N);
        sProviders.add(this.O);
        sProviders.add(xm);
        sProviders.add(on);

        // S collects N, O, xm and on, plus two providers and two collection providers from w; it
        // feeds i0 and the A() and y() results.
        this.S = aj2.c(new um0(1, new ij2(sProviders, sCollections)));
        this.T = aj2.c(new js0(this.x, v.N, 0));

        mn0 mn = new mn0(this.T, zf, 0);

        List uProviders = d5.s0_2.w(1);
        List uCollections = d5.s0_2.w(1);
        uCollections.add(w.I0);
        uProviders.add(mn);

        this.U = aj2.c(new cr0(new ij2(uProviders, uCollections), 1));
        this.V = aj2.c(new ao0(this.B, v.m, 0));

        List wProviders = d5.s0_2.w(1);
        List wCollections = d5.s0_2.w(1);
        wCollections.add(w.J0);
        wProviders.add(this.V);

        this.W = aj2.c(new tp0(1, new ij2(wProviders, wCollections)));
        this.X = aj2.c(new ff1(holder, this.y));

        pn0 pn = new pn0(this.G, 0);

        List yProviders = d5.s0_2.w(6);
        List yCollections = d5.s0_2.w(3);
        yProviders.add(w.K0);
        yProviders.add(w.L0);
        yProviders.add(w.M0);
        yCollections.add(w.N0);
        yCollections.add(w.O0);
        yCollections.add(w.P0);
        yProviders.add(w.Q0);
        yProviders.add(this.X);
        yProviders.add(pn);

        this.Y = aj2.c(new tp0(0, new ij2(yProviders, yCollections)));
        // Z wraps the set provider H, and wh below wraps Z together with holder.
        this.Z = aj2.c(new um0(0, this.H));

        wh0 wh = new wh0(holder, this.Z);

        this.a0 = aj2.c(new yn0(this.B, v.m, 0));

        List b0Providers = d5.s0_2.w(2);
        List b0Collections = d5.s0_2.w(1);
        b0Collections.add(w.S0);
        b0Providers.add(wh);
        b0Providers.add(this.a0);

        this.b0 = aj2.c(new s3.r_2(1, new ij2(b0Providers, b0Collections)));

        gv0 gv = new gv0(source);
        vy0 vy = new vy0(gv);
        iw0 iw = new iw0(vy, v.m);

        List c0Providers = d5.s0_2.w(1);
        List c0Collections = d5.s0_2.w(1);
        c0Collections.add(w.T0);
        c0Providers.add(iw);

        this.c0 = aj2.c(new ss0(new ij2(c0Providers, c0Collections)));
        this.d0 = aj2.c(new h70(this.I, zf, this.J, 1));

        List e0Providers = d5.s0_2.w(1);
        List e0Collections = d5.s0_2.w(0);
        e0Providers.add(this.d0);

        this.e0 = aj2.c(new vh0(new ij2(e0Providers, e0Collections), 1));

        this.f0 = aj2.c(new vn0(this.B, v.m, 0));
        nn0 nn = new nn0(this.G, zf, 0);

        List f0Providers = d5.s0_2.w(2);
        List f0Collections = d5.s0_2.w(1);
        f0Collections.add(w.U0);
        f0Providers.add(this.f0);
        f0Providers.add(nn);

        gp0 gp = new gp0(new ij2(f0Providers, f0Collections));

        this.g0 = aj2.c(new un0(this.I, zf, this.J, 0));

        List g0Providers = d5.s0_2.w(1);
        List g0Collections = d5.s0_2.w(0);
        g0Providers.add(this.g0);

        // h0 combines gp, the set of f0, nn and w.U0, with a set that holds only g0's value.
        this.h0 = aj2.c(new hp0(gp, new ij2(g0Providers, g0Collections), zf, v.k, 0));

        qm0 qm = new qm0(om);
        wo0 wo = new wo0(this.x, qm, w.A, this.E, w.f);

        List xpProviders = d5.s0_2.w(1);
        List xpCollections = d5.s0_2.w(1);
        xpCollections.add(w.W0);
        xpProviders.add(w.X0);

        xp0 xp = new xp0(new ij2(xpProviders, xpCollections));

        // qn gathers D, x, A, Y, w.V0, wo, B and xp, and only the session provider uses it.
        qn0 qn = new qn0(this.D, this.x, this.A, this.Y, w.V0, wo, this.B, xp);

        fw0 fw = new fw0(ew);
        gw0 gw = new gw0(ew);
        hw0 hw = new hw0(ew);

        this.i0 = aj2.c(new dw0(fw, gw, hw, this.S, this.M, this.W, w.x, this.x, v.h, w.d));

        yn0 yn = new yn0(ew, this.i0);

        this.j0 = aj2.c(new yu0(0, this.x));

        um0 um = new um0(2, ew);
        xq0 xq = new xq0(2, ew);
        nu0 nu = new nu0(gv);

        this.k0 = aj2.c(new xq0(1, nu));

        kv0 kv = new kv0(v.Y, w.d, this.j0, gv, um, xq, v.m, this.k0);

        // Created unbound so that m0 through q0 can hold it before the session provider exists.
        this.l0 = new zi2();
        this.m0 = aj2.c(new xx0(qm, this.l0, gv, 0));
        this.n0 = aj2.c(new vx0(qm, this.l0, gv));
        this.o0 = aj2.c(new ds0(qm, this.l0, gv, 1));
        this.p0 = aj2.c(new wn0(this.l0, gv, 3));
        this.q0 = aj2.c(new zx0(v.g, gv, kv, this.l0, 0));

        fv0 fv = new fv0(v.g, w.d);
        // The session provider takes m0 through q0, which hold l0, so binding l0 to it closes a
        // cycle.
        kj2 sessionProvider = aj2.c(new ru0(qn, v.m, gv, yn, kv, this.j0, w.R, this.m0, this.n0, this.o0, this.p0,
                this.q0, fv, v.K, v.h, v.g, this.k0, this.Q, v.s0));

        // The delegate may only be bound once.
        if (this.l0.a != null) {
            throw new IllegalStateException();
        }
        // w() depends on this assignment, which always runs before the constructor returns
        // normally.
        this.l0.a = sessionProvider;
    }

    /**
     * Calls a() on ten providers on every call, in the order M, W, S, H, Y, w.R0, b0, c0, e0, h0;
     * a value of the wrong type fails its cast with ClassCastException.
     */
    public final nb1 A() {
        return new nb1((yo0) M.a(), (es0) W.a(), (jp0) S.a(), (qp0) H.a(), (sp0) Y.a(), (wq0) w.R0.a(), (eq0) b0.a(), (rs0) c0.a(), (tq0) e0.a(), (fp0) h0.a());
    }

    /**
     * Uses the same ten values in the same order as A(), but builds an hb1.
     */
    public final hb1 y() {
        return new hb1((yo0) M.a(), (es0) W.a(), (jp0) S.a(), (qp0) H.a(), (sp0) Y.a(), (wq0) w.R0.a(), (eq0) b0.a(), (rs0) c0.a(), (tq0) e0.a(), (fp0) h0.a());
    }

    /**
     * Reads through l0, whose target is the session provider bound in the constructor.
     */
    public final qu0 w() {
        return (qu0) this.l0.a();
    }

    /**
     * Returns A's value cast to np0; A wraps the set of z, w.u0 and w.v0 in pp0.
     */
    public final np0 x() {
        return (np0) this.A.a();
    }
}
