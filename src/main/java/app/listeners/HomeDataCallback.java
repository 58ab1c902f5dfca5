package app.listeners;

import com.GarnoTro.gpacalc.nav_home_java;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public final class HomeDataCallback implements OnCompleteListener<ReviewInfo> {
    public final Object target;

    public HomeDataCallback(Object value) {
        this.target = value;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> result) {
        nav_home_java home = (nav_home_java) this.target;
        String[] gradeCodeKeys1 = nav_home_java.gradeCodeKeys1;
        if (result.isSuccessful()) {
            home.reviewInfo = result.getResult();
        }
    }
}
