/*
 * Checks the whole text an edit would produce and rejects the edit if that text holds anything
 * other than digits and at most one separator.
 */
package app.filters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a price field take digits and one decimal separator, the one given (',' for German).
 */
public class DecimalCommaFilter implements InputFilter {

    public final char decimalSeparator;

    public DecimalCommaFilter(char decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The replaced range dstart to dend of dest is swapped for the new characters, so pastes
        // and mid-text edits are checked as a whole.
        String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        boolean separatorSeen = false;
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c == decimalSeparator && !separatorSeen) {
                separatorSeen = true;
            } else if (!Character.isDigit(c)) {
                // An empty result cancels the edit and null keeps it. With ',', typing ',' into
                // "3,5" gives "3,,5", so the edit is dropped.
                return "";
            }
        }
        return null;
    }
}
