/*
 * Contract of five callbacks, including an indexed gi lookup that takes an oj.
 */
package q4;

public interface ii {
    void O();

    void a(vd vd, hi hi);

    void b(gi gi);

    gi c(int index, oj oj);

    void zza();
}
