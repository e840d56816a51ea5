package app.ui.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;

import nf.Intrinsics;

/**
 * Reuses the AllCaps filter type but lower-cases inserted text instead. Spans in the source are
 * lost because a plain String is returned.
 */
public final class LowerCaseFilter extends InputFilter.AllCaps {
    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        Intrinsics.f(charSequence, "source");
        Intrinsics.f(spanned, "dest");
        String text = charSequence.toString();
        Locale locale = Locale.getDefault();
        Intrinsics.e(locale, "getDefault()");
        String lowerCase = text.toLowerCase(locale);
        Intrinsics.e(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }
}
