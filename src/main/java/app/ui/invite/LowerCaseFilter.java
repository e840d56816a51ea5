/*
 * Input filter that turns typed or pasted text into lower case using the device's default locale;
 * it extends AllCaps but replaces its filter entirely.
 */
package app.ui.invite;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LowerCaseFilter extends InputFilter.AllCaps {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Only the inserted range start..end is converted, so pasting "A.B@X" yields "a.b@x", and
        // the returned text replaces that range.
        String text = source.subSequence(start, end).toString();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase = text.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }
}
