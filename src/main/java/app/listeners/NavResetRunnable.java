package app.listeners;

import android.os.Handler;

import com.GarnoTro.gpacalc.nav_java;

public final class NavResetRunnable implements Runnable {
    public final nav_java navActivity;

    @Override
    public final void run() {
        nav_java navActivity = this.navActivity;
        if (navActivity.tapCount != 5) {
            navActivity.tapCount = 0;
        }
        // Reschedules itself so the counter is reset periodically, until the screen is closed
        if (!navActivity.isDestroyed()) new Handler().postDelayed(new NavResetRunnable(this.navActivity), 3700);
    }

    public NavResetRunnable(nav_java navActivity) {
        this.navActivity = navActivity;
    }
}
