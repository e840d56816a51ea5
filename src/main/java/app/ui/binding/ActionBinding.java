/*
 * Holds the view references of a layout with an action button and title and subtitle texts, set
 * once by the constructor and read by callers through final public fields.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionBinding {

  public final MaterialButton actionButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public ActionBinding(
      ConstraintLayout root,
      MaterialButton actionButton,
      TextView titleText,
      TextView subtitleText) {

    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
