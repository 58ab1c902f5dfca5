/*
 * Robolectric tests of the home tab and the screens it opens, run against a fake backend filled
 * through Seed and against the sharedPrefs file the app reads. Each test writes the student's
 * saved choices with student() before open() builds nav_java, because the tab reads them as it
 * starts. open() then idles so pending backend callbacks run, and returns the home fragment.
 * Assertions read the tab's views, saved preferences, intents and services recorded by Robolectric
 * shadows, toasts, and values written back to Seed; the uid signed in by setUp reappears in the
 * scan and vote paths.
 */
package com.GarnoTro.gpacalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.PowerManager;
import android.provider.Settings;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.listeners.CourseListAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; the name must match the file the app reads, or the seeded choices
     * are not seen.
     */
    SharedPreferences prefs = context.getSharedPreferences("sharedPrefs", 0);

    @Before
    public void setUp() throws Exception {
        Seed.reset();
        Seed.set("DATA/COURSES/BAS 011/NAME", "BAS 011");
        // The same account is signed into Google sign-in and Firebase, so both logout and the
        // uid-keyed backend paths have something to act on.
        Seed.signIn(context, "ali@college.example", "uid-ali");
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("uid-ali", null));
        // A low review counter keeps the review prompt out of most tests; the review test
        // overrides it to 9.
        prefs.edit().putInt("m_rating", 1).apply();
    }

    /** The saved choices and the catalogue that the major tab caches, course i graded grades[i] in terms[i]. */
    void student(String major, String[] codes, int[] grades, int[] terms) {
        SharedPreferences.Editor editor = prefs.edit().putString("m_collage", "CIC (New Cairo)").putString("m_major", major)
                .putString("m_program", "Egyptian Program");
        for (int i = 0; i < codes.length; i++) {
            // Each course is cached with its code as its title and 3 credits, so every counted
            // course adds 3 hours.
            editor.putString("m_data_Code1_" + i, codes[i]).putString("m_data_Title1_" + i, codes[i]).putInt("m_data_Crd1_" + i, 3);
        }
        for (int i = 0; i < grades.length; i++) {
            // Keys are index-suffixed: course 0's grade is pp0, and its term is bpp1 followed by
            // 0, i.e. bpp10, the key the term-dialog test reads back.
            editor.putInt("pp" + i, grades[i]).putInt("bpp1" + i, terms[i]);
        }
        editor.apply();
    }

    nav_home_java open() {
        // setup() drives the activity through create, start and resume; the idle that follows
        // gives the asynchronous loads their turn before the fragment is looked up.
        nav_java nav = Robolectric.buildActivity(nav_java.class).setup().get();
        Seed.idle(2000);
        NavHostFragment host = (NavHostFragment) nav.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_sharara);
        // The home fragment is whichever fragment the nav host marks as primary, so the cast holds
        // only while home is the start destination.
        return (nav_home_java) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void dashboardFollowsTheSavedGradesOfAnEngineeringMajor() {
        // A+ and B in term 1, F and P in term 2
        student("Civil", new nav_home_java().civilCodes, new int[] {1, 5, 12, 13}, new int[] {1, 1, 2, 2});
        nav_home_java home = open();
        // With every course at 3 credits, term 1's 3.50 is the mean of the A+ and B points. The
        // cumulative 2.33 is those 7 points plus the F's zero over three courses, so the P adds
        // nothing to the average.
        assertEquals("GPA = 2.33", text(home.mygpa));
        assertEquals("'C+' STUDENT", text(home.rank));
        assertEquals("Credit: 9 Hrs.", text(home.totalCrd));
        // Three of the four courses count as passed; the F is the one left out.
        assertEquals("Courses: 3/69", text(home.totalCourse));
        assertEquals("Freshman (level 0)", text(home.freshman));
        // Each grade position has its own counter view, shown as x followed by a two-digit count.
        assertEquals("x01", text(home.gradeCountView1));
        assertEquals("x01", text(home.gradeCountView5));
        assertEquals("x01", text(home.gradeCountView12));
        assertEquals("x01", text(home.gradeCountView13));
        assertEquals("3.50", text(home.gpa1));
        // Two courses passed by the end of term 1, padded to two digits.
        assertEquals("02/69", text(home.ccgpa1));
        // Term 2's only averaged course is the F, hence 0.00, while cgpa2 carries the cumulative
        // figure.
        assertEquals("0.00", text(home.gpa2));
        assertEquals("2.33", text(home.cgpa2));
        assertEquals(View.INVISIBLE, home.constraintView.getVisibility());
    }

    @Test
    public void mediaFailDoesNotCountAsPassed() {
        // A, F (position 10 on the media scale) and P in term 1
        student("Broadcasting", new nav_home_java().broadcastingCodes, new int[] {1, 10, 11}, new int[] {1, 1, 1});
        nav_home_java home = open();
        // 2.00 averages the A with the F at zero, and the course count of 2 leaves the F out.
        assertEquals("GPA = 2.00", text(home.mygpa));
        assertEquals("Credit: 6 Hrs.", text(home.totalCrd));
        assertEquals("Courses: 2/46", text(home.totalCourse));
        // No media position is 13, yet counter 13 shows one course, so media positions are mapped
        // onto the engineering counters.
        assertEquals("x01", text(home.gradeCountView13));
    }

    @Test
    public void majorWithoutCourseListOpensTheStopScreen() {
        // This major has no course list, so no student() call is needed before opening.
        prefs.edit().putString("m_collage", "CIC (New Cairo)").putString("m_major", "Finance").apply();
        nav_java nav = Robolectric.buildActivity(nav_java.class).setup().get();
        Seed.idle(2000);
        // nav_java hands off to stop_java and finishes itself.
        assertEquals(stop_java.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        assertTrue(nav.isFinishing());
    }

    @Test
    public void termDialogEditsAreSavedAndRecomputed() {
        student("Civil", new nav_home_java().civilCodes, new int[] {1, 5, 12, 13}, new int[] {1, 1, 2, 2});
        nav_home_java home = open();
        // Term button 1 opens a dialog listing only the term-1 courses, the A+ and the B.
        home.termButton1.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        Seed.idle(100);
        assertEquals(2, list.getAdapter().getItemCount());
        CourseListAdapter.CourseViewHolder row = (CourseListAdapter.CourseViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("BAS 011", text(row.codeText));
        // Position 12 is F on the engineering scale: the row turns red, pp0 is written, and the
        // GPA falls to 1.00, the B's points over three averaged courses now that two are F.
        row.firstSpinner.setSelection(12);
        Seed.idle(100);
        assertEquals(Color.parseColor("#E53935"), row.codeText.getCurrentTextColor());
        assertEquals(12, prefs.getInt("pp0", 0));
        assertEquals("GPA = 1.00", text(home.mygpa));
        row.secondSpinner.setSelection(3);
        Seed.idle(100);
        // The term key is bpp1 followed by the course index 0.
        assertEquals(3, prefs.getInt("bpp10", 0));
        // The row's action button stores the course code under exam before starting the exams
        // screen.
        row.actionButton.performClick();
        assertEquals("BAS 011", prefs.getString("exam", ""));
        assertEquals(exams.class.getName(), shadowOf(home.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        // a term without courses shows the empty label
        home.termButton5.performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.textView9).getVisibility());
    }

    @Test
    public void settingsStartTheServiceSetAutoMuteAndLogOut() {
        student("Civil", new nav_home_java().civilCodes, new int[] {1}, new int[] {1});
        nav_home_java home = open();
        home.settingsButton.performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        Switch notifications = settings.findViewById(R.id.v_notifications);
        Switch mute = settings.findViewById(R.id.v_mute);
        // not yet exempt from battery optimisation: the exemption is asked for first
        notifications.setChecked(true);
        // The switch is set back off and a toast asks for permission, so no service is started on
        // this first try.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(home.requireActivity()).getNextStartedActivity().getAction());
        assertFalse(notifications.isChecked());
        assertEquals("Please Allow Notifications", ShadowToast.getTextOfLatestToast());
        // Marking the package exempt in the shadow PowerManager lets the second check go on to
        // start the cnot service.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(context.getPackageName(), true);
        notifications.setChecked(true);
        assertEquals(cnot.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // auto-mute only while the service runs
        mute.setChecked(true);
        assertFalse(mute.isChecked());
        assertEquals("Please Turn ON Notifications", ShadowToast.getTextOfLatestToast());
        // Auto-mute checks the running services rather than the notifications switch, so cnot is
        // registered as running in the shadow ActivityManager.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, cnot.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        mute.setChecked(true);
        // sm1 is 2 while muting is on. It goes back to 1 when notifications are switched off,
        // which also stops cnot.
        assertEquals(2, prefs.getInt("sm1", 0));
        notifications.setChecked(false);
        assertEquals(1, prefs.getInt("sm1", 0));
        assertEquals(cnot.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        settings.findViewById(R.id.youtube).performClick();
        assertEquals(context.getString(R.string.LINK_YOUTUBE), shadowOf(home.requireActivity()).getNextStartedActivity().getDataString());
        // Log-out blanks m_collage rather than removing it, signs out of Google and returns to
        // MainActivity.
        settings.findViewById(R.id.logout).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs.getString("m_collage", null));
        assertNull(GoogleSignIn.getLastSignedInAccount(context));
    }

    @Test
    public void checkInScanAsksForCameraAndInfoThenChecksIn() {
        student("Civil", new nav_home_java().civilCodes, new int[] {1}, new int[] {1});
        Seed.set("SCAN/Libraries/Main Library", 1);
        nav_home_java home = open();
        home.scanView.performClick();
        // The first tap only requests the camera permission; no form or scanner opens yet.
        assertTrue(shadowOf(home.requireActivity()).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.CAMERA));
        // with the camera allowed but no info yet, the form opens; an empty field is refused
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.scanView.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.editTextTextPersonName1)).setText("Ali");
        ((TextView) form.findViewById(R.id.editTextTextPersonName3)).setText("2021");
        form.findViewById(R.id.bs).performClick();
        assertEquals("*please complete your info", text(form.findViewById(R.id.error)));
        assertTrue(form.isShowing());
        ((TextView) form.findViewById(R.id.editTextTextPersonName2)).setText("Hassan");
        ((TextView) form.findViewById(R.id.editTextTextPersonName4)).setText("CIC");
        ((TextView) form.findViewById(R.id.editTextTextPersonName5)).setText("Civil");
        // an id too long for a number is refused too
        ((TextView) form.findViewById(R.id.editTextTextPersonName3)).setText("99999999999");
        // 99999999999 exceeds the int maximum of 2147483647, and the id is kept as an int, as the
        // getInt of m_scan_id below shows.
        form.findViewById(R.id.bs).performClick();
        assertTrue(form.isShowing());
        ((TextView) form.findViewById(R.id.editTextTextPersonName3)).setText("2021");
        form.findViewById(R.id.bs).performClick();
        assertFalse(form.isShowing());
        assertEquals("Hassan", prefs.getString("m_scan_name2", ""));
        assertEquals(2021, prefs.getInt("m_scan_id", 0));
        // the scan itself
        home.scanView.performClick();
        Dialog scan = ShadowDialog.getLatestDialog();
        eu.livotov.labs.android.camview.ScannerLiveView camera = scan.findViewById(R.id.camview);
        // Codes carry a fixed prefix, then " @ " and the library name; the check-in is written
        // under the account uid joined to that name.
        camera.getScannerViewEventListener().onCodeScanned("Student Council Scan @ Main Library");
        Seed.idle(100);
        assertEquals("checked in to the Main Library", text(scan.findViewById(R.id.t1)));
        // Student_Data joins these parts with @: the email's part before @, the first and last
        // name, the id, the college and the major.
        assertEquals("ali@Ali Hassan@2021@CIC@Civil", Seed.get("SCAN/Students_List/uid-ali_Main Library/Student_Data"));
        assertEquals("Main Library", Seed.get("SCAN/Students_List/uid-ali_Main Library/Library_Id"));
        camera.getScannerViewEventListener().onCodeScanned("Student Council Scan @ Main Library");
        Seed.idle(100);
        // A second scan of the same library finds the existing record.
        assertEquals("already checked in to the Main Library", text(scan.findViewById(R.id.t1)));
        camera.getScannerViewEventListener().onCodeScanned("Student Council Scan @ Moon Library");
        Seed.idle(100);
        // A library not seeded under SCAN/Libraries gives Error.
        assertEquals("Error", text(scan.findViewById(R.id.t1)));
        camera.getScannerViewEventListener().onCodeScanned("some other code");
        // A code without the prefix is rejected without waiting on the backend, so no idle is
        // needed before reading ERROR.
        assertEquals("ERROR", text(scan.findViewById(R.id.t1)));
    }

    /**
     * Vote cells react to raw touch events, so a full down-up pair at (1, 1) is sent, then the
     * loop is idled.
     */
    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Seed.idle(100);
    }

    @Test
    public void voteIsOfferedOnceAndCounted() {
        student("Civil", new nav_home_java().civilCodes, new int[] {1}, new int[] {1});
        Seed.set("VOTE/ON", "YES");
        Seed.set("VOTE/Civil/1/pic", "file:///vote/1.png");
        Seed.set("VOTE/Civil/3/pic", "file:///vote/3.png");
        Seed.set("VOTE/Civil/3/vote", 4);
        nav_home_java home = open();
        Dialog vote = ShadowDialog.getLatestDialog();
        assertTrue(vote.isShowing());
        // option 2 has no picture: a touch on its empty cell records nothing
        touch(vote.findViewById(R.id.v_vote2));
        assertNull(Seed.get("VOTE/Civil/2/vote"));
        assertTrue(vote.isShowing());
        // another student's vote lands while this one is sent
        View option3 = vote.findViewById(R.id.v_vote3);
        option3.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        option3.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs main-looper tasks one at a time until the fragment holds its vote callback, which
        // places the competing write below after the vote is sent and before it completes.
        while (home.voteCallback == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Seed.set("VOTE/Civil/3/vote", 5);
        Seed.idle(100);
        // The count is 6, not 5: this vote is added to the 5 left by the other student rather than
        // to the 4 read at open. Counts come back as Long.
        assertEquals(6L, Seed.get("VOTE/Civil/3/vote"));
        // DONE records the chosen option under the voter's uid.
        assertEquals(3L, Seed.get("VOTE/Civil/DONE/uid-ali"));
        assertEquals("VOTE complete", ShadowToast.getTextOfLatestToast());
        assertFalse(vote.isShowing());
    }

    @Test
    public void everyTenthOpenAsksForAReviewAndSurvivesItsFailure() {
        // the tab opens twice as nav_java starts (the logo reselects it): the second time is the tenth
        prefs.edit().putInt("m_rating", 9).apply();
        student("Civil", new nav_home_java().civilCodes, new int[] {1}, new int[] {1});
        nav_home_java home = open();
        // The manager is created on the tenth open even though its request then fails.
        assertTrue(home.reviewManager != null);
        // no Play Store here: the request fails and leaves no review to launch
        assertNull(home.reviewInfo);
        // 11 is the seeded 9 plus one for each of the two opens.
        assertEquals(11, prefs.getInt("m_rating", 0));
    }

    @Test
    public void courseMapPaintsPassedCoursesOfTheMajor() {
        String[] civil = new nav_home_java().civilCodes;
        // Grades 1, 12, 0 and 13 are A+, F, ungraded and P, so only cells V1 and V4 turn green.
        student("Civil", civil, new int[] {1, 12, 0, 13}, new int[] {1, 1, 1, 1});
        course_chain_map map = Robolectric.buildActivity(course_chain_map.class).setup().get();
        assertEquals(civil[0], text(map.findViewById(R.id.V1)));
        assertEquals(Color.parseColor("#43A047"), ((ColorDrawable) map.findViewById(R.id.V1).getBackground()).getColor());
        assertFalse(((ColorDrawable) map.findViewById(R.id.V2).getBackground()).getColor() == Color.parseColor("#43A047"));
        assertFalse(((ColorDrawable) map.findViewById(R.id.V3).getBackground()).getColor() == Color.parseColor("#43A047"));
        assertEquals(Color.parseColor("#43A047"), ((ColorDrawable) map.findViewById(R.id.V4).getBackground()).getColor());
        // a major without a map closes it
        prefs.edit().putString("m_major", "Finance").apply();
        // The same prefs with a major lacking a map make the activity finish during setup.
        assertTrue(Robolectric.buildActivity(course_chain_map.class).setup().get().isFinishing());
    }

    @Test
    public void mediaCourseMapLeavesAFailUnpainted() {
        String[] journalism = new nav_home_java().journalismCodes;
        // On the media scale position 10 is F, so V2 stays unpainted while the A at position 1
        // turns V1 green.
        student("Journalism And Online Publishing", journalism, new int[] {1, 10}, new int[] {1, 1});
        course_chain_map map = Robolectric.buildActivity(course_chain_map.class).setup().get();
        assertEquals(Color.parseColor("#43A047"), ((ColorDrawable) map.findViewById(R.id.V1).getBackground()).getColor());
        assertFalse(((ColorDrawable) map.findViewById(R.id.V2).getBackground()).getColor() == Color.parseColor("#43A047"));
    }
}
