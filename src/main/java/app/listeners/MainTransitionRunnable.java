/*
 * Plays MainActivity's final MotionLayout step. It detaches the activity's stored
 * transitionListener, runs transition T4 to its end, and registers a new listener. When a
 * transition completes, that listener opens nav_java with no switch animation and finishes
 * MainActivity.
 */
package app.listeners;

import android.content.Intent;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.GarnoTro.gpacalc.MainActivity;
import com.GarnoTro.gpacalc.R;
import com.GarnoTro.gpacalc.nav_java;

public final class MainTransitionRunnable implements Runnable {
    public final MainActivity mainActivity;

    @Override
    public final void run() {
        // The earlier listener is removed first so that completing T4 triggers only the anonymous
        // listener below, not whatever transitionListener does.
        this.mainActivity.motionLayout.removeTransitionListener(this.mainActivity.transitionListener);
        this.mainActivity.motionLayout.setTransition(R.id.T4);
        this.mainActivity.motionLayout.transitionToEnd();
        // This listener is never removed. Each completed transition on motionLayout starts
        // nav_java and finishes MainActivity.
        this.mainActivity.motionLayout.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public final void onTransitionCompleted(MotionLayout layout, int currentId) {
                Intent intent = new Intent(MainTransitionRunnable.this.mainActivity, nav_java.class);
                // The flag and overridePendingTransition(0, 0) both suppress the default
                // activity-change animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                MainTransitionRunnable.this.mainActivity.overridePendingTransition(0, 0);
                MainTransitionRunnable.this.mainActivity.startActivity(intent);
                MainTransitionRunnable.this.mainActivity.finish();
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

    public MainTransitionRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
