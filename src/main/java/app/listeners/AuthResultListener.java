/*
 * Routes a signed-in user after one read of the authorization data. It looks for the current
 * user's uid under the "innovation" child, then under "toronto". On a match it stores that child's
 * name in the shared preference "m_cam_pay" and opens cam_pay. With no match it signs out through
 * signInClient, shows a toast and reopens MainActivity. In every case the host activity finishes
 * and the listener removes itself from authRef, so it acts once per registration.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.GarnoTro.gpacalc.MainActivity;
import com.GarnoTro.gpacalc.cam_pay;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class AuthResultListener implements ValueEventListener {
    public final MainActivity mainActivity;

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        Intent intent;
        // "innovation" is checked first, so a uid present under both children is routed as
        // "innovation". getCurrentUser() is dereferenced directly, so a user must already be
        // signed in when this callback fires.
        if (snapshot.child("innovation").child("" + FirebaseAuth.getInstance().getCurrentUser().getUid()).exists()) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the next activity can read "m_cam_pay" right after startActivity.
            SharedPreferences.Editor editor = this.mainActivity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit();
            editor.putString("m_cam_pay", "innovation");
            editor.apply();
            intent = new Intent(this.mainActivity, cam_pay.class);
        } else if (snapshot.child("toronto").child("" + FirebaseAuth.getInstance().getCurrentUser().getUid()).exists()) {
            SharedPreferences.Editor editor = this.mainActivity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit();
            editor.putString("m_cam_pay", "toronto");
            editor.apply();
            intent = new Intent(this.mainActivity, cam_pay.class);
        } else {
            // Account is not registered under any campus: sign out and restart
            this.mainActivity.signInClient.signOut();
            Toast.makeText(this.mainActivity.getApplicationContext(), "Please Use CIC Mail", Toast.LENGTH_SHORT).show();
            intent = new Intent(this.mainActivity, MainActivity.class);
        }
        this.mainActivity.startActivity(intent);
        this.mainActivity.finish();
        // Detaching here keeps later database changes from repeating the routing after the
        // activity has finished.
        this.mainActivity.authRef.removeEventListener(this.mainActivity.authListener);
    }

    public AuthResultListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
