/*
 * Pairs a label text view with a Material text input so callers reach both through one object.
 */
package app.ui.binding;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

public final class EditFieldBinding {

  public final TextView textView;

  public final TextInputEditText editText;

  public EditFieldBinding(TextView textView, TextInputEditText editText) {

    this.textView = textView;
    this.editText = editText;
  }
}
