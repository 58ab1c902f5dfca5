/*
 * Stores the ReviewInfo on home.reviewInfo only when the task succeeded. On failure the field
 * keeps its previous value, which is null if no request has ever succeeded.
 */
package app.listeners;

import com.GarnoTro.gpacalc.nav_home_java;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoCallback implements OnCompleteListener<ReviewInfo> {
    public final nav_home_java home;

    public ReviewInfoCallback(nav_home_java home) {
        this.home = home;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> result) {
        if (result.isSuccessful()) {
            this.home.reviewInfo = result.getResult();
        }
    }
}
