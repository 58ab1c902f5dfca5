/*
 * Checks the code typed in the pay dialog. Blank input shakes the field and asks for a password. A
 * number of at least 1000 is written to the signed-in user's PAY/user pass node, after which
 * loadPayCode runs and passDialog closes. Any smaller number shakes the field, with the submit
 * button disabled until the shake ends.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.GarnoTro.gpacalc.ShakeInterpolator;
import com.GarnoTro.gpacalc.nav_pay_java;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class PayButtonClickListener implements View.OnClickListener {
    public final nav_pay_java payActivity;
    public final EditText inputField;
    public final Button submitButton;

    public PayButtonClickListener(nav_pay_java payActivity, EditText editText, Button button) {
        this.payActivity = payActivity;
        this.inputField = editText;
        this.submitButton = button;
    }

    @Override
    public final void onClick(View view) {
        // The blank test trims, so input of only spaces counts as empty.
        if (this.inputField.getText().toString().trim().length() <= 0) {
            this.inputField.clearAnimation();
            this.inputField.animate().xBy(-50.0f).setInterpolator(new ShakeInterpolator()).setDuration(500).start();
            this.inputField.setText("");
            this.inputField.setHint("Enter Password");
        } else if (Integer.parseInt(this.inputField.getText().toString()) >= 1000) {
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference("PAY").child("user");
            // the user's key is the part of the e-mail before '@'
            reference.child("" + GoogleSignIn.getLastSignedInAccount(this.payActivity.requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(this.payActivity.requireActivity()).getEmail().indexOf('@')).toLowerCase()).child("pass").setValue(Integer.parseInt(this.inputField.getText().toString()));
            nav_pay_java.loadPayCode(this.payActivity);
            this.payActivity.passDialog.dismiss();
            return;
        } else {
            // Disabling the button for the length of the shake keeps taps from starting new
            // shakes; the end action turns it back on.
            this.submitButton.setEnabled(false);
            this.inputField.clearAnimation();
            this.inputField.animate().xBy(-50.0f).setInterpolator(new ShakeInterpolator()).setDuration(500).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    PayButtonClickListener.this.submitButton.setEnabled(true);
                }
            }).start();
            this.inputField.setText("");
            this.inputField.setHint("Enter 4 numbers");
        }
    }
}
