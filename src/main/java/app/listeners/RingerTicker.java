/*
 * Runs once a second on a Handler and tracks a weekly grid of 85 schedule entries held in a shared
 * cnot object. From the weekday and the clock it picks the next start boundary, from 8:00 through
 * 18:50, and maps it to entry indices. It then computes the hours and minutes left until that
 * start and sorts the situation into a numeric mode. One minute before a start, and only when
 * getSemester returns 2, it switches the device ringer to vibrate for modes 0 and 1 or to normal
 * for mode 2. RingerTicker keeps no working state of its own: lastIndex, currentIndex, nextIndex,
 * mode, slotHour and slotMinute are all public fields of the cnot object, and the getHours array
 * is briefly written as a scan stop. Each run ends with checkNotNull and showNotification on that
 * object and then reposts itself, so the cycle starts once a caller posts the task once.
 */
package app.listeners;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.GarnoTro.gpacalc.cnot;

/**
 * Runnable that carries only two references; every result of a tick is left in fields of
 * scheduler, where the next tick finds it and where it stands when checkNotNull and
 * showNotification are called.
 */
public final class RingerTicker implements Runnable {
    /**
     * Handler the task reposts itself on after every run, so run executes on that handler's thread
     * and every read and write of scheduler's fields in run happens there.
     */
    public final Handler handler;
    /**
     * Object whose public fields and arrays act as the working memory of each tick. Fields such as
     * lastIndex, currentIndex, startMinute and startHour are not cleared at the start of a run, so
     * when a lookup below matches no case, the previous run's value is kept.
     */
    public final cnot scheduler;

    /**
     * Stores both references as given with no check, so a null scheduler or handler only shows up
     * when run first dereferences it.
     */
    public RingerTicker(cnot scheduler, Handler handler) {
        this.scheduler = scheduler;
        this.handler = handler;
    }

