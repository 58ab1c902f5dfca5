/*
 * Starts the welcome screen's exit. It sets transition T1 on welcome.motionLayout and runs it to
 * the end. It then adds a listener that, when a transition completes, opens nav_java without the
 * default activity animation and finishes welcome. The start, change and trigger callbacks are
 * empty.
 */
package app.listeners;

import android.content.Intent;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.GarnoTro.gpacalc.R;
import com.GarnoTro.gpacalc.nav_java;
import com.GarnoTro.gpacalc.welcome;

public final class WelcomeTransitionRunnable implements Runnable {
    public final welcome welcome;

    public WelcomeTransitionRunnable(welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public final void run() {
        this.welcome.motionLayout.setTransition(R.id.T1);
        this.welcome.motionLayout.transitionToEnd();
        // The listener is added after the transition starts and is never removed. Any completed
        // transition on this layout triggers the switch to nav_java.
        this.welcome.motionLayout.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public final void onTransitionCompleted(MotionLayout layout, int currentId) {
                Intent intent = new Intent(WelcomeTransitionRunnable.this.welcome, nav_java.class);
                // The flag and overridePendingTransition(0, 0) together switch off the system
                // animation for the activity change.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                WelcomeTransitionRunnable.this.welcome.overridePendingTransition(0, 0);
                WelcomeTransitionRunnable.this.welcome.startActivity(intent);
                // Finishing welcome keeps it off the back stack, so Back from nav_java does not
                // reopen it.
                WelcomeTransitionRunnable.this.welcome.finish();
            }

            @Override
            public final void onTransitionStarted(MotionLayout layout, int startId, int endId) {
            }

            @Override
            public final void onTransitionChange(MotionLayout layout, int startId, int endId, float progress) {
            }

            @Override
            public final void onTransitionTrigger(MotionLayout layout, int triggerId, boolean positive, float progress) {
            }
        });
    }
}
