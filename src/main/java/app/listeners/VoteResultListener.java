package app.listeners;

import android.widget.Toast;

import paths.PathBuilder;
import com.GarnoTro.gpacalc.nav_home_java;
import com.google.firebase.auth.FirebaseAuth;

import database.DatabaseInstance;
import database.ValueListener;

public final class VoteResultListener implements ValueListener {
    public final nav_home_java home;

    @Override
    public final void b(j3.a_2 snapshot) {
        if (!snapshot.e()) {
            d7.d_2 voteRef = DatabaseInstance.a().b("VOTE");
            PathBuilder.c(new StringBuilder(), this.home.major, "", voteRef).d("" + this.home.voteChoice).d("vote").f(1);
        } else {
            d7.d_2 voteRef = DatabaseInstance.a().b("VOTE");
            PathBuilder.c(new StringBuilder(), this.home.major, "", voteRef).d("" + this.home.voteChoice).d("vote").f(snapshot.f(int.class) + 1);
        }
        DatabaseInstance.a().b("VOTE").d("" + this.home.major).d("DONE").d("" + FirebaseAuth.getInstance().f.P()).f(this.home.voteChoice);
        Toast.makeText(this.home.j().getApplicationContext(), "VOTE complete", 1).show();
        nav_home_java nav_home_java = this.home;
        nav_home_java.voteTask.c(nav_home_java.voteCallback);
    }

    public VoteResultListener(nav_home_java home) {
        this.home = home;
    }

    @Override
    public final void a(d7.a_2 error) {
    }
}
