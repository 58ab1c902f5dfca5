/*
 * Drives the welcome activity's step-by-step choice of college, faculty, major and program for a
 * signed-in user, checking the title, the enabled options, what is saved in sharedPrefs, and the
 * social icons' links. Each test starts from Seed.reset and an activity given 2.1 seconds of
 * clock. options() joins the texts of the enabled option views with '|', so one string shows both
 * which choices are offered and how many.
 */
package com.GarnoTro.gpacalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("sharedPrefs", 0);

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one gets an empty database and no earlier sign-in.
        Seed.reset();
    }

    /**
     * The email matters: the greeting asserted later is built from its first part, with ENG. added
     * for Engineering.
     */
    welcome start(String email) throws Exception {
        Seed.signIn(context, email, "uid");
        welcome activity = Robolectric.buildActivity(welcome.class).setup().get();
        // Runs 2100 ms of clock in 16 ms frames, drawing each window, so the first title and
        // options are in place before a test reads them.
        Seed.idle(2100);
        return activity;
    }

    static String options(welcome w) {
        StringBuilder shown = new StringBuilder();
        // A disabled option is left out, so every listed text ends with '|' and an empty string
        // means that no option is enabled.
        for (TextView option : new TextView[] {w.option1, w.option2, w.option3, w.option4, w.option5}) {
            if (option.isEnabled()) {
                shown.append(option.getText()).append('|');
            }
        }
        return shown.toString();
    }

    @Test
    public void engineeringCanadianPathSavesChoicesAndOpensNavigation() throws Exception {
        // ppd4 is seeded as 0, a value the migration leaves as it is; only pp3 (5 to 4) and ppe0
        // (1 to 0) are checked below.
        prefs.edit().putInt("pp3", 5).putInt("ppe0", 1).putInt("ppd4", 0).apply();
        welcome w = start("ali_hassan@college.example");
        // the one-time migration lowered each stored non-zero position by one
        assertEquals(4, prefs.getInt("pp3", -1));
        assertEquals(0, prefs.getInt("ppe0", -1));
        // The flag is read with a default of 0, so a value of 1 shows that the migration ran
        // during start.
        assertEquals(1, prefs.getInt("trans_from_old", 0));
        assertEquals("Please Select Your College", w.titleView.getText().toString());
        assertEquals("CIC (New Cairo)|CIC (Sheikh Zayed)|", options(w));
        // The path taken: option1 picks the first college, option1 Engineering, option2 the second
        // major, and option2 the second program; each click replaces the options with the next
        // list.
        w.option1.performClick();
        assertEquals("Engineering|Business|Mass Communication|Computer Science|", options(w));
        w.option1.performClick();
        assertEquals("well, hello there ENG. ali", w.titleView.getText().toString());
        assertEquals("Mechatronics|Communications & Electronics|Civil|Architecture|", options(w));
        w.option2.performClick();
        assertEquals("Egyptian Program|Canadian Program|", options(w));
        w.option2.performClick();
        assertEquals("Glad To Have You Here", w.titleView.getText().toString());
        // After the last choice, all three picks are saved under the m_ keys, with the program
        // text stored as it is shown.
        assertEquals("Canadian Program", prefs.getString("m_program", ""));
        assertEquals("Communications & Electronics", prefs.getString("m_major", ""));
        assertEquals("CIC (New Cairo)", prefs.getString("m_collage", ""));
        // Three more seconds of clock let the activity start nav_java and finish itself.
        Seed.idle(3000);
        assertEquals(nav_java.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        assertTrue(w.isFinishing());
    }

    @Test
    public void sheikhZayedBusinessOffersOnlyEgyptianProgram() throws Exception {
        welcome w = start("mona@college.example");
        // The flag is set even when no old positions were stored.
        assertEquals(1, prefs.getInt("trans_from_old", 0));
        // Picking the second college offers only two faculties, where the first college offered
        // four.
        w.option2.performClick();
        assertEquals("Engineering|Business|", options(w));
        w.option2.performClick();
        assertEquals("well, hello there mona", w.titleView.getText().toString());
        assertEquals("Business Information System|Business Network Management|Finance|Marketing|Accounting|", options(w));
        // Accounting, the fifth major, leaves only the first program enabled.
        w.option5.performClick();
        assertEquals("Egyptian Program|", options(w));
        // Because option2 is disabled, only the first program can be chosen, and picking it saves
        // the major and college.
        assertFalse(w.option2.isEnabled());
        w.option1.performClick();
        assertEquals("Accounting", prefs.getString("m_major", ""));
        assertEquals("CIC (Sheikh Zayed)", prefs.getString("m_collage", ""));
    }

    @Test
    public void socialIconsOpenTheirLinks() throws Exception {
        welcome w = start("mona@college.example");
        // Each pair holds a view id and the string resource with the link that a click on that
        // view should open.
        int[][] links = {{R.id.face, R.string.LINK_FACE}, {R.id.insta, R.string.LINK_INSTA}, {R.id.youtube, R.string.LINK_YOUTUBE}};
        for (int[] link : links) {
            w.findViewById(link[0]).performClick();
            // Each pass takes the intent that its own click started, because
            // getNextStartedActivity removes it from the queue.
            assertEquals(context.getString(link[1]), shadowOf(w).getNextStartedActivity().getDataString());
        }
    }
}
