/*
 * Holds the left-to-right layout direction constant and, in Api17Impl, a wrapper that asks
 * TextUtils for a locale's layout direction.
 */
package text.bidi;

import android.text.TextUtils;

import java.util.Locale;

public final class TextDirectionUtils {
    public static final int LAYOUT_DIRECTION_LTR = 0;

    static {
        new Locale("", "");
    }

    public static final class Api17Impl {
        public static final int getLayoutDirection(Locale locale) {
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }

}
