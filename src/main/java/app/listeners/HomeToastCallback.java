/*
 * When a task completes, shows a long toast addressed to home.userName, picking one of two
 * wordings from home.launchCount. The task's result and success are not examined.
 */
package app.listeners;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.GarnoTro.gpacalc.nav_home_java;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class HomeToastCallback implements OnCompleteListener<Void> {
    public final nav_home_java home;

    @Override
    public final void onComplete(Task<Void> result) {
        // Alternates between two messages depending on the tens digit of the launch count
        int parity = this.home.launchCount / 10 % 2;
        FragmentActivity activity = this.home.requireActivity();
        StringBuilder builder;
        String suffix;
        if (parity == 0) {
            builder = new StringBuilder("We believe in you, ");
            builder.append(this.home.userName);
            suffix = " ❤";
        } else {
            builder = new StringBuilder();
            builder.append(this.home.userName);
            suffix = ", WE ❤ U";
        }
        Toast.makeText(activity, builder.append(suffix).toString(), Toast.LENGTH_LONG).show();
    }

    public HomeToastCallback(nav_home_java home) {
        this.home = home;
    }
}
