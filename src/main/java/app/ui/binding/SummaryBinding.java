/*
 * Holds a button and the title, value and note text views of a summary layout, assigned once in
 * the constructor and exposed as final fields.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SummaryBinding {

  public final Button button;

  public final TextView titleText;

  public final TextView valueText;

  public final TextView noteText;

  public SummaryBinding(
      ConstraintLayout root, Button button, TextView titleText, TextView valueText, TextView noteText) {

    this.button = button;
    this.titleText = titleText;
    this.valueText = valueText;
    this.noteText = noteText;
  }
}
