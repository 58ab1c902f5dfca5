/*
 * Click handler that opens the home screen's scan information dialog through showScanInfoDialog,
 * regardless of which view was clicked.
 */
package app.listeners;

import android.view.View;

import com.GarnoTro.gpacalc.nav_home_java;

public final class ScanInfoClickListener implements View.OnClickListener {
    public final nav_home_java home;

    public ScanInfoClickListener(nav_home_java home) {
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        this.home.showScanInfoDialog();
    }
}
