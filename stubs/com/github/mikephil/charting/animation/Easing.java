// Stand-in for MPAndroidChart's Easing (the library is not served here): the easing curves the
// app's charts animate with.
package com.github.mikephil.charting.animation;

/**
 * Three easing curves over 0–1 progress; MPAndroidChart has many more, and its EasingFunction
 * extends TimeInterpolator.
 */
public final class Easing {
    private Easing() {
    }

    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;

    public static final EasingFunction EaseInOutQuad = input -> input < 0.5f
            ? 2f * input * input
            : 1f - (float) Math.pow(-2f * input + 2f, 2) / 2f;

    public static final EasingFunction EaseOutBounce = input -> {
        float n = 7.5625f;
        float d = 2.75f;
        if (input < 1f / d) {
            return n * input * input;
        } else if (input < 2f / d) {
            input -= 1.5f / d;
            return n * input * input + 0.75f;
        } else if (input < 2.5f / d) {
            input -= 2.25f / d;
            return n * input * input + 0.9375f;
        }
        input -= 2.625f / d;
        return n * input * input + 0.984375f;
    };
}
