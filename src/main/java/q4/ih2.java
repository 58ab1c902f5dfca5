/*
 * A wd2 built from jh2.w(); the int constructor ignores its argument.
 */
package q4;

public final class ih2 extends wd2 {
    public ih2() {
        super(jh2.w());
    }

    public ih2(int i) {
        super(jh2.w());
    }
}
