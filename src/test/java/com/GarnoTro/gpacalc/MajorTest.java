/*
 * Robolectric tests of the major tab, the paged list of a major's courses with grade and term
 * spinners, and of the exams screen it opens. seedCatalogue fills both catalogue nodes from the
 * tab's own code arrays, so every listed course has a name and credits. open() saves major and
 * program, builds nav_java and switches to the tab through its bottom navigation item. The tests
 * check page counts, the scale each program uses, the catalogue cache and saved choices in
 * sharedPrefs, row colours, search filtering and paging over past exam papers.
 */
package com.GarnoTro.gpacalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.listeners.CourseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MajorTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("sharedPrefs", 0);

    /** The server's catalogue: every listed course under both nodes, named and credited by its code. */
    static void seedCatalogue() throws Exception {
        for (Field field : nav_major_java.class.getFields()) {
            // String.matches needs the whole name to fit, so fields such as civilCodes or
            // mechatronicsCodesExtra pass, and names starting with course are skipped.
            if (field.getName().matches("\\w+Codes(Extra)?") && !field.getName().startsWith("course")) {
                // The arrays are instance fields, so a fresh instance is read; each matched field
                // must hold a String[] or the cast throws.
                for (String code : (String[]) field.get(new nav_major_java())) {
                    for (String node : new String[] {"COURSES", "COURSES_MASS"}) {
                        Seed.set("DATA/" + node + "/" + code + "/NAME", "Title " + code);
                        // Credits are the code length mod 4: BAS 011 has 7 characters, giving the
                        // 3 asserted for m_data_Crd1_0.
                        Seed.set("DATA/" + node + "/" + code + "/CRD", code.length() % 4);
                    }
                }
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        Seed.reset();
        seedCatalogue();
        Seed.signIn(context, "ali@college.example", "uid-ali");
    }

    static Fragment tab(nav_java nav, int item) {
        // Clicking the item's view switches tabs the way a user tap does.
        nav.binding.navView.findViewById(item).performClick();
        Seed.idle(500);
        NavHostFragment host = (NavHostFragment) nav.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_sharara);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    nav_major_java open(String major, String program) {
        prefs.edit().putString("m_major", major).putString("m_program", program).apply();
        nav_java nav = Robolectric.buildActivity(nav_java.class).setup().get();
        Seed.idle(500);
        return (nav_major_java) tab(nav, R.id.navigations_1);
    }

    static CourseAdapter.ViewHolder row(nav_major_java major, int position) {
        // Scrolling first gets the row laid out; findViewHolderForAdapterPosition returns null for
        // rows not attached.
        major.recyclerView.scrollToPosition(position);
        Seed.idle(50);
        return (CourseAdapter.ViewHolder) major.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void canadianEngineeringPlanHasThreePagesAndCachesTheCatalogue() {
        nav_major_java major = open("Mechatronics", "Canadian Program");
        assertEquals(View.INVISIBLE, major.loadView.getVisibility());
        // 70 rows: a header at 0 followed by the first page's courses.
        assertEquals(70, major.rows.size());
        assertFalse(major.rows.get(0).isCourse);
        assertEquals("BAS 011", major.rows.get(1).code);
        assertEquals("Title BAS 011", major.rows.get(1).name);
        // Cache index 0 is row 1, since the header takes row 0; the 1 in the key is the page, as
        // the Title2 key on the extras page shows.
        assertEquals("Title BAS 011", prefs.getString("m_data_Title1_0", ""));
        assertEquals("BAS 011", prefs.getString("m_data_Code1_0", ""));
        assertEquals(3, prefs.getInt("m_data_Crd1_0", -1));
        // Engineering programs use 14 grade options and 16 term options.
        assertEquals(14, major.gradeScaleAdapter.getCount());
        assertEquals(16, major.termScaleAdapter.getCount());
        assertFalse(major.backButton.isEnabled());
        major.nextButton.performClick();
        assertEquals(1, major.mode);
        assertEquals(major.mechatronicsCodesExtra[0], major.rows.get(1).code);
        assertTrue(major.nextButton.isEnabled());
        major.nextButton.performClick();
        assertEquals(2, major.mode);
        assertEquals("DUAL", major.rows.get(0).code);
        // Page 3 is a DUAL header plus the five Canadian mechatronics courses, 6 rows.
        assertEquals(6, major.rows.size());
        assertFalse(major.nextButton.isEnabled());
        assertEquals(major.canadianMechCodes.length, 5);
    }

    @Test
    public void egyptianMediaPlanHasTwoPagesWithTheMediaScale() {
        nav_major_java major = open("Public Relations & Advertising", "Egyptian Program");
        assertEquals("GENERAL REQUIREMENTS", major.rows.get(0).code);
        // Media programs use 12 grade options and 13 term options, and the Egyptian plan has two
        // pages.
        assertEquals(12, major.gradeScaleAdapter.getCount());
        assertEquals(13, major.termScaleAdapter.getCount());
        assertEquals("Title GEN 101", prefs.getString("m_data_Title1_0", ""));
        major.nextButton.performClick();
        assertFalse(major.nextButton.isEnabled());
        assertEquals("Title " + major.publicRelationsCanadianCodes[0], major.rows.get(1).name);
    }

    @Test
    public void canadianMediaExtrasIncludeGen109() {
        nav_major_java major = open("Public Relations & Advertising", "Canadian Program");
        major.nextButton.performClick();
        // Page 2's cache uses the 2 key, and GEN 109 sits at index 3 there.
        assertEquals("Title GEN 109", prefs.getString("m_data_Title2_3", ""));
    }

    @Test
    public void gradeChoicesColourTheRowAndAreSavedPerPage() {
        nav_major_java major = open("Civil", "Egyptian Program");
        CourseAdapter.ViewHolder holder = row(major, 2);
        holder.firstSpinner.setSelection(12);
        holder.secondSpinner.setSelection(4);
        Seed.idle(100);
        assertEquals(Color.parseColor("#E53935"), holder.codeText.getCurrentTextColor());
        // Row 2 is cache index 1, so its grade is pp1 and its term is bpp1 followed by 1.
        assertEquals(12, prefs.getInt("pp1", 0));
        assertEquals(4, prefs.getInt("bpp11", 0));
        holder.firstSpinner.setSelection(3);
        Seed.idle(100);
        assertEquals(Color.parseColor("#43A047"), holder.codeText.getCurrentTextColor());
        major.nextButton.performClick();
        row(major, 1).firstSpinner.setSelection(5);
        Seed.idle(100);
        // Page 2 saves grades under ppe. fmech holds the page last shown, which the reopen below
        // restores.
        assertEquals(5, prefs.getInt("ppe0", 0));
        assertEquals(1, prefs.getInt("fmech", 0));
        // reopening the tab shows the saved page and choices again
        major = open("Civil", "Egyptian Program");
        assertEquals(1, major.mode);
        assertEquals(5, major.rows.get(1).gradePosition);
        major.backButton.performClick();
        assertEquals(3, major.rows.get(2).gradePosition);
        assertEquals(4, major.rows.get(2).termPosition);
    }

    @Test
    public void mediaFailIsShownRed() {
        nav_major_java major = open("Broadcasting", "Egyptian Program");
        CourseAdapter.ViewHolder holder = row(major, 1);
        holder.firstSpinner.setSelection(10);
        Seed.idle(100);
        // Position 10 is labelled F on the media scale, so the listener's label test turns the row
        // red.
        assertEquals("F", ((TextView) holder.firstSpinner.getSelectedView().findViewById(R.id.text_view_name)).getText().toString());
        assertEquals(Color.parseColor("#E53935"), holder.nameText.getCurrentTextColor());
    }

    @Test
    public void searchKeepsRowsWhoseCodeContainsTheText() {
        nav_major_java major = open("Architecture", "Egyptian Program");
        // The lower-case query still matches upper-case codes.
        major.searchField.setText("hum");
        for (app.listeners.CourseItem item : major.rowAdapter.items) {
            assertTrue(item.code.contains("HUM"));
        }
        assertTrue(major.rowAdapter.items.size() > 0);
        major.searchField.setText("no such course");
        assertEquals(0, major.rowAdapter.items.size());
        major.searchField.setText("");
        // An empty query shows every row again.
        assertEquals(major.rows.size(), major.rowAdapter.items.size());
    }

    @Test
    public void examIconOpensExamsWhichPagesOverTheGaps() {
        Map<String, Object> exams = new HashMap<>();
        exams.put("START", 211);
        exams.put("END", 226);
        exams.put("212", Map.of("PDF", "https://exams.example/212.pdf"));
        exams.put("214", Map.of("PDF", "https://exams.example/214.pdf"));
        exams.put("226", Map.of("PDF", "https://exams.example/226.pdf"));
        // The media major reads exams from COURSES_MASS; the civil test below uses COURSES.
        Seed.set("DATA/COURSES_MASS/GEN 101/EXAMS", exams);
        nav_major_java major = open("Journalism And Online Publishing", "Egyptian Program");
        row(major, 1).pinPracticeIcon.performClick();
        assertEquals("GEN 101", prefs.getString("exam", ""));
        assertEquals(exams.class.getName(), shadowOf(major.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        exams screen = Robolectric.buildActivity(exams.class).setup().get();
        Seed.idle(100);
        assertEquals("FA - 2021\nfinal", screen.titleText.getText().toString());
        // The screen opens at the first key in range that has a PDF, 212, and hides back there.
        assertEquals("https://exams.example/212.pdf", shadowOf((WebView) screen.pdfView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, screen.backButton.getVisibility());
        screen.nextButton.performClick();
        Seed.idle(100);
        assertEquals("SP - 2021\nfinal", screen.titleText.getText().toString());
        screen.nextButton.performClick();
        Seed.idle(100);
        // Next skips keys without an entry, from 214 straight to 226, and hides at the last one.
        assertEquals("SU - 2022\nfinal", screen.titleText.getText().toString());
        assertEquals(View.INVISIBLE, screen.nextButton.getVisibility());
        screen.backButton.performClick();
        Seed.idle(100);
        // Back returns to 214, not 225.
        assertEquals("https://exams.example/214.pdf", shadowOf((WebView) screen.pdfView).getLastLoadedUrl());
    }

    @Test
    public void courseWithoutExamsShowsNoPage() {
        Seed.set("DATA/COURSES/BAS 011/EXAMS", Map.of("START", 211, "END", 216));
        prefs.edit().putString("m_major", "Civil").putString("exam", "BAS 011").apply();
        exams screen = Robolectric.buildActivity(exams.class).setup().get();
        Seed.idle(100);
        // A range with no entries leaves the viewer and the next button hidden.
        assertEquals(View.INVISIBLE, screen.pdfView.getVisibility());
        assertEquals(View.INVISIBLE, screen.nextButton.getVisibility());
    }
}
