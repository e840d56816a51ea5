/*
 * Helpers for ripple colors on Android. They cover state-set constants, a lookup that takes a
 * ColorStateList color for given states and doubles its alpha, a sanitizer that turns null into a
 * transparent list and warns about transparent defaults on older API levels, and a check that a
 * state set is both enabled and interactive.
 */
package ripple.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public final class RippleColors {
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] SELECTED_PRESSED_STATE_SET = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE_SET = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleColors.class.getSimpleName();

    public static int getRippleColorForState(ColorStateList colorStateList, int[] stateSet) {
        // A null list yields color 0; a list with no match for the states falls back to its
        // default color. For example, alpha 64 becomes 128, and alpha 144 would become 288, so it
        // is capped at 255.
        int colorForState = colorStateList != null ? colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor()) : 0;
        // Doubles the alpha of the state color, capped at fully opaque.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(colorForState, Math.min(Color.alpha(colorForState) * 2, 255));
    }

    public static ColorStateList sanitizeRippleColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            // On API 27 and below, the warning fires only when the default color is fully
            // transparent but the enabled-and-pressed color is not; the list is still returned
            // unchanged.
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
            return colorStateList;
        }
        // Null input becomes a single-color list of 0, which is fully transparent.
        return ColorStateList.valueOf(0);
    }

    public static boolean hasEnabledAndInteractiveState(int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        // The result is true only with state_enabled plus at least one of focused, pressed or
        // hovered. For example, {enabled, pressed} gives true, while {pressed} alone gives false.
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
