package com.GarnoTro.gpacalc;

import a4.m_2;
import a4.u_2;

import a7.o;
import a7.r_2;

import android.accounts.Account;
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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.hanks.htextview.scale.ScaleTextView;

import d7.d_2;

import listeners.ActivityClickDelegate;
import listeners.ActivityTapDelegate;
import app.listeners.AuthResultListener;
import app.listeners.DialogDismissClickListener;
import app.listeners.LayoutClickDelegate;
import app.listeners.LayoutTapDelegate;
import app.listeners.MainDismissListener;
import app.listeners.MainToWelcomeTransition;
import app.listeners.MainTransitionRunnable;

import h5.i_2;
import h5.k_2;
import h5.l_2;
import h5.q;
import h5.y_2;
import h5.z_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainActivity extends AppCompatActivity {
    public d_2 updateRef, authRef;
    public d7.o updateListener;
    public ScaleTextView v_scale;
    public TextView v;
    public z3.a_2 signInClient;
    public MotionLayout motionLayout;
    public MotionLayout.h_2 transitionListener;
    public SignInButton sign;
    public FirebaseAuth mAuth;
    public Dialog pop_up, pop_up_2;
    public ProgressBar v_load;
    public ImageView v_error;
    public AuthResultListener handlePayment;

    @Override
    public final void onBackPressed() {
        // Back navigation is disabled on this screen
    }
    public final void routeSignedInUser(){
        sign.setVisibility(View.INVISIBLE);
        if(u_2.i(this) != null) {
            // Only accounts whose e-mail domain, after the "@", is exactly "college.example" go on
            // to the version checks; any other signed-in account is sent to the "PAY"/"auth"
            // listener instead.
            if (u_2.i(this).x.substring(u_2.i(this).x.indexOf("@") + 1).trim().equals("college.example")) {
                // These are reference comparisons against string literals, so they hold only when
                // the TextView returns the very same instances; the error icon being visible
                // always blocks the route.
                if (v.getText() != "" && v.getText() != "Please Check Your Internet Connection" && v_error.getVisibility() != View.VISIBLE) {
                    updateRef.c(updateListener);
                    SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                    // A non-empty "m_collage" preference marks a returning user, who gets the
                    // short "welcome back" path; an empty or absent value starts the welcome
                    // transition.
                    if(!Objects.equals(sharedPreferences.getString("m_collage",""), "")) {
                        v_scale.a("welcome back");
                        v_load.setVisibility(View.INVISIBLE);
                        new Handler().postDelayed(new MainTransitionRunnable(this), 1000);
                    }else{
                        // Remove the vibrate-and-continue listener before the welcome transition
                        CopyOnWriteArrayList<MotionLayout.h_2> transitionListeners = motionLayout.x0;
                        if (transitionListeners != null) {
                            transitionListeners.remove(transitionListener);
                        }
                        motionLayout.setTransition(R.id.T3);
                        motionLayout.G();
                        motionLayout.s(new MainToWelcomeTransition(this));
                    }
                } else {
                    // Clearing and re-adding the listener on the "UPDATE" reference asks for the
                    // version data again, so the screen retries until the text is set by a
                    // successful read.
                    v.setText("Please Check Your Internet Connection");
                    updateRef.c(updateListener);
                    updateRef.b(updateListener);
                }
            } else {
                updateRef.c(updateListener);
                // A listener is attached to this reference each time the branch runs, so repeated
                // calls add more than one listener.
                authRef = d7.f.a().b("PAY").d("auth");
                handlePayment = new AuthResultListener(this);
                authRef.b(handlePayment);
            }
        }else {
            sign.setVisibility(View.VISIBLE);
        }
    }

    public final void signInWithToken(String id) {
        r_2 credential = new r_2(id, null);
        // Exchanges the Google ID token for a Firebase credential; the second argument, the access
        // token, is left null.
        z_2 task = mAuth.c(credential);
        h5.d_2 listener = new h5.d_2<Object>() {
            @Override
            public final void j(i_2<Object> result) {
                // Both outcomes route the same way, since routeSignedInUser reads the current
                // signed-in account itself and shows the sign-in button when there is none.
                if(result.n()){
                    // Sign in success, update UI with the signed-in user's information
                    o user = mAuth.f;
                    routeSignedInUser();
                } else {
                    routeSignedInUser();
                }
            }
        };
        q completionListener = new q(k_2.a, listener);
        task.b.a(completionListener);
        // Tie the completion listener to this activity's lifecycle
        f4.f lifecycleFragment = LifecycleCallback.b(this);
        // One stop callback is shared per activity under this tag, so an existing one is reused
        // rather than a second one registered.
        y_2 stopCallback = (y_2) lifecycleFragment.d(y_2.class, "TaskOnStopCallback");
        if (stopCallback == null) {
            stopCallback = new y_2(lifecycleFragment);
        }
        synchronized (stopCallback.v) {
            // Only a weak reference is kept, so the callback does not hold the completion listener
            // alive after the activity stops.
            stopCallback.v.add(new WeakReference(completionListener));
        }
        task.v();
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 123 is the request code used by startActivityForResult in the sign-in button handler.
        if (requestCode == 123) {
            j4.a_2 logger = m_2.a;
            z3.b_2 signInResult;
            if (data == null) {
                // A missing result intent is treated as a failed sign-in with the fallback status,
                // so the task below always completes as a failure.
                signInResult = new z3.b_2(null, Status.B);
            } else {
                Status extraStatus = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount extraAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (extraAccount == null) {
                    signInResult = new z3.b_2(null, extraStatus == null ? Status.B : extraStatus);
                } else {
                    signInResult = new z3.b_2(extraAccount, Status.z);
                }
            }
            GoogleSignInAccount googleSignInAccount = signInResult.v;
            Status status = signInResult.u;
            // A non-positive status code together with an account means success; any other
            // combination yields a failed task carrying the status as an exception.
            z_2 task = status.v <= 0 && googleSignInAccount != null ? l_2.e(googleSignInAccount) : l_2.d(androidx.activity.k_2.a(status));
            try {
                // Throws e4.b_2 on a failed or cancelled sign-in, which skips signInWithToken.
                GoogleSignInAccount account = (GoogleSignInAccount) task.k(e4.b_2.class);
                signInWithToken(account.w);
            } catch (e4.b_2 e) {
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
        v_error.setVisibility(View.INVISIBLE);

        motionLayout = findViewById(R.id.motionLayout1);
        transitionListener = new MotionLayout.h_2() {
            public void d() {

            }
            public void a(MotionLayout motionLayout) {
                Vibrator v = (Vibrator) MainActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                // A pattern of 0 ms delay then 150 ms vibration, with -1 meaning no repeat.
                v.vibrate(new long[] {0, 150},  -1);
                motionLayout.setTransition(R.id.T2);
                motionLayout.G();
            }
            public void c() {
            }
            public void b() {

            }
        };
        motionLayout.s(transitionListener);
        sign.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Build the sign-in intent that matches the available sign-in implementation
                Context context = signInClient.a;
                // The implementation mode is shifted down by one so it matches the branch values 2
                // and 3; any other value gets the no-implementation intent.
                int mode = signInClient.e() - 1;
                Intent intent;
                if (mode == 2) {
                    GoogleSignInOptions options = signInClient.d;
                    m_2.a.a("getFallbackSignInIntent()");
                    intent = m_2.a(context, options);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                } else if (mode == 3) {
                    intent = m_2.a(context, signInClient.d);
                } else {
                    GoogleSignInOptions options = signInClient.d;
                    m_2.a.a("getNoImplementationSignInIntent()");
                    intent = m_2.a(context, options);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                }
                startActivityForResult(intent, 123);
                o user = mAuth.f;
                // Runs right after the sign-in activity is launched, before its result arrives, so
                // an already signed-in account is routed at once.
                routeSignedInUser();
            }
        });
        updateRef = d7.f.a().b("UPDATE");
        updateListener = new d7.o() {
            public void a(d7.a_2 databaseError) {
                // A database error signs the client out before routing, so routeSignedInUser then
                // finds no account and shows the sign-in button.
                signInClient.d();
                o user = mAuth.f;
                routeSignedInUser();
            }
            public void b(j3.a_2 dataSnapshot) {
                // The app's own build number is 339: a required minimum above it blocks the app
                // with the outdated-version dialog and hides the sign-in button.
                if (dataSnapshot.b("END UNDER").f(int.class) > 339) {
                    v.setText("Version: 2021.2.339\n(outdated version, please update the app)");
                    v_load.setVisibility(View.INVISIBLE);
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
                }else if(dataSnapshot.b("V").f(int.class) > 339){
                    v.setText("Version: 2021.2.339\n(update to the new version is now available)");
                    sign.setVisibility(View.VISIBLE);
                    pop_up_2 = new Dialog(MainActivity.this);
                    pop_up_2.setContentView(R.layout.pop_update_2);
                    ConstraintLayout png = pop_up_2.findViewById(R.id.mom);
                    Button ok = pop_up_2.findViewById(R.id.bs);
                    Button dis = pop_up_2.findViewById(R.id.bd);
                    png.setOnClickListener(new ActivityTapDelegate(MainActivity.this));
                    ok.setOnClickListener(new LayoutTapDelegate(png));
                    dis.setOnClickListener(new DialogDismissClickListener(MainActivity.this));
                    pop_up_2.setOnDismissListener(new MainDismissListener(MainActivity.this));
                    pop_up_2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    pop_up_2.show();
                } else {
                    v.setText("Version: 2021.2.339");
                    sign.setVisibility(View.VISIBLE);
                    o user = mAuth.f;
                    routeSignedInUser();
                }
            }
        };
        // The version check is delayed by 1.5 seconds; mAuth and signInClient are set later in
        // onCreate, and the delay means they exist before the listener can call into them.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                updateRef.b(updateListener);
            }
        }, 1500);

        mAuth = FirebaseAuth.getInstance();
        // Sign-in options: default sign-in plus an ID token for the web client and the email scope
        GoogleSignInOptions defaults = GoogleSignInOptions.E;
        g4.o.h(defaults);
        HashSet<Scope> scopes = new HashSet<>(defaults.v);
        String serverClientId = defaults.A;
        Account account = defaults.w;
        String webClientId = getString(R.string.default_web_client_id1);
        g4.o.e(webClientId);
        // Fails if the default options already carry a different server client ID from the web
        // client ID.
        g4.o.a("two different server client ids provided", serverClientId == null || serverClientId.equals(webClientId));
        scopes.add(GoogleSignInOptions.F);
        // When the scope checked here is present, the other one is removed so the two are not both
        // requested.
        if (scopes.contains(GoogleSignInOptions.I)) {
            scopes.remove(GoogleSignInOptions.H);
        }
        // Whenever any scope is requested, or there is no preset account, the scope added here is
        // included too.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.G);
        }
        // The true flag requests an ID token, which signInWithToken needs as account.w.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, true, defaults.y,
                defaults.z, webClientId, defaults.B, GoogleSignInOptions.N(defaults.C), defaults.D);
        // Build a GoogleSignInClient with the options specified by gso.
        signInClient = new z3.a_2(this, gso);
    }
}
