package app.listeners;

import android.animation.TimeInterpolator;

// damped sine curve used to shake a view
public final class ShakeInterpolator implements TimeInterpolator {
    @Override
    public final float getInterpolation(float f) {
        float f2 = f * 2.0f;
        double d = (double) (3.0f * f2);
        Double.isNaN(d);
        return (float) (Math.sin(d * 3.141592653589793d) * Math.exp((double) (-f2)));
    }
}
