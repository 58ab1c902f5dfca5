/*
 * Checks the stop screen for a signed-in user whose saved college is already set: its three
 * messages, the link that the insta icon opens, and logout. Logout must start MainActivity, leave
 * an empty string as the saved college and clear the Google sign-in.
 */
package com.GarnoTro.gpacalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StopTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stopScreenShowsMessagesLinksAndLogsOut() throws Exception {
        Seed.reset();
        // Seed.signIn stores the account where GoogleSignIn.getLastSignedInAccount reads it, which
        // the final assert expects to be null again.
        Seed.signIn(context, "ali@college.example", "uid-ali");
        context.getSharedPreferences("sharedPrefs", 0).edit().putString("m_collage", "CIC (New Cairo)").apply();
        stop_java stop = Robolectric.buildActivity(stop_java.class).setup().get();
        // Advances the main looper 600 ms in 16 ms frames so that posted work, such as the
        // database's listener deliveries, has run before the texts are read.
        Seed.idle(600);
        assertEquals("Your Major Will Be Added Soon", stop.messageView1.getText().toString());
        assertEquals("The Update Will Be Announced", stop.messageView2.getText().toString());
        assertEquals("Follow Us And Stay Tuned", stop.messageView3.getText().toString());
        stop.instaIcon.performClick();
        assertEquals(context.getString(R.string.LINK_INSTA), shadowOf(stop).getNextStartedActivity().getDataString());
        stop.findViewById(R.id.logout).performClick();
        // getNextStartedActivity takes intents off the queue in order; the icon's intent was
        // already taken above, so this one is the intent that logout started.
        Seed.idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(stop).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", context.getSharedPreferences("sharedPrefs", 0).getString("m_collage", null));
        assertNull(GoogleSignIn.getLastSignedInAccount(context));
    }
}
