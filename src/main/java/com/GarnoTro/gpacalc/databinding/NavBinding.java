/*
 * Inflates the nav layout without a parent and keeps its MotionLayout root and bottom navigation
 * view for the activity to use.
 */
package com.GarnoTro.gpacalc.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.GarnoTro.gpacalc.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

// View binding of layout "nav", as the Android build's generator writes it (only what nav_java uses)
public final class NavBinding {
    private final MotionLayout rootView;
    public final BottomNavigationView navView;

    private NavBinding(MotionLayout rootView, BottomNavigationView navView) {
        this.rootView = rootView;
        this.navView = navView;
    }

    public MotionLayout getRoot() {
        return rootView;
    }

    public static NavBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the layout's own root comes back, so the
        // MotionLayout cast holds only if the nav layout's root is one.
        View root = inflater.inflate(R.layout.nav, null, false);
        return new NavBinding((MotionLayout) root, root.findViewById(R.id.nav_view));
    }
}
