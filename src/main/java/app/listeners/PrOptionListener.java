/*
 * Chooses type PR, category 4, for the selected schedule slot and disables the PR button while
 * enabling LC, TU and LB.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;

import com.GarnoTro.gpacalc.nav_schedule_java;

public final class PrOptionListener implements View.OnClickListener {
    public final nav_schedule_java schedule;
    public final Button lbButton;
    public final Button lcButton;
    public final Button prButton;
    public final Button tuButton;

    @Override
    public void onClick(View v) {
        lcButton.setEnabled(true);
        tuButton.setEnabled(true);
        lbButton.setEnabled(true);
        prButton.setEnabled(false);
        // Only the entry at selectedIndex changes, so selectedIndex must already name the slot
        // being edited and lie within the arrays' bounds.
        schedule.courseTypes[schedule.selectedIndex] = "PR";
        schedule.courseCategory[schedule.selectedIndex] = 4;
    }

    public PrOptionListener(nav_schedule_java schedule, Button lcButton, Button tuButton, Button lbButton, Button prButton) {
        this.lcButton = lcButton;
        this.schedule = schedule;
        this.tuButton = tuButton;
        this.lbButton = lbButton;
        this.prButton = prButton;
    }
}