    /**
     * Each tick runs in a fixed order: load, compute scheduleSet, read the clock, build the slot
     * counter lastIndex, map it to indices and a start time, shift lastIndex over a multi-slot
     * entry or past empty entries, map again, derive mode, compute the countdown, maybe change the
     * ringer, refine mode by scans, then notify and repost. Each step reads fields set by the
     * steps before it; the countdown, for example, must follow the second lookup because that
     * lookup sets startMinute and startHour.
     */
    @Override
    public final void run() {
        // Runs before any getHours or getOwners read below, so whatever it loads is what this
        // tick's scheduleSet check and scans work on.
        this.scheduler.loadSchedule();

        // Local alias for the shared object; app is already declared as cnot, so the many ((cnot)
        // app) casts below change nothing and read and write the same fields as scheduler.
        cnot app = this.scheduler;
        // Reset to 0 on every tick and raised to 1 below when any entry is non-zero; run never
        // reads it again, so it only carries the result out through the shared object.
        app.scheduleSet = 0;

        // The shared field app.index is the loop counter, so it is left at 85 after every tick;
        // entries 0 through 84 are read, so the getHours array must hold at least 85 entries.
        for (((cnot)app).index = 0; app.index != 85; app.index += 1) {
            // getHours is called once per iteration and indexed directly; an array shorter than 85
            // throws ArrayIndexOutOfBoundsException here, and the repost at the end of run is then
            // never reached.
            int[] slots = cnot.getHours(app);
            // Any non-zero value counts, negative ones included, and once set to 1 the flag stays
            // 1 because nothing inside the loop resets it.
            if (slots[app.index] != 0) {
                app.scheduleSet = 1;
            }
        }
        ((cnot) app).mode = 0;
        ((cnot) app).dayIndex = 0;
        ((cnot) app).time.setToNow();
        ((cnot) app).weekDay = ((cnot) app).time.weekDay;
        ((cnot) app).currentHour = ((cnot) app).time.hour;
        ((cnot) app).currentMinute = ((cnot) app).time.minute;

        // First slot of the current week day (14 slots per day)
        if(((cnot) app).weekDay == 0)
            ((cnot)app).lastIndex = 1;
        else if (((cnot)app).weekDay == 1)
            ((cnot)app).lastIndex = 15;
        else if (((cnot)app).weekDay == 2)
            ((cnot)app).lastIndex = 29;
        else if (((cnot)app).weekDay == 3)
            ((cnot)app).lastIndex = 43;
        else if (((cnot)app).weekDay == 4)
            ((cnot)app).lastIndex = 57;
        else if (((cnot)app).weekDay == 5)
            ((cnot)app).lastIndex = 71;
        else if (((cnot)app).weekDay == 6)
            ((cnot)app).lastIndex = 85;

        // Advance to the slot matching the current time of day (nothing before 8:00)
        if(((cnot)app).currentHour == 8) {
            // The hour ladder adds an offset k from 0 to 13 to the day's base of 1 + 14 × weekDay.
            // k names the next start boundary not yet passed, and the boundary minute itself still
            // counts as before it. Hour 8 gives k = 1 (start 8:50) up to 8:50 and k = 2 (start
            // 9:50) from 8:51; earlier hours add nothing, keeping k = 0 (start 8:00). Example:
            // weekDay 1 at 8:20 gives 15 + 1 = 16, which the table maps to currentIndex 13,
            // nextIndex 14 and start 8:50.
            if (((cnot)app).currentMinute <= 50)
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 1;
            else
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 2;
        }
        else if (((cnot)app).currentHour == 9){
        // Hour 9 gives k = 2 (start 9:50) up to 9:50 and k = 3 (start 10:40) after it; weekDay 0
        // at 9:55 yields 1 + 3 = 4, which maps to currentIndex 3 and start 10:40.
        if (((cnot)app).currentMinute <= 50)
            ((cnot)app).lastIndex = ((cnot)app).lastIndex + 2;
        else
            ((cnot)app).lastIndex = ((cnot)app).lastIndex + 3;
        }
        else if (((cnot)app).currentHour == 10) {
            // Hour 10 splits at 10:40 between k = 3 (start 10:40) and k = 4 (start 11:30); weekDay
            // 2 at 10:45 gives 29 + 4 = 33, which maps to currentIndex 28, nextIndex 29 and start
            // 11:30.
            if (((cnot)app).currentMinute <= 40)
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 3;
            else
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 4;
        }
        else if (((cnot)app).currentHour == 11) {
            // Hour 11 splits at 11:30 between k = 4 (start 11:30) and k = 5 (start 12:20).
            if (((cnot)app).currentMinute <= 30)
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 4;
            else
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 5;
        }
        else if (((cnot)app).currentHour == 12) {
            // Hour 12 splits at 12:20 between k = 5 (start 12:20) and k = 6 (start 13:10).
            if (((cnot)app).currentMinute <= 20)
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 5;
            else
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 6;
        }
        else if (((cnot)app).currentHour == 13) {
            // Hour 13 splits at 13:10 between k = 6 (start 13:10) and k = 7 (start 14:10).
            if (((cnot)app).currentMinute <= 10)
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 6;
            else
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 7;
        }
        else if (((cnot)app).currentHour == 14) {
            // Hour 14 splits at 14:10 between k = 7 (start 14:10) and k = 8 (start 15:00). Hours
            // 15, 16 and 17 need no minute test because their next boundaries fall on the hour, so
            // they take k = 9, 10 and 11 with starts 16:00, 17:00 and 18:00.
            if (((cnot)app).currentMinute <= 10)
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 7;
            else
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 8;
        }
        else if (((cnot)app).currentHour == 15)
            ((cnot)app).lastIndex = ((cnot)app).lastIndex + 9;
        else if (((cnot)app).currentHour == 16)
            ((cnot)app).lastIndex = ((cnot)app).lastIndex + 10;
        else if (((cnot)app).currentHour == 17)
            ((cnot)app).lastIndex = ((cnot)app).lastIndex + 11;
        else if (((cnot)app).currentHour == 18) {
            // Hour 18 splits at 18:50 between k = 12 (start 18:50) and k = 13, the same k every
            // later hour gets. The table below maps lastIndex = base + k for day d as follows. k =
            // 0 gives currentIndex 0 and nextIndex 12d + 1. k = 1 to 11 give currentIndex 12d + k
            // and a nextIndex one higher. k = 12 gives currentIndex 12d + 12 and nextIndex 0. k =
            // 13 sets both to 0 and leaves the start fields unchanged. startMinute receives the
            // hour of the start and startHour its minute.
            if (((cnot)app).currentMinute <= 50)
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 12;
            else
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 13;
        }
        else if (((cnot)app).currentHour > 18)
            ((cnot)app).lastIndex = ((cnot)app).lastIndex + 13;

        // Period indices and start time of the current slot
        if(((cnot)app).lastIndex == 1){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 1;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 15){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 13;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 29){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 25;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 43){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 37;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 57){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 49;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 71){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 61;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 85){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 73;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 2) {
            ((cnot)app).currentIndex = 1;
            ((cnot)app).nextIndex = 2;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 16) {
            ((cnot)app).currentIndex = 13;
            ((cnot)app).nextIndex = 14;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 30) {
            ((cnot)app).currentIndex = 25;
            ((cnot)app).nextIndex = 26;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 44) {
            ((cnot)app).currentIndex = 37;
            ((cnot)app).nextIndex = 38;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 58) {
            ((cnot)app).currentIndex = 49;
            ((cnot)app).nextIndex = 50;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 72) {
            ((cnot)app).currentIndex = 61;
            ((cnot)app).nextIndex = 62;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 86) {
            ((cnot)app).currentIndex = 73;
            ((cnot)app).nextIndex = 74;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 3) {
            ((cnot)app).currentIndex = 2;
            ((cnot)app).nextIndex = 3;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 17) {
            ((cnot)app).currentIndex = 14;
            ((cnot)app).nextIndex = 15;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 31) {
            ((cnot)app).currentIndex = 26;
            ((cnot)app).nextIndex = 27;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 45) {
            ((cnot)app).currentIndex = 38;
            ((cnot)app).nextIndex = 39;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 59) {
            ((cnot)app).currentIndex = 50;
            ((cnot)app).nextIndex = 51;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 73) {
            ((cnot)app).currentIndex = 62;
            ((cnot)app).nextIndex = 63;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 87) {
            ((cnot)app).currentIndex = 74;
            ((cnot)app).nextIndex = 75;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 4) {
            ((cnot)app).currentIndex = 3;
            ((cnot)app).nextIndex = 4;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 18) {
            ((cnot)app).currentIndex = 15;
            ((cnot)app).nextIndex = 16;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 32) {
            ((cnot)app).currentIndex = 27;
            ((cnot)app).nextIndex = 28;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 46) {
            ((cnot)app).currentIndex = 39;
            ((cnot)app).nextIndex = 40;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 60) {
            ((cnot)app).currentIndex = 51;
            ((cnot)app).nextIndex = 52;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 74) {
            ((cnot)app).currentIndex = 63;
            ((cnot)app).nextIndex = 64;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 88) {
            ((cnot)app).currentIndex = 75;
            ((cnot)app).nextIndex = 76;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 5) {
            ((cnot)app).currentIndex = 4;
            ((cnot)app).nextIndex = 5;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 19) {
            ((cnot)app).currentIndex = 16;
            ((cnot)app).nextIndex = 17;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 33) {
            ((cnot)app).currentIndex = 28;
            ((cnot)app).nextIndex = 29;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 47) {
            ((cnot)app).currentIndex = 40;
            ((cnot)app).nextIndex = 41;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 61) {
            ((cnot)app).currentIndex = 52;
            ((cnot)app).nextIndex = 53;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 75) {
            ((cnot)app).currentIndex = 64;
            ((cnot)app).nextIndex = 65;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 89) {
            ((cnot)app).currentIndex = 76;
            ((cnot)app).nextIndex = 77;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 6) {
            ((cnot)app).currentIndex = 5;
            ((cnot)app).nextIndex = 6;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 20) {
            ((cnot)app).currentIndex = 17;
            ((cnot)app).nextIndex = 18;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 34) {
            ((cnot)app).currentIndex = 29;
            ((cnot)app).nextIndex = 30;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 48) {
            ((cnot)app).currentIndex = 41;
            ((cnot)app).nextIndex = 42;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 62) {
            ((cnot)app).currentIndex = 53;
            ((cnot)app).nextIndex = 54;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 76) {
            ((cnot)app).currentIndex = 65;
            ((cnot)app).nextIndex = 66;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 90) {
            ((cnot)app).currentIndex = 77;
            ((cnot)app).nextIndex = 78;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 7) {
            ((cnot)app).currentIndex = 6;
            ((cnot)app).nextIndex = 7;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 21) {
            ((cnot)app).currentIndex = 18;
            ((cnot)app).nextIndex = 19;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 35) {
            ((cnot)app).currentIndex = 30;
            ((cnot)app).nextIndex = 31;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 49) {
            ((cnot)app).currentIndex = 42;
            ((cnot)app).nextIndex = 43;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 63) {
            ((cnot)app).currentIndex = 54;
            ((cnot)app).nextIndex = 55;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 77) {
            ((cnot)app).currentIndex = 66;
            ((cnot)app).nextIndex = 67;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 91) {
            ((cnot)app).currentIndex = 78;
            ((cnot)app).nextIndex = 79;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 8) {
            ((cnot)app).currentIndex = 7;
            ((cnot)app).nextIndex = 8;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 22) {
            ((cnot)app).currentIndex = 19;
            ((cnot)app).nextIndex = 20;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 36) {
            ((cnot)app).currentIndex = 31;
            ((cnot)app).nextIndex = 32;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 50) {
            ((cnot)app).currentIndex = 43;
            ((cnot)app).nextIndex = 44;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 64) {
            ((cnot)app).currentIndex = 55;
            ((cnot)app).nextIndex = 56;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 78) {
            ((cnot)app).currentIndex = 67;
            ((cnot)app).nextIndex = 68;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 92) {
            ((cnot)app).currentIndex = 79;
            ((cnot)app).nextIndex = 80;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 9) {
            ((cnot)app).currentIndex = 8;
            ((cnot)app).nextIndex = 9;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 23) {
            ((cnot)app).currentIndex = 20;
            ((cnot)app).nextIndex = 21;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 37) {
            ((cnot)app).currentIndex = 32;
            ((cnot)app).nextIndex = 33;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 51) {
            ((cnot)app).currentIndex = 44;
            ((cnot)app).nextIndex = 45;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 65) {
            ((cnot)app).currentIndex = 56;
            ((cnot)app).nextIndex = 57;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 79) {
            ((cnot)app).currentIndex = 68;
            ((cnot)app).nextIndex = 69;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 93) {
            ((cnot)app).currentIndex = 80;
            ((cnot)app).nextIndex = 81;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 10) {
            ((cnot)app).currentIndex = 9;
            ((cnot)app).nextIndex = 10;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 24) {
            ((cnot)app).currentIndex = 21;
            ((cnot)app).nextIndex = 22;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 38) {
            ((cnot)app).currentIndex = 33;
            ((cnot)app).nextIndex = 34;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 52) {
            ((cnot)app).currentIndex = 45;
            ((cnot)app).nextIndex = 46;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 66) {
            ((cnot)app).currentIndex = 57;
            ((cnot)app).nextIndex = 58;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 80) {
            ((cnot)app).currentIndex = 69;
            ((cnot)app).nextIndex = 70;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 94) {
            ((cnot)app).currentIndex = 81;
            ((cnot)app).nextIndex = 82;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 11) {
            ((cnot)app).currentIndex = 10;
            ((cnot)app).nextIndex = 11;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 25) {
            ((cnot)app).currentIndex = 22;
            ((cnot)app).nextIndex = 23;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 39) {
            ((cnot)app).currentIndex = 34;
            ((cnot)app).nextIndex = 35;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 53) {
            ((cnot)app).currentIndex = 46;
            ((cnot)app).nextIndex = 47;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 67) {
            ((cnot)app).currentIndex = 58;
            ((cnot)app).nextIndex = 59;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 81) {
            ((cnot)app).currentIndex = 70;
            ((cnot)app).nextIndex = 71;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 95) {
            ((cnot)app).currentIndex = 82;
            ((cnot)app).nextIndex = 83;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 12) {
            ((cnot)app).currentIndex = 11;
            ((cnot)app).nextIndex = 12;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 26) {
            ((cnot)app).currentIndex = 23;
            ((cnot)app).nextIndex = 24;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 40) {
            ((cnot)app).currentIndex = 35;
            ((cnot)app).nextIndex = 36;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 54) {
            ((cnot)app).currentIndex = 47;
            ((cnot)app).nextIndex = 48;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 68) {
            ((cnot)app).currentIndex = 59;
            ((cnot)app).nextIndex = 60;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 82) {
            ((cnot)app).currentIndex = 71;
            ((cnot)app).nextIndex = 72;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 96) {
            ((cnot)app).currentIndex = 83;
            ((cnot)app).nextIndex = 84;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 13) {
            ((cnot)app).currentIndex = 12;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 27) {
            ((cnot)app).currentIndex = 24;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 41) {
            ((cnot)app).currentIndex = 36;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 55) {
            ((cnot)app).currentIndex = 48;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 69) {
            ((cnot)app).currentIndex = 60;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 83) {
            ((cnot)app).currentIndex = 72;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 97) {
            ((cnot)app).currentIndex = 84;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if ((((cnot)app).lastIndex == 14) || ((((cnot)app).lastIndex == 28) || ((((cnot)app).lastIndex == 42) || ((((cnot)app).lastIndex == 56) || ((((cnot)app).lastIndex == 70) || ((((cnot)app).lastIndex == 84) || (((cnot)app).lastIndex == 98)))))))
        {
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 0;
        }

        // Move the slot counter onto the end of the running period, or past empty slots
        if (cnot.getOwners(app)[((cnot)app).currentIndex] != 0) {
            ((cnot)app).lastIndex = cnot.getHours(app)[cnot.getOwners(app)[((cnot)app).currentIndex]] - 1 + ((cnot)app).lastIndex
                    - (((cnot)app).currentIndex - cnot.getOwners(app)[((cnot)app).currentIndex]);
        }
        else if (cnot.getHours(app)[((cnot)app).currentIndex] < 2) {
            // Reached when getOwners gives 0 for currentIndex and the entry holds 0 or 1. A 1
            // leaves lastIndex alone, and a 0 starts a forward scan with lastIndex moving in step.
            // In the owner branch above, currentIndex 26 with owner 25, entry 25 holding 3 and
            // lastIndex 31 gives 3 − 1 + 31 − (26 − 25) = 32, the last slot of that three-slot
            // entry. The final else turns entry 28 holding 2 at lastIndex 33 into 34.
            if (cnot.getHours(app)[((cnot)app).currentIndex] == 0) {
                // Every day's k = 0 slot maps to index 0, so when that entry is empty the scan
                // starts from the day's own first entry, with currentIndex taking nextIndex and
                // lastIndex moving to k = 1; weekDay 2 before 8:00 turns lastIndex 29 and
                // nextIndex 25 into currentIndex 25 and lastIndex 30.
                if (((cnot)app).currentIndex == 0) {
                    ((cnot)app).currentIndex = ((cnot)app).nextIndex;
                    ((cnot)app).lastIndex = ((cnot)app).lastIndex + 1;
                }
                // Each step moves currentIndex and lastIndex together, and the decrement after the
                // loop leaves lastIndex one slot before the first non-empty entry. Example:
                // lastIndex 31, with entries 26 and 27 empty and 28 set, ends at currentIndex 28
                // and lastIndex 33, then 32. If the day-start jump above lands on a set entry, the
                // loop does not run and the decrement returns lastIndex to the base, for example
                // 30 back to 29.
                while (cnot.getHours(app)[((cnot)app).currentIndex] == 0) {
                    ((cnot)app).currentIndex = ((cnot)app).currentIndex + 1;
                    ((cnot)app).lastIndex = ((cnot)app).lastIndex + 1;
                    // Holds the scan at the last entry, 84, so it never indexes past the 85
                    // entries; dayIndex = 1 records that a stop marker is being placed, for the
                    // clean-up block below.
                    if (((cnot)app).currentIndex >= 84) {
                        ((cnot)app).currentIndex = 84;
                        ((cnot)app).dayIndex = 1;
                        // When entry 84 already holds a value, dayIndex goes back to 0, so the
                        // clean-up below neither zeroes that entry nor forces lastIndex to 100.
                        if (cnot.getHours(app)[84] != 0)
                            ((cnot)app).dayIndex = 0;
                        // Writing 1 into entry 84 through getHours makes the while test fail and
                        // ends the scan; when dayIndex is still 1, the block below writes 0 into
                        // the same entry through getHours.
                        cnot.getHours(app)[((cnot)app).currentIndex] = 1;
                    }
                }
                ((cnot)app).lastIndex = ((cnot)app).lastIndex - 1;
            }
        }
        else {
            ((cnot)app).lastIndex = cnot.getHours(app)[((cnot)app).currentIndex] - 1 + ((cnot)app).lastIndex;
        }

        // A temporary end marker was placed: remove it and push the counter out of range
        if (((cnot)app).dayIndex == 1) {
            // Removes the stop marker and sets lastIndex to 100. No case in the following table
            // matches 100, so currentIndex, nextIndex and the start fields keep their values from
            // the first lookup. Because 100 exceeds every weekday limit, the weekday checks later
            // set mode to 5.
            cnot.getHours(app)[((cnot)app).currentIndex] = 0;
            ((cnot)app).lastIndex = 100;
            ((cnot)app).dayIndex = 0;
        }

        // Period indices and start time of the adjusted slot
        if(((cnot)app).lastIndex == 1){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 1;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 15){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 13;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 29){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 25;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 43){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 37;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 57){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 49;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 71){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 61;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 85){
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 73;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 2) {
            ((cnot)app).currentIndex = 1;
            ((cnot)app).nextIndex = 2;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 16) {
            ((cnot)app).currentIndex = 13;
            ((cnot)app).nextIndex = 14;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 30) {
            ((cnot)app).currentIndex = 25;
            ((cnot)app).nextIndex = 26;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 44) {
            ((cnot)app).currentIndex = 37;
            ((cnot)app).nextIndex = 38;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 58) {
            ((cnot)app).currentIndex = 49;
            ((cnot)app).nextIndex = 50;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 72) {
            ((cnot)app).currentIndex = 61;
            ((cnot)app).nextIndex = 62;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 86) {
            ((cnot)app).currentIndex = 73;
            ((cnot)app).nextIndex = 74;
            ((cnot)app).startMinute = 8;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 3) {
            ((cnot)app).currentIndex = 2;
            ((cnot)app).nextIndex = 3;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 17) {
            ((cnot)app).currentIndex = 14;
            ((cnot)app).nextIndex = 15;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 31) {
            ((cnot)app).currentIndex = 26;
            ((cnot)app).nextIndex = 27;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 45) {
            ((cnot)app).currentIndex = 38;
            ((cnot)app).nextIndex = 39;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 59) {
            ((cnot)app).currentIndex = 50;
            ((cnot)app).nextIndex = 51;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 73) {
            ((cnot)app).currentIndex = 62;
            ((cnot)app).nextIndex = 63;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 87) {
            ((cnot)app).currentIndex = 74;
            ((cnot)app).nextIndex = 75;
            ((cnot)app).startMinute = 9;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 4) {
            ((cnot)app).currentIndex = 3;
            ((cnot)app).nextIndex = 4;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 18) {
            ((cnot)app).currentIndex = 15;
            ((cnot)app).nextIndex = 16;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 32) {
            ((cnot)app).currentIndex = 27;
            ((cnot)app).nextIndex = 28;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 46) {
            ((cnot)app).currentIndex = 39;
            ((cnot)app).nextIndex = 40;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 60) {
            ((cnot)app).currentIndex = 51;
            ((cnot)app).nextIndex = 52;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 74) {
            ((cnot)app).currentIndex = 63;
            ((cnot)app).nextIndex = 64;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 88) {
            ((cnot)app).currentIndex = 75;
            ((cnot)app).nextIndex = 76;
            ((cnot)app).startMinute = 10;
            ((cnot)app).startHour = 40;
        }
        else if (((cnot)app).lastIndex == 5) {
            ((cnot)app).currentIndex = 4;
            ((cnot)app).nextIndex = 5;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 19) {
            ((cnot)app).currentIndex = 16;
            ((cnot)app).nextIndex = 17;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 33) {
            ((cnot)app).currentIndex = 28;
            ((cnot)app).nextIndex = 29;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 47) {
            ((cnot)app).currentIndex = 40;
            ((cnot)app).nextIndex = 41;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 61) {
            ((cnot)app).currentIndex = 52;
            ((cnot)app).nextIndex = 53;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 75) {
            ((cnot)app).currentIndex = 64;
            ((cnot)app).nextIndex = 65;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 89) {
            ((cnot)app).currentIndex = 76;
            ((cnot)app).nextIndex = 77;
            ((cnot)app).startMinute = 11;
            ((cnot)app).startHour = 30;
        }
        else if (((cnot)app).lastIndex == 6) {
            ((cnot)app).currentIndex = 5;
            ((cnot)app).nextIndex = 6;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 20) {
            ((cnot)app).currentIndex = 17;
            ((cnot)app).nextIndex = 18;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 34) {
            ((cnot)app).currentIndex = 29;
            ((cnot)app).nextIndex = 30;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 48) {
            ((cnot)app).currentIndex = 41;
            ((cnot)app).nextIndex = 42;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 62) {
            ((cnot)app).currentIndex = 53;
            ((cnot)app).nextIndex = 54;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 76) {
            ((cnot)app).currentIndex = 65;
            ((cnot)app).nextIndex = 66;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 90) {
            ((cnot)app).currentIndex = 77;
            ((cnot)app).nextIndex = 78;
            ((cnot)app).startMinute = 12;
            ((cnot)app).startHour = 20;
        }
        else if (((cnot)app).lastIndex == 7) {
            ((cnot)app).currentIndex = 6;
            ((cnot)app).nextIndex = 7;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 21) {
            ((cnot)app).currentIndex = 18;
            ((cnot)app).nextIndex = 19;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 35) {
            ((cnot)app).currentIndex = 30;
            ((cnot)app).nextIndex = 31;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 49) {
            ((cnot)app).currentIndex = 42;
            ((cnot)app).nextIndex = 43;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 63) {
            ((cnot)app).currentIndex = 54;
            ((cnot)app).nextIndex = 55;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 77) {
            ((cnot)app).currentIndex = 66;
            ((cnot)app).nextIndex = 67;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 91) {
            ((cnot)app).currentIndex = 78;
            ((cnot)app).nextIndex = 79;
            ((cnot)app).startMinute = 13;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 8) {
            ((cnot)app).currentIndex = 7;
            ((cnot)app).nextIndex = 8;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 22) {
            ((cnot)app).currentIndex = 19;
            ((cnot)app).nextIndex = 20;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 36) {
            ((cnot)app).currentIndex = 31;
            ((cnot)app).nextIndex = 32;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 50) {
            ((cnot)app).currentIndex = 43;
            ((cnot)app).nextIndex = 44;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 64) {
            ((cnot)app).currentIndex = 55;
            ((cnot)app).nextIndex = 56;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 78) {
            ((cnot)app).currentIndex = 67;
            ((cnot)app).nextIndex = 68;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 92) {
            ((cnot)app).currentIndex = 79;
            ((cnot)app).nextIndex = 80;
            ((cnot)app).startMinute = 14;
            ((cnot)app).startHour = 10;
        }
        else if (((cnot)app).lastIndex == 9) {
            ((cnot)app).currentIndex = 8;
            ((cnot)app).nextIndex = 9;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 23) {
            ((cnot)app).currentIndex = 20;
            ((cnot)app).nextIndex = 21;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 37) {
            ((cnot)app).currentIndex = 32;
            ((cnot)app).nextIndex = 33;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 51) {
            ((cnot)app).currentIndex = 44;
            ((cnot)app).nextIndex = 45;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 65) {
            ((cnot)app).currentIndex = 56;
            ((cnot)app).nextIndex = 57;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 79) {
            ((cnot)app).currentIndex = 68;
            ((cnot)app).nextIndex = 69;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 93) {
            ((cnot)app).currentIndex = 80;
            ((cnot)app).nextIndex = 81;
            ((cnot)app).startMinute = 15;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 10) {
            ((cnot)app).currentIndex = 9;
            ((cnot)app).nextIndex = 10;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 24) {
            ((cnot)app).currentIndex = 21;
            ((cnot)app).nextIndex = 22;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 38) {
            ((cnot)app).currentIndex = 33;
            ((cnot)app).nextIndex = 34;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 52) {
            ((cnot)app).currentIndex = 45;
            ((cnot)app).nextIndex = 46;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 66) {
            ((cnot)app).currentIndex = 57;
            ((cnot)app).nextIndex = 58;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 80) {
            ((cnot)app).currentIndex = 69;
            ((cnot)app).nextIndex = 70;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 94) {
            ((cnot)app).currentIndex = 81;
            ((cnot)app).nextIndex = 82;
            ((cnot)app).startMinute = 16;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 11) {
            ((cnot)app).currentIndex = 10;
            ((cnot)app).nextIndex = 11;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 25) {
            ((cnot)app).currentIndex = 22;
            ((cnot)app).nextIndex = 23;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 39) {
            ((cnot)app).currentIndex = 34;
            ((cnot)app).nextIndex = 35;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 53) {
            ((cnot)app).currentIndex = 46;
            ((cnot)app).nextIndex = 47;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 67) {
            ((cnot)app).currentIndex = 58;
            ((cnot)app).nextIndex = 59;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 81) {
            ((cnot)app).currentIndex = 70;
            ((cnot)app).nextIndex = 71;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 95) {
            ((cnot)app).currentIndex = 82;
            ((cnot)app).nextIndex = 83;
            ((cnot)app).startMinute = 17;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 12) {
            ((cnot)app).currentIndex = 11;
            ((cnot)app).nextIndex = 12;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 26) {
            ((cnot)app).currentIndex = 23;
            ((cnot)app).nextIndex = 24;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 40) {
            ((cnot)app).currentIndex = 35;
            ((cnot)app).nextIndex = 36;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 54) {
            ((cnot)app).currentIndex = 47;
            ((cnot)app).nextIndex = 48;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 68) {
            ((cnot)app).currentIndex = 59;
            ((cnot)app).nextIndex = 60;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 82) {
            ((cnot)app).currentIndex = 71;
            ((cnot)app).nextIndex = 72;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 96) {
            ((cnot)app).currentIndex = 83;
            ((cnot)app).nextIndex = 84;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 0;
        }
        else if (((cnot)app).lastIndex == 13) {
            ((cnot)app).currentIndex = 12;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 27) {
            ((cnot)app).currentIndex = 24;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 41) {
            ((cnot)app).currentIndex = 36;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 55) {
            ((cnot)app).currentIndex = 48;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 69) {
            ((cnot)app).currentIndex = 60;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 83) {
            ((cnot)app).currentIndex = 72;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if (((cnot)app).lastIndex == 97) {
            ((cnot)app).currentIndex = 84;
            ((cnot)app).nextIndex = 0;
            ((cnot)app).startMinute = 18;
            ((cnot)app).startHour = 50;
        }
        else if ((((cnot)app).lastIndex == 14) || ((((cnot)app).lastIndex == 28) || ((((cnot)app).lastIndex == 42) || ((((cnot)app).lastIndex == 56) || ((((cnot)app).lastIndex == 70) || ((((cnot)app).lastIndex == 84) || (((cnot)app).lastIndex == 98)))))))
        {
            ((cnot)app).currentIndex = 0;
            ((cnot)app).nextIndex = 0;
        }

        // Decide the ringer mode from the current and next period
        if(cnot.getOwners(app)[((cnot)app).currentIndex] != 0)
            ((cnot)app).currentIndex = cnot.getOwners(app)[((cnot)app).currentIndex];

        // Just before this test, an entry covered by another is replaced by its owner from
        // getOwners, so the test reads the entry that holds the value. A set current entry
        // followed by an empty next entry gives mode 2, and when both are set, mode stays at the 0
        // assigned at the start of the tick. For k = 12 nextIndex is 0, so entry 0 stands for the
        // next slot.
        if(cnot.getHours(app)[((cnot)app).currentIndex] != 0) {
            // For k = 13 both indices are 0, so unless getOwners remaps index 0 the same entry is
            // tested against itself and mode 2 cannot arise.
            if(cnot.getHours(app)[((cnot)app).nextIndex] == 0)
                ((cnot)app).mode = 2;
        }

        else if(cnot.getHours(app)[((cnot)app).currentIndex] == 0) {
            ((cnot)app).mode = 1;
            // An empty current entry gives mode 1 when the next entry is set and mode 5 when it is
            // empty too.
            if(cnot.getHours(app)[((cnot)app).nextIndex] == 0)
                ((cnot)app).mode = 5;
        }

        // Weekday d owns lastIndex values 1 + 14d through 14 + 14d. Once adjustment has pushed
        // lastIndex past that range, mode becomes 5 whatever the tests above chose. A weekDay
        // outside 0 to 6 matches no branch and keeps the mode. Example: weekDay 0 at 19:10 gives
        // lastIndex 14, and any later value above 14 means mode 5.
        if(((cnot)app).weekDay == 0) {
            // Day 0 covers lastIndex 1 to 14.
            if (((cnot) app).lastIndex > 14)
                ((cnot) app).mode = 5;
        }
        else if(((cnot)app).weekDay == 1){
            // Day 1 covers 15 to 28, so 29 or more, including the 100 from the clean-up, gives
            // mode 5.
            if(((cnot)app).lastIndex > 28)
                ((cnot)app).mode = 5;
        }
        else if(((cnot)app).weekDay == 2){
            // Day 2 covers 29 to 42.
            if(((cnot)app).lastIndex > 42)
                ((cnot)app).mode = 5;
        }
        else if(((cnot)app).weekDay == 3){
            // Day 3 covers 43 to 56.
            if(((cnot)app).lastIndex > 56)
                ((cnot)app).mode = 5;
        }
        else if(((cnot)app).weekDay == 4){
            // Day 4 covers 57 to 70.
            if(((cnot)app).lastIndex > 70)
                ((cnot)app).mode = 5;
        }
        else if(((cnot)app).weekDay == 5){
            // Day 5 covers 71 to 84.
            if(((cnot)app).lastIndex > 84)
                ((cnot)app).mode = 5;
        }
        else if(((cnot)app).weekDay == 6){
            // Day 6 covers 85 to 98; the 100 from the clean-up, or an adjustment past 98, gives
            // mode 5.
            if(((cnot)app).lastIndex > 98)
                ((cnot)app).mode = 5;
        }

        // Time left until the next period starts
        ((cnot)app).slotHour = ((cnot)app).startMinute - ((cnot)app).currentHour - 1;
        ((cnot)app).slotMinute = 60 - ((cnot)app).currentMinute + ((cnot)app).startHour;
        // slotHour starts at target hour − current hour − 1 and slotMinute at 60 − current minute
        // + target minute, borrowing an hour up front, and this test returns the hour when the
        // minutes reach 60. Example: 8:30 towards 8:50 gives −1 and 80, then 0 and 20. The target
        // minute is at most 50, so slotMinute is at most 110 and one subtraction always lands it
        // in 0 to 59.
        if(((cnot)app).slotMinute >= 60) {
            ((cnot)app).slotHour = ((cnot)app).slotHour + 1;
            ((cnot)app).slotMinute = ((cnot)app).slotMinute - 60;
        }

        // True only when exactly one minute remains; 8:49 towards 8:50 gives −1 and 61, normalised
        // to 0 and 1. The task reposts every second, so the test holds on every run during that
        // minute and the ringer call repeats each time. Nothing changes unless getSemester returns
        // 2.
        if((((cnot)app).slotHour == 0) && (((cnot)app).slotMinute == 1) && (cnot.getSemester(app) == 2)) {
            // The AudioManager comes from the application context of the cnot object and is
            // fetched again on each qualifying run.
            AudioManager audioManager = (AudioManager)((cnot)app).getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Modes 0 and 1 select vibrate; modes 3 and 4 are only assigned further down, after
            // this step, so within one run this check sees 0, 1, 2 or 5.
            if(((cnot)app).mode <= 1)
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            // Mode 2 selects normal ringing, while mode 5 leaves the ringer as it is.
            if(((cnot)app).mode == 2)
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }

        // Refines mode 2 by scanning forward from nextIndex to the next set entry, moving
        // lastIndex in step, then adding 2 and turning mode into 4 if the result leaves the day's
        // range. Example: weekDay 0 at 18:30 gives lastIndex 13, currentIndex 12 and nextIndex 0.
        // If entry 12 is set with no owner, entry 0 is empty and entry 1 is set, the scan ends at
        // nextIndex 1 and lastIndex 14, and 16 > 14 gives mode 4.
        if(((cnot)app).mode == 2) {
            // Mode 2 requires the entry at nextIndex to be empty, so this loop runs at least once;
            // Math.min holds nextIndex at 84, keeping each read inside the 85 entries.
            while (cnot.getHours(app)[((cnot)app).nextIndex] == 0) {
                ((cnot)app).nextIndex = Math.min(((cnot)app).nextIndex + 1, 84);
                ((cnot)app).lastIndex = ((cnot)app).lastIndex + 1;
                // When entry 84 is set, the while test fails on its own at the next check, so
                // neither the marker nor dayIndex is needed; dayIndex is raised only for the empty
                // case.
                if (((cnot)app).nextIndex >= 84 && cnot.getHours(app)[84] == 0) {
                    // Same end-of-array guard as the first scan. The marker halts the search in
                    // the empty last slot, and the block below removes it again.
                    cnot.getHours(app)[((cnot)app).nextIndex] = 1;
                    ((cnot)app).dayIndex = 1;
                }
            }

            ((cnot)app).lastIndex = ((cnot)app).lastIndex + 2;
            // Clean-up for that marker: lastIndex 100 exceeds every weekday limit below, so mode
            // becomes 4.
            if(((cnot)app).dayIndex == 1) {
                // The marker is cleared through nextIndex, which the loop left at 84.
                cnot.getHours(app)[((cnot)app).nextIndex] = 0;
                ((cnot)app).lastIndex = 100;
                ((cnot)app).dayIndex = 0;
            }

            // Same day ranges as before, now turning mode 2 into 4 when the next set entry lies
            // past the current day's last lastIndex; day 0 allows up to 14.
            if(((cnot)app).weekDay == 0){
                if(((cnot)app).lastIndex > 14)
                    ((cnot)app).mode = 4;
            }
            else if(((cnot)app).weekDay == 1){
                // Day 1 allows up to 28.
                if(((cnot)app).lastIndex > 28)
                    ((cnot)app).mode = 4;
            }
            else if(((cnot)app).weekDay == 2){
                if(((cnot)app).lastIndex > 42)
                    ((cnot)app).mode = 4;
            }
            else if(((cnot)app).weekDay == 3){
                if(((cnot)app).lastIndex > 56)
                    ((cnot)app).mode = 4;
            }
            else if(((cnot)app).weekDay == 4){
                if(((cnot)app).lastIndex > 70)
                    ((cnot)app).mode = 4;
            }
            else if(((cnot)app).weekDay == 5){
                if(((cnot)app).lastIndex > 84)
                    ((cnot)app).mode = 4;
            }
            else if(((cnot)app).weekDay == 6){
                // Day 6 allows up to 98, so the 100 from the clean-up yields mode 4.
                if(((cnot)app).lastIndex > 98)
                    ((cnot)app).mode = 4;
            }
        }

        // Refines mode 1 by scanning backwards from the owner-resolved currentIndex to the
        // previous set entry, with lastIndex moving in step, and turns mode into 3 once lastIndex
        // falls below the day's first value. Example: weekDay 1 with lastIndex 16 and currentIndex
        // 13, entries 13 and 12 empty and 11 set, ends at currentIndex 11 and lastIndex 14; 14 is
        // below 15, so mode becomes 3.
        if(((cnot)app).mode == 1) {
            // Mode 1 requires an empty entry at currentIndex, so this loop runs at least once.
            while(cnot.getHours(app)[((cnot)app).currentIndex] == 0) {
                    // Both counters step back together, one entry per step.
                    --((cnot) app).currentIndex;
                ((cnot)app).lastIndex =  ((cnot)app).lastIndex - 1;
                // At index 0 the scan stops: currentIndex is held at 0 so it never goes negative,
                // entry 0 is set to 1 so the while test fails, and dayIndex = 1 records the
                // marker.
                if(((cnot)app).currentIndex <= 0) {
                    ((cnot)app).currentIndex = 0;
                    cnot.getHours(app)[((cnot)app).currentIndex] = 1;
                    ((cnot)app).dayIndex = 1;
                }
            }

            // Clean-up: entry 0 is set to 0 and lastIndex to 0, which lies below every day's first
            // value, so the checks below turn mode into 3.
            if(((cnot)app).dayIndex == 1) {
                cnot.getHours(app)[((cnot) app).currentIndex] = 0;
                ((cnot)app).lastIndex = 0;
                ((cnot)app).dayIndex = 0;
            }

            // Day d starts at lastIndex 1 + 14d; day 0 starts at 1, so here a lastIndex of 0 or
            // less, as after the clean-up, gives mode 3.
            if(((cnot)app).weekDay == 0){
                if(((cnot)app).lastIndex < 1)
                    ((cnot)app).mode = 3;
            }
            else if(((cnot)app).weekDay == 1){
                // Day 1 starts at 15.
                if(((cnot)app).lastIndex < 15)
                    ((cnot)app).mode = 3;
            }
            else if(((cnot)app).weekDay == 2){
                if(((cnot)app).lastIndex < 29)
                    ((cnot)app).mode = 3;
            }
            else if(((cnot)app).weekDay == 3){
                if(((cnot)app).lastIndex < 43)
                    ((cnot)app).mode = 3;
            }
            else if(((cnot)app).weekDay == 4){
                if(((cnot)app).lastIndex < 57)
                    ((cnot)app).mode = 3;
            }
            else if(((cnot)app).weekDay == 5){
                if(((cnot)app).lastIndex < 71)
                    ((cnot)app).mode = 3;
            }
            else if(((cnot)app).weekDay == 6){
                // Day 6 starts at 85.
                if(((cnot)app).lastIndex < 85)
                    ((cnot)app).mode = 3;
            }
        }

        // Both calls come after every field for this tick has been set, including mode, slotHour,
        // slotMinute and the indices.
        cnot.checkNotNull(app);
        cnot.showNotification(app);
        // Reposts this same instance on handler after 1000 ms, which keeps the once-a-second cycle
        // going. This is the last statement, so any exception thrown earlier in run skips it, and
        // the task runs again only if something posts it anew.
        this.handler.postDelayed(this, 1000L);
    }
}
