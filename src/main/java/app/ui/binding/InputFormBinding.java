/*
 * Bundles the views of a single-input form: a Material input layout with its edit text, a text
 * view and a button.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding {

  public final TextInputLayout textInputLayout;

  public final EditText editText;

  public final TextView textView;

  public final Button button;

  /**
   * The child views map one-to-one onto the fields in the order they are passed.
   */
  public InputFormBinding(
      ConstraintLayout root,
      TextInputLayout textInputLayout,
      EditText editText,
      TextView textView,
      Button button) {

    this.textInputLayout = textInputLayout;
    this.editText = editText;
    this.textView = textView;
    this.button = button;
  }
}
