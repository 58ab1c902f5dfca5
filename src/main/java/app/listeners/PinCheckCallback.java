/*
 * Handles the read of the user's stored pass. A stored number is put into the PIN field unless it
 * is 1234, which leaves the field empty, and the listener then detaches from userPassRef. In every
 * case the field and submit button appear and the layout is hidden, so the input shows even when
 * no value is stored.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.GarnoTro.gpacalc.nav_pay_java;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class PinCheckCallback implements
        ValueEventListener {
    public final nav_pay_java payActivity;
    public final EditText pinInput;
    public final Button submitButton;
    public final ConstraintLayout layout;

    public PinCheckCallback(nav_pay_java payActivity, EditText editText, Button button, ConstraintLayout constraintLayout) {
        this.payActivity = payActivity;
        this.pinInput = editText;
        this.submitButton = button;
        this.layout = constraintLayout;
    }

    /**
     * On a cancelled read the listener stays attached and the input stays hidden.
     */
    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            if (dataSnapshot.getValue(Integer.TYPE) == 1234) {
                this.pinInput.setText("");
            } else {
                this.pinInput.setText("" + dataSnapshot.getValue(Integer.TYPE));
            }
        }
        this.payActivity.userPassRef.removeEventListener(this.payActivity.userPassListener);
        this.pinInput.setVisibility(View.VISIBLE);
        this.submitButton.setVisibility(View.VISIBLE);
        this.layout.setVisibility(View.INVISIBLE);
    }
}
