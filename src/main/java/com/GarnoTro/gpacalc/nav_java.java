package com.GarnoTro.gpacalc;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.gms.ads.AdView;

import databinding.NavBinding;

import e6.g_2;

import i1.a0_2;
import i1.b0_2;
import i1.i_2;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import app.listeners.NavResetRunnable;
import app.listeners.NavTransitionRunnable;

import oa.c_2$a;
import oa.k_2;

public class nav_java extends AppCompatActivity {
    public NavBinding binding;
    public static final int ZERO = 0;
    public int tapCount = ZERO;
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
        e3.e_2 adRequest = new e3.e_2(new e3.e_2.a_2());
        adView.a(adRequest);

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
        View hostView;
        if (Build.VERSION.SDK_INT >= 28) {
            hostView = (View) d0.c_2.c_3.a(this, R.id.nav_host_fragment_activity_sharara);
        } else {
            hostView = findViewById(R.id.nav_host_fragment_activity_sharara);
            if (hostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // Looks up the NavController attached to the host view.
        oa.e_2 viewSequence = oa.f.D(hostView, a0_2.u);
        k_2 controllerSequence = new k_2<>(viewSequence, b0_2.u);
        oa.c_2 candidates = new oa.c_2<>(controllerSequence);
        c_2$a iterator = new c_2$a(candidates);
        i_2 navController = (i_2) (iterator.hasNext() ? iterator.next() : null);
        if (navController == null) {
            throw new IllegalStateException("Activity " + this
                    + " does not have a NavController set on 2131231313");
        }
        g_2 navigationBarView = binding.navView;
        navigationBarView.setOnItemSelectedListener(new r0.c_2(navController));
        WeakReference<g_2> weakReference = new WeakReference(navigationBarView);
        l1.a_2 listener = new l1.a_2(weakReference, navController);
        navController.p.add(listener);
        if (!navController.g_3.isEmpty()) {
            listener.a(navController, navController.g_3.last().v);
        }


        Handler handler = new Handler();
        Runnable checkForInactivityRunnable = new Runnable() {
            @Override
            public void run() {
                onLogoTap(nav_java.this);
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
        logoView.callOnClick();

        if (!(tapCount == 5)) {
            tapCount = ZERO;
        }

        new Handler().postDelayed(new NavResetRunnable(this), 3700);
    }

    // The fifth tap plays the T4 transition; any later tap rewinds it and resets the count.
    public static void onLogoTap(final nav_java navActivity) {
        navActivity.logoView.setEnabled(false);
        navActivity.tapCount += 1;
        if (navActivity.tapCount == 5) {
            long[] pattern1 = {ZERO, 150};
            ((Vibrator) navActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern1, -1);
            navActivity.container.setTransition(R.id.T4);
            navActivity.container.G();
        } else if (navActivity.tapCount < 6) {
            new Handler().postDelayed(new NavTransitionRunnable(navActivity), 10);
            return;
        } else {
            long[] pattern1 = {ZERO, 150};
            ((Vibrator) navActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern1, -1);
            navActivity.container.setTransition(R.id.T4);
            navActivity.container.t(ZERO);
            navActivity.tapCount = ZERO;

        }

        navActivity.logoView.setEnabled(true);
    }

}
