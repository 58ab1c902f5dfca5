package com.GarnoTro.gpacalc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;

// Test helpers: a fresh database and sign-in per test, Play services' part in sign-in, the clock
final class Seed {
    static void reset() throws Exception {
        for (Class<?> type : new Class<?>[] {FirebaseDatabase.class, FirebaseAuth.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    static void set(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    static Object get(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(
                new com.google.firebase.database.ValueEventListener() {
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        value[0] = snapshot.getValue();
                    }

                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                    }
                });
        idle(0);
        return value[0];
    }

    static GoogleSignInAccount account(String email, String idToken) throws Exception {
        return GoogleSignInAccount.zab("{\"id\":\"1\",\"email\":\"" + email + "\",\"tokenId\":\"" + idToken
                + "\",\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600)
                + ",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[]}");
    }

    /** Plays Play services' part: the account that GoogleSignIn.getLastSignedInAccount gives. */
    static void signIn(Context context, String email, String idToken) throws Exception {
        Storage.getInstance(context).saveDefaultGoogleSignInAccount(account(email, idToken),
                GoogleSignInOptions.DEFAULT_SIGN_IN);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
