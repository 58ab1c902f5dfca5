/*
 * Shows one journal page at a time in a WebView, taking each page's URL from the Firebase node
 * "The CIC Journal". That node's children are keyed by page number as a string, plus a "start"
 * key. One ValueEventListener fetches the page for the shared pageIndex field. The next and back
 * buttons clear the view, move pageIndex by one and attach that listener again, so the index must
 * change before the listener is re-added.
 */
package com.GarnoTro.gpacalc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class nav_journal_java extends Fragment {
    /**
     * Starts at 0; if there is no child "0", the first snapshot replaces it with the "start"
     * value.
     */
    public int pageIndex = 0;
    public TextView backLabel, nextLabel, titleView;
    public WebView pdfView;
    public ImageView backButton, nextButton;
    public ProgressBar loadingBar;
    public View constraintView;
    public DatabaseReference pdfRef;
    public ValueEventListener pageListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.GarnoTro.gpacalc.R.layout.nav_journal, container, false);
        constraintView = root.findViewById(com.GarnoTro.gpacalc.R.id.constraintLayout);
        pdfView = root.findViewById(com.GarnoTro.gpacalc.R.id.pdf);
        titleView = root.findViewById(com.GarnoTro.gpacalc.R.id.v_title);
        nextButton = root.findViewById(com.GarnoTro.gpacalc.R.id.next);
        backButton = root.findViewById(com.GarnoTro.gpacalc.R.id.back);
        nextLabel = root.findViewById(com.GarnoTro.gpacalc.R.id.nextt);
        backLabel = root.findViewById(com.GarnoTro.gpacalc.R.id.backt);
        loadingBar = root.findViewById(com.GarnoTro.gpacalc.R.id.v_load_wed);
        pdfView.getSettings().setJavaScriptEnabled(true);
        pdfView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        pdfView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        pdfView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        pdfView.getSettings().setDomStorageEnabled(true);
        pdfView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        pdfView.getSettings().setUseWideViewPort(true);
        pdfView.getSettings().setSavePassword(true);
        pdfView.getSettings().setSaveFormData(true);
        pdfView.getSettings().setEnableSmoothTransition(true);
        pdfView.getSettings().setLoadsImagesAutomatically(true);
        // All four navigation controls start hidden and are shown only once the listener finds a
        // neighbouring page.
        nextButton.setVisibility(View.INVISIBLE);
        nextLabel.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        backLabel.setVisibility(View.INVISIBLE);

        pdfRef = FirebaseDatabase.getInstance().getReference("The CIC Journal");
        pdfRef.addValueEventListener(pageListener = new ValueEventListener() {
            @Override public void onCancelled(DatabaseError err) {}
            @Override public void onDataChange(DataSnapshot snapshot) {
                constraintView.setVisibility(View.INVISIBLE);
                // Detaching on the first callback turns the listener into a single read, so later
                // changes to the node don't reload the page on their own.
                pdfRef.removeEventListener(pageListener);
                // Falls back to the "start" page when the current index has no entry. For example,
                // a first load with pageIndex 0 and start 3 gives pageIndex 3.
                if(!snapshot.child(pageIndex+"").exists()) pageIndex = snapshot.child("start").getValue(int.class);

                pdfView.loadUrl(snapshot.child(pageIndex + "").getValue(String.class));
                // Neighbour checks use the page keys: on page 3, next shows if "4" exists and back
                // shows if "2" exists.
                if (snapshot.child((pageIndex + 1) + "").exists()) {
                    nextButton.setVisibility(View.VISIBLE);
                    nextLabel.setVisibility(View.VISIBLE);
                }
                if (snapshot.child((pageIndex - 1) + "").exists()) {
                    backButton.setVisibility(View.VISIBLE);
                    backLabel.setVisibility(View.VISIBLE);
                }
                // The title reads "V " plus the page number, for example "V 3".
                titleView.setText(String.valueOf(new StringBuilder().append("V ").append(pageIndex).append("")));
                loadingBar.setVisibility(View.INVISIBLE);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blanking the WebView and hiding every control keeps the old page and buttons off
                // screen until the next snapshot arrives; the listener then shows whichever
                // controls fit the new index.
                pdfView.loadUrl("about:blank");
                loadingBar.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                nextLabel.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                backLabel.setVisibility(View.INVISIBLE);
                ++pageIndex;
                // A re-added listener gets a fresh initial callback with the node's current data,
                // now read with the updated pageIndex.
                pdfRef.addValueEventListener(pageListener);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfView.loadUrl("about:blank");
                loadingBar.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                nextLabel.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                backLabel.setVisibility(View.INVISIBLE);
                --pageIndex;
                pdfRef.addValueEventListener(pageListener);
            }
        });

        return root;
    }

}
