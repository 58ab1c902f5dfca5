/*
 * Handles a scanned QR code on the home screen. It stops the scanner, checks the code's shape,
 * then reads the "SCAN" node to record a library check-in. If the library id exists under
 * "Libraries" and the user has no "Students_List" entry for it, that entry is written. progressBar
 * and statusText report each outcome, and the database listener removes itself after its first
 * read.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.GarnoTro.gpacalc.nav_home_java;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import eu.livotov.labs.android.camview.ScannerLiveView;

public final class QrScanCallback implements ScannerLiveView.ScannerViewEventListener {
    public final nav_home_java home;
    public final ProgressBar progressBar;
    public final ScannerLiveView scanner;
    public final TextView statusText;

    public QrScanCallback(nav_home_java home, ProgressBar progressBar, ScannerLiveView scanner, TextView statusText) {
        this.home = home;
        this.progressBar = progressBar;
        this.scanner = scanner;
        this.statusText = statusText;
    }

    @Override
    public final void onScannerStarted(ScannerLiveView scanner) {
    }

    @Override
    public final void onCodeScanned(final String code) {
        // The scanner is stopped before processing so no further code arrives meanwhile. Nothing
        // in this class restarts it.
        this.progressBar.setVisibility(View.VISIBLE);
        this.scanner.stopScanner();
        int atCount = 0;
        for (int index = 0; index < code.length(); index++) {
            if (code.charAt(index) == '@') {
                atCount++;
            }
        }
        // A valid code is "<prefix>@ <libraryId>"; the library id is what remains after removing "<prefix>@ "
        if (atCount == 1 && code.substring(0, code.indexOf('@')).equals("Student Council Scan ")) {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference scanRef = database.getReference("SCAN");
            // The reference and listener are stored on home so onDataChange can remove itself
            // through those same fields.
            this.home.scanRef = scanRef;
            ValueEventListener listener = this.home.scanListener = new ValueEventListener() {
                @Override
                public final void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.child("Libraries").child("" + code.replace(code.substring(0, code.indexOf('@')) + "@ ", "")).exists()) {
                        // The key "<uid>_<id>" is unique per user and library, so a second scan of
                        // the same library only reports that the user is already checked in.
                        if (snapshot.child("Students_List").child(FirebaseAuth.getInstance().getCurrentUser().getUid() + "_" + code.replace(code.substring(0, code.indexOf('@')) + "@ ", "")).exists()) {
                            QrScanCallback.this.progressBar.setVisibility(View.INVISIBLE);
                            QrScanCallback.this.statusText.setText("already checked in to the " + code.replace(code.substring(0, code.indexOf('@')) + "@ ", ""));
                        } else {
                            DatabaseReference studentsRef = FirebaseDatabase.getInstance().getReference("SCAN").child("Students_List");
                            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                            // Student_Data is built from the lower-cased part of the signed-in
                            // account's email before '@', then "@" + scanName1 + " " + scanName2 +
                            // "@" + scanId + "@" + scanCollage + "@" + scanMajor.
                            studentsRef.child(uid + "_" + code.replace(code.substring(0, code.indexOf('@')) + "@ ", "")).child("Student_Data").setValue(GoogleSignIn.getLastSignedInAccount(QrScanCallback.this.home.requireActivity()).getEmail().substring(0, GoogleSignIn.getLastSignedInAccount(QrScanCallback.this.home.requireActivity()).getEmail().indexOf('@')).toLowerCase() + "@" + QrScanCallback.this.home.scanName1 + " " + QrScanCallback.this.home.scanName2 + "@" + QrScanCallback.this.home.scanId + "@" + QrScanCallback.this.home.scanCollage + "@" + QrScanCallback.this.home.scanMajor);
                            DatabaseReference studentsRef1 = FirebaseDatabase.getInstance().getReference("SCAN").child("Students_List");
                            String uid2 = FirebaseAuth.getInstance().getCurrentUser().getUid();
                            // Library_Id is a separate setValue from Student_Data, so the two
                            // writes are not applied as one unit.
                            studentsRef1.child(uid2 + "_" + code.replace(code.substring(0, code.indexOf('@')) + "@ ", "")).child("Library_Id").setValue(code.replace(code.substring(0, code.indexOf('@')) + "@ ", ""));
                            QrScanCallback.this.progressBar.setVisibility(View.INVISIBLE);
                            QrScanCallback.this.statusText.setText("checked in to the " + code.replace(code.substring(0, code.indexOf('@')) + "@ ", ""));
                        }
                    } else {
                        QrScanCallback.this.progressBar.setVisibility(View.INVISIBLE);
                        QrScanCallback.this.statusText.setText("Error");
                    }
                    // Removal runs after every branch, so each scan is handled from a single
                    // snapshot.
                    QrScanCallback.this.home.scanRef.removeEventListener(QrScanCallback.this.home.scanListener);
                }

                @Override
                public final void onCancelled(DatabaseError error) {
                }
            };
            scanRef.addValueEventListener(listener);
        } else {
            this.progressBar.setVisibility(View.INVISIBLE);
            this.statusText.setText("ERROR");
        }
    }

    @Override
    public final void onScannerStopped(ScannerLiveView scanner) {
    }

    @Override
    public final void onScannerError(Throwable error) {
    }
}
