/*
 * Records a vote after one read of voteCountRef. It increments VOTE/<major>/<voteChoice>/vote by
 * one and stores the choice under VOTE/<major>/DONE/<uid>. It then shows a confirmation toast and
 * detaches voteCallback from voteCountRef. The two branches perform the same increment, so the
 * count rises by one whether or not the snapshot exists.
 */
package app.listeners;

import android.widget.Toast;

import com.GarnoTro.gpacalc.nav_home_java;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

public final class VoteResultListener implements ValueEventListener {
    public final nav_home_java home;

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        if (!snapshot.exists()) {
            DatabaseReference voteRef = FirebaseDatabase.getInstance().getReference("VOTE");
            // ServerValue.increment is applied on the server, so votes sent at the same time by
            // different clients all add up.
            voteRef.child(this.home.major + "").child("" + this.home.voteChoice).child("vote").setValue(ServerValue.increment(1));
        } else {
            DatabaseReference voteRef = FirebaseDatabase.getInstance().getReference("VOTE");
            voteRef.child(this.home.major + "").child("" + this.home.voteChoice).child("vote").setValue(ServerValue.increment(1));
        }
        // The DONE entry is keyed by uid, so a repeated write replaces the earlier choice instead
        // of adding a second entry. A signed-in user is required here.
        FirebaseDatabase.getInstance().getReference("VOTE").child("" + this.home.major).child("DONE").child("" + FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(this.home.voteChoice);
        Toast.makeText(this.home.requireActivity().getApplicationContext(), "VOTE complete", Toast.LENGTH_LONG).show();
        this.home.voteCountRef.removeEventListener(this.home.voteCallback);
    }

    public VoteResultListener(nav_home_java home) {
        this.home = home;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }
}
