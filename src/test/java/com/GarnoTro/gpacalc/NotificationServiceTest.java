/*
 * Checks the cnot service against timetables written into the "sharedPrefs" preferences under the
 * keys the timetable tab uses. Each test starts the service once. at() then moves the wall clock
 * to a chosen time and reads back notification 1. Its title carries a countdown and the next
 * state, and its text the current one. Further tests cover an empty timetable and the ringer
 * switching done under auto-mute.
 */
package com.GarnoTro.gpacalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("sharedPrefs", 0);
    AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    @Before
    public void setUp() {
        // at() builds its instants in UTC, so a UTC default zone keeps any local hour and minute
        // read from the clock equal to the values passed in.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    /** A course as the timetable tab saves it, from its first slot over its hours. */
    void course(int slot, String name, String room, String type, int category, int hours) {
        // For course(15, "Physics", "R2", "TU", 2, 2) this writes hx15=2 and ct115=2, then ct116=2
        // and mas16=15. With hours 0 or 1 the loop writes nothing beyond the first slot.
        SharedPreferences.Editor editor = prefs.edit().putString("cname" + slot, name).putString("croom" + slot, room)
                .putString("ctype" + slot, type).putInt("ct1" + slot, category).putInt("hx" + slot, hours);
        for (int next = slot + 1; next < slot + hours; next++) {
            editor.putInt("ct1" + next, category).putInt("mas" + next, slot);
        }
        editor.apply();
    }

    /**
     * JUnit builds a fresh instance for each test, so setting day, as the Saturday test does with
     * 19, changes only that test's calls to at().
     */
    int day = 14;

    /** Monday 14 December 2026 (or the set day) at the given time, then one tick. */
    String[] at(int hour, int minute) {
        SystemClock.setCurrentTimeMillis(ZonedDateTime.of(2026, 12, day, hour, minute, 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli());
        Seed.idle(1000);
        // Only notification id 1 is read, so every state checked here must be posted under that
        // id. String.valueOf turns a missing title or text into the string "null".
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        return new String[] {String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)),
                String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT))};
    }

    @Test
    public void tickerPostsTheDayStateFromTheSavedTimetable() {
        // Monday is slots 13..24: Math in period 1, a gap, Physics for two periods, Lab in period 5
        course(13, "Math", "R1", "LC", 1, 1);
        course(15, "Physics", "R2", "TU", 2, 2);
        course(17, "Lab", "L3", "LB", 3, 1);
        // The service is started once; later states come only from moving the clock in at(), not
        // from further start commands.
        Robolectric.buildService(cnot.class).create().startCommand(0, 1);
        // 07:00 is before the first class, so the text is only a greeting.
        assertEquals("GOOD MORNING", at(7, 0)[1]);
        String[] inClass = at(8, 20);
        assertEquals("00:30               >>> NEXT >>>     GAP", inClass[0]);
        assertEquals("LC : Math(R1)", inClass[1]);
        String[] gap = at(9, 0);
        assertEquals("00:50               >>> NEXT >>>     TU : Physics(R2)", gap[0]);
        assertEquals("GAP", gap[1]);
        String[] lastBeforeNext = at(10, 45);
        assertEquals("00:45               >>> NEXT >>>     LB : Lab(L3)", lastBeforeNext[0]);
        assertEquals("TU : Physics(R2)", lastBeforeNext[1]);
        String[] last = at(11, 40);
        assertEquals("00:40               >>> NEXT >>>     DAY COMPLETE", last[0]);
        assertEquals("LB : Lab(L3)", last[1]);
        // After the last class the title is DAY COMPLETE alone, with no countdown.
        assertEquals("DAY COMPLETE", at(19, 0)[0]);
    }

    @Test
    public void saturdayLooksAheadToTheLastSlot() {
        // Saturday is slots 73..84: a class in period 10 and one in the last period
        day = 19;
        course(82, "Art", "R4", "LC", 1, 1);
        course(84, "Music", "R5", "LB", 3, 1);
        Robolectric.buildService(cnot.class).create().startCommand(0, 1);
        // Period 11 is free but Music still follows in period 12, so the next state is GAP rather
        // than the end of the day.
        assertEquals("00:30               >>> NEXT >>>     GAP", at(16, 30)[0]);
        // with the last period free, a class in period 11 ends the day
        course(83, "Art", "R4", "LC", 1, 1);
        // Blank strings and zeros overwrite slot 84, emptying the last period; hours 0 leaves no
        // continuation slots to write.
        course(84, "", "", "", 0, 0);
        assertEquals("00:30               >>> NEXT >>>     DAY COMPLETE", at(17, 30)[0]);
    }

    @Test
    public void noTimetableAsksForOne() {
        Robolectric.buildService(cnot.class).create().startCommand(0, 1);
        assertEquals("SET SCHEDULE", at(9, 0)[0]);
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // The notification's content intent must open MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void autoMuteSwitchesTheRingerAMinuteBeforeClassAndGap() {
        course(13, "Math", "R1", "LC", 1, 1);
        course(15, "Physics", "R2", "TU", 2, 1);
        prefs.edit().putInt("sm1", 2).apply();
        Robolectric.buildService(cnot.class).create().startCommand(0, 1);
        // At 07:59 Math is a minute away and the ringer goes to vibrate. At 08:49 the gap is next
        // and it returns to normal. At 09:49 Physics is next and it vibrates again.
        at(7, 59);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        at(8, 49);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        at(9, 49);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        // without auto-mute the ringer is left alone
        prefs.edit().putInt("sm1", 1).apply();
        at(10, 39);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }
}
