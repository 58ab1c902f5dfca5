/*
 * A wd2 built from ji2.v(), with no other state.
 */
package q4;

public final class ii2 extends wd2 {
    public ii2() {
        super(ji2.v());
    }
}
