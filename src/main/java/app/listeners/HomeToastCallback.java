package app.listeners;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.GarnoTro.gpacalc.nav_home_java;
import tasks.TaskCallback;
import tasks.TaskResult;

public final class HomeToastCallback implements TaskCallback<Void> {
    public final nav_home_java home;

    @Override
    public final void j(TaskResult<Void> result) {
        nav_home_java nav_home_java = this.home;
        // Alternates between two messages depending on the tens digit of the rating
        int parity = nav_home_java.rating / 10 % 2;
        FragmentActivity activity = nav_home_java.j();
        StringBuilder builder;
        String suffix;
        if (parity == 0) {
            builder = androidx.activity.result.a_2.a("We believe in you, ");
            builder.append(this.home.displayName);
            suffix = " ❤";
        } else {
            builder = new StringBuilder();
            builder.append(this.home.displayName);
            suffix = ", WE ❤ U";
        }
        Toast.makeText(activity, builder.append(suffix).toString(), 1).show();
    }

    public HomeToastCallback(nav_home_java home) {
        this.home = home;
    }
}
