package gg.allabex.app.util.external;

import android.view.animation.Interpolator;

/**
 * Material "standard" easing: the cubic Bezier curve through (0,0), (0.4,0), (0.2,1), (1,1),
 * i.e. a quick start and a long gentle stop.
 */
public class MaterialInterpolator implements Interpolator {
    private static final float X1 = 0.4f, Y1 = 0f, X2 = 0.2f, Y2 = 1f;

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) return 0f;
        if (input >= 1f) return 1f;
        // x(t) rises monotonically on [0,1], so bisection finds the t whose x is the input.
        float low = 0f, high = 1f, t = input;
        for (int i = 0; i < 24; i++) {
            t = (low + high) / 2f;
            if (_bezier(t, X1, X2) < input) {
                low = t;
            } else {
                high = t;
            }
        }
        return _bezier(t, Y1, Y2);
    }

    private static float _bezier(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }
}
