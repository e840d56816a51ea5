/*
 * An input filter that lower-cases each inserted chunk using the default locale. It extends
 * AllCaps but overrides filter entirely, so no upper-casing happens.
 */
package app.dialogs;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LowerCaseInputFilter extends InputFilter.AllCaps {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Only the new characters from start to end are converted, and dest is ignored. Returning
        // a non-null String replaces the insertion, dropping any spans, so pasting "AbC" inserts
        // "abc".
        String string = source.subSequence(start, end).toString();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowercase = string.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowercase, "this as java.lang.String).toLowerCase(locale)");
        return lowercase;
    }
}
