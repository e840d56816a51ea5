/*
 * Input filter that replaces each inserted run of characters with its lowercase form, so text
 * entered into the field is stored in lowercase.
 */
package app.forgotpassword;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LowerCaseInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int n = ForgotPasswordFragment.initialValue;

        String lowerCase = source.subSequence(start, end).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return lowerCase;
    }
}
