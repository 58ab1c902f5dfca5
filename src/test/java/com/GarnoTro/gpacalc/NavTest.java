/*
 * Runs the nav_java activity under Robolectric after setUp clears Seed, signs a user in and stores
 * a three-page journal. One test counts logo taps. The fifth tap is checked against the T4
 * transition and a vibration, and a later tap resets the count. Destroying the activity must then
 * leave the main looper with no scheduled work. The other test opens the journal tab and pages
 * through it with next and back.
 */
package com.GarnoTro.gpacalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NavTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Seed.reset();
        Seed.signIn(context, "ali@college.example", "uid-ali");
        // The journal record holds a start page under "start" and one PDF URL per page key. With
        // start 2 the screen opens on "V 2" and can step to page 3 and back to page 1, the two
        // ends where next and back hide.
        Map<String, Object> journal = new HashMap<>();
        journal.put("start", 2);
        journal.put("1", "https://journal.example/1.pdf");
        journal.put("2", "https://journal.example/2.pdf");
        journal.put("3", "https://journal.example/3.pdf");
        Seed.set("The CIC Journal", journal);
    }

    static nav_java start() {
        // setup() takes the activity through create, start and resume and makes it visible, and
        // Seed.idle(1000) follows so tests read views only after that wait.
        nav_java nav = Robolectric.buildActivity(nav_java.class).setup().get();
        Seed.idle(1000);
        return nav;
    }

    @Test
    public void fiveLogoTapsPlayTheSpinAndALaterTapRewinds() {
        // The controller is kept, unlike in start(), so this same activity can be paused, stopped
        // and destroyed at the end.
        ActivityController<nav_java> controller = Robolectric.buildActivity(nav_java.class).setup();
        nav_java nav = controller.get();
        Seed.idle(1000);
        assertEquals(0, nav.tapCount);
        for (int tap = 1; tap <= 4; tap++) {
            nav.logoView.performClick();
        }
        assertEquals(4, nav.tapCount);
        nav.logoView.performClick();
        assertEquals(5, nav.tapCount);
        // After the fifth tap the container must return a transition whose id is T4, and the
        // vibrator shadow must report a running vibration.
        assertEquals(R.id.T4, nav.container.getTransition(R.id.T4).getId());
        assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // After Seed.idle(4000) the count is still 5, so a reached five is not undone by waiting;
        // only the next tap brings it back to 0.
        Seed.idle(4000);
        assertEquals(5, nav.tapCount);
        nav.logoView.performClick();
        assertEquals(0, nav.tapCount);
        // taps slower than the reset window never reach five
        nav.logoView.performClick();
        Seed.idle(4000);
        assertEquals(0, nav.tapCount);
        // closing the screen ends its reset and logo timers
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // A zero next-task time means the main looper has nothing queued after 61 seconds of
        // idling.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void journalShowsPagesWithNextAndBack() {
        nav_java nav = start();
        // the app opens on the home tab, which the logo selects
        assertEquals(R.id.navigations_2, Navigation.findNavController(nav, R.id.nav_host_fragment_activity_sharara)
                .getCurrentDestination().getId());
        MajorTest.tab(nav, R.id.navigations_5);
        // Page 2 is a middle page, so both arrows show and the web view has loaded page 2's URL.
        assertEquals("V 2", ((TextView) nav.findViewById(R.id.v_title)).getText().toString());
        assertEquals("https://journal.example/2.pdf", shadowOf(nav.<android.webkit.WebView>findViewById(R.id.pdf)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, nav.findViewById(R.id.next).getVisibility());
        assertEquals(View.VISIBLE, nav.findViewById(R.id.back).getVisibility());
        nav.findViewById(R.id.next).performClick();
        Seed.idle(100);
        assertEquals("V 3", ((TextView) nav.findViewById(R.id.v_title)).getText().toString());
        assertEquals(View.INVISIBLE, nav.findViewById(R.id.next).getVisibility());
        nav.findViewById(R.id.back).performClick();
        nav.findViewById(R.id.back).performClick();
        Seed.idle(100);
        assertEquals("V 1", ((TextView) nav.findViewById(R.id.v_title)).getText().toString());
        // On page 1 back hides, as next did on page 3, and the web view returns to page 1's URL.
        assertEquals(View.INVISIBLE, nav.findViewById(R.id.back).getVisibility());
        assertEquals("https://journal.example/1.pdf", shadowOf(nav.<android.webkit.WebView>findViewById(R.id.pdf)).getLastLoadedUrl());
    }
}
