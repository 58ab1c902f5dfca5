package app.listeners;

import banner.HomeBanner;
import com.GarnoTro.gpacalc.nav_home_java;
import screen.ScreenState;
import signal.SignalSource.SignalCallback;
import tasks.TaskCallback;
import tasks.TaskResult;

public final class HomeDataCallback implements TaskCallback, SignalCallback {
    public final Object target;

    public HomeDataCallback(Object value) {
        this.target = value;
    }

    @Override
    public final Object a() {
        ((ScreenState) this.target).i.h();
        return null;
    }

    @Override
    public final void j(TaskResult result) {
        nav_home_java home = (nav_home_java) this.target;
        String[] gradeCodeKeys1 = nav_home_java.gradeCodeKeys1;
        if (result.n()) {
            home.reviewInfo = (HomeBanner) result.j();
        }
    }
}
