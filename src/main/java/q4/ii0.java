/*
 * Single-method contract whose a() is handed a HashMap.
 */
package q4;

import java.util.HashMap;

public interface ii0 {
    void a(HashMap hashMap);
}
