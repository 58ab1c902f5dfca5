/*
 * Pairs a hash string with a requestor, an executor and two listeners built from this instance;
 * a() accepts a map only when its "hashCode" entry is non-empty and equals that hash.
 */
package q4;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.Executor;

public final class ij0 {
    public final String a;
    public final d00 b;
    public final Executor c;
    /**
     * Initializers run before the constructor body, so gj0 and hj0 receive this while a, b and c
     * are still unset.
     */
    public final gj0 e = new gj0(this);
    public final hj0 f = new hj0(this);
    public oj0 d;

    public ij0(String hash, d00 requestor2, x90 executor2) {
        this.a = hash;
        this.b = requestor2;
        this.c = executor2;
    }

    public static boolean a(ij0 receiver, Map data) {
        if (data == null) {
            return false;
        }
        String key = (String) data.get("hashCode");
        return !TextUtils.isEmpty(key) && key.equals(receiver.a);
    }
}
