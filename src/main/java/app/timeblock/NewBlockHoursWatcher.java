package app.timeblock;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Implementation of the TextWatcher interface for the new time block hours edit text.
 */
public final class NewBlockHoursWatcher implements TextWatcher {

    public NewBlockHoursWatcher(NewTimeBlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * A single digit is accepted only as 0, 1 or 2, and two digits only from 00 to 23.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Drops the last typed character when the text is not empty and not a valid hour.
        if (!charSequence.toString().matches("([012])|([01][0-9])|(2[0-3])") && !charSequence.toString().equals("")) {
            // setText runs this watcher again, so trimming repeats until the text is valid or
            // empty; e.g. a pasted "99" becomes "9", then "".
            String substring = charSequence.toString().substring(0, charSequence.length() - 1);

            dialog.hoursEt.setText(substring);
            dialog.hoursEt.setSelection(dialog.hoursEt.length());
        }
    }

    public final NewTimeBlockDialog dialog;
}
