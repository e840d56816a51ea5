package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts sizes given in dp to pixels on the context's screen.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
