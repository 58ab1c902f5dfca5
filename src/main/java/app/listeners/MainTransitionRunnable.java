package app.listeners;

import android.content.Intent;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.GarnoTro.gpacalc.MainActivity;
import com.GarnoTro.gpacalc.R;
import com.GarnoTro.gpacalc.nav_java;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MainTransitionRunnable implements Runnable {
    public final MainActivity mainActivity;

    @Override
    public final void run() {
        MotionLayout motionLayout = this.mainActivity.motionLayout;
        MotionLayout.h_2 listener = this.mainActivity.transitionListener;
        CopyOnWriteArrayList<MotionLayout.h_2> listeners = motionLayout.x0;
        if (listeners != null) {
            listeners.remove(listener);
        }
        this.mainActivity.motionLayout.setTransition(R.id.T4);
        this.mainActivity.motionLayout.G();
        this.mainActivity.motionLayout.s(new MotionLayout.h_2() {
            @Override
            public final void a(MotionLayout layout) {
                Intent intent = new Intent(MainTransitionRunnable.this.mainActivity, nav_java.class);
                intent.addFlags(65536);
                MainTransitionRunnable.this.mainActivity.overridePendingTransition(0, 0);
                MainTransitionRunnable.this.mainActivity.startActivity(intent);
                MainTransitionRunnable.this.mainActivity.finish();
            }

            @Override
            public final void b() {
            }

            @Override
            public final void c() {
            }

            @Override
            public final void d() {
            }
        });
    }

    public MainTransitionRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
