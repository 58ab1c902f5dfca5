/*
 * Shows one exam PDF at a time for the course saved under "exam", read from the Firebase path
 * DATA/<node>/<course>/EXAMS, where the node depends on the saved major. onCreate reads START and
 * END, finds the lowest and highest numbered child that has a PDF, then calls loadPage. Each
 * loadPage call re-reads the node, clamps currentIndex into that range and scans in the direction
 * given by forward to the nearest entry with a PDF. It then loads that entry into the WebView and
 * builds the title from the digits of its index. The Next and Back buttons step currentIndex by
 * one, set forward, and call loadPage again.
 */
package com.GarnoTro.gpacalc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class exams extends AppCompatActivity {
	public WebView pdfView;
	public ImageView nextButton,backButton;
	public TextView nextText,backText,titleText;
	public AdView adView;
	/**
	 * currentIndex is an exam key number. firstIndex and lastIndex bound the keys that hold PDFs
	 * and are set once in the onCreate listener.
	 */
	public int currentIndex;
	public ProgressBar loadingBar;
	/**
	 * Direction of the scan when currentIndex has no PDF: up when true, down when false.
	 */
	public boolean forward;
	public String examCourse,season,examType,major,coursesNode;
	public int firstIndex,lastIndex;

	public final void loadPage() {
		final DatabaseReference thisReference = FirebaseDatabase.getInstance().getReference().child("DATA").child(coursesNode + "").child("" + examCourse).child("EXAMS");
		ValueEventListener pageListener = new ValueEventListener() {
			@Override
			public void onCancelled(DatabaseError databaseError) {}

			@Override
			public void onDataChange(DataSnapshot snapshot) {
				// onCreate starts currentIndex at 0, so with key numbers above zero the first load
				// is lifted to firstIndex here.
				if (currentIndex < firstIndex) currentIndex = firstIndex;
				if (currentIndex > lastIndex) currentIndex = lastIndex;
				// Both firstIndex and lastIndex hold PDFs, so a forward scan stops by lastIndex
				// and a backward scan stops by firstIndex, and the index never leaves the range.
				if (forward) for (; currentIndex <= lastIndex; currentIndex++) {
					if (snapshot.child("" + currentIndex).child("PDF").exists()) break;
				}
				else for (; currentIndex >= firstIndex; currentIndex--) {
					if (snapshot.child("" + currentIndex).child("PDF").exists()) break;
				}
               backButton.setVisibility(View.VISIBLE);
               backText.setVisibility(View.VISIBLE);
               nextButton.setVisibility(View.VISIBLE);
               nextText.setVisibility(View.VISIBLE);
               // With a single exam, firstIndex equals lastIndex and both navigation buttons stay
               // hidden.
               if (currentIndex == firstIndex) {
                   backButton.setVisibility(View.INVISIBLE);
                   backText.setVisibility(View.INVISIBLE);
               }
               if (currentIndex == lastIndex) {
                   nextButton.setVisibility(View.INVISIBLE);
                   nextText.setVisibility(View.INVISIBLE);
               }
               pdfView.setVisibility(View.VISIBLE);

               pdfView.loadUrl(snapshot.child("" + currentIndex).child("PDF").getValue(String.class));

                // the third digit of the index encodes the term and the exam type
                if (Integer.parseInt(Integer.toString(currentIndex).substring(2, 3)) == 1) {
                    season = "FA";
                    examType = "midterm";
                }
                else if (Integer.parseInt(Integer.toString(currentIndex).substring(2, 3)) == 2) {
                    season = "FA";
                    examType = "final";
                }
                else if (Integer.parseInt(Integer.toString(currentIndex).substring(2, 3)) == 3) {
                    season = "SP";
                    examType = "midterm";
                }
                else if (Integer.parseInt(Integer.toString(currentIndex).substring(2, 3)) == 4) {
                    season = "SP";
                    examType = "final";
                }
                else if (Integer.parseInt(Integer.toString(currentIndex).substring(2, 3)) == 5) {
                    season = "SU";
                    examType = "midterm";
                }
                else if (Integer.parseInt(Integer.toString(currentIndex).substring(2, 3)) == 6) {
                    season = "SU";
                    examType = "final";
                }
               // For index 244 the third digit 4 gives "SP" and "final", and the first two digits
               // give the year, so the title reads "SP - 2024" then "final" on the next line.
               titleText.setText(season + " - 20" + Integer.toString(currentIndex).substring(0, 2) + "\n" + examType);

               loadingBar.setVisibility(View.INVISIBLE);
			}
		};
		// A single-value read fetches the data once per navigation step; no listener stays
		// attached.
		thisReference.addListenerForSingleValueEvent(pageListener);
    }

	@Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exams);
        SharedPreferences prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        pdfView = findViewById(R.id.pdf);
		nextButton = findViewById(R.id.next);
		nextText = findViewById(R.id.nextt);
        backButton = findViewById(R.id.back);
		titleText = findViewById(R.id.v_title);
		backText = findViewById(R.id.backt);
		loadingBar = findViewById(R.id.v_load);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The course key names the Firebase child that both readers open.
        examCourse = prefs.getString("exam", "");

        pdfView.getSettings().setJavaScriptEnabled(true);
        pdfView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        pdfView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        pdfView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        pdfView.getSettings().setDomStorageEnabled(true);
        pdfView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        pdfView.getSettings().setUseWideViewPort(true);
        pdfView.getSettings().setSavePassword(true);
        pdfView.getSettings().setSaveFormData(true);
        pdfView.getSettings().setEnableSmoothTransition(true);
        pdfView.getSettings().setLoadsImagesAutomatically(true);

        // The progress bar shows and the navigation stays hidden until loadPage has picked a page.
        loadingBar.setVisibility(View.VISIBLE);

        nextButton.setVisibility(View.INVISIBLE);
        nextText.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        backText.setVisibility(View.INVISIBLE);

        major = prefs.getString("m_major", "");
        // A major not listed in either group leaves coursesNode null, and coursesNode + "" then
        // becomes the path segment "null".
        if (Objects.equals(major, "Mechatronics") || Objects.equals(major, "Communications & Electronics") || Objects.equals(major, "Civil") || Objects.equals(major, "Architecture")) {coursesNode = "COURSES";}
        else if (Objects.equals(major, "Public Relations & Advertising") || Objects.equals(major, "Broadcasting") || Objects.equals(major, "Journalism And Online Publishing")){coursesNode = "COURSES_MASS";}

        final DatabaseReference thisReference = FirebaseDatabase.getInstance().getReference().child("DATA").child(coursesNode + "").child("" + examCourse).child("EXAMS");
        ValueEventListener examListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {}

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                int j = (int) snapshot.child("START").getValue(int.class);
                int k = (int) snapshot.child("END").getValue(int.class);

                // Finds the first key from START to END that has a PDF child. If none does, j ends
                // above k.
                for (; j <= k; j++) {
                    if (snapshot.child("" + j).child("PDF").exists()) break;
                }
                // With no PDFs the WebView and progress bar are hidden and the navigation stays
                // hidden, so the screen shows no exam.
                if (j > k) {
                    pdfView.setVisibility(View.INVISIBLE);
                    loadingBar.setVisibility(View.INVISIBLE);
                }
                else {
                    firstIndex = j;
                    lastIndex = j;
                    currentIndex = 0;
                    forward = true;
                    // Continues from the first hit to END and keeps the last key that has a PDF.
                    // With START 230, END 236 and PDFs at 231, 232 and 234, firstIndex is 231 and
                    // lastIndex is 234.
                    for (; j <= k; j++) {
                        if (snapshot.child("" + j).child("PDF").exists()) lastIndex = j;
                    }
                    loadPage();
                }
            }
        };

        thisReference.addListenerForSingleValueEvent(examListener);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Clears the old page and hides the controls so no further taps arrive until
                // loadPage shows them again.
                pdfView.loadUrl("about:blank");
                loadingBar.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                nextText.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                backText.setVisibility(View.INVISIBLE);
                // From 232 this moves to 233. If 233 has no PDF, the forward scan in loadPage
                // continues to 234.
                currentIndex++;
                forward = true;
                loadPage();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                pdfView.loadUrl("about:blank"); loadingBar.setVisibility(View.VISIBLE);

                nextButton.setVisibility(View.INVISIBLE);
                nextText.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                backText.setVisibility(View.INVISIBLE);
                // From 234 this moves to 233. If 233 has no PDF, the backward scan in loadPage
                // continues to 232.
                currentIndex--;
                forward = false;
                loadPage();
            }
        });
    }
}
