/*
 * MotionLayout listener that replaces MainActivity with welcome once a transition completes. The
 * start, change and trigger callbacks do nothing, so only completion matters.
 */
package app.listeners;

import android.content.Intent;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.GarnoTro.gpacalc.MainActivity;
import com.GarnoTro.gpacalc.welcome;

public final class MainToWelcomeTransition implements MotionLayout.TransitionListener {
    public final MainActivity mainActivity;

    public MainToWelcomeTransition(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onTransitionCompleted(MotionLayout layout, int currentId) {
        Intent intent = new Intent(this.mainActivity, welcome.class);
        // The intent flag and overridePendingTransition(0, 0) together switch off the system's
        // activity-change animation, so no extra animation plays on top of the MotionLayout one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.mainActivity.overridePendingTransition(0, 0);
        this.mainActivity.startActivity(intent);
        // Finishing keeps MainActivity off the back stack, so Back from welcome does not return to
        // it.
        this.mainActivity.finish();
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
}
