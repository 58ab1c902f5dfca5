/*
 * Clears the selected schedule slot, or the slot it is linked to: it empties name, room, type,
 * category and hours, unlinks every slot pointing at it, then saves, closes the course dialog and
 * redraws the buttons.
 */
package app.listeners;

import android.view.View;

import com.GarnoTro.gpacalc.nav_schedule_java;

public final class ClearSelectionListener implements View.OnClickListener {
    public final nav_schedule_java schedule;

    public ClearSelectionListener(nav_schedule_java schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onClick(View v) {
        // a linked slot is cleared through the slot it points to
        if (schedule.courseOwner[schedule.selectedIndex] != 0) {
            // The selection itself moves to the owner slot, so every later step, and the schedule
            // after the click, use the owner's index.
            schedule.selectedIndex = schedule.courseOwner[schedule.selectedIndex];
        }
        schedule.courseNames[schedule.selectedIndex] = "";
        schedule.courseRooms[schedule.selectedIndex] = "";
        schedule.courseTypes[schedule.selectedIndex] = "";
        schedule.courseCategory[schedule.selectedIndex] = 0;
        schedule.loopIndex = 0;

        // release every slot linked to the cleared one
        while (true) {
            // loopIndex is a schedule field rather than a local, hence the reset above; slots 0 to
            // 84 are scanned.
            if (schedule.loopIndex == 85) {
                break;
            }
            if (schedule.courseOwner[schedule.loopIndex] == schedule.selectedIndex) {
                schedule.courseCategory[schedule.loopIndex] = 0;
                schedule.courseOwner[schedule.loopIndex] = 0;
            }
            schedule.loopIndex++;
        }
        schedule.courseHours[schedule.selectedIndex] = 0;
        schedule.saveCourses();
        schedule.courseDialog.dismiss();
        schedule.refreshCourseButtons();
    }
}
