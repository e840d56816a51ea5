// Stand-in for MPAndroidChart's Utils (the library is not served here): unit conversion and the
// rounding of axis intervals.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The number rounded to its first significant digit: 0.923 gives 0.9, 174.6 gives 200. */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        int power = 1 - (int) Math.ceil(Math.log10(Math.abs(number)));
        float magnitude = (float) Math.pow(10, power);
        return Math.round(number * magnitude) / magnitude;
    }
}
