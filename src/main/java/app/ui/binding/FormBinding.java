/*
 * Holds the views of a form: a title, a description, name and value inputs each wrapped in a
 * Material input layout, a unit label, an error text and a save button. Every reference is set
 * once in the constructor and read directly through final fields.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding {

  public final LinearLayout rootLayout;

  public final TextView titleText;

  public final EditText nameEditText;

  public final TextView descriptionText;

  public final Button saveButton;

  public final TextInputLayout nameInputLayout;

  public final EditText valueEditText;

  public final TextView unitText;

  public final TextView errorText;

  public final TextInputLayout valueInputLayout;

  public FormBinding(
      LinearLayout rootLayout,
      LinearLayout root,
      TextView titleText,
      EditText nameEditText,
      TextView descriptionText,
      Button saveButton,
      TextInputLayout nameInputLayout,
      EditText valueEditText,
      TextView unitText,
      TextView errorText,
      TextInputLayout valueInputLayout) {

    // rootLayout takes the second argument, root, so a caller building this binding must pass the
    // layout it wants exposed in that position.
    this.rootLayout = root;
    this.titleText = titleText;
    this.nameEditText = nameEditText;
    this.descriptionText = descriptionText;
    this.saveButton = saveButton;
    this.nameInputLayout = nameInputLayout;
    this.valueEditText = valueEditText;
    this.unitText = unitText;
    this.errorText = errorText;
    this.valueInputLayout = valueInputLayout;
  }
}
