package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.GarnoTro.gpacalc.MainActivity;
import com.GarnoTro.gpacalc.cam_pay;
import com.google.firebase.auth.FirebaseAuth;

import database.ValueListener;

public final class AuthResultListener implements ValueListener {
    public final MainActivity mainActivity;

    @Override
    public final void b(j3.a_2 snapshot) {
        Intent intent;
        if (snapshot.b("innovation").b("" + FirebaseAuth.getInstance().f.P()).e()) {
            SharedPreferences.Editor editor = this.mainActivity.getSharedPreferences("sharedPrefs", 0).edit();
            editor.putString("m_cam_pay", "innovation");
            editor.apply();
            intent = new Intent(this.mainActivity, cam_pay.class);
        } else if (snapshot.b("toronto").b("" + FirebaseAuth.getInstance().f.P()).e()) {
            SharedPreferences.Editor editor = this.mainActivity.getSharedPreferences("sharedPrefs", 0).edit();
            editor.putString("m_cam_pay", "toronto");
            editor.apply();
            intent = new Intent(this.mainActivity, cam_pay.class);
        } else {
            // Account is not registered under any campus: sign out and restart
            this.mainActivity.signInClient.d();
            Toast.makeText(this.mainActivity.getApplicationContext(), "Please Use CIC Mail", 0).show();
            intent = new Intent(this.mainActivity, MainActivity.class);
        }
        this.mainActivity.startActivity(intent);
        this.mainActivity.finish();
        MainActivity activity = this.mainActivity;
        activity.paymentTask.c(activity.paymentListener);
    }

    public AuthResultListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void a(d7.a_2 error) {
    }
}
