/*
 * Runs the launch screen. After a short delay it reads the UPDATE node of Firebase Realtime
 * Database to check the app version, then shows a blocking or optional update dialog or routes the
 * user. Routing in routeSignedInUser uses the last Google account stored on the device. Accounts
 * whose email domain is college.example move on through a welcome-back message or a MotionLayout
 * transition, depending on a saved preference; other accounts are handed to a listener on
 * PAY/auth. The sign-in button starts an activity for result, which comes back through
 * onActivityResult to a Firebase credential sign-in and then routes again. The version listener,
 * the auth listener and the transition listener are kept as fields so routing can detach them
 * before moving on.
 */
package com.GarnoTro.gpacalc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.hanks.htextview.scale.ScaleTextView;

import listeners.ActivityClickDelegate;
import app.listeners.AuthResultListener;
import app.listeners.DialogDismissClickListener;
import app.listeners.LayoutClickDelegate;
import app.listeners.MainDismissListener;
import app.listeners.MainToWelcomeTransition;
import app.listeners.MainTransitionRunnable;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    /**
     * updateRef points at the UPDATE node for the whole life of the screen. authRef stays null
     * until an account outside the domain is routed, and is replaced on each such call.
     */
    public DatabaseReference updateRef, authRef;
    public ValueEventListener updateListener;
    public ScaleTextView v_scale;
    public TextView v;
    public GoogleSignInClient signInClient;
    public MotionLayout motionLayout;
    public MotionLayout.TransitionListener transitionListener;
    public SignInButton sign;
    public FirebaseAuth mAuth;
    /**
     * Each dialog is built anew on every version callback that needs it, so these fields hold only
     * the latest one.
     */
    public Dialog pop_up, pop_up_2;
    public ProgressBar v_load;
    public ImageView v_error;
    /**
     * Kept so the next routing call can detach it before registering a fresh one.
     */
    public AuthResultListener authListener;

    @Override
    public final void onBackPressed() {
        // Back navigation is disabled on this screen
    }
    /**
     * Decides where the stored Google account goes and hides the sign-in button until that is
     * known; with no stored account the button is shown again. It is called from the version
     * callback, both sign-in paths and the button click, so it can run several times and relies on
     * detaching listeners to avoid duplicate routing.
     */
    public final void routeSignedInUser(){
        sign.setVisibility(View.INVISIBLE);
        if(GoogleSignIn.getLastSignedInAccount(this) != null) {
            String email = GoogleSignIn.getLastSignedInAccount(this).getEmail();
            if (email.substring(email.indexOf("@") + 1).trim().equals("college.example")) {
                // An empty text or the connection message means the version check has not passed;
                // the error icon being visible always blocks the route.
                if (!v.getText().toString().equals("") && !v.getText().toString().equals("Please Check Your Internet Connection") && v_error.getVisibility() != View.VISIBLE) {
                    // The version listener is detached before leaving, so a later database change
                    // cannot start the routing again.
                    updateRef.removeEventListener(updateListener);
                    SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                    // A non-empty m_collage value marks a returning user, who gets the short
                    // message and the transition posted after 1000 ms. An empty or absent value
                    // runs the first-time welcome transition instead.
                    if(!Objects.equals(sharedPreferences.getString("m_collage",""), "")) {
                        v_scale.animateText("welcome back");
                        v_load.setVisibility(View.INVISIBLE);
                        new Handler().postDelayed(new MainTransitionRunnable(this), 1000);
                    }else{
                        // Remove the vibrate-and-continue listener before the welcome transition
                        motionLayout.removeTransitionListener(transitionListener);
                        motionLayout.setTransition(R.id.T3);
                        motionLayout.transitionToEnd();
                        motionLayout.addTransitionListener(new MainToWelcomeTransition(this));
                    }
                } else {
                    // Removing and then adding keeps a single registration of updateListener while
                    // retrying, so the next version callback routes again.
                    v.setText("Please Check Your Internet Connection");
                    updateRef.removeEventListener(updateListener);
                    updateRef.addValueEventListener(updateListener);
                }
            } else {
                // Other domains do not wait for the version check: the version listener is dropped
                // and the decision passes to an AuthResultListener on PAY/auth.
                updateRef.removeEventListener(updateListener);
                // A listener left by an earlier call is removed first, so one listener routes.
                if (authListener != null) authRef.removeEventListener(authListener);
                authRef = FirebaseDatabase.getInstance().getReference("PAY").child("auth");
                authListener = new AuthResultListener(this);
                authRef.addValueEventListener(authListener);
            }
        }else {
            sign.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exchanges a Google ID token for a Firebase credential and signs in to FirebaseAuth, with the
     * callback bound to this activity.
     */
    public final void signInWithToken(String id) {
        AuthCredential credential = GoogleAuthProvider.getCredential(id, null);
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public final void onComplete(Task<AuthResult> result) {
                // Both outcomes route the same way, because routeSignedInUser reads the stored
                // Google account rather than the Firebase result.
                if(result.isSuccessful()){
                    // Sign in success, update UI with the signed-in user's information
                    FirebaseUser user = mAuth.getCurrentUser();
                    routeSignedInUser();
                } else {
                    routeSignedInUser();
                }
            }
        });
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 123 is the request code the sign-in button passes to startActivityForResult, so only
        // that result is handled here.
        if (requestCode == 123) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Throws ApiException on a failed or cancelled sign-in, which skips signInWithToken.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                signInWithToken(account.getIdToken());
            } catch (ApiException e) {
                // Sign-in failed or was cancelled
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        v_load = findViewById(R.id.v_load);
        v_error = findViewById(R.id.v_error);
        v_scale = findViewById(R.id.v_scale);
        v= findViewById(R.id.v);
        sign = findViewById(R.id.sign);
        // The error icon starts hidden because routeSignedInUser treats a visible icon as a failed
        // version check.
        v_error.setVisibility(View.INVISIBLE);

        motionLayout = findViewById(R.id.motionLayout1);
        // While attached, every completed transition gives a 150 ms vibration and then plays T2.
        // In the pattern, 0 is the initial delay and -1 disables repeating. routeSignedInUser
        // removes this listener before starting T3.
        transitionListener = new MotionLayout.TransitionListener() {
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

            }
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                Vibrator v = (Vibrator) MainActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(new long[] {0, 150},  -1);
                motionLayout.setTransition(R.id.T2);
                motionLayout.transitionToEnd();
            }
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
            }
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }
        };
        motionLayout.addTransitionListener(transitionListener);
        sign.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The sign-in result arrives later through onActivityResult. The routing call
                // below runs at once, using whatever account is already stored.
                Intent intent = signInClient.getSignInIntent();
                startActivityForResult(intent, 123);
                FirebaseUser user = mAuth.getCurrentUser();
                routeSignedInUser();
            }
        });
        updateRef = FirebaseDatabase.getInstance().getReference("UPDATE");
        updateListener = new ValueEventListener() {
            // On a cancelled read the Google client is signed out and routing runs anyway. If no
            // version text was set, a domain-matched account then gets the connection message and
            // a retry.
            public void onCancelled(DatabaseError databaseError) {
                signInClient.signOut();
                FirebaseUser user = mAuth.getCurrentUser();
                routeSignedInUser();
            }
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Two thresholds are compared against 339: END UNDER above 339 blocks the app,
                // while V above 339 only offers an update. For example, END UNDER 340 shows the
                // blocking dialog; END UNDER 300 with V 345 shows the optional one; both at or
                // below 339 route the user.
                if (dataSnapshot.child("END UNDER").getValue(int.class) > 339) {
                    v.setText("Version: 2021.2.339\n(outdated version, please update the app)");
                    v_load.setVisibility(View.INVISIBLE);
                    // Showing the error icon also makes any later routeSignedInUser call stop
                    // before moving on.
                    v_error.setVisibility(View.VISIBLE);
                    sign.setVisibility(View.INVISIBLE);
                    pop_up = new Dialog(MainActivity.this);
                    pop_up.setContentView(R.layout.pop_update);
                    ConstraintLayout png = pop_up.findViewById(R.id.mom);
                    Button ok = pop_up.findViewById(R.id.bs);
                    png.setOnClickListener(new ActivityClickDelegate(MainActivity.this));
                    ok.setOnClickListener(new LayoutClickDelegate(png));
                    pop_up.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    pop_up.show();
                }else if(dataSnapshot.child("V").getValue(int.class) > 339){
                    v.setText("Version: 2021.2.339\n(update to the new version is now available)");
                    // Unlike the blocking case, sign-in stays available here, and dismissing the
                    // dialog goes through MainDismissListener.
                    sign.setVisibility(View.VISIBLE);
                    pop_up_2 = new Dialog(MainActivity.this);
                    pop_up_2.setContentView(R.layout.pop_update_2);
                    ConstraintLayout png = pop_up_2.findViewById(R.id.mom);
                    Button ok = pop_up_2.findViewById(R.id.bs);
                    Button dis = pop_up_2.findViewById(R.id.bd);
                    png.setOnClickListener(new ActivityClickDelegate(MainActivity.this));
                    ok.setOnClickListener(new LayoutClickDelegate(png));
                    dis.setOnClickListener(new DialogDismissClickListener(MainActivity.this));
                    pop_up_2.setOnDismissListener(new MainDismissListener(MainActivity.this));
                    pop_up_2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    pop_up_2.show();
                } else {
                    v.setText("Version: 2021.2.339");
                    sign.setVisibility(View.VISIBLE);
                    FirebaseUser user = mAuth.getCurrentUser();
                    routeSignedInUser();
                }
            }
        };
        // The runnable runs on the main thread after onCreate returns. So mAuth and signInClient,
        // which are assigned below and used in the listener's callbacks, are already set when the
        // first callback fires.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                updateRef.addValueEventListener(updateListener);
            }
        }, 1500);

        mAuth = FirebaseAuth.getInstance();
        // Sign-in options: default sign-in plus an ID token for the web client and the email scope
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id1))
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        signInClient = GoogleSignIn.getClient(this, gso);
    }
}
