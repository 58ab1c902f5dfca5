package app.listeners;

import com.GarnoTro.gpacalc.nav_pay_java;

import database.ValueListener;

public final class PayValueListener implements ValueListener {
    public final nav_pay_java payActivity;

    public PayValueListener(nav_pay_java payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public final void a(d7.a_2 error) {
    }

    @Override
    public final void b(j3.a_2 snapshot) {
        this.payActivity.baseAmount = snapshot.f(Integer.TYPE);
        nav_pay_java payActivity = this.payActivity;
        payActivity.userRef.c(payActivity.payUserListener);
        nav_pay_java payActivity1 = this.payActivity;
        payActivity1.codeRef.b(payActivity1.codeValueListener);
    }
}
