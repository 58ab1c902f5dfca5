/*
 * Click handler for the third of six choice buttons. It disables the third and enables the other
 * five, so the chosen button is shown as inactive. It also records 3 hours in schedule.courseHours
 * for the course at schedule.selectedIndex.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;

import com.GarnoTro.gpacalc.nav_schedule_java;

public final class SetModeThreeListener implements View.OnClickListener {
    public final nav_schedule_java schedule;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;

    @Override
    public final void onClick(View view) {
        firstButton.setEnabled(true);
        secondButton.setEnabled(true);
        thirdButton.setEnabled(false);
        fourthButton.setEnabled(true);
        fifthButton.setEnabled(true);
        sixthButton.setEnabled(true);
        // Only the entry at selectedIndex is written. That index must lie inside courseHours, or
        // the write throws ArrayIndexOutOfBoundsException.
        schedule.courseHours[schedule.selectedIndex] = 3;
    }

    public SetModeThreeListener(nav_schedule_java schedule, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, Button sixthButton) {
        this.schedule = schedule;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
    }
}
