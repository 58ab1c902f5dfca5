/*
 * Stores the snapshot's integer value as payActivity.baseAmount, then detaches payUserListener
 * from userRef. Only after that does it attach codeValueListener to codeRef, so the code listener
 * is registered after baseAmount has been set.
 */
package app.listeners;

import com.GarnoTro.gpacalc.nav_pay_java;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class PayValueListener implements ValueEventListener {
    public final nav_pay_java payActivity;

    public PayValueListener(nav_pay_java payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        this.payActivity.baseAmount = snapshot.getValue(Integer.TYPE);
        this.payActivity.userRef.removeEventListener(this.payActivity.payUserListener);
        this.payActivity.codeRef.addValueEventListener(this.payActivity.codeValueListener);
    }
}
