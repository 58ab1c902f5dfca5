/*
 * Stateless function that maps a string to a new lj1 and passes null through as null.
 */
package q4;

public final class ij1 implements rv1 {
    public static final ij1 a = new ij1();

    @Override
    public final Object apply(Object t) {
        String s = (String) t;
        if (s == null) {
            return null;
        }
        return new lj1(s);
    }
}
