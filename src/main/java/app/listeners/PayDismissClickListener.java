/*
 * Dismisses the pay activity's dialog field when clicked; the activity reference is its only
 * state, so the dialog must exist before the first click.
 */
package app.listeners;

import android.view.View;

import com.GarnoTro.gpacalc.nav_pay_java;

public final class PayDismissClickListener implements View.OnClickListener {
    public final nav_pay_java payActivity;

    public PayDismissClickListener(nav_pay_java payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public final void onClick(View view) {
        this.payActivity.dialog.dismiss();
    }
}
