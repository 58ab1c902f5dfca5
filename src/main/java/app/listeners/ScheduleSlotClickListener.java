/*
 * Saves the course edited in the schedule dialog into the activity's parallel arrays for an
 * 85-slot grid, indexed 0 to 84. The slot at selectedIndex gets the name and room, and the slots
 * it spanned before are freed. It is then extended over the following slots as courseHours asks,
 * each taken slot copying its category and recording selectedIndex as owner. A taken or off-grid
 * slot sets clashFlag, cuts courseHours to the slots actually held and shows a toast. The arrays
 * are then saved and the buttons redrawn.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.GarnoTro.gpacalc.nav_schedule_java;

public final class ScheduleSlotClickListener implements View.OnClickListener {
    public final nav_schedule_java activity;
    public final AutoCompleteTextView inputView;
    public final TextView labelView;

    public ScheduleSlotClickListener(nav_schedule_java activity, AutoCompleteTextView inputView, TextView labelView) {
        this.activity = activity;
        this.inputView = inputView;
        this.labelView = labelView;
    }

    @Override
    public final void onClick(View view) {
        // a clash from an earlier Save does not carry over to this one
        this.activity.clashFlag = 0;
        // Only the first space-separated word is kept as the name: "MATH 101 Calculus" stores
        // "MATH", and empty input stores an empty string.
        String[] fields = String.valueOf(this.inputView.getText()).split(" ", 2);
        this.activity.courseNames[this.activity.selectedIndex] = fields[0];
        this.activity.courseRooms[this.activity.selectedIndex] = String.valueOf(this.labelView.getText());
        // free every slot that was linked to the selected one
        this.activity.loopIndex = 0;
        // The loop counter is the activity's loopIndex field, not a local, so it is left at 85
        // after each Save.
        while (this.activity.loopIndex != 85) {
            // Freeing this course's old followers first lets a re-save with the same length reuse
            // its own slots instead of clashing with them.
            if (this.activity.courseOwner[this.activity.loopIndex] == this.activity.selectedIndex) {
                this.activity.courseCategory[this.activity.loopIndex] = 0;
                this.activity.courseOwner[this.activity.loopIndex] = 0;
            }
            this.activity.loopIndex++;
        }
        // extend the course over the following slots; an occupied slot or the end of the grid is a clash
        if (this.activity.courseHours[this.activity.selectedIndex] >= 2) {
            // The bounds check comes before indexing: a course at slot 84 has no next slot, so
            // asking for two hours there is a clash.
            if (this.activity.selectedIndex + 1 <= 84) {
                if (this.activity.courseCategory[this.activity.selectedIndex + 1] == 0) {
                    // A follower copies the selected slot's category, and courseOwner lets the
                    // freeing loop find it on the next Save.
                    this.activity.courseCategory[this.activity.selectedIndex + 1] = this.activity.courseCategory[this.activity.selectedIndex];
                    this.activity.courseOwner[1 + this.activity.selectedIndex] = this.activity.selectedIndex;
                } else {
                    this.activity.clashFlag = 1;
                    // On a clash, courseHours drops to the slots actually held, here only the
                    // selected one.
                    this.activity.courseHours[this.activity.selectedIndex] = 1;
                }
            } else {
                this.activity.clashFlag = 1;
                this.activity.courseHours[this.activity.selectedIndex] = 1;
            }
        }
        // These steps run only while clashFlag is 0, that is while no slot of this Save clashed.
        if (this.activity.clashFlag == 0 && this.activity.courseHours[this.activity.selectedIndex] >= 3) {
            if (this.activity.selectedIndex + 2 <= 84) {
                if (this.activity.courseCategory[this.activity.selectedIndex + 2] == 0) {
                    this.activity.courseCategory[this.activity.selectedIndex + 2] = this.activity.courseCategory[this.activity.selectedIndex];
                    this.activity.courseOwner[2 + this.activity.selectedIndex] = this.activity.selectedIndex;
                } else {
                    this.activity.clashFlag = 1;
                    this.activity.courseHours[this.activity.selectedIndex] = 2;
                }
            } else {
                this.activity.clashFlag = 1;
                this.activity.courseHours[this.activity.selectedIndex] = 2;
            }
        }
        if (this.activity.clashFlag == 0 && this.activity.courseHours[this.activity.selectedIndex] >= 4) {
            // Example: selectedIndex 82 with 4 hours fills slots 83 and 84, then needs slot 85 at
            // this step, so clashFlag becomes 1 and courseHours drops to 3.
            if (this.activity.selectedIndex + 3 <= 84) {
                if (this.activity.courseCategory[this.activity.selectedIndex + 3] == 0) {
                    this.activity.courseCategory[this.activity.selectedIndex + 3] = this.activity.courseCategory[this.activity.selectedIndex];
                    this.activity.courseOwner[3 + this.activity.selectedIndex] = this.activity.selectedIndex;
                } else {
                    this.activity.clashFlag = 1;
                    this.activity.courseHours[this.activity.selectedIndex] = 3;
                }
            } else {
                this.activity.clashFlag = 1;
                this.activity.courseHours[this.activity.selectedIndex] = 3;
            }
        }
        if (this.activity.clashFlag == 0 && this.activity.courseHours[this.activity.selectedIndex] >= 5) {
            if (this.activity.selectedIndex + 4 <= 84) {
                if (this.activity.courseCategory[this.activity.selectedIndex + 4] == 0) {
                    this.activity.courseCategory[this.activity.selectedIndex + 4] = this.activity.courseCategory[this.activity.selectedIndex];
                    this.activity.courseOwner[4 + this.activity.selectedIndex] = this.activity.selectedIndex;
                } else {
                    this.activity.clashFlag = 1;
                    this.activity.courseHours[this.activity.selectedIndex] = 4;
                }
            } else {
                this.activity.clashFlag = 1;
                this.activity.courseHours[this.activity.selectedIndex] = 4;
            }
        }
        // The sixth slot is taken only when courseHours is exactly 6.
        if (this.activity.clashFlag == 0 && this.activity.courseHours[this.activity.selectedIndex] == 6) {
            if (this.activity.selectedIndex + 5 <= 84) {
                if (this.activity.courseCategory[this.activity.selectedIndex + 5] == 0) {
                    this.activity.courseCategory[this.activity.selectedIndex + 5] = this.activity.courseCategory[this.activity.selectedIndex];
                    this.activity.courseOwner[5 + this.activity.selectedIndex] = this.activity.selectedIndex;
                } else {
                    this.activity.clashFlag = 1;
                    this.activity.courseHours[this.activity.selectedIndex] = 5;
                }
            } else {
                this.activity.clashFlag = 1;
                this.activity.courseHours[this.activity.selectedIndex] = 5;
            }
        }
        // The clash toast shows when a slot of this Save was taken.
        if (this.activity.clashFlag == 1) {
            // A clash still saves: the course keeps the slots it got and the shortened
            // courseHours.
            Toast.makeText(this.activity.requireActivity().getApplicationContext(), "clash", Toast.LENGTH_SHORT).show();
        }
        // Saves, then redraws the buttons from the course arrays.
        this.activity.saveCourses();
        this.activity.courseDialog.dismiss();
        this.activity.refreshCourseButtons();
    }
}
