/*
 * On click, writes the chosen item's key, made of currentPath and the saved "m_menu_path" joined
 * by an underscore, to the "pass" child of the signed-in user's node under PAY/user.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.GarnoTro.gpacalc.nav_pay_java;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class OrderConfirmClickListener implements View.OnClickListener {
    public final nav_pay_java payActivity;
    public final SharedPreferences preferences;

    public OrderConfirmClickListener(nav_pay_java payActivity, SharedPreferences preferences) {
        this.payActivity = payActivity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        // This is the same key PayItemLoader reads; for example, currentPath 3 and m_menu_path 2
        // give "3_2". It replaces whatever the pass node held, including the number
        // PayButtonClickListener stores there.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("PAY").child("user");
        // the user's key is the part of the e-mail before '@'
        reference.child("" + GoogleSignIn.getLastSignedInAccount(this.payActivity.requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(this.payActivity.requireActivity()).getEmail().indexOf('@')).toLowerCase()).child("pass").setValue(this.payActivity.currentPath + "_" + this.preferences.getString("m_menu_path", ""));
    }
}
