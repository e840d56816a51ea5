package app.timeblock;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Implementation of the TextWatcher interface for the edit time block minutes edit text.
 */
public final class EditBlockMinutesWatcher implements TextWatcher {

    public EditBlockMinutesWatcher(EditTimeBlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * A single digit is accepted only as 0 to 5, and two digits only from 00 to 59.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Drops the last typed character when the text is not empty and not a valid minute.
        if (charSequence != null && !charSequence.toString().matches("([0-5])|([0-5][0-9])") && !charSequence.toString().equals("")) {
            // setText runs this watcher again, so trimming repeats until the text is valid or
            // empty; e.g. a pasted "77" becomes "7", then "".
            String substring = charSequence.toString().substring(0, charSequence.length() - 1);

            dialog.minutesEt.setText(substring);
            dialog.minutesEt.setSelection(dialog.minutesEt.length());
        }
    }

    public final EditTimeBlockDialog dialog;
}
