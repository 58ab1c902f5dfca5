/*
 * Looks up a promo code under PAY/list when clicked. The typed code, lowercased, or the fallback
 * "SC" is kept in the activity's promoCode, its reference in promoCodeRef and the listener in
 * codeButtonCallback. When the node exists, the listener shows a check icon and runs loadPayCode.
 * When it does not, the listener shows a cross icon and shakes the field with checkout disabled.
 * In both cases it then detaches itself, so each click reads the node once.
 */
package app.listeners;

import android.view.View;

import com.GarnoTro.gpacalc.R;
import com.GarnoTro.gpacalc.ShakeInterpolator;
import com.GarnoTro.gpacalc.nav_pay_java;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public final class PayCodeButtonListener implements View.OnClickListener {
    public final nav_pay_java payActivity;

    public PayCodeButtonListener(nav_pay_java payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public final void onClick(View view) {
        this.payActivity.promoCode = this.payActivity.promoField.getText().toString().toLowerCase();
        // an empty code or the user's own code falls back to the default one
        if (this.payActivity.promoCode.equals("") || this.payActivity.promoCode.equals("" + this.payActivity.userName)) {
            this.payActivity.promoCode = "SC";
        }
        this.payActivity.promoCodeRef = FirebaseDatabase.getInstance().getReference("PAY").child("list").child(this.payActivity.promoCode + "");
        this.payActivity.codeButtonCallback = new ValueEventListener() {
            // A cancelled read changes nothing on screen and leaves the listener attached.
            @Override
            public final void onCancelled(DatabaseError databaseError) {
            }

            @Override
            public final void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    PayCodeButtonListener.this.payActivity.checkImage.setImageResource(R.drawable.ic_baseline_offline_pin_24);
                    nav_pay_java.loadPayCode(PayCodeButtonListener.this.payActivity);
                } else {
                    PayCodeButtonListener.this.payActivity.checkImage.setImageResource(R.drawable.ic_baseline_highlight_off_24);
                    PayCodeButtonListener.this.payActivity.checkOutButton.setEnabled(false);
                    PayCodeButtonListener.this.payActivity.promoField.clearAnimation();
                    PayCodeButtonListener.this.payActivity.promoField.animate().xBy(-50.0f).setInterpolator(new ShakeInterpolator()).setDuration(500).withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            PayCodeButtonListener.this.payActivity.checkOutButton.setEnabled(true);
                        }
                    }).start();
                }
                // Removal goes through the activity's fields, so it detaches whatever reference
                // and listener the latest click stored there; after that, later changes to the
                // node no longer update the icon.
                PayCodeButtonListener.this.payActivity.promoCodeRef.removeEventListener(PayCodeButtonListener.this.payActivity.codeButtonCallback);
            }
        };
        this.payActivity.promoCodeRef.addValueEventListener(this.payActivity.codeButtonCallback);
    }
}
