package com.GarnoTro.gpacalc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.WindowManagerGlobal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;

// Test helpers: a fresh database and sign-in per test, Play services' part in sign-in, the clock
final class Seed {
    /** Drops the singletons that outlive a test: the stand-ins' and Play services' sign-in storage. */
    static void reset() throws Exception {
        // Field names are used as they stand in each library build; a renamed field makes reset
        // throw NoSuchFieldException.
        Object[][] singletons = {{FirebaseDatabase.class, "instance"}, {FirebaseAuth.class, "instance"},
                {Storage.class, "zab"}, {Class.forName("com.google.android.gms.auth.api.signin.internal.zbn"), "zbd"}};
        for (Object[] singleton : singletons) {
            java.lang.reflect.Field instance = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            instance.setAccessible(true);
            // The fields are static, so the target object is null.
            instance.set(null, null);
        }
        // the platform installs Picasso's provider at start, as the merged manifest declares it
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /**
     * The write happens at once; listeners hear of it only when the main looper runs.
     */
    static void set(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    static Object get(String path) {
        // A one-element array lets the listener hand the value out.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(
                new com.google.firebase.database.ValueEventListener() {
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        value[0] = snapshot.getValue(Object.class);
                    }

                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                    }
                });
        // idle(0) runs the posted callback with no clock advance; without it value[0] stays null.
        idle(0);
        return value[0];
    }

    static GoogleSignInAccount account(String email, String idToken) throws Exception {
        // Expiry is given in seconds, one hour ahead, so the account does not go stale during a
        // test.
        return GoogleSignInAccount.zab("{\"id\":\"1\",\"email\":\"" + email + "\",\"tokenId\":\"" + idToken
                + "\",\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600)
                + ",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[]}");
    }

    /** Plays Play services' part: the account that GoogleSignIn.getLastSignedInAccount gives. */
    static void signIn(Context context, String email, String idToken) throws Exception {
        // what the sign-in activity does with the chosen account (it also keeps it in memory)
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN,
                account(email, idToken));
    }

    /** Runs the clock frame by frame, drawing each window, since MotionLayout moves on when drawn. */
    static void idle(long millis) {
        // The 1×1 bitmap is only a target for draw; its pixels are never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Steps are 16 ms with a shorter last one: idle(500) runs 31 steps of 16 ms and one of 4
        // ms, drawing after each.
        for (long frame = 0; frame <= millis; frame += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - frame)));
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                WindowManagerGlobal.getInstance().getRootView(name).draw(canvas);
            }
        }
    }
}
