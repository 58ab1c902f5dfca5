package app.listeners;

import android.view.View;

import com.GarnoTro.gpacalc.nav_home_java;

public final class HomeClickListener implements View.OnClickListener {
    public final nav_home_java home;

    public HomeClickListener(nav_home_java home) {
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        this.home.showScanInfoDialog();
    }
}
