/*
 * Tests the timetable tab, nav_schedule_java, reached through nav_java. It covers drawing saved
 * courses from the "sharedPrefs" keys, the period labels for different majors, and editing through
 * the slot dialog. Slot buttons are named b, a day digit and a two-digit period, and map to stored
 * slot (day − 1) × 12 + period, so b201 is slot 13 and b712 is slot 84. A course keeps its data
 * under its first slot and marks the rest with its category and a mas link back; edit drives the
 * dialog as a user would.
 */
package com.GarnoTro.gpacalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("sharedPrefs", 0);

    @Before
    public void setUp() throws Exception {
        Seed.reset();
        Seed.signIn(context, "ali@college.example", "uid-ali");
    }

    nav_schedule_java open() {
        nav_java nav = Robolectric.buildActivity(nav_java.class).setup().get();
        Seed.idle(500);
        return (nav_schedule_java) MajorTest.tab(nav, R.id.navigations_3);
    }

    static Button slot(nav_schedule_java schedule, String id) {
        // Looks the button up by resource name, so ids such as b201 can be built as strings.
        return schedule.requireView().findViewById(schedule.getResources().getIdentifier(id, "id", schedule.requireContext().getPackageName()));
    }

    static int colour(View view) {
        // Reads the background colour; slots are expected to carry a ColorDrawable, or the cast
        // fails.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Taps a slot, fills the editor as a user would and presses one of its buttons. */
    static void edit(nav_schedule_java schedule, String slot, String name, String room, int category, int hours, int button) {
        slot(schedule, slot).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null name skips the form and only presses the button, which is how the tests clear a
        // slot. Category and hours are ids of the dialog's choice buttons.
        if (name != null) {
            ((TextView) dialog.findViewById(R.id.editTextTextPersonName1)).setText(name);
            ((TextView) dialog.findViewById(R.id.editTextTextPersonName2)).setText(room);
            dialog.findViewById(category).performClick();
            dialog.findViewById(hours).performClick();
        }
        dialog.findViewById(button).performClick();
        Seed.idle(50);
    }

    @Test
    public void savedTimetableIsDrawnByCategoryAndTheCoverHides() {
        // Math fills slots 1 and 2, with slot 2 linked back by mas2. Lab sits in slot 5 and Proj
        // in slot 84. Categories 1, 3 and 4 are drawn in the LC, LB and PR colours.
        prefs.edit().putString("cname1", "Math").putString("croom1", "R1").putString("ctype1", "LC").putInt("ct11", 1)
                .putInt("hx1", 2).putInt("ct12", 1).putInt("mas2", 1)
                .putString("cname5", "Lab").putString("ctype5", "LB").putInt("ct15", 3).putInt("hx5", 1)
                .putString("cname84", "Proj").putString("ctype84", "PR").putInt("ct184", 4).putInt("hx84", 1)
                .putString("m_collage", "CIC (New Cairo)").putString("m_major", "Civil").apply();
        Seed.set("DATA/COURSES/BAS 011/NAME", "Math");
        nav_schedule_java schedule = open();
        // With a college and major saved, the cover layout stays hidden.
        assertEquals(View.INVISIBLE, schedule.requireView().findViewById(R.id.constraintLayout).getVisibility());
        assertEquals("Math\nR1\nLC", slot(schedule, "b101").getText().toString());
        assertEquals(context.getColor(R.color.course_lc), colour(slot(schedule, "b101")));
        // A continuation slot shows no text but keeps the course colour; an empty slot is
        // translucent white.
        assertEquals("", slot(schedule, "b102").getText().toString().trim());
        assertEquals(context.getColor(R.color.course_lc), colour(slot(schedule, "b102")));
        assertEquals(context.getColor(R.color.course_lb), colour(slot(schedule, "b105")));
        assertEquals(context.getColor(R.color.course_pr), colour(slot(schedule, "b712")));
        assertEquals(Color.parseColor("#80FFFFFF"), colour(slot(schedule, "b103")));
        // For Civil the labels show 50-minute periods, against whole hours for Broadcasting in the
        // next test.
        assertEquals("08:00-08:50", ((TextView) schedule.requireView().findViewById(R.id.textView42)).getText().toString());
        assertEquals("06:00-06:50", ((TextView) schedule.requireView().findViewById(R.id.textView53)).getText().toString());
    }

    @Test
    public void mediaMajorsSeeHourlyPeriods() {
        prefs.edit().putString("m_collage", "CIC (New Cairo)").putString("m_major", "Broadcasting").apply();
        nav_schedule_java schedule = open();
        assertEquals("08:00-09:00", ((TextView) schedule.requireView().findViewById(R.id.textView42)).getText().toString());
        assertEquals("07:00-08:00", ((TextView) schedule.requireView().findViewById(R.id.textView53)).getText().toString());
    }

    @Test
    public void coursesAreSavedClashReportedOnceAndCleared() {
        prefs.edit().putString("m_data_Title1_0", "Physics").apply();
        nav_schedule_java schedule = open();
        slot(schedule, "b201").performClick();
        AutoCompleteTextView name = ShadowDialog.getLatestDialog().findViewById(R.id.editTextTextPersonName1);
        // A title saved under m_data_Title1_0 is offered as the first autocomplete suggestion in
        // the name field.
        assertEquals("Physics", name.getAdapter().getItem(0));
        ShadowDialog.getLatestDialog().dismiss();
        // six hours from Monday's first period
        edit(schedule, "b201", "Physics", "H2", R.id.b3, R.id.bh6, R.id.bs);
        assertEquals("Physics\nH2\nLB", slot(schedule, "b201").getText().toString());
        // Six hours from slot 13 run to slot 18: hx13 holds 6 and slot 18 carries category 3 and
        // mas 13.
        assertEquals(6, prefs.getInt("hx13", 0));
        assertEquals(13, prefs.getInt("mas18", 0));
        assertEquals(3, prefs.getInt("ct118", 0));
        assertEquals(context.getColor(R.color.course_lb), colour(slot(schedule, "b206")));
        // one hour, then two hours running into it: a clash cuts it to one
        edit(schedule, "b302", "Chem", "C1", R.id.b1, R.id.bh1, R.id.bs);
        assertEquals(1, prefs.getInt("hx26", 0));
        // Bio at slot 25 for two hours would cover Chem's slot 26. One toast reports the clash,
        // Bio is cut to one hour and Chem stays.
        edit(schedule, "b301", "Bio", "B1", R.id.b2, R.id.bh2, R.id.bs);
        assertEquals("clash", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, prefs.getInt("hx25", 0));
        assertEquals("Chem\nC1\nLC", slot(schedule, "b302").getText().toString());
        // the next Save on free slots is not a clash
        edit(schedule, "b304", "Art", "A1", R.id.b4, R.id.bh2, R.id.bs);
        assertEquals(1, ShadowToast.shownToastCount());
        // hx28 = 2 and mas29 = 28 show Art spanning slots 28 and 29.
        assertEquals(2, prefs.getInt("hx28", 0));
        assertEquals(28, prefs.getInt("mas29", 0));
        // clearing through a continuation slot clears the whole course
        edit(schedule, "b203", null, null, 0, 0, R.id.bd);
        // Clearing writes empty strings and zeros rather than removing keys, which is why the
        // defaults x and −1 are not returned.
        assertEquals("", prefs.getString("cname13", "x"));
        assertEquals(0, prefs.getInt("ct118", -1));
        assertEquals(0, prefs.getInt("mas14", -1));
        assertFalse(slot(schedule, "b201").getText().toString().contains("Physics"));
        assertEquals(Color.parseColor("#80FFFFFF"), colour(slot(schedule, "b204")));
    }
}
