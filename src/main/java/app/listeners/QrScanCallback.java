package app.listeners;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.GarnoTro.gpacalc.nav_home_java;
import com.google.firebase.auth.FirebaseAuth;

import account.AccountUtils;
import database.DatabaseInstance;
import database.ValueListener;
import eu.livotov.labs.android.camview.ScannerLiveView;

public final class QrScanCallback implements ScannerLiveView.a_2 {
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
    public final void a() {
    }

    @Override
    public final void b(final String code) {
        this.progressBar.setVisibility(0);
        this.scanner.d();
        int atCount = 0;
        for (int index = 0; index < code.length(); index++) {
            if (code.charAt(index) == '@') {
                atCount++;
            }
        }
        // A valid code is "<prefix>@ <libraryId>"; the library id is what remains after removing "<prefix>@ "
        if (atCount == 1 && code.substring(0, code.indexOf(64)).equals("Student Council Scan ")) {
            DatabaseInstance database = DatabaseInstance.a();
            d7.d_2 scanRef = database.b("SCAN");
            this.home.dataListener = scanRef;
            ValueListener listener = this.home.majorTitles = new ValueListener() {
                @Override
                public final void b(j3.a_2 snapshot) {
                    if (snapshot.b("Libraries").b("" + code.replace(code.substring(0, code.indexOf(64)) + "@ ", "")).e()) {
                        if (snapshot.b("Students_List").b(FirebaseAuth.getInstance().f.P() + "_" + code.replace(code.substring(0, code.indexOf(64)) + "@ ", "")).e()) {
                            QrScanCallback.this.progressBar.setVisibility(4);
                            QrScanCallback.this.statusText.setText("already checked in to the " + code.replace(code.substring(0, code.indexOf(64)) + "@ ", ""));
                        } else {
                            d7.d_2 studentsRef = DatabaseInstance.a().b("SCAN").d("Students_List");
                            String uid = FirebaseAuth.getInstance().f.P();
                            studentsRef.d(uid + "_" + code.replace(code.substring(0, code.indexOf(64)) + "@ ", "")).d("Student_Data").f(AccountUtils.i(QrScanCallback.this.home.j()).x.substring(0, AccountUtils.i(QrScanCallback.this.home.j()).x.indexOf(64)).toLowerCase() + "@" + QrScanCallback.this.home.scanName1 + " " + QrScanCallback.this.home.scanName2 + "@" + QrScanCallback.this.home.scanId + "@" + QrScanCallback.this.home.scanCollage + "@" + QrScanCallback.this.home.scanMajor);
                            d7.d_2 studentsRef1 = DatabaseInstance.a().b("SCAN").d("Students_List");
                            String uid2 = FirebaseAuth.getInstance().f.P();
                            studentsRef1.d(uid2 + "_" + code.replace(code.substring(0, code.indexOf(64)) + "@ ", "")).d("Library_Id").f(code.replace(code.substring(0, code.indexOf(64)) + "@ ", ""));
                            QrScanCallback.this.progressBar.setVisibility(4);
                            QrScanCallback.this.statusText.setText("checked in to the " + code.replace(code.substring(0, code.indexOf(64)) + "@ ", ""));
                        }
                    } else {
                        QrScanCallback.this.progressBar.setVisibility(4);
                        QrScanCallback.this.statusText.setText("Error");
                    }
                    nav_home_java home2 = QrScanCallback.this.home;
                    home2.dataListener.c(home2.majorTitles);
                }

                @Override
                public final void a(d7.a_2 error) {
                }
            };
            scanRef.b(listener);
        } else {
            this.progressBar.setVisibility(4);
            this.statusText.setText("ERROR");
        }
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }
}
