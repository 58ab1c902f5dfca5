/*
 * Plays three container transitions in a fixed order: T1, then T2 after 300 ms, then T3 after
 * another 300 ms. Only after T3 starts does it re-enable logoView. The gaps come from Handler
 * delays, not completion callbacks, so each step starts 300 ms after the previous one started,
 * whether or not that one has finished.
 */
package app.listeners;

import android.os.Handler;

import com.GarnoTro.gpacalc.R;
import com.GarnoTro.gpacalc.nav_java;

public final class NavTransitionRunnable implements Runnable {
    public final nav_java navActivity;

    public NavTransitionRunnable(nav_java navActivity) {
        this.navActivity = navActivity;
    }

    @Override
    public final void run() {
        this.navActivity.container.setTransition(R.id.T1);
        this.navActivity.container.transitionToEnd();
        // new Handler() binds to the calling thread's Looper, so run() has to execute on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                NavTransitionRunnable.this.navActivity.container.setTransition(R.id.T2);
                NavTransitionRunnable.this.navActivity.container.transitionToEnd();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        NavTransitionRunnable.this.navActivity.container.setTransition(R.id.T3);
                        NavTransitionRunnable.this.navActivity.container.transitionToEnd();
                        // logoView is enabled only here, about 600 ms after run() began.
                        NavTransitionRunnable.this.navActivity.logoView.setEnabled(true);
                    }
                }, 300);
            }
        }, 300);
    }
}
