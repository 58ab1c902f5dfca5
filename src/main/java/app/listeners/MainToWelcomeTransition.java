package app.listeners;

import android.content.Intent;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.GarnoTro.gpacalc.MainActivity;
import com.GarnoTro.gpacalc.welcome;

public final class MainToWelcomeTransition implements MotionLayout.h_2 {
    public final MainActivity mainActivity;

    public MainToWelcomeTransition(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void a(MotionLayout layout) {
        Intent intent = new Intent(this.mainActivity, welcome.class);
        intent.addFlags(65536);
        this.mainActivity.overridePendingTransition(0, 0);
        this.mainActivity.startActivity(intent);
        this.mainActivity.finish();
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
}
