/*
 * Maps animation progress to a fading three-cycle sine wave that starts and ends at zero.
 */
package com.GarnoTro.gpacalc;

import android.animation.TimeInterpolator;

public class ShakeInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float)(Math.exp(-2 * input) * Math.sin(3 * 2 * input * Math.PI));
    }
}
