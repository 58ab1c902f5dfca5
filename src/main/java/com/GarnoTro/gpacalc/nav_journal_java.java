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

import androidx.fragment.app.o;

import d7.f;

import j3.a_2;

public class nav_journal_java extends o {
    public int pageIndex = 0;
    public TextView backLabel, nextLabel, titleView;
    public WebView pdfView;
    public ImageView backButton, nextButton;
    public ProgressBar loadingBar;
    public View constraintView;
    public d7.d_2 pdfRef;
    public d7.o pageListener;

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        nextButton.setVisibility(View.INVISIBLE);
        nextLabel.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        backLabel.setVisibility(View.INVISIBLE);

        pdfRef = f.a().b("The CIC Journal");
        pdfRef.b(pageListener = new d7.o() {
            @Override public void a(d7.a_2 err) {}
            @Override public void b(a_2 snapshot) {
                constraintView.setVisibility(View.INVISIBLE);
                pdfRef.c(pageListener);
                if(!snapshot.b(pageIndex+"").e()) pageIndex = snapshot.b("start").f(int.class);

                pdfView.loadUrl(snapshot.b(pageIndex + "").f(String.class));
                if (snapshot.b((pageIndex + 1) + "").e()) {
                    nextButton.setVisibility(View.VISIBLE);
                    nextLabel.setVisibility(View.VISIBLE);
                }
                if (snapshot.b((pageIndex - 1) + "").e()) {
                    backButton.setVisibility(View.VISIBLE);
                    backLabel.setVisibility(View.VISIBLE);
                }
                titleView.setText(String.valueOf(new StringBuilder().append("V ").append(pageIndex).append("")));
                loadingBar.setVisibility(View.INVISIBLE);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfView.loadUrl("about:blank");
                loadingBar.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                nextLabel.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                backLabel.setVisibility(View.INVISIBLE);
                ++pageIndex;
                pdfRef.b(pageListener);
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
                pdfRef.b(pageListener);
            }
        });

        return root;
    }

}
