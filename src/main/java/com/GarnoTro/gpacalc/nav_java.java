/*
 * Hosts the app's bottom-navigation screen with a banner ad and a tappable logo that drives a
 * MotionLayout transition. onCreate wires the navigation host to the bottom bar. A logo click
 * jumps to the second bottom-nav item, restarts a 60-second inactivity timer and passes the tap to
 * onLogoTap, which counts taps in the shared tapCount field. NavTransitionRunnable, posted after
 * early taps, and NavResetRunnable, posted once at startup, both receive the activity and act on
 * it later.
 */
package com.GarnoTro.gpacalc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.GarnoTro.gpacalc.databinding.NavBinding;

import java.util.HashSet;
import java.util.Set;

import app.listeners.NavResetRunnable;
import app.listeners.NavTransitionRunnable;

public class nav_java extends AppCompatActivity {
    public NavBinding binding;
    public int tapCount = 0;
    public ImageView logoView;
    public MotionLayout container;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        logoView = findViewById(R.id.logo11);
        container = findViewById(R.id.container);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        final int[] NAV_DESTINATION_IDS = {
                R.id.navigations_1,
                R.id.navigations_2,
                R.id.navigations_3,
                R.id.navigations_4,
                R.id.navigations_5
        };
        Set<Integer> topLevelDestinations = new HashSet<>();
        for (int id : NAV_DESTINATION_IDS) {
            topLevelDestinations.add(id);
        }
        // The id must name the NavHostFragment container in the inflated layout;
        // setupWithNavController then keeps navView's selected item in step with the current
        // destination.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_sharara);
        NavigationUI.setupWithNavController(binding.navView, navController);

        Handler handler = new Handler();
        // Fires 60 s after the last logo click and counts as one more tap. The isDestroyed check
        // keeps it from touching views after the activity is gone, because the handler's callbacks
        // are never cleared.
        Runnable checkForInactivityRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) onLogoTap(nav_java.this);
            }
        };
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.navView.findViewById(R.id.navigations_2).performClick();
                handler.removeCallbacks(checkForInactivityRunnable);
                String DELAY = "60000";
                handler.postDelayed(checkForInactivityRunnable, Integer.parseInt(DELAY));
                onLogoTap(nav_java.this);
            }
        });
        // Simulated first click at startup: it selects the second nav item, starts the inactivity
        // timer and raises tapCount from 0 to 1.
        logoView.callOnClick();

        // After the simulated click tapCount is 1, so this puts it back to 0 and the user's own
        // taps count from zero.
        if (!(tapCount == 5)) {
            tapCount = 0;
        }

        new Handler().postDelayed(new NavResetRunnable(this), 3700);
    }

    // The fifth tap plays the T4 transition; any later tap rewinds it and resets the count.
    public static void onLogoTap(final nav_java navActivity) {
        // The logo stays disabled while a tap is handled. The fifth tap and the reset branch
        // re-enable it at the end, while taps 1 to 4 return early and leave it disabled.
        navActivity.logoView.setEnabled(false);
        navActivity.tapCount += 1;
        if (navActivity.tapCount == 5) {
            // The pattern {0, 150} starts at once and vibrates for 150 ms; repeat index -1 plays
            // it a single time.
            long[] pattern1 = {0, 150};
            ((Vibrator) navActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern1, -1);
            navActivity.container.setTransition(R.id.T4);
            navActivity.container.transitionToEnd();
        } else if (navActivity.tapCount < 6) {
            new Handler().postDelayed(new NavTransitionRunnable(navActivity), 10);
            return;
        } else {
            long[] pattern1 = {0, 150};
            ((Vibrator) navActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern1, -1);
            navActivity.container.setTransition(R.id.T4);
            navActivity.container.transitionToStart();
            navActivity.tapCount = 0;

        }

        navActivity.logoView.setEnabled(true);
    }

}
