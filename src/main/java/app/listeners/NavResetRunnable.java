package app.listeners;

import android.os.Handler;

import com.GarnoTro.gpacalc.nav_java;

public final class NavResetRunnable implements Runnable {
    public final nav_java navActivity;

    @Override
    public final void run() {
        // A count of exactly 5 is kept. Any other count is reset to 0 on each run, every 3700 ms.
        if (this.navActivity.tapCount != 5) {
            this.navActivity.tapCount = 0;
        }
        // Reschedules itself so the counter is reset periodically, until the screen is closed
        if (!this.navActivity.isDestroyed()) new Handler().postDelayed(new NavResetRunnable(this.navActivity), 3700);
    }

    public NavResetRunnable(nav_java navActivity) {
        this.navActivity = navActivity;
    }
}
