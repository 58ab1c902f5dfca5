/*
 * Chooses between two services by a boolean from ml0: true yields the z91 service and false the
 * mb1 one. Both services are obtained before the choice, so every call invokes both providers.
 */
package q4;

public final class il0 implements bj2 {
    public final kj2 a;
    public final kj2 b;
    public final kj2 c;

    public il0(ml0 flagProvider2, z91 trueProvider2, mb1 falseProvider2) {
        this.a = flagProvider2;
        this.b = trueProvider2;
        this.c = falseProvider2;
    }

    @Override
    public final Object a() {
        boolean flag = ((ml0) this.a).a();
        y91 trueService = ((z91) this.b).a();
        lb1 falseService = ((mb1) this.c).a();

        if (!flag) {
            return falseService;
        } else {
            return trueService;
        }
    }
}
