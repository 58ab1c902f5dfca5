/*
 * Robolectric tests of the launch screen: a version gate read from the seeded UPDATE node, then
 * routing by the signed-in account. UPDATE holds END UNDER and V. Against this build, shown as
 * 2021.2.339, END UNDER 340 blocks it, V 340 with END UNDER 339 only offers an update, and 339 for
 * both lets it through. Routing then sends a returning student to nav_java, a student without a
 * saved college to welcome and a cashier registered under PAY/auth to cam_pay, and signs out an
 * account that is neither.
 */
package com.GarnoTro.gpacalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Seed.reset();
        // Default: both values equal the build, so the gate passes unless a test overrides it.
        Seed.set("UPDATE", update(339, 339));
    }

    /**
     * Builds the node as the app reads it, with END UNDER and V keys holding ints.
     */
    static Map<String, Object> update(int endUnder, int v) {
        Map<String, Object> update = new HashMap<>();
        update.put("END UNDER", endUnder);
        update.put("V", v);
        return update;
    }

    MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The idle lets the UPDATE read and the routing that follows it complete before assertions
        // run.
        Seed.idle(2000);
        return activity;
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void versionGateBlocksOutdatedBuild() {
        Seed.set("UPDATE", update(340, 340));
        MainActivity activity = start();
        assertTrue(text(activity, R.id.v).contains("outdated version"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_error).getVisibility());
        // The sign-in control is hidden, so a blocked build cannot go on.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.sign).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the dialog's OK button forwards to its body, which opens the store page
        dialog.findViewById(R.id.bs).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(context.getString(R.string.LINK_APP), store.getDataString());
    }

    @Test
    public void optionalUpdateOffersStoreAndRoutesOnDismiss() throws Exception {
        Seed.signIn(context, "ali@college.example", "uid-ali");
        Seed.set("UPDATE", update(339, 340));
        MainActivity activity = start();
        assertTrue(text(activity, R.id.v).contains("update to the new version"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // mom opens the store page; bd then dismisses, after which routing resumes.
        dialog.findViewById(R.id.mom).performClick();
        assertEquals(context.getString(R.string.LINK_APP), shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.bd).performClick();
        assertFalse(dialog.isShowing());
        // The signed-in student has no m_collage saved, so routing picks welcome after the delay.
        Seed.idle(3000);
        assertEquals(welcome.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void currentBuildWithoutAccountShowsSignIn() {
        MainActivity activity = start();
        assertEquals("Version: 2021.2.339", text(activity, R.id.v));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign).getVisibility());
        // Without an account nothing is started; the activity waits on the sign-in button.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signInGivesTokenToFirebaseAndRoutesNewStudentToWelcome() throws Exception {
        MainActivity activity = start();
        ((android.view.ViewGroup) activity.findViewById(R.id.sign)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 123 tags the sign-in result.
        assertEquals(123, request.requestCode);
        // startActivityForResult is also recorded as a plain start; popping it here keeps the
        // later lookup on the welcome intent.
        shadowOf(activity).getNextStartedActivity();
        // Play services' part: the chosen account is stored and handed back
        Seed.signIn(context, "new.student@college.example", "uid-new");
        Intent result = new Intent().putExtra("googleSignInAccount", Seed.account("new.student@college.example", "uid-new"));
        // The account comes back in the googleSignInAccount extra, and the activity uses it to
        // sign into Firebase, so the current user becomes uid-new.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        Seed.idle(3000);
        assertEquals("uid-new", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(welcome.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningStudentGoesToNavigation() throws Exception {
        Seed.signIn(context, "ali@college.example", "uid-ali");
        context.getSharedPreferences("sharedPrefs", 0).edit().putString("m_collage", "CIC (New Cairo)").apply();
        MainActivity activity = start();
        // A saved m_collage marks a returning student: the greeting changes and nav_java follows
        // after the delay.
        assertEquals("welcome back", text(activity, R.id.v_scale));
        Seed.idle(3000);
        assertEquals(nav_java.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cashierAccountOpensCashierApp() throws Exception {
        Seed.signIn(context, "cashier@shop.example", "uid-cashier");
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("uid-cashier", null));
        // An entry under PAY/auth, then a branch, then the uid makes the account a cashier; the
        // branch segment is saved as m_cam_pay.
        Seed.set("PAY/auth/toronto/uid-cashier", 1);
        MainActivity activity = start();
        assertEquals(cam_pay.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("toronto", context.getSharedPreferences("sharedPrefs", 0).getString("m_cam_pay", ""));
    }

    @Test
    public void unknownAccountIsSignedOutAndRestarted() throws Exception {
        Seed.signIn(context, "someone@gmail.example", "uid-x");
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("uid-x", null));
        // A cashier entry for another uid does not admit this account.
        Seed.set("PAY/auth/innovation/uid-cashier", 1);
        MainActivity activity = start();
        assertEquals("Please Use CIC Mail", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The rejected account is also signed out of Google.
        assertNull(GoogleSignIn.getLastSignedInAccount(context));
    }
}
