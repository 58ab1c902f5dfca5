/*
 * Sets the selected slot's hours to 2, disabling the second of the six buttons and enabling the
 * rest so only the current choice is inactive.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;

import com.GarnoTro.gpacalc.nav_schedule_java;

public final class SetModeTwoListener implements View.OnClickListener {
    public final nav_schedule_java schedule;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;

    @Override
    public void onClick(View v) {
        firstButton.setEnabled(true);
        secondButton.setEnabled(false);
        thirdButton.setEnabled(true);
        fourthButton.setEnabled(true);
        fifthButton.setEnabled(true);
        sixthButton.setEnabled(true);
        // Only the value at selectedIndex changes and nothing is saved here; SetModeOneListener
        // writes 1 the same way, and ClearSelectionListener resets it to 0.
        schedule.courseHours[schedule.selectedIndex] = 2;
    }

    /**
     * Takes the six buttons in field order, the same order as SetModeOneListener, so both can be
     * built from one set of buttons.
     */
    public SetModeTwoListener(nav_schedule_java schedule,
                              Button firstButton,
                              Button secondButton,
                              Button thirdButton,
                              Button fourthButton,
                              Button fifthButton,
                              Button sixthButton) {
        this.schedule = schedule;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
    }
}
